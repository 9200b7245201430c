package com.android.j.sdk.m.ads;

/**
 * Stand-in for the ad SDK's banner: the lifecycle calls it takes, and no ad network behind them.
 */
public class GSBanner {
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
