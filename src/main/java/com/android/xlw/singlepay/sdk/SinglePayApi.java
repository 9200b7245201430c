package com.android.xlw.singlepay.sdk;

import android.app.Activity;
import android.content.Intent;

import com.android.xlw.singlepay.sdk.interf.PayCallback;

/**
 * The channel's pay side: starts PayActivity for result and turns that result into a PayCallback.
 */
public class SinglePayApi {
    /**
     * Apart from PermissionHelper's codes, which reach the same onActivityResult.
     */
    public static final int REQUEST_CODE_PAY = 0x5a1;

    public static void pay(Activity activity, String payUrl, String orderId, String productName, int amount) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra(PayActivity.EXTRA_URL, payUrl);
        intent.putExtra(PayActivity.EXTRA_ORDER_ID, orderId);
        intent.putExtra(PayActivity.EXTRA_PRODUCT, productName);
        intent.putExtra(PayActivity.EXTRA_AMOUNT, amount);
        activity.startActivityForResult(intent, REQUEST_CODE_PAY);
    }

    /**
     * Other request codes are ignored; a cancelled pay screen is a cancel, RESULT_OK a success,
     * anything else a failure.
     */
    public static void onActivityForResult(Activity activity, int requestCode, int resultCode, Intent data, PayCallback callback) {
        if (requestCode != REQUEST_CODE_PAY) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onPayCancel();
        } else if (resultCode == Activity.RESULT_OK) {
            callback.onPaySuccess();
        } else {
            callback.onPayFailed();
        }
    }
}
