/*
 * Holds the app ID, merchant number and key constants used by the login SDK.
 */
package com.hx.poxiao.vivo;

/**
 * 应用基本信息配置
 */
public class Config {
    public static final String APP_ID= "YOUR_APP_ID";//登录SDK所需的应用ID
    public static final String CP_ID= "YOUR_CP_ID";//开发者的商户号
    //登录SDK所需的Key
    public static final String APP_KEY = "YOUR_APP_KEY";
}
