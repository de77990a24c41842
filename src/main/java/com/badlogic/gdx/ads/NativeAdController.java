/*
 * Shows a single native ad slot inside a host RelativeLayout, preferring an AdMob native ad
 * (app-install or content) and falling back to a house-ad image read from a file when loading or
 * filling fails. The constructor builds the house view and an inner ad container, then starts the
 * first load. Loader callbacks arrive through AppInstallAdListener and ContentAdListener, which
 * inflate and fill the matching ad view, swap it into the container and queue removal of the house
 * view. The loading and loaded flags gate requests: a new load is refused while one is pending or
 * while a received ad has not yet been shown, and showAdContainer clears loaded when it shows a
 * held ad. View changes triggered from outside go through small Runnables posted with
 * runOnUiThread.
 */
package com.badlogic.gdx.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.AdAdapter;
import com.badlogic.gdx.MaskImageView;
import com.badlogic.gdx.activity.ActivityUtils;
import com.badlogic.gdx.c.AdImageLoader;
import com.badlogic.gdx.c.AdLoader2;
import com.badlogic.gdx.c.AdManager;
import com.badlogic.gdx.c.AdType;
import com.badlogic.gdx.gdpr.ConsentManager;
import com.badlogic.gdx.gdpr.ConsentState;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import app.runtime.guard.DebugGuard;
import com.game.app.R;

import java.util.List;

/**
 * Manages a {@link NativeAppInstallAd} and {@link NativeContentAd} in an app.
 */
public class NativeAdController {
    // This is the Activity that this NativeAdController is being used in.
    private Activity activity;
    /**
     * AdMob ad unit used for every AdLoader built in loadNativeAd.
     */
    private String adUnitId;

    // This is the ad that this NativeAdController is managing.
    private NativeAppInstallAd appInstallAd;
    /**
     * Destroyed at the start of the next loadNativeAd request and replaced when a new content ad
     * arrives.
     */
    private NativeContentAd contentAd;

    // These are the views that compose the AppInstallAdView or ContentAdView.
    private NativeAppInstallAdView appInstallAdView;
    /**
     * The current inflated content view; the previous one is destroyed when a new content ad
     * arrives.
     */
    private NativeContentAdView contentAdView;
    /**
     * Host layout supplied by the caller; it receives adContainer once, and the house view each
     * time a house ad loads.
     */
    private RelativeLayout container;
    /**
     * Holds at most one native ad view at a time, because every add is preceded by removeAllViews.
     * Its visibility is the slot's show or hide state and is copied onto the house view in
     * loadHouseAd.
     */
    private RelativeLayout adContainer;
    /**
     * Inflated once and reused for every house ad; it is removed from and re-added to container
     * rather than recreated.
     */
    private View houseView;
    private AdAdapter adapter;
    /**
     * Placement of the house ad now shown. It stays empty until a house-ad bitmap decodes, and
     * reportClick drops clicks while it is empty.
     */
    private String adPlacement = "";
    /**
     * True from a request until a load or failure callback; loadNativeAd returns early while it is
     * set.
     */
    boolean loading = false;
    /**
     * True once a native ad has been received and not yet consumed by showAdContainer or by a
     * failure.
     */
    boolean loaded = false;
    private boolean logEnabled = true;
    private MaskImageView houseImageView;
    /**
     * The bitmap now shown in houseImageView, kept so it can be recycled once the next house ad
     * has replaced it.
     */
    private Bitmap houseBitmap;

