/*
 * Captures a text and an int id and replays them as activity.trackEvent(text, id) when run, so the
 * tracking call can be scheduled as a Runnable; both values are fixed at construction.
 */
package com.badlogic.gdx.activity;

import guard.debug.core.DebugGuard;

final class ActivityCallAWithTextAndInt implements Runnable {
    private final CooYoUnityGameActivity activity;
    private final String text;
    private final int id;

    ActivityCallAWithTextAndInt(CooYoUnityGameActivity activity, String text, int id) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity = activity;
        this.text = text;
        this.id = id;
    }

    @Override
    public void run() {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity.trackEvent(this.text, this.id);
    }
}
