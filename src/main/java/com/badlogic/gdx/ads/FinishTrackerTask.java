/*
 * Wraps a TrackerListener's onFinish call in a Runnable so the call can be queued and run later on
 * another thread.
 */
package com.badlogic.gdx.ads;

import app.runtime.guard.DebugGuard;

final class FinishTrackerTask implements Runnable {
    private final TrackerListener listener;

    FinishTrackerTask(TrackerListener listener) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        this.listener = listener;
    }

    @Override
    public void run() {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        listener.onFinish();
    }
}
