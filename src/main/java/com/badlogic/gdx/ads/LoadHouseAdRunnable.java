/*
 * Posted by fallbackToHouseAd so that loadHouseAd, which swaps the ad container's content for a
 * house-ad image, runs on the activity's UI thread.
 */
package com.badlogic.gdx.ads;

import app.runtime.guard.DebugGuard;

final class LoadHouseAdRunnable implements Runnable {
    private final NativeAdController adController;

    LoadHouseAdRunnable(NativeAdController controller) {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        this.adController = controller;
    }

    @Override
    public void run() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        adController.loadHouseAd();
    }
}
