/*
 * Forwards each click on a view it is attached to, to its NativeAdController's onViewClicked; the
 * controller attaches it to the house-ad image view.
 */
package com.badlogic.gdx.ads;

import android.view.View;

import app.runtime.guard.DebugGuard;

final class AdClickListener implements View.OnClickListener {
    private final NativeAdController adController;

    AdClickListener(NativeAdController controller) {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        this.adController = controller;
    }

    @Override
    public void onClick(View view) {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        adController.onViewClicked(view);
    }
}
