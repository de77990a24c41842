/*
 * Shows an AdMob banner at the bottom of the parent layout. Whenever AdMob fails to load, it falls
 * back to a house banner image decoded from a local cache file, and a tap on that image reports
 * the click and opens a market page. The constructor inflates the house view and then calls
 * setupAdView, which attaches the AdMob container and registers a listener that sets admobFailed
 * and either removes or requests the house banner. Public entry points that change views
 * (setPlacement, hideBanner, requestHouseBanner, removeHouseBanner) post small Runnable tasks to
 * the UI thread. advanceRefreshTimer must be fed frame deltas so that a visible house banner is
 * swapped for the next one every 30 units of accumulated time.
 */
package com.badlogic.gdx.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.game.app.R;
import app.runtime.guard.DebugGuard;

/**
 * Banner 광고를 관리하는 컨트롤러.
 * <p/>
 * Admob 배너가 실패하면 하우스 배너를 대신 보여준다.
 */
public class BannerAdController {
	private Activity activity;

	private AdAdapter adapter;
	/**
	 * Created in setupAdView. onResume, onPause and onDestroy use it without a null check, so they
	 * rely on the constructor having finished.
	 */
	private AdView adView;

	/**
	 * Wrapper placed at the bottom of parentLayout. Its visibility is the show or hide state that
	 * the house view copies in loadHouseBanner.
	 */
	private RelativeLayout adContainer;

	private RelativeLayout parentLayout;

	private String admobUnitId;

	private MaskImageView houseImage;
	private View houseView;
	/**
	 * The bitmap currently shown in houseImage, kept so it can be recycled once the next house
	 * banner has replaced it.
	 */
	private Bitmap houseBitmap;
	/** 하우스 배너 리프레시를 위한 누적 경과시간 */
	private float refreshElapsed;
	/**
	 * Sent with click reports. It stays empty until setPlacement is called.
	 */
	private String placement = "";
	/** 하우스 배너의 광고 고유 아이디 */
	private String houseAdId = "";
	/** admob 실패여부 */
	boolean admobFailed = true;

	/** 하우스광고가 로딩되었는지 여부 */
	private boolean houseAdLoaded = false;
	/** debug log 출력 여부 */
	private boolean debugLog = true;

	/**
	 * Create Banner controller
	 *
	 * @param activity       host activity
	 * @param bannerUnitId   Final ID for admob banner
	 * @param parentLayout   Android base relative layout
	 * @param androidAdapter ad adapter, must not be null
	 */
	public BannerAdController(final Activity activity, String bannerUnitId, RelativeLayout parentLayout, AdAdapter androidAdapter) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		this.activity = activity;
		this.parentLayout = parentLayout;
		this.admobUnitId = bannerUnitId;
		this.adapter = androidAdapter;
		// The adapter is checked only after the fields are assigned, so a null adapter throws
		// before any view is inflated or any ad is requested.
		if (adapter == null)
			throw new IllegalStateException("BannerAdController AdAdapter is NULL.");


		// Inflated without a parent. It is attached to parentLayout only when loadHouseBanner
		// decodes a bitmap.
		houseView = LayoutInflater.from(activity).inflate(R.layout.cooyo_banner1, null);

		houseImage = houseView.findViewById(R.id.cooyo_adImageView);
		houseImage.setOnClickListener(new BannerClickListener(this));

