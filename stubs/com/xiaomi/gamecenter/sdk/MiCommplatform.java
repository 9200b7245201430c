package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

/**
 * Stand-in for the sign-in platform, which can't be had here: Init keeps and logs what it is given.
 */
public class MiCommplatform {
    private static Context context;
    private static MiAppInfo appInfo;

    public static void Init(Context context, MiAppInfo appInfo) {
        MiCommplatform.context = context;
        MiCommplatform.appInfo = appInfo;
        Log.i("MiCommplatform", "Init " + context.getPackageName() + ": " + appInfo);
    }
}
