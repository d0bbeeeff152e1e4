/*
 * Typed reads from the app-private preferences file named by NAME, through one shared instance; a
 * key that was never stored yields the caller's default.
 */
package com.hx.poxiao.vivo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.hx.poxiao.vivo.PoXiaoApplication;

/**
 * 应用设置，保存在名为 setting 的 SharedPreferences 中；已保存的值优先于调用方的默认值
 */
public class SettingSp {
    public static final String NAME = "setting";
    private static final SettingSp settingSp = new SettingSp();

    public static SettingSp getInstance() {
        return settingSp;
    }

    /**
     * Looked up again on every read, so nothing is cached here and PoXiaoApplication.getInstance()
     * must be set before the first call.
     */
    private SharedPreferences getSp() {
        return PoXiaoApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getStringValue(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }
}
