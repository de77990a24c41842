/*
 * Receives app-install native ads from the AdLoader that NativeAdController builds and hands each
 * one to handleAppInstallAd, which fills and shows it or falls back to a house ad.
 */
package com.badlogic.gdx.ads;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

import app.runtime.guard.DebugGuard;

final class AppInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    private final NativeAdController adController;

    AppInstallAdListener(NativeAdController controller) {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        this.adController = controller;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        adController.handleAppInstallAd(nativeAppInstallAd);
    }
}
