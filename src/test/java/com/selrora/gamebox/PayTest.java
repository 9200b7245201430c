/*
 * Runs the full pay path: callPay starts PayActivity, GameScripts runs it against the channel
 * server, and its result goes back to MainActivity. The test then reads which PayCallback line the
 * game received. One more test checks the order of RequestTask's callbacks directly.
 */
package com.selrora.gamebox;

import static com.selrora.gamebox.GameScripts.runPayScreen;
import static com.selrora.gamebox.GameScripts.startGame;
import static com.selrora.gamebox.GameScripts.startServer;
import static com.selrora.gamebox.MainActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.xlw.singlepay.sdk.net.RequestTask;
import com.android.xlw.singlepay.sdk.net.ResponseCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Starts the game, including the server, then pays 600 for the given order with pay type 2. It
     * runs the pay screen, optionally backing out, and returns what the game received.
     */
    private static List<String> payAndRunPayScreen(String orderId, boolean back) throws Exception {
        MainActivity game = startGame();
        MainActivity.callPay(2, 600, orderId, "60 gems", "gems", "", 1, "gem", "GameBox", 1, "hero", 0, "m",
                1, "zone 1", 10, 0, 0, 0, 0, 0, "", 0, 0, 0, "", 0, "");
        runPayScreen(game, back);
        return logs("Unity");
    }

    @Test
    public void unpaidOrderFails() throws Exception {
        // The order is never marked paid, so the server answers unpaid. PayActivity finishes with
        // RESULT_FIRST_USER, which becomes onPayFailed.
        assertEquals(Arrays.asList("XPlugin.payFail(o-unpaid|2|60 gems|gems|600)"), payAndRunPayScreen("o-unpaid", false));
    }

    @Test
    public void orderPaidOnTheServerSucceeds() throws Exception {
        // Marks the order paid before paying, so the server's answer gives RESULT_OK and
        // onPaySuccess.
        startServer().markPaid("o-paid");
        assertEquals(Arrays.asList("XPlugin.paySuccess(o-paid|2|60 gems|gems|600)"), payAndRunPayScreen("o-paid", false));
    }

    @Test
    public void backOutOfThePayScreenCancels() throws Exception {
        // The order is paid, yet backing out finishes the screen with RESULT_CANCELED first. The
        // later answer cannot replace that result, so the game gets the cancel.
        startServer().markPaid("o-back");
        assertEquals(Arrays.asList("XPlugin.payCanel(o-back|2|60 gems|gems|600)"), payAndRunPayScreen("o-back", true));
    }

    @Test
    public void resultOfAnotherRequestReachesNoPayCallback() throws Exception {
        // 42 matches neither the pay code nor PermissionHelper's codes, so no pay callback runs
        // and nothing reaches the game.
        startGame().onActivityResult(42, Activity.RESULT_OK, null);
        assertEquals(Collections.emptyList(), logs("Unity"));
    }

    @Test
    public void requestTaskFinishesBeforeSuccessOrFailure() throws Exception {
        final List<String> calls = new ArrayList<String>();
        ResponseCallback callback = new ResponseCallback() {
            public void onStart() {
                calls.add("start");
            }

            public void onFinish() {
                calls.add("finish");
            }

            public void onSuccess(String data, String message) {
                calls.add("success " + data);
            }

            public void onFailure(String message) {
                calls.add("failure");
            }
        };
        startServer();
        // A known path whose answer is the unpaid status for this order, so this task succeeds.
        new RequestTask(RuntimeEnvironment.getApplication(), GameScripts.serverUrl() + "/pay", callback)
                .execute(Collections.singletonMap("order_id", "o-task"));
        // Nothing listens on port 1 here, so this task fails.
        new RequestTask(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/pay", callback)
                .execute(Collections.singletonMap("order_id", "o-task"));
        // Polls for up to 500 rounds of 10 ms each, running main-looper work each time, until all
        // six callbacks have arrived.
        for (int i = 0; i < 500 && calls.size() < 6; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both onStart calls come first, at execute. Each task then calls onFinish before its
        // onSuccess or onFailure, and the task that reached the server completes first.
        assertEquals(Arrays.asList("start", "start", "finish", "success {\"status\":\"unpaid\"}", "finish", "failure"), calls);
    }
}
