/*
 * Captures one text and, when run, passes it unchanged to activity.sendUnityMessage, so sending
 * that message can be posted as a Runnable and done later.
 */
package com.badlogic.gdx.activity;

import guard.debug.core.DebugGuard;

final class ActivityCallDWithText implements Runnable {
    private final CooYoUnityGameActivity activity;
    private final String text;


    ActivityCallDWithText(CooYoUnityGameActivity activity, String text) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity.sendUnityMessage(this.text);
    }
}
