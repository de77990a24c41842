/*
 * Checks that the native ad controller swaps its house ad for an AdMob native ad once one is
 * delivered. A showInterstitial message first puts the house view in the activity layout. Then a
 * hand-built app install ad and a hand-built content ad are fed in turn through their listeners.
 * Each must leave exactly one child in the ad container, the matching ad view, with its texts,
 * images, rating and the visibility of absent parts taken from the ad.
 */
package com.badlogic.gdx.ads;

import static com.badlogic.gdx.activity.TestSupport.field;
import static com.badlogic.gdx.activity.TestSupport.idle;
import static com.badlogic.gdx.activity.TestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.activity.CooYoUnityGameActivity;
import com.badlogic.gdx.service.Message;
import com.badlogic.gdx.service.MessageCenter;
import com.game.app.R;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdControllerTest {
    /**
     * One drawable is shared by the icon and every image, so assertSame proves that each ImageView
     * holds the ad's own drawable rather than a placeholder.
     */
    private static final Drawable ICON = new ColorDrawable(Color.RED);
    private static final NativeAd.Image IMAGE = new NativeAd.Image() {
        @Override
        public Drawable getDrawable() {
            return ICON;
        }
    };

    /**
     * Reads the text of the TextView with that id inside the ad view; an id that is missing or not
     * a TextView throws here.
     */
    private static CharSequence text(View adView, int id) {
        return ((TextView) adView.findViewById(id)).getText().toString();
    }

    @Test
    public void deliveredNativeAdsFillTheirViewsInPlaceOfHouseAd() throws Exception {
        CooYoUnityGameActivity activity = launch();
        NativeAdController controller = field(activity, "nativeAdController");
        RelativeLayout adContainer = field(controller, "adContainer");
        View house = field(controller, "houseView");
        // The house view must sit in the activity's layout before any native ad arrives, because
        // the later checks expect it to end up hidden and detached.
        MessageCenter.send(new Message("showInterstitial", null, null, 0, 0));
        idle();
        assertSame(field(activity, "layout"), house.getParent());

        // Calls the listener directly, as a load would. The null store and a video controller
        // without video content lead to the hidden-store and hidden-media cases checked below.
        new AppInstallAdListener(controller).onAppInstallAdLoaded(new NativeAppInstallAd() {
            @Override public CharSequence getHeadline() { return "Alpha Quest"; }
            @Override public CharSequence getBody() { return "An adventure"; }
            @Override public CharSequence getCallToAction() { return "Get"; }
            @Override public List<Image> getImages() { return Collections.singletonList(IMAGE); }
            @Override public void destroy() { }
            @Override public Image getIcon() { return IMAGE; }
            @Override public CharSequence getPrice() { return "Free"; }
            @Override public CharSequence getStore() { return null; }
            @Override public Double getStarRating() { return 4.5; }
            @Override public VideoController getVideoController() {
                return new VideoController() {
                    @Override public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) { }
                    @Override public boolean hasVideoContent() { return false; }
                };
            }
        });
        // Runs any work the listener posted to the main looper before the container is read.
        idle();
        View view = adContainer.getChildAt(0);
        assertSame(field(controller, "appInstallAdView"), view);
        // Exactly one child, so the app install view replaced the house view instead of being
        // added beside it.
        assertEquals(1, adContainer.getChildCount());
        assertEquals(View.GONE, house.getVisibility());
        // The house view is detached from its parent, not only hidden.
        assertNull(house.getParent());
        assertEquals("Alpha Quest", text(view, R.id.appinstall_headline));
        assertEquals("An adventure", text(view, R.id.appinstall_body));
        assertEquals("Get", text(view, R.id.appinstall_call_to_action));
        assertEquals("Free", text(view, R.id.appinstall_price));
        assertSame(ICON, ((ImageView) view.findViewById(R.id.appinstall_app_icon)).getDrawable());
        assertSame(ICON, ((ImageView) view.findViewById(R.id.appinstall_image)).getDrawable());
        // The null store leaves its view INVISIBLE, which keeps its space, while the missing video
        // turns the media view GONE.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.appinstall_store).getVisibility());
        // The double 4.5 from getStarRating is read back as a float rating, and the 0.01 tolerance
        // covers that conversion.
        assertEquals(4.5f, ((RatingBar) view.findViewById(R.id.appinstall_stars)).getRating(), 0.01f);
        assertEquals(View.GONE, view.findViewById(R.id.appinstall_media).getVisibility());

        // An ad of the other kind, with no images and a null logo, checks that a second delivery
        // replaces the first view.
        new ContentAdListener(controller).onContentAdLoaded(new NativeContentAd() {
            @Override public CharSequence getHeadline() { return "Beta Racing"; }
            @Override public CharSequence getBody() { return "Fast cars"; }
            @Override public CharSequence getCallToAction() { return "Open"; }
            @Override public List<Image> getImages() { return Collections.emptyList(); }
            @Override public void destroy() { }
            @Override public CharSequence getAdvertiser() { return "Beta Studio"; }
            @Override public Image getLogo() { return null; }
        });
        idle();
        view = adContainer.getChildAt(0);
        assertSame(field(controller, "contentAdView"), view);
        // Still one child, so the content view took the place of the app install view.
        assertEquals(1, adContainer.getChildCount());
        assertEquals("Beta Racing", text(view, R.id.contentad_headline));
        assertEquals("Fast cars", text(view, R.id.contentad_body));
        assertEquals("Open", text(view, R.id.contentad_call_to_action));
        assertEquals("Beta Studio", text(view, R.id.contentad_advertiser));
        // A null logo gives INVISIBLE, just as the null store did above.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.contentad_logo).getVisibility());
    }
}
