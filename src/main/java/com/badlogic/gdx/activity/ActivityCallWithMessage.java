/*
 * Stands in as a MessageCenter.Listener for the activity: each Message delivered to onMessage is
 * handed unchanged to activity.onMessage, so the activity need not implement the listener
 * interface itself.
 */
package com.badlogic.gdx.activity;

import com.badlogic.gdx.service.Message;
import com.badlogic.gdx.service.MessageCenter;

import guard.debug.core.DebugGuard;

final class ActivityCallWithMessage implements MessageCenter.Listener {
    private final CooYoUnityGameActivity activity;

    ActivityCallWithMessage(CooYoUnityGameActivity activity) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity = activity;
    }

    @Override
    public void onMessage(Message message) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity.onMessage(message);
    }
}
