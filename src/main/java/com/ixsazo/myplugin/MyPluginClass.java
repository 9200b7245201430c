/*
 * Bridges a Unity game to a channel SDK: the game calls the public methods here, which forward
 * init, login, pause, resume, exit and payment to SingleDataApi, and results go back to the Unity
 * object "XPlugin" through UnityPlayer.UnitySendMessage. A payment spans two calls: callPay stores
 * an order summary in paySucInfo and starts the SDK payment, and onActivityResults later hands the
 * activity result to SinglePayApi, whose callback sends that same summary back. callPay must
 * therefore run before the matching onActivityResults, and a second callPay made before the result
 * arrives replaces the summary that gets reported.
 */
package com.ixsazo.myplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.xlw.singledata.sdk.SingleDataApi;
import com.android.xlw.singlepay.sdk.SinglePayApi;
import com.android.xlw.singlepay.sdk.interf.PayCallback;
import com.unity3d.player.UnityPlayer;

import java.text.DecimalFormat;
import java.util.UUID;

public class MyPluginClass {
    /**
     * Tag used by every Log.e call in this class, so all plugin output can be filtered under one
     * tag.
     */
    private static final String TAG = "TapTap渠道日志提醒";
    /**
     * 支付回调时回传给游戏的订单信息
     */
    private String paySucInfo = "\\\\";

    /**
     * Host activity passed to every SDK call and used as the Toast context; it is fixed at
     * construction.
     */
    private final Activity activity;

    public MyPluginClass(Activity activity) {
        this.activity = activity;
        Log.e(TAG, "TapTap渠道SDK");
    }

    /**
     * 游戏内部的初始化的逻辑
     */
    public void callInit() {

        /*游戏渠道初始化*/
        SingleDataApi.getInstance().init(activity);
        // Debug mode is switched on right after init on every build, since the flag is hard-coded
        // to true.
        SingleDataApi.getInstance().isDebug(true);
    }

    /*登录*/
    public void callLogin() {
        SingleDataApi.getInstance().onLoginStart(activity);
    }

    /**
     * 通知渠道开始登录
     */
    public void init() {
        // Same call as callLogin, so either entry point starts the channel login.
        SingleDataApi.getInstance().onLoginStart(activity);
    }

    /*渠道支付*/
    public void callPay(
            int count
            , long amountByCent
            , String gameOrderID
            , String description
            , String productName
            , String extendsData
            , int Rate
            , String gameMoneyName
            , String gameName
            , long roleID
            , String roleName
            , long roleCreateTime
            , String gender
            , long zoneID
            , String zoneName
            , int roleLevel
            , long roleCapacity
            , long vcBalance
            , int vipLevel
            , int Power
            , long guildID
            , String guildName
            , int guildLevel
            , long guildLeaderID
            , long professionid
            , String Profession
            , long partyroleID
            , String partyroleName
            ) {
        // Forwards every argument unchanged; doPay reads only the order ID, count, description,
        // product name and amount, and accepts the rest without using them.
        doPay(count, amountByCent, gameOrderID, description, productName, extendsData, Rate, gameMoneyName, gameName,
                roleID, roleName, roleCreateTime, gender, zoneID, zoneName, roleLevel, roleCapacity, vcBalance,
                vipLevel, Power, guildID, guildName, guildLevel, guildLeaderID, professionid, Profession, partyroleID,
                partyroleName);
    }

    public void callLogout() {
    }

    public void exit() {
        // The SDK exit is requested first, then Unity is told through XPlugin.Exit with a fixed
        // string payload.
        SingleDataApi.getInstance().onEixtGame(activity);
        /* 通知游戏渠道已退出 */
        callSendMessage("XPlugin", "Exit", "msyGame");
    }

    /*上报玩家角色信息*/
    public void callrePortRoleInfo(
            String gameName
            , long roleID
            , String roleName
            , long roleCreateTime
            , String gender
            , long zoneID
            , String zoneName
            , int roleLevel
            , long roleCapacity
            , long vcBalance
            , int vipLevel
            , int Power
            , long guildID
            , String guildName
            , int guildLevel
            , long guildLeaderID
            , long professionid
            , String Profession
            , long partyroleID
            , String partyroleName
            , String RoleType
             ) {

    }

