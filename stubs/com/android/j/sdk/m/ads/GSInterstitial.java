package com.android.j.sdk.m.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the ad SDK's interstitial, with no ad network: loadAd makes an ad ready at once;
 * showAd shows a plain dialog standing for the ad, which uses it up; closing the dialog reports
 * onAdsClosed.
 */
public class GSInterstitial {
    private boolean ready;
    private GSEventListener listener;
    private AlertDialog dialog;

    public GSInterstitial(Context context) {
    }

    public void setUnitID(String unitId, String channelId) {
    }

    public void setEventListener(GSEventListener listener) {
        this.listener = listener;
    }

    public boolean hasValidAd() {
        return ready;
    }

    public void loadAd() {
        ready = true;
        listener.onAdsPrepared();
    }

    public void showAd(Activity activity) {
        ready = false;
        dialog = new AlertDialog.Builder(activity)
                .setMessage("广告")
                .setPositiveButton("关闭", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        listener.onAdsClosed();
                    }
                })
                .show();
        listener.onAdsExposure();
    }

    public void onDestory() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
