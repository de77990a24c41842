/*
 * Runnable that captures an AdTracker and an ad id and, when run, passes the id to dispatchReport,
 * so the report call can be queued and run later.
 */
package com.badlogic.gdx.ads;

import app.runtime.guard.DebugGuard;

final class ReportDispatchTask implements Runnable {
    private final AdTracker tracker;
    private final String adId;

    ReportDispatchTask(AdTracker tracker, String adId) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        this.tracker = tracker;
        this.adId = adId;
    }

    @Override
    public void run() {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        tracker.dispatchReport(adId);
    }
}
