/*
 * Receives content native ads from the AdLoader that NativeAdController configures and passes each
 * one to handleContentAd, which inflates, fills and shows the content ad view.
 */
package com.badlogic.gdx.ads;

import com.google.android.gms.ads.formats.NativeContentAd;

import app.runtime.guard.DebugGuard;

final class ContentAdListener implements NativeContentAd.OnContentAdLoadedListener {
    private final NativeAdController adController;

    ContentAdListener(NativeAdController controller) {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        this.adController = controller;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        adController.handleContentAd(nativeContentAd);
    }
}