		// Must come after houseView and houseImage exist, because the AdMob listener set up here
		// ends in loadHouseBanner or removeHouseView, which both use houseView.
		setupAdView();
	}

	final void onHouseAdClick(View view) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		openAdLink();
	}

	private void openAdLink() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		log("clickAd:" + houseAdId);
		// houseAdId stays empty until loadHouseBanner picks an ad, so a tap before then does
		// nothing.
		if (houseAdId != null && houseAdId.length() > 0) {
			// The click is reported, tagged with the current placement, before the market page is
			// opened.
			AdManager.reportClick(houseAdId, AdType.bannerAd, placement);

			ActivityUtils.openMarket(houseAdId);
		}
	}

	/**
	 * Builds a new params object on each call, so adContainer and houseView each get their own
	 * params while sharing the same bottom placement. This lets the house banner occupy the AdMob
	 * banner's spot.
	 */
	public RelativeLayout.LayoutParams createBottomLayoutParams() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);

		RelativeLayout.LayoutParams bottomLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		bottomLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		bottomLayoutParam.setMargins(0, 0, 0, 0);
		return bottomLayoutParam;

	}

	/**
	 * Admob 배너 뷰를 만들고 광고를 요청한다.
	 */
	public void setupAdView() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);

		adView = new AdView(activity);
		adView.setAdUnitId(admobUnitId);
		adView.setAdSize(AdSize.BANNER);

		adContainer = new RelativeLayout(activity);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adContainer.addView(adView, layoutParams);

		// Consent is read only here, so a later change in consent affects only requests built by a
		// new setupAdView call.
		ConsentState consentState = ConsentManager.getInstance().getConsentState();
		Bundle extras = new Bundle();
		if (consentState.getStatus().isNonPersonalized()) {
			// The "npa" network extra asks AdMob for non-personalized ads when the consent status
			// says so.
			extras.putString("npa", "1");
		}

		// When AdLoader2.isBuyUser() is true, no AdMob request is made, but the empty container is
		// still attached below.
		if (!AdLoader2.isBuyUser()) {

			adView.loadAd(new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.addTestDevice("771F4BC30CDFF471B673CC7315DCA148")
					.build());
		}

		parentLayout.addView(adContainer, createBottomLayoutParams());

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
				// Clearing admobFailed stops both showAdViews and advanceRefreshTimer from
				// requesting house banners.
				admobFailed = false;
				log("onAdLoaded");
				// This only posts a task, so the house view is detached on a later UI-thread pass
				// rather than inside this callback.
				removeHouseBanner();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
				admobFailed = true;
				log("onAdFailedToLoad" + errorCode);
				// Each failed AdMob load queues one house banner load.
				requestHouseBanner();
			}
		});
	}

	/**
	 * 하우스 광고를 요청한다. Banner가 떠 있는 상태에서 리프레시 할 때도 사용한다.
	 */
	public void requestHouseBanner() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		// loadHouseBanner touches views, so it is queued on the UI thread. runOnUiThread runs it
		// immediately if the caller is already on that thread.
		activity.runOnUiThread(new LoadHouseBannerTask(this));
	}

	/**
	 * 로컬 캐시의 이미지를 로딩하고 성공하면 하우스뷰를 부모 레이아웃에 추가한다.
	 */
	final void loadHouseBanner() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		log("start loadHouseBanner");
		// Detaching first keeps the addView below from failing with a child that already has a
		// parent. On every early-return path the view stays detached.
		parentLayout.removeView(houseView);
		// Copying the container's visibility means a house banner loaded while the banner is
		// hidden stays hidden until showAdViews.
		houseView.setVisibility(adContainer.getVisibility());
		// For buy users or with no network, nothing changes: houseAdLoaded, houseAdId and
		// refreshElapsed keep their values.
		if (!AdLoader2.isBuyUser() && ActivityUtils.isNetworkAvailable()) {

			String[] bannerAdList = AdLoader2.bannerAdList;
			// A null or empty list returns before houseAdId is changed.
			if (bannerAdList == null || bannerAdList.length == 0) return;

			houseAdId = AdManager.nextBannerAd(true);

			Bitmap bitmap = BitmapFactory.decodeFile(AdImageLoader.getImagePath(houseAdId, AdType.bannerAd));
			// A missing or undecodable cache file leaves the view detached and houseAdLoaded
			// unchanged.
			if (bitmap == null) {
				log("loadHouseBanner~" + houseAdId + " fail bitmap is null");
			} else {
				// The new bitmap is set before the old one is recycled, so the image view never
				// holds a recycled bitmap.
				houseImage.setImageBitmap(bitmap);
				if (houseBitmap != null && !houseBitmap.isRecycled())
					houseBitmap.recycle();
				houseBitmap = bitmap;
				parentLayout.addView(houseView, createBottomLayoutParams());
				// Resetting refreshElapsed starts a full 30-unit window from this successful load.
				houseAdLoaded = true;
				refreshElapsed = 0;
				log("loadHouseBanner~" + houseAdId + " okay");
			}
		}
	}

	/**
	 * placement를 기록하고 배너를 보여준다.
	 *
	 * @param placement 광고를 보여주는 화면 이름
	 */
	public void setPlacement(String placement) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		this.placement = placement;
		// Visibility changes run on the UI thread through ShowBannerTask, which calls showAdViews.
		activity.runOnUiThread(new ShowBannerTask(this));
	}

	/**
	 * 광고 배너와 하우스 배너를 보여준다.
	 */
	final void showAdViews() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		if (adContainer != null) {
			// It acts only when the container is not already visible, so repeated setPlacement
			// calls while the banner is shown request nothing.
			if (adContainer.getVisibility() != View.VISIBLE) {
				adContainer.setVisibility(View.VISIBLE);
				houseView.setVisibility(View.VISIBLE);
				// admobFailed starts true, so the first show before any AdMob callback requests a
				// house banner. Once one has loaded, later shows reuse it.
				if (admobFailed && !houseAdLoaded) {
					requestHouseBanner();
				}
			}
		}
	}

	/**
	 * 배너를 숨긴다.
	 */
	public void hideBanner() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		activity.runOnUiThread(new HideBannerTask(this));
	}

	/** 광고와 하우스광고를 숨긴다. */
	final void hideAdViews() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		if (adContainer != null) {
			// houseView is hidden but stays attached, so showAdViews can reveal it again without
			// reloading.
			if (adContainer.getVisibility() != View.GONE) {
				adContainer.setVisibility(View.GONE);
				houseView.setVisibility(View.GONE);
			}
		}
	}

	public void onResume() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		adView.resume();
	}

	public void onPause() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		adView.pause();
	}

	public void onDestroy() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		adView.destroy();
	}

	/**
	 * 하우스 배너 제거를 UI 쓰레드에 요청한다.
	 */
	final void removeHouseBanner() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		activity.runOnUiThread(new RemoveHouseBannerTask(this));
	}

	/**
	 * 애드몹이 성공하면 하우스 배너를 제거한다.
	 */
	final void removeHouseView() {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		houseView.setVisibility(View.GONE);
		// Detaching a view that was never added to parentLayout does nothing, so this is harmless
		// when no house banner loaded.
		parentLayout.removeView(houseView);
	}

	/**
	 * 경과시간을 누적하고 일정 시간마다 하우스 배너를 리프레시한다.
	 *
	 * @param delta 경과시간
	 */
	public void advanceRefreshTimer(float delta) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		// For example, with a delta of 1/60 per frame, about 1800 frames pass before a refresh
		// check. The counter resets before the checks, so a check that fails waits another full
		// 30.
		refreshElapsed += delta;
		if (refreshElapsed >= 30) {
			refreshElapsed = 0;

			// Checks run in a fixed order: network, then buyer status, then AdMob success, then
			// house view visibility. Only the last step reaches requestHouseBanner.
			if (!ActivityUtils.isNetworkAvailable()) {
				log("refreshhouseBannerAd Fail network is not available");
			} else if (AdLoader2.isBuyUser()) {
				log("refreshhouseBannerAd Fail is buyer");
			} else if (!admobFailed) {
				log("refreshhouseBannerAd Fail AdView admob not fail");
			} else {
				// Banner 하우스 배너가 보여지고 있는 상태에서만 리프레시한다.
				if (houseView != null && houseView.getVisibility() == View.VISIBLE) {
					requestHouseBanner();

				} else {
					log("refreshhouseBannerAd Fail AdView is not visible");
				}
			}
		}
	}

	final void log(String msg) {
		DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
		// Output goes to standard out with a "bannerAd:" prefix whenever debugLog is true, which
		// is its starting value.
		if (debugLog)
			System.out.println("bannerAd:" + msg);
	}
}
