/*
 * Posted by postHideHouseView when a native ad arrives, it runs hideHouseView on the UI thread to
 * hide and detach the house-ad view.
 */
package com.badlogic.gdx.ads;

import app.runtime.guard.DebugGuard;

final class HideHouseViewRunnable implements Runnable {
    private final NativeAdController adController;

    HideHouseViewRunnable(NativeAdController controller) {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        this.adController = controller;
    }

    @Override
    public void run() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        adController.hideHouseView();
    }
}
