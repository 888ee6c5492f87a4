/*
 * Checks what starting AppActivity sets up and that analytics events reach the analytics SDK's
 * local database. stored polls that database because the SDK writes on its own thread, and
 * SessionTest uses it too.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elvolia.ad.JavaBridge;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.service.UMGlobalContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startInitializesAnalyticsAdsAndBannerContainer() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Analytics has been started with this key.
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.sAppkey);
        // The last permission request asks for READ_PHONE_STATE and nothing else.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // This log shows that the reward video load begun in onCreate was answered once the looper
        // idled.
        assertTrue(ShadowLog.getLogsForTag("激励视频").stream()
                .anyMatch(log -> log.msg.equals("加载成功缓存到本地后的回调")));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof RelativeLayout);
    }

    @Test
    public void statisticsEventsStandInTheStore() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // The events are checked only after pause(): each must end up as a row of __et whose __e
        // column holds its name.
        JavaBridge.statisticsEvent("level_start");
        JavaBridge.statisticsEvent("level_win");
        controller.pause();

        assertTrue(stored("__et", "__e = ?", "level_start"));
        assertTrue(stored("__et", "__e = ?", "level_win"));
    }

    /** Waits for a row of the analytics SDK's store, which it writes on its own thread. */
    static boolean stored(String table, String where, String... args) throws InterruptedException {
        // ua.db under the app context that the analytics SDK holds.
        File db = UMGlobalContext.getAppContext().getDatabasePath("ua.db");
        // Up to 300 tries, 100 ms apart, so about 30 s passes before it gives up with false. The
        // sleep sits in the update clause, so it follows each failed try.
        for (int tries = 0; tries < 300; tries++, Thread.sleep(100)) {
            // The database is opened read-only and anew on each try, so rows written since the
            // last try are seen. A null where matches every row.
            try (SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor rows = database.query(table, null, where, args, null, null, null)) {
                if (rows.getCount() > 0) {
                    return true;
                }
            } catch (RuntimeException notYetWritten) {
                // The file or the table is not made yet.
            }
        }
        return false;
    }
}
