/*
 * Runnable that removeHouseBanner queues on the UI thread after an AdMob load succeeds. It hides
 * and detaches the house banner view.
 */
package com.badlogic.gdx.ads;

import app.runtime.guard.DebugGuard;

final class RemoveHouseBannerTask implements Runnable {
    private final BannerAdController owner;

    RemoveHouseBannerTask(BannerAdController owner) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        this.owner = owner;
    }

    @Override
    public void run() {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        owner.removeHouseView();
    }
}
