package com.android.j.sdk.m.ads;

/**
 * Stand-in for the ad SDK's ad events.
 */
public interface GSEventListener {
    void onAdsPrepared();

    void onAdsPrepareFailed(GSErrorCode gsErrorCode);

    void onAdsExposure();

    void onAdsClicked();

    void onAdsClosed();
}
