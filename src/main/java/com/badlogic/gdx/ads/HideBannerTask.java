/*
 * Runnable that BannerAdController.hideBanner posts to the UI thread. It hides both the AdMob
 * container and the house banner through hideAdViews.
 */
package com.badlogic.gdx.ads;

import app.runtime.guard.DebugGuard;

final class HideBannerTask implements Runnable {
    private final BannerAdController owner;

    HideBannerTask(BannerAdController owner) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        this.owner = owner;
    }

    @Override
    public void run() {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        owner.hideAdViews();
    }
}
