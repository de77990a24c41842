/*
 * Captures one text and, when run, passes it to activity.showToast, so showing that text can be
 * posted as a Runnable and done later with the value fixed at construction.
 */
package com.badlogic.gdx.activity;

import guard.debug.core.DebugGuard;

final class ActivityCallWithText implements Runnable {
    private final CooYoUnityGameActivity activity;
    private final String text;

    ActivityCallWithText(CooYoUnityGameActivity activity, String text) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity.showToast(this.text);
    }
}
