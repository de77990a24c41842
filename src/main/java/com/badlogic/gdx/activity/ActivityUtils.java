/*
 * Static helpers that open a store listing, check connectivity and download a URL's body as text.
 * The store helpers post their work to the UI thread and build a view Intent pinned to the
 * com.android.vending package, opening either a details link built from a package name or the link
 * held in AdLoader2.appId. The store and network helpers read AdLoader2.activity, so it has to be
 * set before they run; fetchUrl does not use it.
 */
package com.badlogic.gdx.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.badlogic.gdx.c.AdLoader2;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import guard.debug.core.DebugGuard;

public class ActivityUtils {
    public static void openMarket(final String packageName) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        AdLoader2.activity.runOnUiThread(new Runnable() {
            {
                DebugGuard.record(DebugGuard.check() ? 1 : 0);
            }

            @Override
            public void run() {
                DebugGuard.record(DebugGuard.check() ? 1 : 0);
                try {
                    Uri uri = Uri.parse("market://details?id=" + packageName);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // Pinning the Intent to com.android.vending makes startActivity throw when
                    // that package cannot handle it; the catch below logs the exception instead of
                    // letting it escape the UI-thread task.
                    goToMarket.setPackage("com.android.vending");
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AdLoader2.activity.startActivity(goToMarket);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }

    /**
     * Returns true only when a ConnectivityManager exists, an active network is present and it
     * reports itself available; a missing service, no active network or any exception all give
     * false.
     */
    public static boolean isNetworkAvailable() {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        try {
            ConnectivityManager cm = (ConnectivityManager) AdLoader2.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (!(cm == null || cm.getActiveNetworkInfo() == null)) {
                return cm.getActiveNetworkInfo().isAvailable();
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Posts the shared UiThreadOpenMarketTask instance to the UI thread, which then calls
     * launchStorePage; unlike openMarket, the target link comes from AdLoader2.appId, not from an
     * argument.
     */
    public static void openStorePage() {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        AdLoader2.activity.runOnUiThread(UiThreadOpenMarketTask.INSTANCE);
    }

    /**
     * Opens AdLoader2.appId as a view link in the store app; any exception while parsing or
     * starting it is logged and not rethrown.
     */
    static final void launchStorePage() {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        try {
            Uri uri = Uri.parse(AdLoader2.appId);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.setPackage("com.android.vending");
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AdLoader2.activity.startActivity(goToMarket);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Returns the body for HTTP 200 only; any other status, or any exception, yields an empty
     * string.
     */
    public static String fetchUrl(String httpUrl) {
        DebugGuard.record(DebugGuard.check() ? 1 : 0);
        String res = "";
        BufferedInputStream bis = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(httpUrl).openConnection();
            // Both timeouts are 5000 ms, so a host that does not connect or answer in time raises
            // an exception and yields the empty result.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            if (conn.getResponseCode() == 200) {
                bis = new BufferedInputStream(conn.getInputStream());
                // Reads in chunks of up to 102400 bytes; only the count actually read is copied,
                // and the loop ends when read returns -1.
                byte[] buffer = new byte[102400];
                int realLen = 0;
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                while (realLen != -1) {
                    realLen = bis.read(buffer);
                    if (realLen > 0) {
                        body.write(buffer, 0, realLen);
                    }
                }
                res = body.toString("UTF-8");
            }
            // A non-200 response leaves bis null, so the empty result returns once the connection
            // is released.
            if (bis == null) {
                conn.disconnect();
                return res;
            }
            // After a 200 response the stream is closed here; a failure while closing is swallowed
            // and the decoded body is still returned.
            try {
                bis.close();
                return res;
            } catch (Exception e) {
                return res;
            }
        } catch (Exception e2) {
            // On an exception the failure is logged and the empty result is returned after closing
            // the stream.
            ThrowableExtension.printStackTrace(e2);
            if (bis != null) {
                try {
                    bis.close();
                    return res;
                } catch (Exception e3) {
                    return res;
                }
            } else {
                return res;
            }
        } catch (Throwable th) {
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e4) {
                }
            }
            throw th;
        }
    }
}
