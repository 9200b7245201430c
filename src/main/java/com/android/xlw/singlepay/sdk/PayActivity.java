/*
 * Takes the order details from the starting intent and posts them as a form to the given URL
 * through RequestTask. It then finishes with a result code picked from the server's answer. The
 * guard in finishWith keeps the first result set, whether that comes from the server's answer or
 * from the player backing out.
 */
package com.android.xlw.singlepay.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.android.xlw.singlepay.sdk.net.RequestTask;
import com.android.xlw.singlepay.sdk.net.ResponseCallback;
import com.selrora.gamebox.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks one order with the channel server while showing a loading screen. Its result: RESULT_OK
 * when the server answers that the order is paid, RESULT_FIRST_USER for any other answer or a
 * failure, and RESULT_CANCELED when the player backs out first.
 */
public class PayActivity extends Activity {
    static final String EXTRA_URL = "url";
    static final String EXTRA_ORDER_ID = "order_id";
    static final String EXTRA_PRODUCT = "product";
    static final String EXTRA_AMOUNT = "amount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the loading layout while the request runs; nothing in this activity updates it.
        setContentView(R.layout.xlw_verify_loading);
        Map<String, String> order = new HashMap<String, String>();
        order.put(EXTRA_ORDER_ID, getIntent().getStringExtra(EXTRA_ORDER_ID));
        order.put(EXTRA_PRODUCT, getIntent().getStringExtra(EXTRA_PRODUCT));
        // The int extra is sent as text, for example 600 becomes "600"; a missing extra sends "0".
        order.put(EXTRA_AMOUNT, String.valueOf(getIntent().getIntExtra(EXTRA_AMOUNT, 0)));
        new RequestTask(this, getIntent().getStringExtra(EXTRA_URL), new ResponseCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String data, String message) {
                // Only a body saying the order is paid gives RESULT_OK; for example
                // {"status":"unpaid"} gives RESULT_FIRST_USER, which SinglePayApi treats as a
                // failure.
                finishWith(isPaid(data) ? RESULT_OK : RESULT_FIRST_USER);
            }

            @Override
            public void onFailure(String message) {
                finishWith(RESULT_FIRST_USER);
            }
        }).execute(order);
    }

    private static boolean isPaid(String data) {
        try {
            // optString gives "" when "status" is absent, so a JSON answer without it counts as
            // unpaid.
            return "paid".equals(new JSONObject(data).optString("status"));
        } catch (JSONException e) {
            // A body that is not a JSON object also counts as unpaid.
            return false;
        }
    }

    private void finishWith(int resultCode) {
        // Backing out finishes the activity with the default RESULT_CANCELED first. A server
        // answer arriving later then leaves that cancel in place instead of overwriting it.
        if (!isFinishing()) {
            setResult(resultCode);
            finish();
        }
    }
}
