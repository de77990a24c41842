/*
 * Loads and shows AdMob rewarded videos for an AdAdapter, keeping at most one request in flight.
 * The constructor registers itself as listener on the RewardedVideoAd obtained from MobileAds and
 * starts the first load. showRewardedVideoAd moves to the UI thread, where showIfLoaded either
 * plays the ad behind a loading dialog or requests one. SDK callbacks update the loaded and
 * loading flags and record whether onRewarded fired, and on close that result reaches the adapter
 * through NotifyAdapterClosedRunnable. Consent state is passed to AdMob and the mediation networks
 * on each request.
 */
package com.badlogic.gdx.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.badlogic.gdx.AdAdapter;
import com.badlogic.gdx.LoadingDialog;
import com.badlogic.gdx.gdpr.ConsentManager;
import com.badlogic.gdx.gdpr.ConsentState;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.ads.metadata.MetaData;
import com.vungle.mediation.VungleAdapter;
import com.vungle.mediation.VungleExtrasBuilder;

import app.runtime.guard.DebugGuard;

public class RewardedVideoAdController implements RewardedVideoAdListener{
    // The Activity that this adapter is using to display ads.
    Activity activity;
    AdAdapter adapter;
    private String adUnitId;
    /**
     * Reset each time an ad is shown and set by onRewarded, so the close callback reports whether
     * that showing earned a reward.
     */
    private boolean rewardEarned = false;

    // The single RewardedVideoAd that handles all the loading and showing
    // of rewarded video ads.
    private RewardedVideoAd rewardedVideoAd;
    LoadingDialog loadingDialog;
    /**
     * Static, so it holds the activity of the most recently constructed controller and overwrites
     * any earlier one.
     */
    public static Activity currentActivity;
    private boolean loaded = false;
    /**
     * Blocks duplicate requests from the start of a request until it loads, fails or the ad is
     * shown.
     */
    private boolean loading = false;

    /**
     * Throws IllegalStateException when adapter is null; the fields are assigned before the check.
     * It then creates the loading dialog, registers for SDK callbacks and starts the first load.
     */
    public RewardedVideoAdController(Activity activity, String adUnitId, AdAdapter adapter) {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        this.activity = activity;
        currentActivity = activity;
        this.adUnitId = adUnitId;
        this.adapter = adapter;
        if (adapter == null)
            throw new IllegalStateException("RewardedVideoAdController AdAdapter is NULL.");
        loadingDialog = new LoadingDialog(activity,"loading...");

        // Use an activity context to get the rewarded video instance.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();
    }

    public boolean isLoaded(){
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        return loaded;
    }

    public void showRewardedVideoAd() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        activity.runOnUiThread(new ShowRewardedVideoRunnable(this));
    }

    void showIfLoaded(){
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        // Check if Ad has loaded.
        if (rewardedVideoAd.isLoaded()) {
            rewardEarned = false;
            loadingDialog.show();
            rewardedVideoAd.show();
            // Clearing loading here lets the next loadRewardedVideoAd call send a request.
            loading = false;
        } else {
            // With nothing ready, a request is started (ignored if one is pending), the caller
            // gets no ad this time, and the adapter is not notified.
            loadRewardedVideoAd();
            Log.d("RewardedVideoAd", "No rewarded videoAd now.");
        }
    }

    public void loadRewardedVideoAd() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        // Returns when the SDK already holds an ad or a request is pending, so repeated calls send
        // at most one request.
        if (rewardedVideoAd.isLoaded() || loading)return;
        System.out.println("Gads:loadRewardedVideoAd a new");
        loading = true;
        loaded = false;

        ConsentState consentState = ConsentManager.getInstance().getConsentState();

        // Unity Ads metadata records consent as true unless the status is non-personalized.
        MetaData gdprConsentMetaData = new MetaData(activity);
        gdprConsentMetaData.set("gdpr.consent", !consentState.getStatus().isNonPersonalized());
        gdprConsentMetaData.commit();

        // The second of these placement IDs is set as the Vungle placement to play.
        String[] placements = {"INTERSTITIAL_PLACEMENT_ID","REWARDED_PLACEMENT_ID"};
        Bundle vungleExtras = new VungleExtrasBuilder(placements)
        .setPlayingPlacement(placements[1])
        .build();
        Bundle bundle = new Bundle();

        // The npa extra is set to "1" only for non-personalized consent; otherwise the AdMob
        // bundle is sent empty.
        if (consentState.getStatus().isNonPersonalized()){
            //使用非个人化广告
            bundle.putString("npa", "1");
        }

        // Request a new rewarded video ad.
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(VungleAdapter.class, vungleExtras)
                .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                .addTestDevice("8C58854008300083BE05570792893D43")
                .build();
        rewardedVideoAd.loadAd(adUnitId, adRequest);
    }

    public void destroyRewardedVideoAd(){
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        // These lifecycle calls forward to the SDK with the stored activity.
        rewardedVideoAd.destroy(activity);
    }

    public void resumeRewardedVideoAd(){
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        rewardedVideoAd.resume(activity);
    }

    public void pauseRewardedVideoAd(){
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        rewardedVideoAd.pause(activity);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        // Records a successful load so isLoaded reports true and the pending request is released.
        loading = false;
        loaded = true;
        System.out.println("onRewardedVideoAdLoaded");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
    }

    @Override
    public void onRewardedVideoStarted() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
    }

    void notifyAdapterClosed(){
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        // Reports to the adapter whether onRewarded fired since the last show.
        adapter.closeRewardedVideoAd(rewardEarned);
    }
    @Override
    public void onRewardedVideoAdClosed() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        // The adapter is notified first; the DeferredCall built on this controller is posted after
        // it, so it runs afterward.
        activity.runOnUiThread(new NotifyAdapterClosedRunnable(this));
        activity.runOnUiThread(new DeferredCall(this));
    }

    /**
     * Closes the dialog opened in showIfLoaded and starts the next load.
     */
    void dismissLoadingAndReload(){
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        loadingDialog.dismiss();
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        rewardEarned = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        // Clears only loading, leaving loaded unchanged; no retry is scheduled, so the next load
        // or show attempt sends a new request.
        loading = false;
        System.out.println("onRewardedVideoAdFailedToLoad"+errorCode);
    }

    @Override
    public void onRewardedVideoCompleted() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
    }
}
