/*
 * Shared stateless click listener: the single INSTANCE is built in the static initializer, the
 * private constructor prevents others, and every click is routed to the activity class's static
 * onDialogDismiss with the dialog and which code.
 */
package com.badlogic.gdx.activity;

import android.content.DialogInterface;

import guard.debug.core.DebugGuard;

final class DialogClickNoOpListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener INSTANCE;

    static {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        INSTANCE = new DialogClickNoOpListener();
    }

    private DialogClickNoOpListener() {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        CooYoUnityGameActivity.onDialogDismiss(dialog, which);
    }
}
