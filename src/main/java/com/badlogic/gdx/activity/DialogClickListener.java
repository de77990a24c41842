/*
 * Adapts DialogInterface.OnClickListener to the activity: each click forwards the dialog and its
 * which code unchanged to activity.onDialogClick, so the activity handles dialog clicks without
 * implementing the interface.
 */
package com.badlogic.gdx.activity;

import android.content.DialogInterface;

import guard.debug.core.DebugGuard;

final class DialogClickListener implements DialogInterface.OnClickListener {
    private final CooYoUnityGameActivity activity;

    DialogClickListener(CooYoUnityGameActivity activity) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        this.activity.onDialogClick(dialog, which);
    }
}
