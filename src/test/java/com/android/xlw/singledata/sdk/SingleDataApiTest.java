/*
 * Checks that the game activity's startup, login and pause reach the channel server as reported
 * events. The server's stored events are cleared first. Because the permission is granted before
 * setup, the SDK starts during creation.
 */
package com.android.xlw.singledata.sdk;

import static com.selrora.gamebox.GameScripts.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.android.xlw.server.ChannelServer;
import com.selrora.gamebox.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SingleDataApiTest {

    @Test
    public void startLoginResumeAndPauseReachTheServer() throws Exception {
        ChannelServer server = startServer();
        // Clears events left by earlier tests, so each takeEvent can only match events this test
        // caused.
        server.clearEvents();
        // Recorded before setup, so the init event's time stamp must be at or after it.
        long before = System.currentTimeMillis();
        // Granted before setup, so the permission check passes at creation and the SDK's init is
        // not held back.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        // Events are posted from SingleDataApi's background thread, so each is taken with a 5000
        // time limit rather than read at once.
        JSONObject init = server.takeEvent("init", 5000);
        // The package stamped on every report is the app's own package name.
        assertEquals("com.selrora.gamebox", init.getString("package"));
        assertTrue(init.getLong("time") >= before);
        assertNotNull(server.takeEvent("resume", 5000));
        MainActivity.onLogin();
        assertNotNull(server.takeEvent("login_start", 5000));
        // Pausing the activity through the controller must produce the pause report.
        game.pause();
        assertNotNull(server.takeEvent("pause", 5000));
    }
}
