/*
 * Bridges a Unity game to several SDKs: static entry methods forward to the running activity held
 * in inst, to the JSingleDataSDK in jsingle or to the JsAdv in jsAdv, and each skips its work
 * while its target is null. Entries that use inst post their work with runOnUiThread, while
 * jsingle entries run on the caller's thread. onCreate fills the three statics, then starts
 * MyPluginClass through runAppLogic, on Android 6 and later only once mPermissionHelper reports
 * all permissions granted. Lifecycle and result callbacks are relayed to MyPluginClass, and CD key
 * results return to Unity through UnitySendMessage.
 */
package com.selrora.gamebox;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import com.android.j.sdk.m.ads.GSBanner;
import com.android.j.sdk.m.ads.GSInterstitial;
import com.ixsazo.myplugin.MyPluginClass;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;
import com.xlw.jshy.convaffiche.sdk.ConvApi;
import com.xlw.jshy.convaffiche.sdk.util.CdKeyCallback;

import java.io.Serializable;

public class MainActivity extends UnityPlayerNativeActivity implements Serializable {

    /**
     * Tag shared by every Log.e call in this class.
     */
    private static final String TAG = "日志提醒";
    /**
     * Set to the current activity in onCreate; every static entry that needs the activity checks
     * it first, so calls made before onCreate are dropped without error.
     */
    static MainActivity inst = null;
    /**
     * Replaced with a new object on each onCreate, so a recreated activity gets a fresh JsAdv
     * rather than reusing the old one.
     */
    static JsAdv jsAdv;
    static JSingleDataSDK jsingle;
    /**
     * Built by a field initializer, so it already exists when attachBaseContext forwards to it;
     * that callback runs before onCreate.
     */
    MyPluginClass myPluginClass = new MyPluginClass(this);

    /**
     * Holds the same object as this; assigned in onCreate and handed to jsingle.init.
     */
    Context context;

    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    /**
     * Asks for the permissions that the SDK needs before the plugin starts.
     */
    private PermissionHelper mPermissionHelper;

