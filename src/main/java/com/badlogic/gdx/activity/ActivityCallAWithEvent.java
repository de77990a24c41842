/*
 * Wraps one Event and the outer object into a Runnable; run() hands that same Event to the outer
 * object's handleEvent, so handling happens when the Runnable executes, not at construction.
 */
package com.badlogic.gdx.activity;

import com.badlogic.gdx.service.Event;

import guard.debug.core.DebugGuard;

final class ActivityCallAWithEvent implements Runnable {
    private final CooYoUnityGameActivity$5 outer;
    private final Event event;

    ActivityCallAWithEvent(CooYoUnityGameActivity$5 outer, Event event) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.outer = outer;
        this.event = event;
    }

    @Override
    public void run() {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.outer.handleEvent(this.event);
    }
}
