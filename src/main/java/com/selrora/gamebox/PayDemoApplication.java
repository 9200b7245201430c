/*
 * Initializes MiCommplatform at application start, before any activity is created, with an app id
 * and key set on a MiAppInfo.
 */
package com.selrora.gamebox;

import android.app.Application;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class PayDemoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");
        // Both setters must run before this call.
        MiCommplatform.Init(this, appInfo);
        Log.e("初始化","已经执行");

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
