/*
 * Runs one full session of the activity with AdServer serving stubs/adserver, sending each row of
 * MESSAGES as one message and letting the main looper handle it before the next. It then waits for
 * onTrackFinish to be printed and reports the activity's end state.
 */
package com.badlogic.gdx.activity;

import static com.badlogic.gdx.activity.TestSupport.idle;

import com.badlogic.gdx.service.Message;
import com.badlogic.gdx.service.MessageCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program under Robolectric with the ad server stand-in, and plays the game's part by
 * sending its messages through MessageCenter. Run with: mvn -B test -Dtest=StartRun
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
    /**
     * Each row is a message name followed by up to two arguments; any argument a row leaves out is
     * sent as null.
     */
    private static final String[][] MESSAGES = {
            {"hideLoading"}, {"hideBanner"}, {"showBanner"}, {"showMoreGames"}, {"showInterstitial"}, {"showRewardedVideo"},
            {"sendUnityMessage", "hello from the game"}, {"trackEvent", "tutorial done"}, {"reportLevelStart", "world1"},
            {"reportLevelProgress", "world1"}, {"reportLevelComplete", "world1"}, {"reportLevelFail", "world2"},
            {"showToast", "Welcome"}, {"checkNetwork"}, {"openUrl", "http://example.com/"},
            {"showDialog", "Thanks for playing", "Game"}, {"showRateDialog"}, {"showExitDialog"}, {"exitGame"},
    };

    @Test
    public void run() throws Exception {
        CooYoUnityGameActivity activity = TestSupport.launch(true);
        for (String[] message : MESSAGES) {
            System.out.println("game -> " + String.join(" ", message));
            // For example, {"showToast", "Welcome"} becomes Message("showToast", "Welcome", null,
            // 1, 1).
            MessageCenter.send(new Message(message[0], message.length > 1 ? message[1] : null,
                    message.length > 2 ? message[2] : null, 1, 1));
            // Handles each message on the main looper before the next is sent, so the game's calls
            // arrive in MESSAGES order.
            idle();
        }
        // launch(true) cleared the captured output, so only text printed in this run counts; it
        // gives up after 15 seconds.
        TestSupport.waitForPrinted("onTrackFinish");
        // The pause and the last idle let work posted after that text, on other threads or the
        // looper, finish before the state is printed.
        Thread.sleep(2000);
        idle();
        System.out.println("StartRun: activity finishing=" + activity.isFinishing() + "; the licence check (com.badlogic.gdx.c.k)"
                + " asked for exit " + ExitTrap.statuses + " when the ad lists loaded: on a device that ends the program there."
                + " It was trapped here, so the run went on with the lists set by hand.");
    }
}
