// Stand-in for the vivo ad SDK, which can't be had here: the first init with a media id succeeds, each later one fails
// with 402133 (already initialised), and the answer arrives later on the main thread.
package com.vivo.mobilead.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final String TAG = "VivoAdManager";
    private static final VivoAdManager instance = new VivoAdManager();
    private boolean initialised;

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Context context, VAdConfig config, final VInitCallback callback) {
        VCustomController controller = config.getCustomController();
        Log.d(TAG, "init media_id=" + config.getMediaId()
                + " phone_state=" + controller.isCanUsePhoneState() + " imei=" + controller.getImei()
                + " location=" + (controller.isCanUseLocation() ? controller.getLocation() : null)
                + " wifi_state=" + controller.isCanUseWifiState()
                + " write_external=" + controller.isCanUseWriteExternal());
        final VivoAdError error;
        if (TextUtils.isEmpty(config.getMediaId())) {
            error = new VivoAdError(402101, "media id is empty");
        } else if (initialised) {
            error = new VivoAdError(402133, "already initialised");
        } else {
            error = null;
            initialised = true;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.suceess();
                } else {
                    callback.failed(error);
                }
            }
        });
    }

    public void repairNavigationBar(boolean repair) {
    }
}
