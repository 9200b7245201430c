/*
 * Builds one interstitial ad tied to MainActivity.inst, starts loading it, and loads again after
 * every close so that a new ad is ready for the next show. jsAdvInit must run before
 * ShowInterstit. ShowInterstit does nothing unless an ad has loaded.
 */
package com.selrora.gamebox;

import android.util.Log;

import com.android.j.sdk.m.ads.GSErrorCode;
import com.android.j.sdk.m.ads.GSEventListener;
import com.android.j.sdk.m.ads.GSInterstitial;

public class JsAdv {
    private static final String TAG = "晶石广告日志提醒";
    GSInterstitial interstitial;
    public void jsAdvInit(){
        // Empty strings are passed as both the unit ID and the channel ID.
        InterstitEventList("","");
    }

    // 插屏广告
    void InterstitEventList(String ID,String ChnneID){
        interstitial = new GSInterstitial(MainActivity.inst);
        interstitial.setUnitID(ID, ChnneID);

        Log.e(TAG,"Interstit ok77"+ interstitial.hasValidAd());

        interstitial.setEventListener(new GSEventListener() {
            @Override
            public void onAdsPrepared() {
                Log.e(TAG,"插屏广告准备完成"+ interstitial.hasValidAd());
            }

            @Override
            public void onAdsPrepareFailed(GSErrorCode gsErrorCode) {
                Log.e(TAG,"插屏广广告加载失败"+ interstitial.hasValidAd());
            }

            @Override
            public void onAdsExposure() {
                Log.e(TAG,"插屏广告展示"+ interstitial.hasValidAd());
            }

            @Override
            public void onAdsClicked() {
                Log.e(TAG,"插屏广告点击"+ interstitial.hasValidAd());
            }

            @Override
            public void onAdsClosed() {
                Log.e(TAG,"插屏关闭");
                // Loading again after each close keeps a fresh ad ready for the next ShowInterstit
                // call.
                interstitial.loadAd();
            }
        });
        interstitial.loadAd();
    }

    public void ShowInterstit(){
        // The null check covers a call made before jsAdvInit, and hasValidAd skips showing while
        // the ad is still loading or after a failed load.
        if (interstitial != null && interstitial.hasValidAd()) {
            interstitial.showAd(MainActivity.inst);
        }
    }
}
