// Stand-in for the AdMob SDK (no ad network is here): called members only; every load fails with code 2.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.postFailure(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(errorCode);
                }
            }
        });
    }

    /**
     * Empty here, unlike AdMob's AdView, whose pause and resume stop and restart its ad
     * processing.
     */
    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
