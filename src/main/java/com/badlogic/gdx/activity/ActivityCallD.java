/*
 * Runnable that calls activity.showInterstitial() when it executes; it carries nothing but the
 * activity, so each run repeats the same call.
 */
package com.badlogic.gdx.activity;

import guard.debug.core.DebugGuard;

final class ActivityCallD implements Runnable {
    private final CooYoUnityGameActivity activity;

    ActivityCallD(CooYoUnityGameActivity activity) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity = activity;
    }

    @Override
    public void run() {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity.showInterstitial();
    }
}
