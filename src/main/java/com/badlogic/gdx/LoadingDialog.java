package com.badlogic.gdx;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner with a message, shown while an ad or the game loads.
 */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context, String message) {
        super(context);
        setMessage(message);
        // Not cancelable, so Back cannot close it; it stays up until the game sends hideLoading.
        setCancelable(false);
    }
}
