/*
 * Runnable that calls activity.exitGame() when it executes; it carries nothing but the activity,
 * so each run repeats the same call.
 */
package com.badlogic.gdx.activity;

import guard.debug.core.DebugGuard;

final class ActivityCallK implements Runnable {
    private final CooYoUnityGameActivity activity;

    ActivityCallK(CooYoUnityGameActivity activity) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity = activity;
    }

    @Override
    public void run() {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity.exitGame();
    }
}
