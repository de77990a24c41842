/*
 * Runnable that setPlacement posts to the UI thread. It runs showAdViews, which reveals the
 * banners and may request a house banner.
 */
package com.badlogic.gdx.ads;

import app.runtime.guard.DebugGuard;

final class ShowBannerTask implements Runnable {
    private final BannerAdController owner;

    ShowBannerTask(BannerAdController owner) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        this.owner = owner;
    }

    @Override
    public void run() {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        owner.showAdViews();
    }
}
