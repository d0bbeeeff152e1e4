/*
 * Static pass-throughs to VivoUnionSDK that keep the app id from Config out of callers, so initSdk
 * takes only the context and debug flag while login and role reports go straight to the SDK.
 */
package com.hx.poxiao.vivo.util;

import android.app.Activity;
import android.content.Context;

import com.hx.poxiao.vivo.Config;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * vivo登录SDK的调用入口
 */
public class VivoUnionHelper {
    public static void initSdk(Context context, boolean debug) {
        VivoUnionSDK.initSdk(context, Config.APP_ID, debug);
    }

    public static void login(Activity activity) {
        VivoUnionSDK.login(activity);
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        VivoUnionSDK.reportRoleInfo(roleInfo);
    }
}
