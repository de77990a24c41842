/*
 * Lets hideAd post hideAdContainer onto the activity's UI thread, so the ad container and house
 * view are hidden there whichever thread calls hideAd.
 */
package com.badlogic.gdx.ads;

import app.runtime.guard.DebugGuard;

final class HideAdContainerRunnable implements Runnable {
    private final NativeAdController adController;

    HideAdContainerRunnable(NativeAdController controller) {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        this.adController = controller;
    }

    @Override
    public void run() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        adController.hideAdContainer();
    }
}
