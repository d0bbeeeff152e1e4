/*
 * Loads and shows reward video ads and tells the game's JavaScript when a reward has been earned.
 * init stores the activity and this controller in static fields; PoXiaoActivity.onCreate calls it.
 * initVivoRewardVideoAd builds the ad parameters and starts a load, and onAdReady marks the ad as
 * ready. playVideoAd shows a ready ad once and then clears it, or starts a fresh load when none is
 * ready. onRewardVerify sets isReward; on close, window.videoAdCallback is sent only if that flag
 * is set, then the flag is reset and the next ad is loaded.
 */
package com.hx.poxiao.vivo;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.hx.poxiao.vivo.util.SettingSp;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 激励广告控制器
 */
public class UnifiedRewardVideoController extends SDKClass {
    private static final String TAG = "UnifiedRewardVideoController";
    /**
     * Static so that the static playVideoAd can post work to the UI and GL threads; it is set by
     * init.
     */
    private static AppActivity appActivity;
    /**
     * Holds the ad being loaded or ready. playVideoAd clears it after showing so the same object
     * is never shown twice.
     */
    private static UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    private static UnifiedRewardVideoController adController;
    /**
     * True only from onAdReady until playVideoAd shows the ad.
     */
    private static boolean isLoadComplete = false;
    private AdParams adParams;
    /**
     * Set by onRewardVerify during the current ad, then read and reset in onAdClose.
     */
    private boolean isReward = false;

    @Override
    public void init(Context context) {
        super.init(context);
        // The cast requires the passed context to be an AppActivity.
        appActivity = (AppActivity) context;
        adController = this;
    }

    public static UnifiedRewardVideoController getInstance(){
        return adController;
    }

    public void initVivoRewardVideoAd(){
        initAdParams();
        loadVivoRewardVideoAd();
    }
    private void initAdParams() {
        // The position ID is read from SettingSp each time this runs, with a literal fallback.
        String rewardVideoPosId = SettingSp.getInstance().getStringValue("video_position_id", "YOUR_VIDEO_POSITION_ID");
        AdParams.Builder builder = new AdParams.Builder(rewardVideoPosId);
        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
        builder.setBackUrlInfo(backUrlInfo);
        adParams = builder.build();
    }
    private void loadVivoRewardVideoAd() {
        // Each call replaces the static ad with a new object bound to the current adParams and
        // both listeners. getContext() comes from SDKClass.
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(getContext(), adParams, rewardVideoAdListener);
        vivoRewardVideoAd.setMediaListener(mediaListener);
        vivoRewardVideoAd.loadAd();

    }

    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
            isLoadComplete = true;
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            // The reward is delivered only on close and only if onRewardVerify fired earlier;
            // closing without it sends nothing to JavaScript.
            if(isReward){
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG,"激励视频关闭 --------下发奖励--------");
                        //通知cocoscreator
                        Cocos2dxJavascriptJavaBridge.evalString("window.videoAdCallback(\"Javascript Java bridge!\")");
                    }
                });
            }
            isReward = false;

            // Preloads the next ad with the same adParams so that a later playVideoAd can show it
            // at once.
            loadVivoRewardVideoAd();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
            showTip("onAdFailed: " + vivoAdError.toString());
        }

        @Override
        public void onRewardVerify() {
            // 激励发放，需在回调中处理激励发放逻辑
            Log.d(TAG, "onRewardVerify");
            isReward = true;
        }
    };

    /**
     * 视频播放事件的监听器
     */
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.d(TAG, "onVideoError: " + vivoAdError.toString());
            showTip("onVideoError: " + vivoAdError.toString());
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
        }
    };

    /**
     * A call before onAdReady does not show anything; it logs and starts a new load, so a second
     * call after loading completes is needed to show the ad.
     */
    public static void playVideoAd(){
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(vivoRewardVideoAd != null && isLoadComplete){
                    vivoRewardVideoAd.showAd(appActivity);
                    // Clearing the ad and the flag makes any call before the next onAdReady
                    // trigger a reload instead.
                    vivoRewardVideoAd= null;
                    isLoadComplete = false;
                }else{
                    Log.i(TAG,"请先加载激励视频广告");
                    getInstance().initVivoRewardVideoAd();
                }
            }
        });
    }

    //============以下为工具方法============
    private void showTip(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
