package com.badlogic.gdx.service;

import android.app.Activity;

import com.badlogic.gdx.c.AdLoader2;

/**
 * Loads the ad lists off the UI thread, then tells the callback on the UI thread.
 */
public class Initializer {
    public interface Callback {
        void onComplete();
    }

    public static void init(final Activity activity, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Local lists load before the server fetch, both on this thread, so network waits
                // never block the UI.
                AdLoader2.loadLocal();
                AdLoader2.loadFromServer();
                // The callback runs on the UI thread, and only after both loads have returned.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete();
                    }
                });
            }
        }).start();
    }
}
