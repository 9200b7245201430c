/*
 * Holds compile-time string constants; MainActivity.init passes ID and ChnneID to jsingle.init.
 */
package com.selrora.gamebox;

/**
 * sdkdemo的一些常量
 */
public class SDKConstant {

    public static final String TDAppID  ="" ;
    public static final String ChnneID  = "";							// 渠道号
    public static final String AdtrackingId  = "";

    /**
     * Jsingle 常量
     */
    public static final String ID   = "";

}
