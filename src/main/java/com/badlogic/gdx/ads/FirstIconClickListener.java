/*
 * Forwards taps on the first icon slot to IconAdController.onFirstIconClick, which reports the
 * click and opens that icon's market page when an id is set.
 */
package com.badlogic.gdx.ads;

import android.view.View;

import app.runtime.guard.DebugGuard;

final class FirstIconClickListener implements View.OnClickListener {
    private final IconAdController owner;

    FirstIconClickListener(IconAdController owner) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        owner.onFirstIconClick(v);
    }
}
