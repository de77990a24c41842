/*
 * Posted when a rewarded video closes, it calls notifyAdapterClosed on the UI thread, which tells
 * the AdAdapter whether that showing earned a reward.
 */
package com.badlogic.gdx.ads;

import app.runtime.guard.DebugGuard;

final class NotifyAdapterClosedRunnable implements Runnable {
    private final RewardedVideoAdController rewardController;

    NotifyAdapterClosedRunnable(RewardedVideoAdController controller) {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        this.rewardController = controller;
    }

    @Override
    public void run() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        rewardController.notifyAdapterClosed();
    }
}
