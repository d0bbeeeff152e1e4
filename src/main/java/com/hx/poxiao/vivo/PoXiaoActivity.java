/*
 * Connects the Cocos JavaScript game to vivo account login, the ad SDK, the agreement dialogs and
 * the exit prompt. A login request moves to the UI thread, registers the account callback and
 * starts login unless mUid already holds a token. On login success the callback stores the token
 * and reports role info. It then calls window.gameSdkLoginSucc on the GL thread and initializes
 * the ad SDK, which in turn starts loading a reward video. The agreement dialogs show asset text,
 * and the agree or disagree buttons send a 1 or 0 flag back to JavaScript. The static appActivity
 * is set in onCreate, so every static entry point must be called after that.
 */
package com.hx.poxiao.vivo;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.poxiao.vivo.util.SettingSp;
import com.hx.poxiao.vivo.util.VivoUnionHelper;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class PoXiaoActivity extends AppActivity {
    /**
     * Set in onCreate and dereferenced by every static entry point and by the login callback.
     */
    private static PoXiaoActivity appActivity;
    /**
     * Empty means not logged in. It is set in the login callback and cleared on logout, so a login
     * request is refused only while an account is logged in.
     */
    private static String mUid= "";
    /**
     * Holds the most recently shown agreement dialog. onClickAgree and onClickDisagree dismiss it,
     * so they rely on initDialogView having run first.
     */
    private Dialog dialog;

    /**
     * On Android 6.0 and later without READ_PHONE_STATE, the permission is requested with request
     * code 0. jsLoginVivoAccount calls loginVivoAccount right after this returns, without waiting
     * for the permission result.
     */
    private void getReadyBeforeLoginVivoAccount() {
        // Registered before login starts so the login result reaches mAccountCallback.
        VivoUnionSDK.registerAccountCallback(this, mAccountCallback);
        //要求READ_PHONE_STATE权限登录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.READ_PHONE_STATE};
            requestPermissions(permissions, 0);
        }
    }

    /**
     * 登录账号
     */
    private void loginVivoAccount() {
        // When a token is already stored, only a toast is shown and the union SDK login is not
        // called.
        if (!TextUtils.isEmpty(mUid)){
            Toast.makeText(this,"已登录成功，禁止重复登录",Toast.LENGTH_SHORT).show();
            return;
        }
        VivoUnionHelper.login(this);
    }

    /**
     * Login and logout results arrive here after getReadyBeforeLoginVivoAccount has registered
     * this callback.
     */
    private final VivoAccountCallback mAccountCallback = new VivoAccountCallback() {
        @Override
        public void onVivoAccountLogin(String openID, String authToken, String userName) {
            // The auth token, not openID, marks the session as logged in, and any non-empty value
            // blocks further login requests.
            mUid = authToken;
            //此处进行上报用户角色数据
            VivoUnionHelper.reportRoleInfo(new VivoRoleInfo("角色ID","角色等级","角色名称","区服ID","区服名称"));
            // evalString has to run on the Cocos GL thread, so the JavaScript notification is
            // posted there instead of being evaluated inside the SDK callback.
            PoXiaoActivity.getInstance().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("window.gameSdkLoginSucc()");
                }
            });
            // The ad SDK is initialized only after a login succeeds, and again after each later
            // login; the 402133 branch in its callback covers the repeat case.
            initVivoAdSdk();
        }

        // Cancelling leaves mUid empty and sends nothing to JavaScript.
        @Override
        public void onVivoAccountLoginCancel() {
        }

        @Override
        public void onVivoAccountLogout(int i) {
            // Clearing the token lets the next loginVivoAccount call start a new login.
            mUid = "";
        }
    };

    /**
     * Sends 1 for agree and 0 for disagree.
     */
    private void isAgreeToJs(final boolean isAgree) {
        getInstance().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // For isAgree true the evaluated script is window.setReadAndAgreeFlag(1).
                Cocos2dxJavascriptJavaBridge.evalString("window.setReadAndAgreeFlag(" + (isAgree?"1":"0") + ")");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate has set up the Cocos context; the cast assumes that context is
        // this activity.
        appActivity = (PoXiaoActivity)Cocos2dxActivity.getContext();
        // Creating the controller here makes it the static instance that the ad-init callbacks and
        // playVideoAd use, and it keeps this activity for posting work to the UI and GL threads.
        new UnifiedRewardVideoController().init(this);
    }

    public static PoXiaoActivity getInstance() {
        return appActivity;
    }

    /**
     * Static entry point. The work moves to the UI thread because it requests a permission and
     * opens the login UI.
     */
    public static void jsLoginVivoAccount(){
        getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().getReadyBeforeLoginVivoAccount();
                getInstance().loginVivoAccount();
            }
        });
    }

    /**
     * Reads the whole stream as UTF-8 and appends "\n" after every line, so input "a\r\nb" returns
     * "a\nb\n". On an IOException partway through, it returns the text read so far. The stream is
     * not closed here; initAssets closes it.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
           inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Work moves to the UI thread because a dialog is built. A flag of 1 or 2 picks the document,
     * and any other value shows nothing.
     */
    public static void showXieYiOrYinSi(final int flag){
        getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().initDialogView(flag);
            }
        });

    }

    /**
     * 1.协议
     * 2.隐私协议
     * @param type
     */
    private void initDialogView(int type) {
        String filePath = "";
        String title = "";
        if (type == 1){
            filePath = "service.txt"; //协议
            title = "用户协议";
        }else if (type == 2){
            filePath = "privacy.txt"; //隐私协议
            title = "隐私政策";
        }
        // An empty path means the type was neither 1 nor 2.
        if (TextUtils.isEmpty(filePath)){
            return;
        }
        // content is null when the asset cannot be opened, and it is passed to setText as is.
        String content = initAssets(filePath);
        View dialogView = LayoutInflater.from(getInstance()).inflate(R.layout.dialog_privacy_show, null);
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        tv_content.setText(content);
        // 1. 实例化dialog
        dialog = new AlertDialog.Builder(getInstance())
                .setView(dialogView)
                .show();
        // 2. 设置宽度、高度
        DisplayMetrics dm = new DisplayMetrics();
        // The size is set after show() so the dialog window already exists. Multiplying before
        // dividing, a 1080x2340 screen gives 864x1872.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = screenWidth * 4 / 5; // 宽度为屏幕 4/5
        params.height = screenHeight * 4 / 5; // 高度为屏幕 4/5
        dialog.getWindow().setAttributes(params);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 初始化 vivo 广告SDK
     */
    private void initVivoAdSdk() {
        // The logged total covers only the time until init returns, not until the success or
        // failed callback runs.
        long startTime = System.currentTimeMillis();
        Log.d("SDKInit", "start:"+startTime);
        // Each setting is read from SettingSp by key, with the literal as the fallback argument.
        VAdConfig vivoSdkConfig = new VAdConfig.Builder()
                .setMediaId(SettingSp.getInstance().getStringValue("media_id", "YOUR_MEDIA_ID"))
                .setDebug(false)
                .setCustomController(new VCustomController() {

                    // These overrides tell the ad SDK which device data it may use; every boolean
                    // fallback is true.
                    @Override
                    public boolean isCanUsePhoneState() {
                        return SettingSp.getInstance().getBooleanValue("is_can_use_phone_state", true);
                    }

                    @Override
                    public String getImei() {
                        return SettingSp.getInstance().getStringValue("get_imei", "129948456089");
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return SettingSp.getInstance().getBooleanValue("is_can_use_location", true);
                    }

                    @Override
                    public VLocation getLocation() {
                        // If either stored string is not a number, such as "abc", parseDouble
                        // throws and the method returns null instead of a partial location.
                        try {
                            double lng = Double.parseDouble(SettingSp.getInstance().getStringValue("get_location_lng", "568.35"));
                            double lat = Double.parseDouble(SettingSp.getInstance().getStringValue("get_location_lat", "198.35"));
                            return new VLocation(lng, lat);
                        } catch (Exception e) {
                        }
                        return null;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return SettingSp.getInstance().getBooleanValue("is_can_use_wifi_state", true);
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return SettingSp.getInstance().getBooleanValue("is_can_use_write_external", true);
                    }
                }).build();

        // The application instance from PoXiaoApplication is passed here; it is set in the
        // application's onCreate.
        VivoAdManager.getInstance().init(PoXiaoApplication.getInstance(), vivoSdkConfig, new VInitCallback() {
            @Override
            public void suceess() {
                Log.d("SDKInit", "suceess");
                UnifiedRewardVideoController.getInstance().initVivoRewardVideoAd();
            }

            @Override
            public void failed(VivoAdError error) {
                // Codes other than 402133 are only logged. No ad is loaded here, and a later
                // playVideoAd call starts a load instead.
                Log.e("SDKInit", "failed: " + error.toString());
                // 402133：广告SDK已初始化过，直接加载激励视频
                if (402133 == error.getCode()) {
                    UnifiedRewardVideoController.getInstance().initVivoRewardVideoAd();
                }
            }
        });
        long endTime = System.currentTimeMillis();
        Log.d("SDKInit", "end:" + endTime + ", total=" + (endTime - startTime));
        VivoAdManager.getInstance().repairNavigationBar(false);
    }

    /**
     * Returns the asset text, or null when opening fails. try-with-resources closes the stream
     * either way.
     */
    public String initAssets(String filePath)  {

        String content;
        try (InputStream inputStream = getAssets().open(filePath)) {
            content = getString(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            content = null;
        }
        return content;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_UP is handled here, so the matching ACTION_DOWN goes to super; returning
        // true keeps the back key from reaching other handlers.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            onBackPressed();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when exit is confirmed in the union SDK dialog, and
        // cancelling keeps the game running.
        VivoUnionSDK.exit(this, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
            }

            @Override
            public void onExitConfirm() {
                finish();
            }
        });
    }



    /**
     * Dismisses the dialog from initDialogView and then reports the choice to JavaScript on the GL
     * thread.
     */
    public void onClickAgree(View view){
        dialog.dismiss();
        isAgreeToJs(true);
    }

    public void onClickDisagree(View view){
        dialog.dismiss();
        isAgreeToJs(false);
    }
}
