/*
 * Robolectric tests that start PoXiaoActivity from the manifest and check it by its side effects.
 * Scripts sent to JS are read back from the bridge stub's log tag, and ad SDK init and ad
 * readiness from their own tags. Dialogs, toasts and permission requests are checked through
 * Robolectric shadows. The stubs answer by posting to the main looper, so each action is followed
 * by idle() before asserting, and settings are overridden by writing into the file SettingSp
 * reads.
 */
package com.hx.poxiao.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hx.poxiao.vivo.util.SettingSp;
import com.vivo.unionsdk.open.VivoAccountCallback;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PoXiaoAppTest {
    /**
     * The script expected on the bridge once a reward video has played.
     */
    private static final String VIDEO_CALLBACK = "window.videoAdCallback(\"Javascript Java bridge!\")";
    private PoXiaoActivity activity;

    @Before
    public void startApp() throws Exception {
        // Static state lives on between tests: each one starts logged out, with no ad loaded.
        setStatic(PoXiaoActivity.class, "mUid", "");
        setStatic(UnifiedRewardVideoController.class, "vivoRewardVideoAd", null);
        setStatic(UnifiedRewardVideoController.class, "isLoadComplete", false);
        // setup() runs create, start and resume, so all startup work is done before a test body
        // runs.
        activity = Robolectric.buildActivity(PoXiaoActivity.class).setup().get();
    }

    @Test
    public void startsFromTheManifest() {
        // The application and activity built from the manifest serve as the singletons, and the ad
        // controller holds the activity as its context.
        assertSame(RuntimeEnvironment.getApplication(), PoXiaoApplication.getInstance());
        assertSame(activity, PoXiaoActivity.getInstance());
        assertSame(activity, UnifiedRewardVideoController.getInstance().getContext());
    }

    @Test
    public void logsInOnceAndRefusesARepeatUntilLogout() throws Exception {
        PoXiaoActivity.jsLoginVivoAccount();
        idle();
        // Login first asks for READ_PHONE_STATE; the trailing space after YOUR_MEDIA_ID makes the
        // check match the whole default id, since the stub's init log follows it with a space.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(Arrays.asList("window.gameSdkLoginSucc()"), js());
        assertTrue(logs("VivoUnionSDK").contains("reportRoleInfo 角色ID/角色等级/角色名称/区服ID/区服名称"));
        assertTrue(logs("VivoAdManager").get(0).contains("media_id=YOUR_MEDIA_ID "));

        // A second login while mUid is set only shows a toast, so the bridge still holds one
        // script.
        PoXiaoActivity.jsLoginVivoAccount();
        idle();
        assertEquals("已登录成功，禁止重复登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, js().size());

        // The stub SDK has no logout call, so the registered account callback is fetched by
        // reflection and told of a logout, after which login succeeds again.
        Field callback = PoXiaoActivity.class.getDeclaredField("mAccountCallback");
        callback.setAccessible(true);
        ((VivoAccountCallback) callback.get(activity)).onVivoAccountLogout(0);
        PoXiaoActivity.jsLoginVivoAccount();
        idle();
        assertEquals(Arrays.asList("window.gameSdkLoginSucc()", "window.gameSdkLoginSucc()"), js());
    }

    @Test
    public void backKeyReleaseAsksBeforeExit() {
        // Pressing back shows nothing; the exit dialog comes on release, its negative button keeps
        // the game open and its positive button finishes it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsAgreementOrPrivacyByFlag() {
        PoXiaoActivity.showXieYiOrYinSi(1);
        assertDialogShows("用户协议");
        PoXiaoActivity.showXieYiOrYinSi(2);
        assertDialogShows("隐私政策");
        // Flag 3 shows nothing, so the count of shown dialogs stays at 2.
        PoXiaoActivity.showXieYiOrYinSi(3);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void dialogButtonsCloseItAndTellJs() {
        PoXiaoActivity.showXieYiOrYinSi(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Either button closes its dialog; refusing sends flag 0 and agreeing flag 1, in click
        // order.
        button(dialog, "不同意").performClick();
        assertFalse(dialog.isShowing());

        PoXiaoActivity.showXieYiOrYinSi(2);
        dialog = ShadowDialog.getLatestDialog();
        button(dialog, "同意").performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("window.setReadAndAgreeFlag(0)", "window.setReadAndAgreeFlag(1)"), js());
    }

    @Test
    public void rewardVideoFromLoginToJs() {
        PoXiaoActivity.jsLoginVivoAccount();
        idle();
        UnifiedRewardVideoController.playVideoAd();
        idle();
        assertEquals(Arrays.asList("window.gameSdkLoginSucc()", VIDEO_CALLBACK), js());
        // Login leads to one load, so a count of 2 shows a second load once the video was played.
        assertEquals(2, adReadyCount());
    }

    @Test
    public void storedSettingsWinOverDefaults() {
        // The media id m1 reaches the init log, a latitude of north leaves the location null, and
        // the stored false turns off wifi state.
        settings().putString("media_id", "m1").putString("get_location_lat", "north")
                .putBoolean("is_can_use_wifi_state", false).commit();
        PoXiaoActivity.jsLoginVivoAccount();
        idle();
        String init = logs("VivoAdManager").get(0);
        assertTrue(init, init.contains("media_id=m1 ") && init.contains("location=null") && init.contains("wifi_state=false"));
    }

    @Test
    public void adSdkInitFailureLoadsNoAd() {
        // An empty media id makes the stub init fail, and then no ad is loaded.
        settings().putString("media_id", "").commit();
        PoXiaoActivity.jsLoginVivoAccount();
        idle();
        assertEquals(0, adReadyCount());
    }

    @Test
    public void playBeforeReadyOnlyLoads() {
        // With no ad loaded, playing sends nothing to JS and only starts a load, which becomes
        // ready once.
        UnifiedRewardVideoController.playVideoAd();
        idle();
        assertTrue(js().isEmpty());
        assertEquals(1, adReadyCount());
    }

    @Test
    public void failedLoadShowsTip() {
        // An empty position id makes the stub load fail, and the failure reaches the player as a
        // toast.
        settings().putString("video_position_id", "").commit();
        UnifiedRewardVideoController.playVideoAd();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onAdFailed: "));
    }

    private void assertDialogShows(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().startsWith(title + "\n"));
        // Width is 4/5 of the screen, multiplied before dividing: 1080 pixels gives 864.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5, dialog.getWindow().getAttributes().width);
    }

    /**
     * findViewsWithText matches views whose text contains the string, ignoring case, so only
     * Buttons are kept and the first is taken; get() throws when none is found.
     */
    private static View button(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().filter(view -> view instanceof Button).findFirst().get();
    }

    /**
     * Mode 0 is MODE_PRIVATE; callers commit() so the values are stored before the activity reads
     * them.
     */
    private static SharedPreferences.Editor settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(SettingSp.NAME, 0).edit();
    }

    private static long adReadyCount() {
        // Counts messages under the controller's tag that are exactly onAdReady.
        return logs("UnifiedRewardVideoController").stream().filter("onAdReady"::equals).count();
    }

    private static List<String> js() {
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static void idle() {
        // Runs every task posted to the main looper, including the stubs' delayed answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
