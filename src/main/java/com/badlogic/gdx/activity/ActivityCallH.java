/*
 * Adapts Initializer.Callback to the activity: when the initializer reports completion through
 * onComplete, activity.onInitialized runs, so the activity learns of completion without
 * implementing the callback itself.
 */
package com.badlogic.gdx.activity;

import com.badlogic.gdx.service.Initializer;

import guard.debug.core.DebugGuard;

final class ActivityCallH implements Initializer.Callback {
    private final CooYoUnityGameActivity activity;

    ActivityCallH(CooYoUnityGameActivity activity) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity.onInitialized();
    }
}
