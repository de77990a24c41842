package com.badlogic.gdx.activity;

import com.badlogic.gdx.AdAdapter;
import com.badlogic.gdx.ads.TrackerListener;
import com.badlogic.gdx.service.Event;

/**
 * The activity's ad adapter and tracker listener: each call becomes an Event for the game,
 * posted to the UI thread.
 */
final class CooYoUnityGameActivity$5 implements AdAdapter, TrackerListener {
    private final CooYoUnityGameActivity activity;

    CooYoUnityGameActivity$5(CooYoUnityGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void closeRewardedVideoAd(boolean rewarded) {
        // Unity receives the flag as text, "true" or "false".
        post(new Event("closeRewardedVideoAd", String.valueOf(rewarded)));
    }

    @Override
    public void onFinish() {
        post(new Event("onTrackFinish", ""));
    }

    /**
     * Every callback goes through runOnUiThread, so Unity is always called on the UI thread
     * whichever thread the callback came from.
     */
    private void post(Event event) {
        activity.runOnUiThread(new ActivityCallAWithEvent(this, event));
    }

    final void handleEvent(Event event) {
        activity.handleEvent(event);
    }
}
