/*
 * Reports the channel's analytics events and starts pay. init reads the server's base address from
 * the manifest meta-data. After that, every call builds a map of values, stamps it and queues a
 * JSON post to the data address on one shared executor thread. doPay also hands the base address
 * plus "/pay" to SinglePayApi.
 */
package com.android.xlw.singledata.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.android.xlw.singledata.sdk.net.XLWHttpUtils;
import com.android.xlw.singledata.sdk.util.Logger;
import com.android.xlw.singlepay.sdk.SinglePayApi;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The channel's reporting side. Each event is posted as JSON to the server's data address on one
 * background thread, in the order the events were made. Events before init are dropped.
 */
public class SingleDataApi {
    private static final String TAG = "SingleDataApi";
    /**
     * The manifest meta-data that holds the channel server's base address.
     */
    public static final String SERVER_URL = "XLW_SERVER_URL";

    /**
     * Process-wide instance, so the context and address stored by init are seen by every later
     * call, whichever activity makes it.
     */
    private static final SingleDataApi instance = new SingleDataApi();
    /**
     * One worker thread runs the posts one after another, which keeps them in the order report
     * queued them.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Context context;
    private String serverUrl;

    public static SingleDataApi getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        // Keeps the application context rather than the activity, so the stored context does not
        // hold on to the calling activity.
        context = activity.getApplicationContext();
        // If the lookup throws, serverUrl keeps its earlier value, null on a first init, and
        // report then drops this and every later event.
        try {
            serverUrl = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(SERVER_URL);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.info(TAG, "no " + SERVER_URL + " setting");
        }
        // Runs after the address is read, so the init event itself is posted once the setting
        // exists.
        report("init", new HashMap<String, Object>());
    }

    public void isDebug(boolean debug) {
        // Only switches Logger's debug lines on or off; it reports nothing.
        Logger.setDebug(debug);
    }

    public void onLoginStart(Activity activity) {
        report("login_start", new HashMap<String, Object>());
    }

    public void onEixtGame(Activity activity) {
        report("exit_game", new HashMap<String, Object>());
    }

    public void onResume(Activity activity) {
        report("resume", new HashMap<String, Object>());
    }

    public void onPause(Activity activity) {
        report("pause", new HashMap<String, Object>());
    }

    /**
     * Reports the pay and starts the pay screen; its result comes back through
     * SinglePayApi.onActivityForResult.
     */
    public void doPay(Activity activity, String productName, int amount, String orderId, int payType) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("product", productName);
        values.put("amount", amount);
        values.put("order_id", orderId);
        values.put("pay_type", payType);
        // The pay event is queued first, but its post runs on the executor, so the pay screen does
        // not wait for it.
        report("pay", values);
        // The pay address is the base plus "/pay": a base B gives "B/pay".
        SinglePayApi.pay(activity, serverUrl + "/pay", orderId, productName, amount);
    }

    private void report(String event, final Map<String, Object> values) {
        // Any event reaching here before a successful init, or after init found no setting, is
        // logged and dropped.
        if (serverUrl == null) {
            Logger.info(TAG, "not initialised, " + event + " dropped");
            return;
        }
        // Fills the caller's map in place, so callers pass a fresh map; these three keys overwrite
        // any caller values of the same name.
        values.put("event", event);
        values.put("package", context.getPackageName());
        // Epoch milliseconds taken when the event is queued, not when the post runs.
        values.put("time", System.currentTimeMillis());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread, and postJson's result is not looked at, so a failed
                // post only affects that event.
                XLWHttpUtils.postJson(context, serverUrl + "/data", values);
            }
        });
    }
}
