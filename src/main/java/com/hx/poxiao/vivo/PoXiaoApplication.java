/*
 * Keeps the application instance in a static field for the ad SDK and initializes the union SDK in
 * onCreate, before any activity starts.
 */
package com.hx.poxiao.vivo;

import android.app.Application;

import com.hx.poxiao.vivo.util.VivoUnionHelper;

/**
 * 项目application
 */
public class PoXiaoApplication extends Application {
    private static PoXiaoApplication poxiaoApp;

    public static PoXiaoApplication getInstance(){
        return poxiaoApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        poxiaoApp = this;

        VivoUnionHelper.initSdk(this, false);
    }
}
