// Stand-in for the AdMob SDK (no ad network is here): called members only; every load fails with code 2.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
