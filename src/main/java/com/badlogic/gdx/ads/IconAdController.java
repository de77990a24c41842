/*
 * Shows up to three icon ads in one inflated LinearLayout, which is added to the parent layout at
 * construction and kept INVISIBLE until a show call. showAtLeft, showAtRight and
 * showAtBottomCenter all delegate to showWithLayout, which clears and reapplies rules on one
 * shared params object, sets dp margins and reloads the icons. loadIcons takes the first three
 * entries of the history from AdManager.getIconAds, decodes each icon from its cached image file,
 * hides any slot without an image, and raises a per-ad show counter in AdLoader2.prefs for each
 * slot it shows. Each slot's tap goes through its own listener to report the click with the
 * current placement and open the market page.
 */
package com.badlogic.gdx.ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.MaskImageView;
import com.badlogic.gdx.activity.ActivityUtils;
import com.badlogic.gdx.c.AdImageLoader;
import com.badlogic.gdx.c.AdLoader2;
import com.badlogic.gdx.c.AdManager;
import com.badlogic.gdx.c.n;
import com.badlogic.gdx.c.AdType;
import com.game.app.R;
import app.runtime.guard.DebugGuard;

import java.util.ArrayList;

/**
 * 앱 아이콘 형태의 광고 이미지를 최대 3개 띄우고, 클릭하면 해당 광고의 마켓 페이지로 이동한다.
 * <p>
 * 사용법은 병행 사용하는 {@link BannerAdController}와 유사하다.
 */
public class IconAdController {
    private Activity activity;

    /** 왼쪽, 오른쪽, 아래 같이 단일 방향으로 정렬되는 레이아웃 */
    private LinearLayout iconLayout;

    private MaskImageView firstIconView;
    private MaskImageView secondIconView;
    private MaskImageView thirdIconView;

    /**
     * Ad ids behind the three slots, chosen by loadIcons. An empty id makes the matching tap do
     * nothing.
     */
    private String firstIconId;
    private String secondIconId;
    private String thirdIconId;

    /**
     * The bitmaps currently shown in each slot, kept so the previous one can be recycled after its
     * replacement is set.
     */
    private Bitmap firstBitmap;
    private Bitmap secondBitmap;
    private Bitmap thirdBitmap;

    /** 자식 뷰의 부모 레이아웃 */
    private RelativeLayout parentLayout;
    /** 자식 뷰의 배치정보 */
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * Sent with click reports. Each showWithLayout call overwrites it.
     */
    private String placement = "";
    /** debug log 출력 여부 */
    private boolean debugLog = true;

    /**
     * Create icon controller
     *
     * @param activity     host activity
     * @param parentLayout Android base relative layout
     */
    public IconAdController(Activity activity, RelativeLayout parentLayout) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        this.activity = activity;
        this.parentLayout = parentLayout;


