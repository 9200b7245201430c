package com.xlw.jshy.convaffiche.sdk.util;

/**
 * Stand-in for the redeem-code service's answer.
 */
public interface CdKeyCallback {
    void onSuccess(String result);

    void onFail();
}
