// Stand-in for the vivo sign-in SDK, which can't be had here. A login signs in a fresh account at
// once, answered later on the main thread as a sign-in screen would; exit asks in a plain dialog.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static final Map<Activity, VivoAccountCallback> accountCallbacks = new WeakHashMap<>();

    /**
     * In this stub initSdk only logs the app id and debug flag, while the vivo SDK initialises
     * itself with them.
     */
    public static void initSdk(Context context, String appId, boolean debug) {
        Log.d(TAG, "initSdk appId=" + appId + " debug=" + debug);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallbacks.put(activity, callback);
    }

    public static void login(Activity activity) {
        final VivoAccountCallback callback = accountCallbacks.get(activity);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onVivoAccountLogin(UUID.randomUUID().toString(), UUID.randomUUID().toString(), "vivo");
            }
        });
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.d(TAG, "reportRoleInfo " + roleInfo);
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                .show();
    }
}