        // Inflated without a parent and attached immediately. Later show calls only change rules,
        // margins, visibility and content, and never add the view again.
        iconLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.cooyo_icon, null);
        firstIconView = iconLayout.findViewById(R.id.cooyo_adImageView1);
        firstIconView.setOnClickListener(new FirstIconClickListener(this));
        secondIconView = iconLayout.findViewById(R.id.cooyo_adImageView2);
        secondIconView.setOnClickListener(new SecondIconClickListener(this));
        thirdIconView = iconLayout.findViewById(R.id.cooyo_adImageView3);
        thirdIconView.setOnClickListener(new ThirdIconClickListener(this));

        // This one params object stays attached to iconLayout, and showWithLayout changes it in
        // place instead of replacing it.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        parentLayout.addView(iconLayout, layoutParams);
        // Starts hidden. showWithLayout makes it visible and hideIcons hides it again.
        iconLayout.setVisibility(View.INVISIBLE);
    }

    final void onFirstIconClick(View view) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        openFirstIcon();
    }

    final void onSecondIconClick(View view) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        openSecondIcon();
    }

    final void onThirdIconClick(View view) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        openThirdIcon();
    }

    private int dpToPx(float dp) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        // Converts dp to pixels using the screen density and truncates toward zero. For example,
        // 10 dp at density 2.0 gives 20 px, 7 dp at density 1.5 gives 10 (from 10.5), and 0 stays
        // 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    /**
     * 리스트로 넘어오는 해당 광고 아이콘의 인덱스를 얻어 진짜 광고 아이디를 리턴한다.
     *
     * @param rank          1미만의 순위를 넣으면 유효한 아이콘 광고를 얻을 수 없다.
     * @param iconAdHistory iconAd 히스토리
     * @return 해당 광고 아이디
     */
    private String pickIconId(int rank, ArrayList<n> iconAdHistory) {
        // rank is 1-based, so rank 1 reads history entry 0. A null history, a history shorter than
        // rank, or any exception (such as rank below 1 or an index outside iconAdList) yields an
        // empty id. For example, with 2 entries, rank 3 fails the size check and returns "".
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        if (iconAdHistory != null) {
            try {
                if (iconAdHistory.size() >= rank) {
                    return AdLoader2.iconAdList[iconAdHistory.get(rank - 1).index];
                }
            } catch (Exception e) {
            }
        }
        return "";
    }


    private void loadIcons() {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        // Written once for each slot that ends up showing an image.
        SharedPreferences prefs = AdLoader2.prefs;
        final ArrayList<n> iconAdHistory;
        // Fetched once, so all three slots read the same list in order, with slots 1 to 3 taking
        // entries 0 to 2.
        iconAdHistory = AdManager.getIconAds();
        firstIconId = pickIconId(1, iconAdHistory);

        // decodeFile returns null when the cached file is missing or cannot be decoded, and that
        // null is what hides this slot.
        Bitmap bitmap = BitmapFactory.decodeFile(AdImageLoader.getImagePath(firstIconId, AdType.iconAd));
        if (bitmap == null) {
            log("loaExit~" + firstIconId + " fail bitmap is null");
            firstIconView.setVisibility(View.INVISIBLE);
        } else {
            // Marking the bitmap as 320 dpi makes the view scale it by screen density over 320.
            // For example, a 96 px icon draws at 48 px on a 160 dpi screen.
            bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
            firstIconView.setVisibility(View.VISIBLE);
            firstIconView.setImageBitmap(bitmap);
            // The old bitmap is recycled only after the view holds the new one.
            if (firstBitmap != null && !firstBitmap.isRecycled())
                firstBitmap.recycle();
            firstBitmap = bitmap;
            // The key is the ad id followed by "_showTimes_iconad", and the value is that entry's
            // showTimes plus one, so 4 is stored as 5. apply() writes asynchronously.
            prefs.edit().putInt(AdLoader2.iconAdList[iconAdHistory.get(0).index] + "_showTimes_iconad", iconAdHistory.get(0).showTimes + 1).apply();
        }
        // The second slot repeats the first slot's steps using history entry 1.
        secondIconId = pickIconId(2, iconAdHistory);
        bitmap = BitmapFactory.decodeFile(AdImageLoader.getImagePath(secondIconId, AdType.iconAd));
        if (bitmap == null) {
            log("loaExit~" + secondIconId + " fail bitmap is null");
            secondIconView.setVisibility(View.INVISIBLE);
        } else {
            bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
            secondIconView.setVisibility(View.VISIBLE);
            secondIconView.setImageBitmap(bitmap);
            if (secondBitmap != null && !secondBitmap.isRecycled())
                secondBitmap.recycle();
            secondBitmap = bitmap;
            prefs.edit().putInt(AdLoader2.iconAdList[iconAdHistory.get(1).index] + "_showTimes_iconad", iconAdHistory.get(1).showTimes + 1).apply();
        }
        // The third slot repeats the same steps using history entry 2.
        thirdIconId = pickIconId(3, iconAdHistory);
        bitmap = BitmapFactory.decodeFile(AdImageLoader.getImagePath(thirdIconId, AdType.iconAd));
        if (bitmap == null) {
            log("loaExit~" + thirdIconId + " fail bitmap is null");
            thirdIconView.setVisibility(View.INVISIBLE);
        } else {
            bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
            thirdIconView.setVisibility(View.VISIBLE);
            thirdIconView.setImageBitmap(bitmap);
            if (thirdBitmap != null && !thirdBitmap.isRecycled())
                thirdBitmap.recycle();
            thirdBitmap = bitmap;
            prefs.edit().putInt(AdLoader2.iconAdList[iconAdHistory.get(2).index] + "_showTimes_iconad", iconAdHistory.get(2).showTimes + 1).apply();
        }
    }

    private void openFirstIcon() {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        // An id left empty by pickIconId makes this tap do nothing. Otherwise the click is
        // reported before the market page opens.
        if (firstIconId != null && firstIconId.length() > 0) {
            AdManager.reportClick(firstIconId, AdType.iconAd, placement);
            ActivityUtils.openMarket(firstIconId);
        }
    }

    private void openSecondIcon() {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        if (secondIconId != null && secondIconId.length() > 0) {
            AdManager.reportClick(secondIconId, AdType.iconAd, placement);
            ActivityUtils.openMarket(secondIconId);
        }
    }

    private void openThirdIcon() {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        if (thirdIconId != null && thirdIconId.length() > 0) {
            AdManager.reportClick(thirdIconId, AdType.iconAd, placement);
            ActivityUtils.openMarket(thirdIconId);
        }
    }

    public void showAtLeft(String placement, int marginX, int marginY) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        // marginX becomes the left margin and marginY the top margin, both in dp, and the icons
        // stack vertically.
        showWithLayout(placement, LinearLayout.VERTICAL, 0, marginX, marginY, 0, 0);
    }

    public void showAtRight(String placement, int marginX, int marginY) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        // marginX becomes the right margin here, and the icons stack vertically against the right
        // edge.
        showWithLayout(placement, LinearLayout.VERTICAL, 1, 0, marginY, marginX, 0);
    }

    public void showAtTop(String placement, int padding, int maxAd) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
    }

    public void showAtBottom(String placement, int padding, int maxAd) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
    }

    public void showAtBottomCenter(String placement, int padding) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        // padding is used only as the bottom margin in dp, and the icons run horizontally.
        showWithLayout(placement, LinearLayout.HORIZONTAL, 2, 0, 0, 0, padding);
    }

    /**
     * 원하는 방향으로 광고아이콘을 정렬한다.
     *
     * @param orientation  아이콘 배치방향 0:HORIZONTAL,1:VERTICAL
     * @param position     아이콘을 보여줄 전체화면에 대한 위치 0:LEFT,1:RIGHT,2:BOTTOM_CENTER
     * @param marginLeft   dp
     * @param marginTop    dp
     * @param marginRight  dp
     * @param marginBottom dp
     */
    public void showWithLayout(String placement, int orientation, int position, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);

        this.placement = placement;
        iconLayout.setVisibility(View.VISIBLE);
        // Any value other than HORIZONTAL falls back to VERTICAL.
        iconLayout.setOrientation(orientation == LinearLayout.HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // Passing 0 removes each rule left by the previous call on the shared params. Without
        // this, a left call followed by a right call would keep both alignments.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);

        // A position other than 0, 1 or 2 adds no rule, so the layout sits at the parent's
        // top-left corner, offset by its margins.
        if (position == 0) { // LEFT
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        } else if (position == 1) { // RIGHT
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            iconLayout.requestLayout();

        } else if (position == 2) { // BOTTOM_CENTER
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }


        // Margins are given in dp and converted with dpToPx before use.
        layoutParams.setMargins(dpToPx(marginLeft), dpToPx(marginTop), dpToPx(marginRight), dpToPx(marginBottom));

        // Icons are reloaded on every show, so each show may pick different ads and raises their
        // show counters again.
        loadIcons();

        // The params were changed in place, so a new layout pass is requested for the new rules
        // and margins to take effect.
        iconLayout.requestLayout();
    }

    public void hideIcons() {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        // Only visibility changes. Ids and bitmaps stay until the next show call reloads them.
        iconLayout.setVisibility(View.INVISIBLE);
    }

    private void log(String msg) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        // Output goes to standard out with an "iconAd:" prefix whenever debugLog is true, which is
        // its starting value.
        if (debugLog)
            System.out.println("iconAd:" + msg);
    }
}
