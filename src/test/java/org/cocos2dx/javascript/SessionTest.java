package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Alone in its class, so that surefire starts the analytics SDK afresh for it. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void resumeAndPauseRecordASession() throws Exception {
        // setup resumes the activity and pause ends the session.
        Robolectric.buildActivity(AppActivity.class).setup().pause();

        // No where clause: any row in __sd means a session was stored.
        assertTrue(AppActivityTest.stored("__sd", null));
    }
}
