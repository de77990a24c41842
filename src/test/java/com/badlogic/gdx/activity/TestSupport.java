package com.badlogic.gdx.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.c.AdLoader2;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import adserver.AdServer;

/** Starts the activity as the program does, behind the licence check, and watches what it prints. */
public final class TestSupport {
    /** Ad ids of the bundled config, whose images the program copies from its assets. */
    public static final String[] BUNDLED = {"com.example.puzzle", "com.example.racing"};
    /** Ad server stand-ins: one with no ads, so loaders stay quiet, and one with stubs/adserver. */
    public static AdServer quietServer;
    public static AdServer adServer;
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /**
     * The tee on System.out and both servers are made once per JVM. Every call installs the trap,
     * switches to the ad-free server and clears the captured output.
     */
    public static synchronized void prepare() throws IOException {
        ExitTrap.install();
        if (quietServer == null) {
            final PrintStream console = System.out;
            // Each byte goes both to the console and to the buffer, so output from any thread can
            // be searched. Autoflush is on.
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    console.write(b);
                    synchronized (printed) {
                        printed.write(b);
                    }
                }
            }, true));
            quietServer = new AdServer(new File("target/no-ads"));
            adServer = new AdServer(new File("stubs/adserver"));
        }
        // Every launch starts on the ad-free server. launch(true) switches to the other one
        // afterwards.
        quietServer.useAsProxy();
        synchronized (printed) {
            printed.reset();
        }
    }

    /** Launches the activity and waits for its controllers; the licence check leaves the house ad lists empty, so they are set here. */
    public static CooYoUnityGameActivity launch() throws Exception {
        return launch(false);
    }

    /** As launch(), with the ad server stand-in serving stubs/adserver when withAds is true. */
    public static CooYoUnityGameActivity launch(boolean withAds) throws Exception {
        prepare();
        if (withAds) {
            adServer.useAsProxy();
        }
        final CooYoUnityGameActivity activity = Robolectric.buildActivity(CooYoUnityGameActivity.class).setup().get();
        // A non-null rewardedVideoAdController marks setup as done. UI tasks run between the
        // checks.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                idle();
                return field(activity, "rewardedVideoAdController") != null;
            }
        });
        // Clones, so a test that edits one list in place leaves BUNDLED and the other lists
        // intact.
        AdLoader2.iconAdList = BUNDLED.clone();
        AdLoader2.fullAdList = BUNDLED.clone();
        AdLoader2.bannerAdList = BUNDLED.clone();
        AdLoader2.nativeAdList = BUNDLED.clone();
        return activity;
    }

    public static <T> T field(Object target, String name) {
        return ReflectionHelpers.getField(target, name);
    }

    public static String printed() {
        // Locks the same buffer the tee writes to, so reading and writing never interleave.
        synchronized (printed) {
            return printed.toString();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the text to be printed, running the UI thread's tasks meanwhile. */
    public static void waitForPrinted(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                idle();
                return printed().contains(text);
            }
        });
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 10 ms for up to 15 seconds, then fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
