/*
 * Game analytics entry points for login, roles, payments, missions and custom events. Every method
 * except payPurchase writes only its own name to the log at error level under one fixed tag. No
 * argument is read or stored. The class holds no fields, so these calls need no instance setup and
 * no order between them.
 */
package com.selrora.gamebox;

import android.content.Context;
import android.util.Log;

public class JSingleDataSDK {
    public void log(){
        Log.e("JSingleDataSDK——统计","log!!");
    }

    /**
     * The Context and both IDs are ignored, so calling init first changes nothing for the other
     * methods.
     */
    public void init(Context content, String adtrackingId, String tdAppId){
        Log.e("JSingleDataSDK——统计","init!!");
    }

    public void startGame(){
        Log.e("JSingleDataSDK——统计","startGame!!");
    }

    public void endGame(){
        Log.e("JSingleDataSDK——统计","endGame!!");
    }

    public void logoSuc(String gameUserId,String gameUserAccount,String gameUserType){
        Log.e("JSingleDataSDK——统计","logoSuc!!");
    }

    public void logoRole(String gameUserName,String gameUserZone,String gameUserNameId){
        Log.e("JSingleDataSDK——统计","logoRole!!");
    }

    public void roleUpdate(String gameUserName,String gameUserId,String gameUserZone,String gameUserSex,int gameUserLevel, String gameUserAge ,String gameUserNameId){
        Log.e("JSingleDataSDK——统计","roleUpdate!!");
    }

    public void logout(){
        Log.e("JSingleDataSDK——统计","logout!!");
    }

    public void jspay(String gameOrderId, String productDescription, double amount, String currencyType, double virturalAmount, String payType, String virturalType){
        Log.e("JSingleDataSDK——统计","jspay!!");
    }

    /**
     * The amount here is an int, while jspay takes a double, so callers convert between the two.
     */
    public void jspaySuc(String orderId, int amount){
        Log.e("JSingleDataSDK——统计","jspaySuc!!");
    }

    public void getgold(String reason, String virturalAmount, String virturalType, double remainingAmount){
        Log.e("JSingleDataSDK——统计","getgold!!");
    }

    /**
     * This method has an empty body and, unlike the others, writes no log line.
     */
    public void payPurchase(String item, String itemNumber, String priceInVirtualCurrency) {

    }

    public void onBeginMission(String Mission){
        Log.e("JSingleDataSDK——统计","onBeginMission!!");
    }

    public void onendMission(String Mission){
        Log.e("JSingleDataSDK——统计","onendMission!!");
    }

    public void onFailMission(String Mission,String reson){
        Log.e("JSingleDataSDK——统计","onFailMission!!");
    }

    public void usersessage(String message){
        Log.e("JSingleDataSDK——统计","usersessage!!");
    }
    public void onevent(String customName,String customValue){
        Log.e("JSingleDataSDK——统计","onevent!!");
    }

    /**
     * All four values arrive as strings and none of them is parsed or checked.
     */
    public void concsum(String productBody,String productNumber,String reason,String remainingAmount){
        Log.e("JSingleDataSDK——统计","concsum!!");
    }

}
