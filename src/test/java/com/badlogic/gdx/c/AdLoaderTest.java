/*
 * Checks how the house ad lists load. The bundled ids must have their images copied from assets
 * and version 1 stored for each ad type, and a list stored in preferences must win over the
 * bundled one. A refresh from AdServer must store its settings and download only images that are
 * newer or missing, and a failed download must leave neither image nor version. AdManager must
 * order icons and choose full screen ads by the stored show counts.
 */
package com.badlogic.gdx.c;

import static com.badlogic.gdx.activity.TestSupport.launch;
import static com.badlogic.gdx.activity.TestSupport.printed;
import static com.badlogic.gdx.activity.TestSupport.waitFor;
import static com.badlogic.gdx.activity.TestSupport.waitForPrinted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.Callable;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    private static final String PUZZLE = "com.example.puzzle";

    private static byte[] bytes(String path) throws Exception {
        return Files.readAllBytes(new File(path).toPath());
    }

    @Test
    public void bundledListsCopyImagesFromAssetsAndKeepVersions() throws Exception {
        launch();
        for (String id : new String[] {PUZZLE, "com.example.racing"}) {
            // The cached icon must match the asset byte for byte; for the other three types only
            // the presence of a cached image is checked.
            assertArrayEquals(bytes("src/main/assets/adimages/" + AdImageLoader.getImageName(id, AdType.iconAd)), bytes(AdImageLoader.getImagePath(id, AdType.iconAd)));
            assertTrue(AdImageLoader.isImageCached(id, AdType.fullAd));
            assertTrue(AdImageLoader.isImageCached(id, AdType.bannerAd));
            assertTrue(AdImageLoader.isImageCached(id, AdType.nativeAd));
            // There is one version key per ad type, and each bundled ad must hold version 1 under
            // all four.
            for (String key : new String[] {"_iver", "_fver", "_bver", "_nver"}) {
                assertEquals(1, AdLoader2.prefs.getInt(id + key, 0));
            }
        }
        // The stored list is id:version entries joined by #.
        assertEquals("com.example.puzzle:1#com.example.racing:1", AdLoader2.prefs.getString("iconAdListNew", ""));
    }

    @Test
    public void storedListWinsOverBundledOne() throws Exception {
        // Written before launch, so the program finds a banner list that holds only racing, at
        // version 4.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.badlogic.gdx.activity.CooYoUnityGameActivity", 0).edit()
                .putString("bannerAdListNew", "com.example.racing:4").commit();
        launch();
        assertEquals(4, AdLoader2.prefs.getInt("com.example.racing_bver", 0));
        // Puzzle is absent from the stored list and gets neither a banner version nor a banner
        // image, so the stored list replaces the bundled one instead of adding to it.
        assertEquals(0, AdLoader2.prefs.getInt(PUZZLE + "_bver", 0));
        assertFalse(AdImageLoader.isImageCached(PUZZLE, AdType.bannerAd));
    }

    @Test
    public void serverRefreshStoresSettingsAndDownloadsNewerOrMissingImages() throws Exception {
        // Routes HTTPS to AdServer serving stubs/adserver; the loop below then waits up to 15
        // seconds for its settings and versions to be stored.
        launch(true);
        final SharedPreferences prefs = AdLoader2.prefs;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "true".equals(prefs.getString("iconAdSort", null))
                        && prefs.getInt(PUZZLE + "_iver", 0) == 2 && prefs.getInt(PUZZLE + "_fver", 0) == 2
                        && prefs.getInt(PUZZLE + "_bver", 0) == 2 && prefs.getInt("com.example.arcade_iver", 0) == 1;
            }
        });
        assertArrayEquals(bytes("stubs/adserver/adpics/com_example_puzzle.png"), bytes(AdImageLoader.getImagePath(PUZZLE, AdType.iconAd)));
        assertTrue(AdImageLoader.isImageCached("com.example.arcade", AdType.iconAd));
        // The request log shows the puzzle banner was fetched while no racing image was requested,
        // so an image that is already up to date is not downloaded again.
        assertTrue(printed().contains("/adpics/com_example_puzzle_banner.jpg"));
        assertFalse(printed().contains("/adpics/com_example_racing"));

        // Text long enough to come in several reads keeps the characters split between them.
        File folder = new File("target/long-text");
        new File(folder, "adpics").mkdirs();
        // 40000 copies of two characters of three UTF-8 bytes each make 240000 bytes.
        String text = String.join("", Collections.nCopies(40000, "广告"));
        Files.write(new File(folder, "adpics/text.txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
        // A new AdServer over target/long-text takes over the proxy, so the adpics request below
        // gets the file just written.
        new AdServer(folder).useAsProxy();
        assertEquals(text, HttpUtils.getText("https://api1.ads.example/adpics/text.txt", "UTF-8"));
    }

    @Test
    public void failedDownloadKeepsNoImageAndNoVersion() throws Exception {
        launch();
        // launch() left the server with no ads as the proxy, so this request gets a 404.
        AdImageLoader.download("com.example.gone", "com.example.gone_iver", 3, AdType.iconAd);
        waitForPrinted("down fail https://api1.ads.example/adpics/com_example_gone.png 404");
        assertFalse(AdImageLoader.isImageCached("com.example.gone", AdType.iconAd));
        // The version 3 passed to download is not stored when the download fails.
        assertEquals(0, AdLoader2.prefs.getInt("com.example.gone_iver", 0));
    }

    @Test
    public void iconOrderFollowsListWhenSortIsOff() throws Exception {
        launch();
        // Puzzle, at index 0, gets 9 icon shows, yet with sorting off the list order still puts it
        // first.
        AdLoader2.prefs.edit().putInt(PUZZLE + "_showTimes_iconad", 9).putString("iconAdSort", "false").apply();
        assertEquals(0, AdManager.getIconAds().get(0).index);
        AdLoader2.prefs.edit().putString("iconAdSort", "true").apply();
        // With sorting on, racing at index 1 comes first because it has fewer shows.
        assertEquals(1, AdManager.getIconAds().get(0).index);
    }

    @Test
    public void nextFullScreenAdIsLeastShownWithItsOwnImage() throws Exception {
        launch();
        String racing = "com.example.racing";
        // Puzzle has 2 full ad shows and racing has 0, so racing is picked.
        AdLoader2.prefs.edit().putInt(PUZZLE + "_showTimes_fullad", 2).apply();
        // With false the show count stays at 0; with true it goes from 0 to 1.
        assertEquals(racing, AdManager.nextFullAd(false));
        assertEquals(0, AdLoader2.prefs.getInt(racing + "_showTimes_fullad", 0));
        assertEquals(racing, AdManager.nextFullAd(true));
        assertEquals(1, AdLoader2.prefs.getInt(racing + "_showTimes_fullad", 0));
        // Once its full ad image is deleted, racing is skipped and puzzle is picked despite having
        // more shows, 2 against 1.
        assertTrue(new File(AdImageLoader.getImagePath(racing, AdType.fullAd)).delete());
        assertEquals(PUZZLE, AdManager.nextFullAd(false));
    }
}
