/*
 * Runnable that calls activity.checkNetwork() when it executes, so the check can be posted and run
 * later; it carries nothing but the activity reference.
 */
package com.badlogic.gdx.activity;

import guard.debug.core.DebugGuard;

final class ActivityCallNetworkCheck implements Runnable {
    private final CooYoUnityGameActivity activity;

    ActivityCallNetworkCheck(CooYoUnityGameActivity activity) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity = activity;
    }

    @Override
    public void run() {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity.checkNetwork();
    }
}