    static public void callshowGB() {
        if (inst != null) {
            // runOnUiThread runs the Runnable at once when called on the UI thread and otherwise
            // queues it, so the static caller returns without waiting.
            inst.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    inst.showGB();

                }
            });
        }
    }

    public void showGB() {
    }

    /**
     * This and the other jsingle forwarders below run on the calling thread with no UI-thread hop,
     * and do nothing until onCreate has created jsingle.
     */
    static public void calllog() {
        if (jsingle != null) {
            jsingle.log();
        }
    }

    static public void callstartGame() {
        if (jsingle != null) {
            jsingle.startGame();
        }
    }

    static public void calllogoSuc(String gameUserId, String gameUserAccount, String gameUserType) {
        if (jsingle != null) {
            jsingle.logoSuc(gameUserId, gameUserAccount,gameUserType);
        }
    }

    static public void calllogoRole(String gameUserName, String gameUserZone, String gameUserNameId) {
        if (jsingle != null) {
            jsingle.logoRole(gameUserName,gameUserZone,gameUserNameId);
        }
    }

    static public void callroleUpdate(String gameUserName, String gameUserId, String gameUserZone, String gameUserSex, int gameUserLevel, String gameUserAge, String gameUserNameId) {
        if (jsingle != null) {
            jsingle.roleUpdate(gameUserName,gameUserId,gameUserZone,gameUserSex,gameUserLevel,gameUserAge,gameUserNameId);
        }
    }

    static public void calllogout() {
        if (jsingle != null) {
            jsingle.logout();
        }
    }


    static public void calljspay(String gameOrderId, String productDescription, double amount, String currencyType, double virturalAmount, String payType, String virturalType) {
        if (jsingle != null) {
            jsingle.jspay(gameOrderId,productDescription,amount,currencyType,virturalAmount,payType,virturalType);
        }
    }

    static public void calljspaySuc(String orderId, int amount) {
        if (jsingle != null) {
            jsingle.jspaySuc(orderId,amount);
        }
    }

    static public void callgetgold(String reason, String virturalAmount, String virturalType, double remainingAmount) {
        if (jsingle != null) {
            jsingle.getgold(reason,virturalAmount,virturalType,remainingAmount);
        }
    }

    /**
     * Starts a CD key lookup for uid through ShowCDKey on the calling thread; the outcome comes
     * back later through the callback, not as a return value.
     */
    static public void callonBeginMission( String uid) {
        if (inst != null) {
            inst.ShowCDKey(uid);
            Log.e(TAG, "ShowCDKey");
        } else{
            Log.e(TAG, "jsAdv is null!!");
        }
    }

    /**
     * Invokes the method named funtionName on the Unity GameObject named objName, passing message
     * as its single string argument.
     */
    public void callSendMessage(String objName, String funtionName, String message)
    {
        UnityPlayer.UnitySendMessage(objName, funtionName, message);			// 发送消息给unity脚本
    }

    static public void callonendMission(String Mission) {
        if (jsingle != null) {
            jsingle.onendMission(Mission);
        }
    }

    static public void callonFailMission(String Misson, String reson) {
        if (jsingle != null) {
            jsingle.onFailMission(Misson,reson);
        }
    }

    static public void callconcsum(String productBody, String productNumber, String reason, String remainingAmount) {
        if (jsingle != null) {
            jsingle.concsum(productBody,productNumber,reason,remainingAmount);
        }
    }


    /**
     * Runs exit directly on the calling thread, which ends the jsingle game session before
     * myPluginClass.exit.
     */
    static public void _callExit() {
        if (inst != null) {
            inst.exit();
        }
    }

    /**
     * jsAdv is checked inside the Runnable, so the check and showInierstit both happen on the UI
     * thread.
     */
    static public void _ShowInterstit() {
        if (inst != null) {
            inst.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsAdv != null) {
                        inst.showInierstit();
                    }
                }
            });
        }
    }

    static public void _ShowBanner() {
        if (inst != null) {
            inst.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsAdv != null) {
                    }

                }
            });
        }
    }

    static public void callOrderID() {
        if (inst != null) {
            inst.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    inst.orderId();
                }
            });
        }
    }

    /**
     * Parameters are final so the anonymous Runnable can capture them; all 28 pass in the same
     * order through pay to myPluginClass.callPay, and swapping two of the many long or String
     * arguments would still compile but send wrong values.
     */
    static public void callPay(final int count, final long amountByCent, final String gameOrderID, final String description, final String productName, final String extendsData, final int Rate, final String gameMoneyName, final String gameName, final long roleID, final String roleName, final long roleCreateTime, final String gender,
                               final long zoneID, final String zoneName, final int roleLevel, final long roleCapacity, final long vcBalance, final int vipLevel, final int Power, final long guildID, final String guildName, final int guildLevel, final long guildLeaderID, final long professionid, final String Profession, final long partyroleID, final String partyroleName) {
        if (inst != null) {
            inst.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    inst.pay(count, amountByCent, gameOrderID, description, productName, extendsData, Rate, gameMoneyName, gameName, roleID, roleName, roleCreateTime, gender, zoneID, zoneName, roleLevel, roleCapacity, vcBalance, vipLevel, Power, guildID, guildName, guildLevel, guildLeaderID, professionid, Profession, partyroleID, partyroleName);

                }
            });
        }
    }

    /**
     * Reached on the UI thread when called through callPay; it adds nothing and relays the
     * arguments as they are.
     */
    public void pay(int count, long amountByCent, String gameOrderID, String description, String productName, String extendsData, int Rate, String gameMoneyName, String gameName, long roleID, String roleName, long roleCreateTime, String gender,
                    long zoneID, String zoneName, int roleLevel, long roleCapacity, long vcBalance, int vipLevel, int Power, long guildID, String guildName, int guildLevel, long guildLeaderID,long professionid, String Profession, long partyroleID, String partyroleName) {
        myPluginClass.callPay(count, amountByCent, gameOrderID, description, productName, extendsData, Rate, gameMoneyName, gameName, roleID, roleName, roleCreateTime, gender, zoneID, zoneName, roleLevel, roleCapacity, vcBalance, vipLevel, Power, guildID, guildName, guildLevel, guildLeaderID, professionid, Profession, partyroleID, partyroleName);
    }

    static public void checkPay(final int checkID) {
        if (inst != null) {
            inst.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    inst.check(checkID);
                }
            });
        }
    }

    public void check(int chekcid) {
    }

    /**
     * The 21 role values, ending with RoleType, are captured by the Runnable and relayed in this
     * order through rePortRoleInfo to myPluginClass.callrePortRoleInfo.
     */
    static public void callrePortRoleInfo(final String gameName, final long roleID, final String roleName, final long roleCreateTime, final String gender, final long zoneID, final String zoneName, final int roleLevel, final long roleCapacity, final long vcBalance, final int vipLevel, final int Power, final long guildID, final String guildName, final int guildLevel, final long guildLeaderID, final long professionid,final String Profession, final long partyroleID, final String partyroleName, final String RoleType) {
        if (inst != null) {
            inst.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    inst.rePortRoleInfo(gameName,  roleID,  roleName,  roleCreateTime,  gender,  zoneID,  zoneName,  roleLevel,  roleCapacity,  vcBalance,  vipLevel,  Power,  guildID,  guildName,  guildLevel,  guildLeaderID,  professionid, Profession,  partyroleID,  partyroleName,  RoleType);

                }
            });
        }
    }


    public void rePortRoleInfo(final String gameName, final long roleID, final String roleName, final long roleCreateTime, final String gender, final long zoneID, final String zoneName, final int roleLevel, final long roleCapacity, final long vcBalance, final int vipLevel, final int Power, final long guildID, final String guildName, final int guildLevel, final long guildLeaderID, final long professionid,final String Profession, final long partyroleID, final String partyroleName, final String RoleType) {
        myPluginClass.callrePortRoleInfo(gameName, roleID, roleName, roleCreateTime, gender, zoneID, zoneName, roleLevel, roleCapacity, vcBalance, vipLevel, Power, guildID, guildName, guildLevel, guildLeaderID, professionid, Profession, partyroleID, partyroleName, RoleType);
    }


    /**
     * Not posted to the UI thread; it answers on the caller's thread straight from myPluginClass.
     */
    public boolean isShowUserCenter() {
        return myPluginClass.isShowUserCenter();
    }

    static public void callCenter(final long roleIDCenter, final String roleNameCenter) {
        if (inst != null) {
            inst.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    inst.userCenter(roleIDCenter, roleNameCenter);
                }
            });
        }
    }

    public void userCenter(long roleIDCenter, String roleNameCenter) {
    }

    /**
     * Static entry for the game, separate from the lifecycle override onStop below: this one calls
     * myPluginClass.stop, the lifecycle one calls onStops.
     */
    static public void onstop() {
        if (inst != null) {
            inst.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    inst.stop();
                }
            });
        }
    }

    public void stop() {
        myPluginClass.stop();
    }

    /**
     * Initializes jsingle, which is separate from runAppLogic; onCreate starts only MyPluginClass,
     * so this must be called as well for jsingle to be initialized.
     */
    static public void initAllSdk() {
        if (inst != null) {
            inst.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    inst.init();
                }
            });
        }
    }

    static public void onLogin() {
        if (inst != null) {
            inst.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    inst.login();
                }
            });
        }
    }

    static public void callrestartAPP() {
        if (inst != null) {
            inst.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    inst.restartAPP();
                }
            });
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate!!");
        // The statics are set before permission handling, so entries from the game can reach them
        // while the permission request is still pending.
        inst = this;
        jsingle = new JSingleDataSDK();
        jsAdv = new JsAdv();
        context = this;


        // The listener is registered before applyPermissions can run, so the callback that leads
        // to runAppLogic has somewhere to go.
        mPermissionHelper = new PermissionHelper(this);
        mPermissionHelper.setOnApplyPermissionListener(new PermissionHelper.OnApplyPermissionListener() {
            @Override
            public void onAfterApplyAllPermission() {
                runAppLogic();
            }
        });

        // android6之前权限不需要动态添加
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            runAppLogic();
        } else {
            // 权限确认
            if (mPermissionHelper.isAllRequestedPermissionGranted()) {
                runAppLogic();
            } else {
                mPermissionHelper.applyPermissions();
            }
        }
    }

    /**
     * Starts MyPluginClass; reached from onCreate directly or later from the permission listener.
     */
    private void runAppLogic() {
        Log.e(TAG, "已经执行安装");
        myPluginClass.callInit();
    }

    public void init() {
        if (jsingle != null) {
            // Passes SDKConstant.ID and SDKConstant.ChnneID as the identifiers for jsingle.
            jsingle.init(context, SDKConstant.ID, SDKConstant.ChnneID);
        }
    }

    public void login() {
        myPluginClass.callLogin();
    }

    /**
     * Starts the package's launch intent with FLAG_ACTIVITY_CLEAR_TOP, so any activities above an
     * existing instance of the launch activity in this task are finished instead of a new copy
     * being stacked on top.
     */
    public void restartAPPs() {
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void restartAPP() {
        restartAPPs();
    }

    public void logout() {
       myPluginClass.callLogout();
    }

    public void showInierstit() {
        jsAdv.ShowInterstit();
    }

    /**
     * Ends the jsingle session before the plugin exits, and skips only that first step when
     * jsingle is null.
     */
    public void exit() {
        if(jsingle != null){
            jsingle.endGame();
        }
        myPluginClass.exit();

    }
    public void orderId(){
        myPluginClass.getOrderId();
    }

    /**
     * Posts jsAdv.jsAdvInit to the UI thread through inst; skips it while inst or jsAdv is unset.
     */
    public void initAdvInierstit() {

        if (inst != null) {
            inst.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (jsAdv != null) {
                        jsAdv.jsAdvInit();
                    }
                }
            });
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is relayed to only once it is set; the same guard protects onPause and
        // onDestroy.
        if(banner!=null){
            banner.onResume();
        }

        myPluginClass.onResumes();
    }

    @Override
    protected void onStop() {
        super.onStop();
        myPluginClass.onStops();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        myPluginClass.onRestarts();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(banner!=null){
            banner.onPause();
        }
        myPluginClass.onPauses();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(banner!=null){
            banner.onDestroy();
        }
        if(interstitial!=null) {
            interstitial.onDestory();
        }
        myPluginClass.onDestroys();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        myPluginClass.onNewIntents(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        myPluginClass.attachBaseContexts(newBase);
    }

    /**
     * The plugin is told before super.onStart, unlike the other lifecycle overrides here, which
     * call super first.
     */
    @Override
    protected void onStart() {
       myPluginClass.onStars();
        super.onStart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every result goes to mPermissionHelper without filtering on requestCode.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes first to mPermissionHelper, then to myPluginClass, with no filtering
        // on requestCode.
        super.onActivityResult(requestCode, resultCode, data);
        mPermissionHelper.onActivityResult(requestCode, resultCode, data);

        myPluginClass.onActivityResults(requestCode,resultCode,data);


    }


    /**
     * Read only by the lifecycle overrides above, each behind a null check.
     */
    GSBanner banner;
    GSInterstitial interstitial;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    /**
     * On success the result string is sent to the CDKeyCallback method of the Unity object
     * AdxmiSDK; onFail sends nothing, so the game gets no reply when the lookup fails.
     */
    public void ShowCDKey(String uid){

        CdKeyCallback callback = new CdKeyCallback() {

            @Override
            public void onSuccess(String result) {
                callSendMessage("AdxmiSDK","CDKeyCallback",result);
            }

            @Override
            public void onFail() {
            }

        };
        ConvApi.cdKey(MainActivity.this, uid , callback);
    }

}
