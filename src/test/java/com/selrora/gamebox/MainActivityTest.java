/*
 * Drives MainActivity's static entry points, the ones the game calls, under Robolectric. It checks
 * their results through log lines, channel server events, started intents and dialogs. Most tests
 * begin with GameScripts.startGame, which grants the permission before setup so the SDK is already
 * started. The last two tests skip that grant so they can follow PermissionHelper's request and
 * settings flow.
 */
package com.selrora.gamebox;

import static com.selrora.gamebox.GameScripts.answerDialog;
import static com.selrora.gamebox.GameScripts.startGame;
import static com.selrora.gamebox.GameScripts.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.PopupMenu;

import com.android.xlw.server.ChannelServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The log lines under a tag; under "Unity", what the game received.
     */
    static List<String> logs(String tag) {
        // Keeps only the messages, in the order they were logged, so tests can compare whole
        // lists.
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void statisticsAndInitAllSdkReachJSingleDataSDK() throws Exception {
        startGame();
        MainActivity.initAllSdk();
        MainActivity.calllog();
        MainActivity.callstartGame();
        MainActivity.calllogoSuc("1", "player", "guest");
        MainActivity.calllogoRole("hero", "zone 1", "7");
        MainActivity.callroleUpdate("hero", "1", "zone 1", "m", 3, "20", "7");
        MainActivity.calllogout();
        MainActivity.calljspay("o-1", "gems", 6, "CNY", 60, "alipay", "gem");
        MainActivity.calljspaySuc("o-1", 6);
        MainActivity.callgetgold("quest", "10", "gem", 70);
        MainActivity.callonendMission("m1");
        MainActivity.callonFailMission("m2", "time");
        MainActivity.callconcsum("sword", "1", "shop", "60");
        // The statistics tag gets one line per call, in call order, with initAllSdk logging
        // "init!!" first.
        assertEquals(Arrays.asList("init!!", "log!!", "startGame!!", "logoSuc!!", "logoRole!!", "roleUpdate!!",
                "logout!!", "jspay!!", "jspaySuc!!", "getgold!!", "onendMission!!", "onFailMission!!", "concsum!!"),
                logs("JSingleDataSDK——统计"));
    }

    @Test
    public void callOrderIDSendsAFreshId() throws Exception {
        startGame();
        MainActivity.callOrderID();
        MainActivity.callOrderID();
        // Each callOrderID sends the game exactly one line under "Unity".
        List<String> sent = logs("Unity");
        assertEquals(2, sent.size());
        // The id must be exactly 32 lowercase hex characters, and the second call must give a
        // different id from the first.
        assertTrue(sent.get(0).matches("XPlugin\\.getOrderID\\([0-9a-f]{32}\\)"));
        assertNotEquals(sent.get(0), sent.get(1));
    }

    @Test
    public void exitEndsGameReportsAndTellsTheGame() throws Exception {
        ChannelServer server = startServer();
        startGame();
        // Cleared after startGame, so the init and resume events from startup do not match the
        // exit_game check.
        server.clearEvents();
        // One exit call must log one end line, tell the game to exit, and report exit_game to the
        // server.
        MainActivity._callExit();
        assertEquals(Arrays.asList("endGame!!"), logs("JSingleDataSDK——统计"));
        assertEquals(Arrays.asList("XPlugin.Exit(msyGame)"), logs("Unity"));
        assertNotNull(server.takeEvent("exit_game", 5000));
    }

    @Test
    public void redeemCodeIsSentOnlyWhenTyped() throws Exception {
        startGame();
        MainActivity.callonBeginMission("player-1");
        answerDialog("GIFT1", AlertDialog.BUTTON_POSITIVE);
        MainActivity.callonBeginMission("player-1");
        // An empty answer reaches the game as nothing: only the first, typed code produces a
        // callback.
        answerDialog("", AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("AdxmiSDK.CDKeyCallback(GIFT1)"), logs("Unity"));
    }

    @Test
    public void interstitialShowsWhenReadyAndReloadsOnClose() throws Exception {
        MainActivity game = startGame();
        MainActivity._ShowInterstit();
        // Before the interstitial is initialised, the show call opens no dialog.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        game.initAdvInierstit();
        MainActivity._ShowInterstit();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Showing the ad uses it up, so no valid ad remains while the dialog is open.
        assertFalse(MainActivity.jsAdv.interstitial.hasValidAd());
        answerDialog(null, AlertDialog.BUTTON_POSITIVE);
        // Closing the dialog with its positive button loads a new ad.
        assertTrue(MainActivity.jsAdv.interstitial.hasValidAd());
    }

    @Test
    public void restartStartsTheLauncherOnTopAndTheMenuInflates() throws Exception {
        MainActivity game = startGame();
        // A menu from a PopupMenu stands in for the options menu, and creating it must return
        // true.
        assertTrue(game.onCreateOptionsMenu(new PopupMenu(game, null).getMenu()));
        MainActivity.callrestartAPP();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The restart starts MainActivity again with FLAG_ACTIVITY_CLEAR_TOP set, so the restart
        // goes through the launcher activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void sdkWaitsForThePermissionGrant() throws Exception {
        ChannelServer server = startServer();
        // Builds the activity without the permission, so PermissionHelper asks for it instead of
        // the SDK starting.
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The install line is missing from the log, so the SDK has not been set up yet.
        assertFalse(logs("日志提醒").contains("已经执行安装"));
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        // Cleared after setup, so only an init caused by the grant below can match.
        server.clearEvents();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The grant is made in the shadow first, because PermissionHelper reads the live state
        // rather than the grantResults passed here.
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(server.takeEvent("init", 5000));
    }

    @Test
    public void deniedPermissionOpensSettingsAndAGrantThereStartsTheSdk() throws Exception {
        ChannelServer server = startServer();
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial opens the app details settings screen for result, instead of asking again at
        // once.
        Intent settings = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertFalse(logs("日志提醒").contains("已经执行安装"));
        server.clearEvents();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The settings screen returns RESULT_CANCELED, yet the SDK still starts, because only the
        // permission state is checked on return.
        shadowOf(game).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertNotNull(server.takeEvent("init", 5000));
    }
}
