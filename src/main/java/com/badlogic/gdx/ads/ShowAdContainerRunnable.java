/*
 * Posted by showAd so that showAdContainer runs on the UI thread, where it makes the ad container
 * visible and either uses the held ad or requests a new one.
 */
package com.badlogic.gdx.ads;

import app.runtime.guard.DebugGuard;

final class ShowAdContainerRunnable implements Runnable {
    private final NativeAdController adController;

    ShowAdContainerRunnable(NativeAdController controller) {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        this.adController = controller;
    }

    @Override
    public void run() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        adController.showAdContainer();
    }
}
