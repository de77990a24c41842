package com.badlogic.gdx.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.LoadingDialog;
import com.badlogic.gdx.ads.AdTracker;
import com.badlogic.gdx.ads.BannerAdController;
import com.badlogic.gdx.ads.IconAdController;
import com.badlogic.gdx.ads.NativeAdController;
import com.badlogic.gdx.ads.RewardedVideoAdController;
import com.badlogic.gdx.c.AdLoader2;
import com.badlogic.gdx.service.Event;
import com.badlogic.gdx.service.Initializer;
import com.badlogic.gdx.service.Message;
import com.badlogic.gdx.service.MessageCenter;
import com.unity3d.player.UnityPlayer;

/**
 * The game's activity: it hosts the ad controllers and carries out the game's messages.
 */
public class CooYoUnityGameActivity extends Activity {
    /** Unity object that receives the activity's events and messages. */
    static final String UNITY_OBJECT = "GameManager";
    // AdMob's published sample ad units.
    private static final String BANNER_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
    private static final String NATIVE_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";
    private static final String REWARDED_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";

    /**
     * Main-looper handler: every message from the game is posted here, so its work runs later on
     * the UI thread whatever thread sent it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so removeCallbacks in onPause matches the exact Runnable that was posted.
     */
    private final Runnable bannerTick = this::tickBanner;
    private RelativeLayout layout;
    private LoadingDialog loadingDialog;
    private CooYoUnityGameActivity$5 adapter;
    private AdTracker adTracker;
    private BannerAdController bannerAdController;
    private IconAdController iconAdController;
    private NativeAdController nativeAdController;
    private RewardedVideoAdController rewardedVideoAdController;
    private DialogInterface exitDialog;
    private DialogInterface rateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new RelativeLayout(this);
        setContentView(layout);
        // The ANDROID_ID is what the ad server later receives as its imei parameter.
        String imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Must run before anything reads AdLoader2's static fields; the last argument is stored as
        // appId and is this app's store page.
        AdLoader2.init(this, "android", imei, false, 1, getPreferences(MODE_PRIVATE), "market://details?id=" + getPackageName());
        loadingDialog = new LoadingDialog(this, "loading...");
        loadingDialog.show();
        adapter = new CooYoUnityGameActivity$5(this);
        adTracker = new AdTracker(this, adapter);
        MessageCenter.setListener(new ActivityCallWithMessage(this));
        Initializer.init(this, new ActivityCallH(this));
        handler.post(new ActivityCallNetworkCheck(this));
    }

    /**
     * The ad controllers exist only after this runs; the lifecycle methods check
     * bannerAdController for null to tell whether it has, since all four are created together.
     */
    void onInitialized() {
        log("onInitialized");
        bannerAdController = new BannerAdController(this, BANNER_UNIT_ID, layout, adapter);
        iconAdController = new IconAdController(this, layout);
        nativeAdController = new NativeAdController(this, NATIVE_UNIT_ID, layout, adapter);
        // The native ad serves as the interstitial, so it starts hidden until showInterstitial.
        nativeAdController.hideAd();
        rewardedVideoAdController = new RewardedVideoAdController(this, REWARDED_UNIT_ID, adapter);
        handler.post(new ActivityCallBWithEvent(this, new Event("onInitialized", "")));
    }

    /**
     * Names not listed are ignored. Each case posts instead of acting at once, so the work runs on
     * the main thread after this call returns.
     */
    void onMessage(Message message) {
        log("onMessage " + message.name);
        switch (message.name) {
            case "showBanner": handler.post(new ActivityCallB(this)); break;
            case "hideBanner": handler.post(new ActivityCallC(this)); break;
            case "showInterstitial": handler.post(new ActivityCallD(this)); break;
            case "showRewardedVideo": handler.post(new ActivityCallE(this)); break;
            case "showExitDialog": handler.post(new ActivityCallF(this)); break;
            case "showRateDialog": handler.post(new ActivityCallG(this)); break;
            case "showMoreGames": handler.post(new ActivityCallI(this)); break;
            case "hideLoading": handler.post(new ActivityCallJ(this)); break;
            case "exitGame": handler.post(new ActivityCallK(this)); break;
            case "checkNetwork": handler.post(new ActivityCallNetworkCheck(this)); break;
            case "showToast": handler.post(new ActivityCallWithText(this, message.text)); break;
            case "openUrl": handler.post(new ActivityCallCWithText(this, message.text)); break;
            case "sendUnityMessage": handler.post(new ActivityCallDWithText(this, message.text)); break;
            case "showDialog": handler.post(new ActivityCallAWithTwoTexts(this, message.text, message.title)); break;
            case "trackEvent": handler.post(new ActivityCallAWithTextAndInt(this, message.text, message.id)); break;
            case "reportLevelStart":
                handler.post(new ActivityCallAWithTextAndInts(this, message.text, message.id, message.level));
                break;
            case "reportLevelFail":
                handler.post(new ActivityCallBWithTextAndInts(this, message.text, message.id, message.level));
                break;
            case "reportLevelComplete":
                handler.post(new ActivityCallCWithTextAndInts(this, message.text, message.id, message.level));
                break;
            case "reportLevelProgress":
                handler.post(new ActivityCallWithTextAndInts(this, message.text, message.id, message.level));
                break;
            default:
                break;
        }
    }

    /**
     * The ad methods below need onInitialized to have run, because the controllers are null before
     * then.
     */
    void showBanner() {
        log("showBanner");
        // Showing the banner is done by giving it the "game" placement.
        bannerAdController.setPlacement("game");
    }

    void hideBanner() {
        log("hideBanner");
        bannerAdController.hideBanner();
    }

    void showInterstitial() {
        log("showInterstitial");
        nativeAdController.showAd();
    }

    void showRewardedVideo() {
        log("showRewardedVideo");
        rewardedVideoAdController.showRewardedVideoAd();
    }

    void showExitDialog() {
        log("showExitDialog");
        exitDialog = showYesNoDialog("Exit the game?");
    }

    void showRateDialog() {
        log("showRateDialog");
        rateDialog = showYesNoDialog("Rate this game?");
    }

    /**
     * Both yes/no dialogs share one positive listener; onDialogClick tells them apart by comparing
     * the dialog against the stored fields.
     */
    private DialogInterface showYesNoDialog(String text) {
        return new AlertDialog.Builder(this).setMessage(text)
                .setPositiveButton("Yes", new DialogClickListener(this))
                .setNegativeButton("No", DialogClickNoOpListener.INSTANCE).show();
    }

    /**
     * Compared by identity: a dialog that is neither rateDialog nor exitDialog does nothing.
     */
    void onDialogClick(DialogInterface dialog, int which) {
        log("onDialogClick " + which);
        if (dialog == rateDialog) {
            ActivityUtils.openStorePage();
        } else if (dialog == exitDialog) {
            exitGame();
        }
    }

    static void onDialogDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    void showMoreGames() {
        log("showMoreGames");
        iconAdController.showAtBottomCenter("moreGames", 10);
    }

    void hideLoading() {
        log("hideLoading");
        loadingDialog.dismiss();
    }

    void exitGame() {
        log("exitGame");
        finish();
    }

    void checkNetwork() {
        log("checkNetwork");
        if (!ActivityUtils.isNetworkAvailable()) {
            Toast.makeText(this, "No network connection", Toast.LENGTH_LONG).show();
        }
    }

    void showToast(String text) {
        log("showToast " + text);
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    void openUrl(String url) {
        log("openUrl " + url);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    void showDialog(String text, String title) {
        log("showDialog " + title);
        // A null listener on OK just lets the button close the dialog.
        new AlertDialog.Builder(this).setTitle(title).setMessage(text).setPositiveButton("OK", null).show();
    }

    void sendUnityMessage(String text) {
        log("sendUnityMessage " + text);
        // Unity calls the method named onMessage on the GameManager object with the text as its
        // argument.
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, "onMessage", text);
    }

    void handleEvent(Event event) {
        log("handleEvent " + event.name);
        // The event name is used as the Unity method name, so each name must match a method on
        // GameManager; the value is its one string argument.
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, event.name, event.value);
    }

    void trackEvent(String text, int id) {
        log("trackEvent " + text);
        // Sent as "text:id", for example text "coins" and id 5 send "coins:5".
        adTracker.track(text + ":" + id);
    }

    void reportLevelStart(String text, int id, int level) {
        reportLevel("start", text, id, level);
    }

    void reportLevelFail(String text, int id, int level) {
        reportLevel("fail", text, id, level);
    }

    void reportLevelComplete(String text, int id, int level) {
        reportLevel("complete", text, id, level);
    }

    void reportLevelProgress(String text, int id, int level) {
        reportLevel("progress", text, id, level);
    }

    private void reportLevel(String state, String text, int id, int level) {
        log("reportLevel " + state + " " + text);
        // Fields are joined with colons in the order state, text, id, level; "start" for "world",
        // id 2, level 7 gives "start:world:2:7".
        adTracker.report(state + ":" + text + ":" + id + ":" + level);
    }

    /**
     * Runs once a second while the activity is resumed: advances the banner refresh timer by one
     * and re-posts itself. Before the controller exists it only keeps the loop going.
     */
    private void tickBanner() {
        if (bannerAdController != null) {
            bannerAdController.advanceRefreshTimer(1);
        }
        handler.postDelayed(bannerTick, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerAdController != null) {
            bannerAdController.onResume();
            nativeAdController.onResume();
            rewardedVideoAdController.resumeRewardedVideoAd();
        }
        // onPause removes this tick, so each resume and pause pair leaves exactly one tick
        // pending.
        handler.postDelayed(bannerTick, 1000);
    }

    @Override
    protected void onPause() {
        // Stop the tick first so it cannot fire against controllers that are being paused.
        handler.removeCallbacks(bannerTick);
        if (bannerAdController != null) {
            bannerAdController.onPause();
            nativeAdController.onPause();
            rewardedVideoAdController.pauseRewardedVideoAd();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (bannerAdController != null) {
            bannerAdController.onDestroy();
            nativeAdController.onDestroy();
            rewardedVideoAdController.destroyRewardedVideoAd();
        }
        super.onDestroy();
    }

    private void log(String msg) {
        System.out.println("activity:" + msg);
    }
}
