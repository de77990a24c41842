package com.badlogic.gdx.service;

import android.app.Activity;

import com.badlogic.gdx.c.c_2;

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
                c_2.c();
                c_2.b();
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
