/*
 * Stand-in for the Cocos2d-x engine's activity, which no registry serves. It draws nothing; it
 * only keeps one engine thread of its own, on which runOnGLThread runs its tasks in order.
 */
package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {

    private final ExecutorService glThread = Executors.newSingleThreadExecutor();

    public void runOnGLThread(Runnable task) {
        glThread.execute(task);
    }
}
