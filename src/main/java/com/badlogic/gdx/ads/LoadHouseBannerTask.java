/*
 * Runnable that requestHouseBanner queues on the UI thread. It runs loadHouseBanner, which swaps
 * in the next cached house banner.
 */
package com.badlogic.gdx.ads;

import app.runtime.guard.DebugGuard;

final class LoadHouseBannerTask implements Runnable {
    private final BannerAdController owner;

    LoadHouseBannerTask(BannerAdController owner) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        this.owner = owner;
    }

    @Override
    public void run() {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        owner.loadHouseBanner();
    }
}
