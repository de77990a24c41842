/*
 * Stateless Runnable with one shared INSTANCE created in the static initializer; run() calls
 * ActivityUtils.launchStorePage, and openStorePage posts this instance to the UI thread.
 */
package com.badlogic.gdx.activity;

import guard.debug.core.DebugGuard;

final class UiThreadOpenMarketTask implements Runnable {
    static final Runnable INSTANCE;

    static {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        INSTANCE = new UiThreadOpenMarketTask();
    }

    private UiThreadOpenMarketTask() {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
    }

    @Override
    public void run() {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        ActivityUtils.launchStorePage();
    }
}