    /**
     * Throws IllegalStateException when adapter is null. The activity and container are used
     * directly here, so they must be non-null as well. Builds the house view and an empty ad
     * container, then issues the first native ad request.
     */
    public NativeAdController(Activity activity, String adunitId, RelativeLayout container, AdAdapter adapter) {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        this.activity = activity;
        this.container = container;
        this.adUnitId = adunitId;
        this.adapter = adapter;
        if (adapter == null)
            throw new IllegalStateException("NativeAdController AdAdapter is NULL.");

        // Inflated with no parent, so it is not on screen yet; loadHouseAd adds it to container
        // only after a bitmap decodes.
        houseView = LayoutInflater.from(activity).inflate(R.layout.cooyo_native1, null);
        houseImageView = houseView.findViewById(R.id.cooyo_adImageView);
        // Only the house image reports clicks here, through onViewClicked to reportClick.
        houseImageView.setOnClickListener(new AdClickListener(this));

        adContainer = new RelativeLayout(activity);
        // The container is added once for the life of the controller; later changes only swap its
        // children and visibility.
        container.addView(adContainer, createAdLayoutParams());

        // Fixes the container width at the width of a 280 by 250 dp ad size, converted to pixels
        // for this activity's display; the height stays wrap-content.
        AdSize adSize = new AdSize(280,250);
        adContainer.getLayoutParams().width = adSize.getWidthInPixels(activity);
        loadNativeAd();

    }

    /**
     * The view argument is ignored; every click is attributed to the current adPlacement.
     */
    void onViewClicked(View v) {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        reportClick();
    }