    /**
     * 真正处理是否进入SDK开始支付的内容
     */
    private void doPay(
            int count
            , long amountByCent
            , String gameOrderID
            , String description
            , String productName
            , String extendsData
            , int Rate
            , String gameMoneyName
            , String gameName
            , long roleID
            , String roleName
            , long roleCreateTime
            , String gender
            , long zoneID
            , String zoneName
            , int roleLevel
            , long roleCapacity
            , long vcBalance
            , int vipLevel
            , int Power
            , long guildID
            , String guildName
            , int guildLevel
            , long guildLeaderID
            , long professionid
            , String Profession
            , long partyroleID
            , String partyroleName
                     ) {

        // The ".00" pattern has no required integer digit, so 600 formats as "600.00" and 0 as
        // ".00"; the value formatted is the cent amount, not divided by 100.
        DecimalFormat df = new DecimalFormat(".00");
        // Pipe-separated summary kept for the payment callback, e.g. order "A1", count 2,
        // description "gems", product "pack" and 600 cents give "A1|2|gems|pack|600".
        paySucInfo = gameOrderID + "|" + count + "|" + description + "|" + productName + "|" + amountByCent;
        Log.e(TAG, paySucInfo + "支付返回的信息" + df.format(amountByCent));
        // The amount is narrowed to int, so only cent values up to Integer.MAX_VALUE pass through
        // unchanged.
        SingleDataApi.getInstance().doPay(activity, productName, (int) amountByCent, gameOrderID, 1);


    }

    public void stop() {
    }

    public void onStops() {
    }

    public void onResumes() {
        // Resume and pause are the only lifecycle hooks forwarded to the SDK; the others only log
        // or do nothing.
        SingleDataApi.getInstance().onResume(activity);
    }

    public void onPauses() {
        SingleDataApi.getInstance().onPause(activity);
    }

    public boolean isShowUserCenter() {
        // Always false, telling the game that no user center is offered, which matches the empty
        // userCenter.
        return false;
    }

    /*执行渠道SDK 用户中心*/
    public void userCenter() {
    }

    public void getOrderId() {
        // A random UUID with its dashes removed gives a 32-character hex ID, delivered to
        // XPlugin.getOrderID as a message instead of being returned.
        String orderId = UUID.randomUUID().toString().replaceAll("-", "");
        callSendMessage("XPlugin", "getOrderID", orderId);
    }

    public void onRestarts() {
        Log.e(TAG, "onRestarts");

    }

    /**
     * Must be called from the activity's onActivityResult so the SDK can read its payment result;
     * each outcome shows a Toast and reports paySucInfo, the summary stored by the last doPay, to
     * a different XPlugin method.
     */
    public void onActivityResults(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResults");
        /*将支付结果回传给游戏*/
        SinglePayApi.onActivityForResult(activity, requestCode, resultCode, data, new PayCallback() {
            @Override
            public void onPaySuccess() {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                callSendMessage("XPlugin", "paySuccess", paySucInfo);
            }
            @Override
            public void onPayFailed() {
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                callSendMessage("XPlugin", "payFail", paySucInfo);
            }

            @Override
            public void onPayCancel() {
                Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
                callSendMessage("XPlugin", "payCanel", paySucInfo);
            }
        });
    }

    public void onNewIntents(Intent intent) {
        Log.e(TAG, "onNewIntents");
    }

    public void onDestroys() {
        Log.e(TAG, "onDestroys");
    }

    public void onStars() {
        Log.e(TAG, "onStars");
    }

    public void attachBaseContexts(Context newBase) {
        Log.e(TAG, "attachBaseContexts");
    }

    public void callSendMessage(String objName, String funtionName, String str) {
        // objName names the target GameObject, funtionName the method on it, and str is its only
        // string argument.
        UnityPlayer.UnitySendMessage(objName, funtionName, str);
    }
}
