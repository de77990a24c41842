package com.badlogic.gdx.activity;

import static com.badlogic.gdx.activity.TestSupport.field;
import static com.badlogic.gdx.activity.TestSupport.idle;
import static com.badlogic.gdx.activity.TestSupport.launch;
import static com.badlogic.gdx.activity.TestSupport.printed;
import static com.badlogic.gdx.activity.TestSupport.waitForPrinted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.LoadingDialog;
import com.badlogic.gdx.ads.BannerAdController;
import com.badlogic.gdx.ads.IconAdController;
import com.badlogic.gdx.ads.NativeAdController;
import com.badlogic.gdx.ads.RewardedVideoAdController;
import com.badlogic.gdx.c.AdImageLoader;
import com.badlogic.gdx.c.AdLoader2;
import com.badlogic.gdx.c.AdType;
import com.badlogic.gdx.service.Message;
import com.badlogic.gdx.service.MessageCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CooYoUnityGameActivityTest {

    /**
     * Runs the UI looper after sending, so work posted to the main thread is done before the
     * asserts.
     */
    private static void send(String name, String text, String title, int id, int level) {
        MessageCenter.send(new Message(name, text, title, id, level));
        idle();
    }

    private static void send(String name) {
        send(name, null, null, 0, 0);
    }

    /**
     * Leaves banner and native ads with only their own images. The assert fails if a bundled image
     * was never copied.
     */
    private static void deleteFullScreenImages() {
        for (String id : TestSupport.BUNDLED) {
            assertTrue(new File(AdImageLoader.getImagePath(id, AdType.fullAd)).delete());
        }
    }

    @Test
    public void startShowsLoadingBuildsControllersBehindLicenceCheck() throws Exception {
        // statuses is static and shared by every test, so it is cleared before launch.
        ExitTrap.statuses.clear();
        CooYoUnityGameActivity activity = launch();

        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        assertTrue(loading.isShowing());
        assertNotNull(field(activity, "bannerAdController"));
        assertNotNull(field(activity, "iconAdController"));
        assertNotNull(field(activity, "nativeAdController"));
        assertNotNull(field(activity, "rewardedVideoAdController"));
        // ExitTrap refused this exit but still recorded it, and the controllers above were built
        // anyway.
        assertTrue(ExitTrap.statuses.contains(0));
    }

    @Test
    public void bannerShowsHidesAndRefreshesHouseBannerByItsOwnImage() throws Exception {
        CooYoUnityGameActivity activity = launch();
        BannerAdController banner = field(activity, "bannerAdController");
        View house = field(banner, "houseView");
        View container = field(banner, "adContainer");
        deleteFullScreenImages();

        // Hide first, so the show below starts from a known state.
        send("hideBanner");
        assertEquals(View.GONE, container.getVisibility());
        send("showBanner");
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, house.getVisibility());
        assertSame(field(activity, "layout"), house.getParent());
        // The first house banner is the first bundled id.
        assertEquals("com.example.puzzle", field(banner, "houseAdId"));

        send("hideBanner");
        assertEquals(View.GONE, house.getVisibility());
        send("showBanner");
        // Thirty simulated seconds are enough for the banner to rotate to the next bundled id,
        // still in the same layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("com.example.racing", field(banner, "houseAdId"));
        assertSame(field(activity, "layout"), house.getParent());
    }

    @Test
    public void interstitialShowsHouseNativeAdByItsOwnImage() throws Exception {
        CooYoUnityGameActivity activity = launch();
        NativeAdController nativeAd = field(activity, "nativeAdController");
        View container = field(nativeAd, "adContainer");
        View house = field(nativeAd, "houseView");
        deleteFullScreenImages();
        send("showInterstitial");
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, house.getVisibility());
        assertSame(field(activity, "layout"), house.getParent());
        // The native slot shows com.example.racing, not the first bundled id.
        assertEquals("com.example.racing", field(nativeAd, "adPlacement"));
    }

    @Test
    public void rewardedVideoLoadsWhenNoneReadyAndRewardReachesGame() throws Exception {
        CooYoUnityGameActivity activity = launch();
        RewardedVideoAdController rewarded = field(activity, "rewardedVideoAdController");
        assertFalse((Boolean) field(rewarded, "loading"));

        // No idle() here. runOneTask runs only the first posted task, so loading is seen set
        // before later tasks run.
        MessageCenter.send(new Message("showRewardedVideo", null, null, 0, 0));
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue((Boolean) field(rewarded, "loading"));
        // No consent is recorded, so Unity Ads is told there is none.
        assertTrue(printed().contains("MetaData\t{gdpr.consent=false}"));

        // The game hears closeRewardedVideoAd with true only after both reward and close.
        rewarded.onRewarded(null);
        rewarded.onRewardedVideoAdClosed();
        waitForPrinted("UnitySendMessage\tGameManager\tcloseRewardedVideoAd\ttrue");
    }

    @Test
    public void exitAndRateDialogs() throws Exception {
        CooYoUnityGameActivity activity = launch();
        send("showExitDialog");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only dismisses. The positive button further down finishes the
        // activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        send("showRateDialog");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The store intent is bound to one package and carries the app's own id.
        assertEquals("market://details?id=com.game.app", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertFalse(activity.isFinishing());

        send("showExitDialog");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreGamesShowsLeastShownIconsSkipsInstalledAndReportsClick() throws Exception {
        CooYoUnityGameActivity activity = launch();
        // Arcade gets a copy of puzzle's icon file, so it has an image to show.
        Files.copy(new File(AdImageLoader.getImagePath("com.example.puzzle", AdType.iconAd)).toPath(),
                new File(AdImageLoader.getImagePath("com.example.arcade", AdType.iconAd)).toPath());
        AdLoader2.iconAdList = new String[] {"com.example.puzzle", "com.example.racing", "com.example.arcade"};
        // Puzzle starts at 5 shows and arcade at 0, so arcade comes first. Racing is installed and
        // skipped, which leaves the third slot empty.
        AdLoader2.prefs.edit().putInt("com.example.puzzle_showTimes_iconad", 5).apply();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.racing";
        shadowOf(activity.getPackageManager()).installPackage(installed);

        send("showMoreGames");
        IconAdController icons = field(activity, "iconAdController");
        assertEquals("com.example.arcade", field(icons, "firstIconId"));
        assertEquals("com.example.puzzle", field(icons, "secondIconId"));
        assertEquals("", field(icons, "thirdIconId"));
        assertEquals(View.INVISIBLE, ((View) field(icons, "thirdIconView")).getVisibility());
        // Showing puzzle raises its count from 5 to 6.
        assertEquals(6, AdLoader2.prefs.getInt("com.example.puzzle_showTimes_iconad", 0));

        ((View) field(icons, "firstIconView")).performClick();
        assertEquals("market://details?id=com.example.arcade", shadowOf(activity).getNextStartedActivity().getDataString());
        waitForPrinted("com.example.arcade&adType=iconAd&pos=moreGames");
    }

    @Test
    public void iconRowMovesBetweenEdgesAndHides() throws Exception {
        CooYoUnityGameActivity activity = launch();
        IconAdController icons = field(activity, "iconAdController");
        RelativeLayout.LayoutParams params = field(icons, "layoutParams");
        View row = field(icons, "iconLayout");

        icons.showAtLeft("menu", 4, 0);
        int[] rules = params.getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_VERTICAL]);
        assertEquals(0, params.rightMargin);
        int margin = params.leftMargin;
        assertTrue(margin > 0);
        assertEquals(View.VISIBLE, row.getVisibility());

        icons.showAtRight("menu", 4, 0);
        rules = params.getRules();
        // showAtRight must clear the left rule, or the row would be aligned to both edges.
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_VERTICAL]);
        assertEquals(0, params.leftMargin);
        // The same margin moves sides: left for showAtLeft, right for showAtRight.
        assertEquals(margin, params.rightMargin);

        icons.hideIcons();
        // Hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row.getVisibility());
    }

    @Test
    public void plainMessagesDoTheirJobs() throws Exception {
        CooYoUnityGameActivity activity = launch();
        Dialog loading = ShadowDialog.getLatestDialog();
        send("hideLoading");
        assertFalse(loading.isShowing());

        send("showToast", "hello", null, 0, 0);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        send("checkNetwork");
        // With a network, checkNetwork shows no toast, so the latest toast is still hello.
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes checkNetwork report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        send("checkNetwork");
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());

        send("openUrl", "http://example.com/news", null, 0, 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.com/news", view.getDataString());

        send("showDialog", "Body text", "Title", 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(dialog).getTitle());
        assertEquals("Body text", shadowOf(dialog).getMessage());

        // Unknown names are ignored and the activity keeps running.
        send("noSuchMessage");
        assertFalse(activity.isFinishing());
        send("exitGame");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unityMessagesAndInitializedEventReachUnity() throws Exception {
        launch();
        waitForPrinted("UnitySendMessage\tGameManager\tonInitialized\t");
        send("sendUnityMessage", "score=10", null, 0, 0);
        waitForPrinted("UnitySendMessage\tGameManager\tonMessage\tscore=10");
    }

    @Test
    public void trackingAndLevelReportsReachAdServerThenGame() throws Exception {
        launch();
        // Report texts are URL-encoded with colons between parts: bonus round with id 3 becomes
        // event=bonus+round%3A3.
        send("trackEvent", "bonus round", null, 3, 0);
        send("reportLevelStart", "world1", null, 2, 5);
        send("reportLevelFail", "world1", null, 2, 6);
        send("reportLevelComplete", "world1", null, 2, 7);
        send("reportLevelProgress", "world1", null, 2, 8);
        // Waited for, not asserted at once, because these lines are printed some time after send
        // returns. Their order is not checked.
        waitForPrinted("/adtrack.jsp?plat=android&imei=");
        waitForPrinted("&event=bonus+round%3A3");
        waitForPrinted("/adreport.jsp?plat=android&imei=");
        waitForPrinted("&level=start%3Aworld1%3A2%3A5");
        waitForPrinted("&level=fail%3Aworld1%3A2%3A6");
        waitForPrinted("&level=complete%3Aworld1%3A2%3A7");
        waitForPrinted("&level=progress%3Aworld1%3A2%3A8");
        waitForPrinted("UnitySendMessage\tGameManager\tonTrackFinish\t");
    }

    @Test
    public void houseBannerClickReportsAndOpensMarket() throws Exception {
        CooYoUnityGameActivity activity = launch();
        // Hide then show, so the house banner is in place before its image is clicked.
        send("hideBanner");
        send("showBanner");
        BannerAdController banner = field(activity, "bannerAdController");
        ((View) field(banner, "houseImage")).performClick();
        assertEquals("market://details?id=com.example.puzzle", shadowOf(activity).getNextStartedActivity().getDataString());
        waitForPrinted("com.example.puzzle&adType=bannerAd&pos=game");
    }

    @Test
    public void fetchUrlReturnsBodyOnlyOn200() throws Exception {
        TestSupport.prepare();
        // One URL yields its body "ok". The other yields an empty string, as any failed or non-200
        // fetch does.
        assertEquals("ok", ActivityUtils.fetchUrl("https://api1.adserver.example/adclick.jsp"));
        assertEquals("", ActivityUtils.fetchUrl("https://api1.ads.example/showad4.jsp"));
    }
}
