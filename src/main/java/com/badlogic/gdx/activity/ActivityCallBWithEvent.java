/*
 * Captures an Event and, when run, passes it to activity.handleEvent, so event handling can be
 * posted as a Runnable; the Event is held by reference, not copied by this class.
 */
package com.badlogic.gdx.activity;

import com.badlogic.gdx.service.Event;

import guard.debug.core.DebugGuard;

final class ActivityCallBWithEvent implements Runnable {
    private final CooYoUnityGameActivity activity;
    private final Event event;

    ActivityCallBWithEvent(CooYoUnityGameActivity activity, Event event) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity.handleEvent(this.event);
    }
}
