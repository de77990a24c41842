// Stand-in for the AdMob SDK (no ad network is here): called members only; every load fails with code 2.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideo();
    }

    private static final class RewardedVideo implements RewardedVideoAd {
        private RewardedVideoAdListener listener;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            AdRequest.postFailure(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (listener != null) {
                        listener.onRewardedVideoAdFailedToLoad(errorCode);
                    }
                }
            });
        }

        @Override
        public boolean isLoaded() {
            // Always false, unlike AdMob, which gives true once a video has loaded.
            return false;
        }

        @Override
        public void show() {
        }

        @Override
        public void resume(Context context) {
        }

        @Override
        public void pause(Context context) {
        }

        @Override
        public void destroy(Context context) {
        }
    }
}
