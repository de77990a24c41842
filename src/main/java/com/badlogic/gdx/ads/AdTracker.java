package com.badlogic.gdx.ads;

import android.app.Activity;

import com.badlogic.gdx.c.AdLoader2;
import com.badlogic.gdx.c.HttpUtils;

import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the game's tracking events and level reports to the ad server, one at a time on a
 * background thread, then tells the listener on the UI thread.
 */
public class AdTracker {
    private final Activity activity;
    private final TrackerListener listener;
    /**
     * A single worker thread, so requests reach the server in call order and never overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public AdTracker(Activity activity, TrackerListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void track(String event) {
        executor.execute(new TrackDispatchTask(this, event));
    }

    public void report(String level) {
        executor.execute(new ReportDispatchTask(this, level));
    }

    final void dispatchTrack(String event) {
        send("adtrack.jsp", "event", event);
    }

    final void dispatchReport(String level) {
        send("adreport.jsp", "level", level);
    }

    /**
     * Any request error is dropped and the listener is told either way, so onFinish means the
     * attempt ended, not that it was delivered.
     */
    private void send(String page, String key, String value) {
        try {
            HttpUtils.getText("https://api1.adserver.example/" + page + "?plat=" + AdLoader2.platform + "&imei=" + AdLoader2.imei
                    + "&" + key + "=" + URLEncoder.encode(value, "UTF-8"), "UTF-8");
        } catch (Exception ex) {
        }
        activity.runOnUiThread(new FinishTrackerTask(listener));
    }
}
