/*
 * Defers activity.showDialog(text, title) behind a Runnable; the two strings are captured in
 * constructor order and passed in the same order, so swapping the constructor arguments swaps them
 * in the call.
 */
package com.badlogic.gdx.activity;

import guard.debug.core.DebugGuard;

final class ActivityCallAWithTwoTexts implements Runnable {
    private final CooYoUnityGameActivity activity;
    private final String text;
    private final String title;

    ActivityCallAWithTwoTexts(CooYoUnityGameActivity activity, String text, String title) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity = activity;
        this.text = text;
        this.title = title;
    }

    @Override
    public void run() {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity.showDialog(this.text, this.title);
    }
}
