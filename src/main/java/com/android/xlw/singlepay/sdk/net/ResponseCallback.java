package com.android.xlw.singlepay.sdk.net;

/**
 * RequestTask's callbacks, on the UI thread: onStart, then onFinish, then onSuccess or onFailure.
 */
public interface ResponseCallback {
    void onStart();

    void onFinish();

    void onSuccess(String data, String message);

    void onFailure(String message);
}