    /**
     * Returns a fresh params object on each call, used for adContainer and each time the house
     * view is added: wrap-content size, aligned to the parent's right and centred, with zero
     * margins.
     */
    public RelativeLayout.LayoutParams createAdLayoutParams() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.setMargins(0, 0, 0, 0);
        return params;
    }

    private void reportClick() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        // Only house-ad clicks carry a placement. Until a house bitmap has loaded the string is
        // empty and the click is dropped; otherwise the click is reported with a fixed "NoAdPos"
        // position and the market opens for that placement.
        if (adPlacement!=null && adPlacement.length()>0) {
            AdManager.reportClick(adPlacement, AdType.nativeAd, "NoAdPos");
            ActivityUtils.openMarket(adPlacement);
        }
    }

    /**
     * Populates a {@link NativeAppInstallAdView} object with data from a given
     * {@link NativeAppInstallAd}.
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adView) {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        // Any exception thrown while filling the view, such as an empty image list, reaches the
        // catch in handleAppInstallAd, which shows a house ad instead.
        VideoController vc = nativeAppInstallAd.getVideoController();

        // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
        // VideoController will call methods on this object when events occur in the video
        // lifecycle.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                DebugGuard.mark(DebugGuard.check() ? 1 : 0);
                super.onVideoEnd();
            }
        });

        // Each asset view is registered with the ad view before it is filled; the casts below
        // assume the ad_app_install layout uses these widget types.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(
                nativeAppInstallAd.getIcon().getDrawable());

        MediaView mediaView = adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = adView.findViewById(R.id.appinstall_image);

        // Apps can check the VideoController's hasVideoContent property to determine if the
        // NativeAppInstallAd has a video asset.
        if (vc.hasVideoContent()) {
            // A video ad plays in the media view, so the static image view is hidden, and the
            // reverse in the else branch.
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            // The first image is shown.
            List<NativeAd.Image> images = nativeAppInstallAd.getImages();
            // Throws IndexOutOfBoundsException when the ad has no images; handleAppInstallAd
            // catches it and shows a house ad.
            mainImageView.setImageDrawable(images.get(0).getDrawable());
        }

        // Optional assets are checked before they are displayed.
        if (nativeAppInstallAd.getPrice() == null) {
            // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift when
            // an optional asset is missing.
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(
                    nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Populates a {@link NativeContentAdView} object with data from a given
     * {@link NativeContentAd}.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        // The casts below assume the ad_content layout uses these widget types.
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(
                nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());
        List<NativeAd.Image> images = nativeContentAd.getImages();

        // With no images, the image view keeps whatever the layout gives it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // The logo may be missing and is checked.
        NativeAd.Image logoImage = nativeContentAd.getLogo();

        // INVISIBLE keeps the logo's space in the layout.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeContentAd);
    }

    public boolean isAdLoaded() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        return loaded;
    }

    /**
     * Marks the held ad as consumed, so the next loadNativeAd call may request a new one.
     */
    public void clearLoadedFlag() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        loaded = false;
    }

    /**
     * Requests a new native ad unless one is in flight or a received ad is still unconsumed. The
     * result arrives in handleAppInstallAd, handleContentAd or the failure listener below, all of
     * which reset loading.
     */
    public void loadNativeAd() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        if (loading || isAdLoaded()) return;
        loaded = false;
        loading = true;
        logMessage("requestNewNativeAd");

        // Releases the previously held ads before the new request replaces them.
        if (contentAd != null)contentAd.destroy();
        if (appInstallAd!= null)appInstallAd.destroy();

        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);

        // Both formats are registered on one loader, so whichever format the network returns
        // reaches its own handler.
        builder.forAppInstallAd(new AppInstallAdListener(this));

        // Register a callback for when a content ad is loaded
        builder.forContentAd(new ContentAdListener(this));

        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        // Failure resets both flags so a later loadNativeAd call is allowed again, and shows a
        // house ad in the meantime.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                DebugGuard.mark(DebugGuard.check() ? 1 : 0);
                // Handle the failure by logging, altering the UI, and so on.
                loading = false;
                loaded = false;
                logMessage("onAdFailedToLoad"+errorCode);
                fallbackToHouseAd();
            }
        }).build();
        // Consent status decides the request extras: with non-personalized consent the npa extra
        // is set to "1" in the AdMob network extras bundle; otherwise the bundle is sent empty.
        ConsentState consentState = ConsentManager.getInstance().getConsentState();
        Bundle bundle = new Bundle();

        if (consentState.getStatus().isNonPersonalized()){
            //使用非个人化广告
            bundle.putString("npa", "1");
        }

        adLoader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).addTestDevice("771F4BC30CDFF471B673CC7315DCA148").build());
    }

    /**
     * Called by AppInstallAdListener. It queues removal of the house view, marks the ad as loaded,
     * replaces any previous app-install view, fills the new one and swaps it into adContainer. If
     * filling throws, the flags are reset, a house ad is shown, and the new view is never added.
     */
    void handleAppInstallAd(NativeAppInstallAd appInstallAd){
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        logMessage("onAppInstallAdLoaded");
        postHideHouseView();
        loaded = true;
        loading = false;
        this.appInstallAd = appInstallAd;

        // Assumes that your ad layout is in a file call ad_app_install.xml
        // in the res/layout folder

        if (appInstallAdView != null){
            // The old view is torn down before a new one is inflated for this ad.
            appInstallAdView.setMediaView(null);
            appInstallAdView.destroy();
        }
        appInstallAdView = (NativeAppInstallAdView) activity.getLayoutInflater().inflate(R.layout.ad_app_install, null);
        // This method sets the text, images and the native ad, etc into the ad
        // view.
        try {
            populateAppInstallAdView(appInstallAd, appInstallAdView);
        }catch (Exception e){
            // The house-view hide queued above is posted first, so it runs before this fallback's
            // load and the house view ends up re-added with the new house ad.
            loading = false;
            loaded = false;
            logMessage("populateAppInstallAdView Fail");
            fallbackToHouseAd();
            return;
        }

        // Clears any house or earlier native view, so the slot shows only this ad.
        adContainer.removeAllViews();
        adContainer.addView(appInstallAdView);
    }

    /**
     * Called by ContentAdListener. It follows the same sequence as handleAppInstallAd, but without
     * the fallback on a fill failure.
     */
    void handleContentAd(NativeContentAd contentAd){
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        logMessage("onContentAdLoaded");
        postHideHouseView();
        loaded = true;
        loading = false;
        this.contentAd = contentAd;

        // Assumes that your ad layout is in a file call ad_content.xml
        // in the res/layout folder
        if (contentAdView != null){
            contentAdView.setMediaView(null);
            contentAdView.destroy();
        }

        contentAdView = (NativeContentAdView) activity.getLayoutInflater().inflate(R.layout.ad_content, null);
        // This method sets the text, images and the native ad, etc into the ad
        // view.
        populateContentAdView(contentAd, contentAdView);

        adContainer.removeAllViews();
        adContainer.addView(contentAdView);
    }

    private void postHideHouseView(){
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        activity.runOnUiThread(new HideHouseViewRunnable(this));
    }
    /**
     * removeView does nothing when the house view is not currently a child of container.
     */
    void hideHouseView(){
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        houseView.setVisibility(View.GONE);
        container.removeView(houseView);
    }

    public void showAd(){
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        // Can be called from a non-UI thread, since the change is posted with runOnUiThread.
        activity.runOnUiThread(new ShowAdContainerRunnable(this));
    }
    public void hideAd(){
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        activity.runOnUiThread(new HideAdContainerRunnable(this));
    }
    /**
     * Acts only when the container is not already visible, so repeated calls are ignored. For
     * example, on the first show after an ad arrives, loaded is true and is simply cleared. After
     * hideAd, the next show sees loaded false, so it puts up a house ad and requests a new native
     * ad.
     */
    void showAdContainer(){
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        if (adContainer != null && adContainer.getVisibility() != View.VISIBLE){
            adContainer.setVisibility(View.VISIBLE);
            // The house view is made visible even if it is not attached; loadHouseAd re-adds it
            // once a bitmap is ready.
            houseView.setVisibility(View.VISIBLE);
            if (!isAdLoaded()){
                fallbackToHouseAd();
                loadNativeAd();
            }else{
                clearLoadedFlag();
            }
        }
    }
    void hideAdContainer(){
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        // Acts only when the container is not already gone; the house view is hidden along with
        // it.
        if (adContainer != null && adContainer.getVisibility() != View.GONE){
            adContainer.setVisibility(View.GONE);
            houseView.setVisibility(View.GONE);
        }
    }

    public void onResume() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
    }

    public void onPause() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
    }

    public void onDestroy() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
    }

    public void fallbackToHouseAd() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        // Callable from loader callbacks off the UI thread; the swap itself happens in
        // loadHouseAd.
        activity.runOnUiThread(new LoadHouseAdRunnable(this));
    }
    /**
     * Clears the native ad view and detaches the house view first, so a failure below leaves the
     * slot empty rather than stale. A house ad is chosen only when AdLoader2.isBuyUser() is false,
     * the network is available and nativeAdList is non-empty. The next placement from
     * AdManager.nextNativeAd(true) is decoded from its image path.
     */
    void loadHouseAd(){
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        adContainer.removeAllViews();
        container.removeView(houseView);
        // Copies the slot's visibility, so a hidden slot stays hidden when the house ad comes
        // back.
        houseView.setVisibility(adContainer.getVisibility());
        if (!AdLoader2.isBuyUser() && ActivityUtils.isNetworkAvailable()){
            if (AdLoader2.nativeAdList != null && AdLoader2.nativeAdList.length!=0){
                String houseAd = AdManager.nextNativeAd(true);
                Bitmap bitmap = BitmapFactory.decodeFile(AdImageLoader.getImagePath(houseAd,AdType.nativeAd));
                // On a failed decode, adPlacement keeps its previous value and the house view
                // stays detached.
                if (bitmap==null){
                    logMessage("loadHouseNative "+houseAd+" fail bitmap is null");
                }else{
                    adPlacement = houseAd;
                    houseImageView.setImageBitmap(bitmap);
                    // The old bitmap is recycled only after the image view has switched to the new
                    // one, so a recycled bitmap is never on screen.
                    if (houseBitmap!=null && !houseBitmap.isRecycled())houseBitmap.recycle();
                    houseBitmap = bitmap;
                    // The removal at the top of this method is what keeps this addView from
                    // failing because the view already has a parent.
                    container.addView(houseView, createAdLayoutParams());

                    logMessage("loadHouseNative "+adPlacement+" okay");
                }
            }
        }
    }

    private void logMessage(String message){
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        // Messages go to standard output with a "nativeAd:" prefix.
        if (logEnabled)System.out.println("nativeAd:"+message);
    }
}
