/*
 * Forwards taps on the house banner image to BannerAdController.onHouseAdClick, which reports the
 * click and opens the ad's market page.
 */
package com.badlogic.gdx.ads;

import android.view.View;

import app.runtime.guard.DebugGuard;

final class BannerClickListener implements View.OnClickListener {
    private final BannerAdController owner;

    BannerClickListener(BannerAdController owner) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        owner.onHouseAdClick(v);
    }
}
