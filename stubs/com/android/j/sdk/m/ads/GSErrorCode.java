package com.android.j.sdk.m.ads;

/**
 * Stand-in for the ad SDK's error code, which the stand-in interstitial never reports.
 */
public class GSErrorCode {
}
