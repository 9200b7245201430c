/*
 * The game-side outcome of one pay screen: SinglePayApi.onActivityForResult calls exactly one of
 * these per pay result.
 */
package com.android.xlw.singlepay.sdk.interf;

public interface PayCallback {
    void onPaySuccess();

    void onPayFailed();

    void onPayCancel();
}
