/*
 * Runnable that calls activity.showRateDialog() when it executes; it carries nothing but the
 * activity, so each run repeats the same call.
 */
package com.badlogic.gdx.activity;

import guard.debug.core.DebugGuard;

final class ActivityCallG implements Runnable {
    private final CooYoUnityGameActivity activity;

    ActivityCallG(CooYoUnityGameActivity activity) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity = activity;
    }

    @Override
    public void run() {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity.showRateDialog();
    }
}
