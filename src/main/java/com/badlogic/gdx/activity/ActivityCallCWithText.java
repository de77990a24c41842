/*
 * Captures a text at construction and, when run, passes it to activity.openUrl, so opening that
 * text as a URL can be scheduled as a Runnable and performed later.
 */
package com.badlogic.gdx.activity;

import guard.debug.core.DebugGuard;

final class ActivityCallCWithText implements Runnable {
    private final CooYoUnityGameActivity activity;
    private final String text;

    ActivityCallCWithText(CooYoUnityGameActivity activity, String text) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity.openUrl(this.text);
    }
}
