package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

/**
 * Stand-in for the sign-in platform, which can't be had here: Init logs what it is given.
 */
public class MiCommplatform {
    public static void Init(Context context, MiAppInfo appInfo) {
        Log.i("MiCommplatform", "Init " + context.getPackageName() + ": " + appInfo);
    }
}
