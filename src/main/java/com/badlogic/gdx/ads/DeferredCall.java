/*
 * Runnable bound to a RewardedVideoAdController; each run() calls its dismissLoadingAndReload, so
 * that step can be posted and executed later.
 */
package com.badlogic.gdx.ads;

import guard.debug.core.DebugGuard;

final class DeferredCall implements Runnable {
    private final RewardedVideoAdController target;

    DeferredCall(RewardedVideoAdController target) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.target = target;
    }

    @Override
    public void run() {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.target.dismissLoadingAndReload();
    }
}
