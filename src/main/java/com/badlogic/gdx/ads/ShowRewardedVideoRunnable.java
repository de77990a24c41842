/*
 * Posted by showRewardedVideoAd so that showIfLoaded runs on the activity's UI thread, where it
 * either plays a ready rewarded video or starts loading one.
 */
package com.badlogic.gdx.ads;

import app.runtime.guard.DebugGuard;

final class ShowRewardedVideoRunnable implements Runnable {
    private final RewardedVideoAdController rewardController;

    ShowRewardedVideoRunnable(RewardedVideoAdController controller) {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        this.rewardController = controller;
    }

    @Override
    public void run() {
        DebugGuard.mark(DebugGuard.check() ? 1 : 0);
        rewardController.showIfLoaded();
    }
}
