/*
 * Forwards taps on the second icon slot to IconAdController.onSecondIconClick, which reports the
 * click and opens that icon's market page when an id is set.
 */
package com.badlogic.gdx.ads;

import android.view.View;

import app.runtime.guard.DebugGuard;

final class SecondIconClickListener implements View.OnClickListener {
    private final IconAdController owner;

    SecondIconClickListener(IconAdController owner) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DebugGuard.check(DebugGuard.isActive() ? 1 : 0);
        owner.onSecondIconClick(v);
    }
}
