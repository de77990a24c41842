package com.badlogic.gdx.ads;

/**
 * Told on the UI thread when the ad server has been sent a tracking or level report.
 */
public interface TrackerListener {
    /**
     * Called after every send attempt, whether or not the request succeeded.
     */
    void onFinish();
}
