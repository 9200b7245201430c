package com.selrora.gamebox;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import com.android.xlw.server.ChannelServer;
import com.android.xlw.singledata.sdk.SingleDataApi;
import com.android.xlw.singlepay.sdk.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric from its manifest (PayDemoApplication, then MainActivity) with
 * the channel server stand-in running, and plays the game scripts' part: it calls MainActivity's
 * entry points as the game does. The UnityPlayer stand-in prints what the game receives.
 * Run: mvn -q test -Dtest=GameScripts -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class GameScripts {

    /**
     * The channel server's base address, from the app's server setting.
     */
    public static String serverUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getApplicationInfo(app.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString(SingleDataApi.SERVER_URL);
    }

    /**
     * The channel server stand-in, at that address.
     */
    public static ChannelServer startServer() throws Exception {
        return ChannelServer.start(serverUrl());
    }

    /**
     * MainActivity as the launcher starts it, once the player has granted the permission.
     */
    public static MainActivity startGame() throws Exception {
        startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Plays Android's part for the pay screen that the game started: runs it until it finishes,
     * or backs out of it, and hands its result back to the game's activity.
     */
    public static void runPayScreen(MainActivity game, boolean back) throws Exception {
        Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).create().get();
        if (back) {
            pay.onBackPressed();
        }
        for (int i = 0; i < 500 && !pay.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(game).receiveResult(intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    }

    /**
     * Types into the latest dialog's text field, if it has one, and presses its button.
     */
    public static void answerDialog(String typed, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (typed != null) {
            ((EditText) shadowOf(dialog).getView()).setText(typed);
        }
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void play() throws Exception {
        MainActivity game = startGame();
        MainActivity.initAllSdk();
        MainActivity.onLogin();
        MainActivity.callOrderID();
        MainActivity.callPay(1, 600, "order-1", "60 gems", "gems", "", 1, "gem", "GameBox", 1, "hero", 0, "m",
                1, "zone 1", 10, 0, 0, 0, 0, 0, "", 0, 0, 0, "", 0, "");
        runPayScreen(game, false);
        MainActivity.callonBeginMission("player-1");
        answerDialog("GIFT2026", AlertDialog.BUTTON_POSITIVE);
        game.initAdvInierstit();
        MainActivity._ShowInterstit();
        answerDialog(null, AlertDialog.BUTTON_POSITIVE);
        MainActivity._callExit();
    }
}
