/*
 * Exercises a content category screen and DownloadViewModel under Robolectric, with files served
 * from a temporary folder. The category helper opens ActivityContent on a named category and idles
 * the looper so its list is filled; list and text from ContentScreenTest reach the rows. Clicking
 * a row either downloads the file into the app's external files folder or, for wallpapers, starts
 * the preview with the item's JSON. DownloadViewModel is also driven directly, both offline and
 * after a finished HTTP download. The two skins screens are checked to log an error and show no
 * content.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovan.project.activity.ActivityContent;
import com.calrovan.project.apps.skins.ActivitySkinsCustom;
import com.calrovan.project.apps.skins.ActivitySkinsStealer;
import com.calrovan.project.apps.wallpaper.ActivityWallpaperPreview;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import static com.calrovan.project.activity.ContentScreenTest.list;
import static com.calrovan.project.activity.ContentScreenTest.serve;
import static com.calrovan.project.activity.ContentScreenTest.text;

/** A content category's items, their downloads and the skins screens. */
@RunWith(RobolectricTestRunner.class)
public class ContentDownloadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        serve(folder.getRoot());
        // Config.isRootScreen is static, so it is reset before every test rather than left at
        // whatever an earlier test set.
        Config.isRootScreen = false;
    }

    static ActivityContent category(String name) {
        ActivityContent activity = Robolectric.buildActivity(ActivityContent.class, new Intent().putExtra("FRAGMENT_NAME", name)).setup().get();
        // Idling runs the work the screen posted while loading, so the list has its rows when the
        // caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aCategoryListsItsItemsAndAClickDownloadsTheFileIntoItsFolder() throws Exception {
        ActivityContent mods = category("Mods");
        RecyclerView list = list(mods);
        assertEquals("Mod 1", text(list, 0));

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The file lands under the app's external files folder, in the folder and name the item
        // gives: mastermcpe/Mods/mod_1.mcaddon.
        File saved = new File(mods.getExternalFilesDir(null), "mastermcpe/Mods/mod_1.mcaddon");
        assertArrayEquals("mod one".getBytes(), Files.readAllBytes(saved.toPath()));
        assertEquals("File saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWallpaperOpensItsPreviewWithItsJson() {
        ActivityContent wallpapers = category("Wallpapers");
        RecyclerView list = list(wallpapers);
        assertEquals("Wallpaper 1", text(list, 0));

        list.getChildAt(0).performClick();
        // A wallpaper row starts another screen instead of downloading; getNextStartedActivity
        // returns that intent.
        Intent preview = shadowOf(wallpapers).getNextStartedActivity();
        assertEquals(ActivityWallpaperPreview.class.getName(), preview.getComponent().getClassName());
        SerializableJson json = (SerializableJson) preview.getSerializableExtra("JSON_OBJECT_KEY");
        assertEquals("/img/w.png", new ContentItem(json.getJson()).getImageUrl());
    }

    @Test
    public void aDownloadWhileOfflineReportsState4() {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DownloadViewModel viewModel = new DownloadViewModel(app);
        viewModel.startDownload("/files/mod_1.mcaddon", "/mastermcpe/Mods/", "mod_1.mcaddon", 7);
        shadowOf(Looper.getMainLooper()).idle();
        DownloadState state = viewModel.getDownloadLiveData().getValue();
        assertEquals(1, state.status);
        assertEquals(4, state.resultCode);
        assertEquals(7, state.requestType);
        // downloader and asyncDownloadTask are read directly from the same package; both staying
        // null shows the offline case returns before any download object is created.
        assertTrue(viewModel.downloader == null && viewModel.asyncDownloadTask == null);
    }

    @Test
    public void aStorageDownloadAfterAFinishedHttpDownloadCountsAsRunningAndCancels() throws Exception {
        // Port 0 lets the system choose a free port; the handler answers every path with the four
        // bytes of page.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("page".getBytes());
            exchange.close();
        });
        server.start();
        try {
            DownloadViewModel viewModel = new DownloadViewModel(RuntimeEnvironment.getApplication());
            // A full http URL is fetched by the AsyncTask; the loop below waits up to 500 x 10 ms,
            // about 5 s, for it to finish.
            viewModel.startDownload("http://localhost:" + server.getAddress().getPort() + "/page.txt", "/plain/", "page.txt", 1);
            for (int i = 0; i < 500 && viewModel.asyncDownloadTask.getStatus() != AsyncTask.Status.FINISHED; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(AsyncTask.Status.FINISHED, viewModel.asyncDownloadTask.getStatus());

            // The second call passes a storage path while the finished task is still held; the
            // model must still report it as running, and cancelDownload must stop its downloader.
            viewModel.startDownload("/files/mod_1.mcaddon", "/mastermcpe/Mods/", "mod_1.mcaddon", 2);
            assertTrue(viewModel.isRunning());
            viewModel.cancelDownload();
            assertFalse(viewModel.downloader.isInProgress());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void theSkinsScreensReportTheExceptionAndShowNothing() {
        for (Class<? extends android.app.Activity> skins : java.util.List.of(ActivitySkinsCustom.class, ActivitySkinsStealer.class)) {
            // Clearing the log first makes item 0 for the CrashReporter tag belong to the activity
            // built next.
            ShadowLog.clear();
            android.app.Activity activity = Robolectric.buildActivity(skins).setup().get();
            ShadowLog.LogItem report = ShadowLog.getLogsForTag("CrashReporter").get(0);
            assertEquals(Log.ERROR, report.type);
            assertEquals("Illegal activity creation", report.throwable.getMessage());
            assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        }
    }
}
