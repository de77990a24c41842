/*
 * Runnable that calls activity.showMoreGames() when it executes; it carries nothing but the
 * activity, so each run repeats the same call.
 */
package com.badlogic.gdx.activity;

import guard.debug.core.DebugGuard;

final class ActivityCallI implements Runnable {
    private final CooYoUnityGameActivity activity;

    ActivityCallI(CooYoUnityGameActivity activity) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity = activity;
    }

    @Override
    public void run() {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity.showMoreGames();
    }
}
