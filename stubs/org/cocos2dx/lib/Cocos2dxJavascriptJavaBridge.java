/*
 * Stand-in for the Cocos2d-x engine's bridge into its JavaScript engine, which no registry serves.
 * There is no script engine here to run the script in, so it logs the script under its own tag:
 * that log is what the game was asked to do.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.d("Cocos2dxJavascriptJavaBridge", script);
    }
}
