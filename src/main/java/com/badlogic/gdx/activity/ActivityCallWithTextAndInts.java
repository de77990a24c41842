/*
 * Holds a text, an id and a level and, on run(), forwards them unchanged and in that order to
 * activity.reportLevelProgress, so a progress report can be queued as a Runnable with values
 * captured at construction.
 */
package com.badlogic.gdx.activity;

import guard.debug.core.DebugGuard;

final class ActivityCallWithTextAndInts implements Runnable {
    private final CooYoUnityGameActivity activity;
    private final String text;
    private final int id;
    private final int level;

    ActivityCallWithTextAndInts(CooYoUnityGameActivity activity, String text, int id, int level) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity = activity;
        this.text = text;
        this.id = id;
        this.level = level;
    }

    @Override
    public void run() {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity.reportLevelProgress(this.text, this.id, this.level);
    }
}
