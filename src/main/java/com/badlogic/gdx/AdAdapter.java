package com.badlogic.gdx;

/**
 * Implemented by the host activity; the ad controllers tell it when a rewarded video closes.
 */
public interface AdAdapter {
    /**
     * The flag reaches the game as the text "true" or "false" in a closeRewardedVideoAd event.
     */
    void closeRewardedVideoAd(boolean rewarded);
}
