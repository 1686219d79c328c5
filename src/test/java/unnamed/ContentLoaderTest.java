/*
 * Checks ContentLoader's static loaders and DownloadViewModel against JSON and files written into
 * a temporary folder that a system property names as the storage root. Each loader hands its
 * result to delivered::add. next() idles the main looper so the posted callback runs, then takes
 * the oldest value, so each assertion consumes exactly one delivery. The tests cover how
 * references are resolved, a disk copy per full path, the empty values a missing file gives, and
 * the result codes of failed and canceled downloads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** ContentLoader's rules, on files served by the storage stand-in from a temp folder (paths unique to each test). */
@RunWith(RobolectricTestRunner.class)
public class ContentLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * If a loader delivered nothing, remove(0) throws IndexOutOfBoundsException and the test fails
     * there.
     */
    private final List<Object> delivered = new ArrayList<>();

    @Before
    public void serve() {
        // The property is global, so every test points it at its own fresh folder before loading.
        System.setProperty("firebase.storage.dir", folder.getRoot().getPath());
    }

    private void write(String path, String text) throws Exception {
        File file = new File(folder.getRoot(), path);
        // Creates the nested folders first, since the paths here include subfolders.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    private Object next() {
        shadowOf(Looper.getMainLooper()).idle();
        return delivered.remove(0);
    }

    @Test
    public void fullReferencesOfAnyBucketStayWholeAndPathsAreInTheContentBucket() throws Exception {
        write("whole/armors.json", "[1]");
        write("whole/mobs.json", "{\"a\":1}");
        ContentLoader.loadStorageArray(app, "gs://master-for-minecraft.appspot.com/whole/armors.json", delivered::add);
        assertEquals("[1]", next().toString());
        ContentLoader.loadContentObject(app, "gs://storage-bucket.example/whole/mobs.json", delivered::add);
        assertEquals("{\"a\":1}", next().toString());
        write("relative/list.json", "[2]");
        ContentLoader.loadStorageArray(app, "relative/list.json", delivered::add);
        assertEquals("[2]", next().toString());
    }

    @Test
    public void twoPathsEndingInTheSameNameKeepTheirOwnDiskCopies() throws Exception {
        write("same/mobs.json", "{\"list\":\"mobs\"}");
        write("same/models/mobs.json", "{\"list\":\"models\"}");
        // This first load runs with a network and leaves a disk copy. Going offline next forces
        // the second load to come from disk, so it returns the models text only if the copies are
        // kept apart by their whole path, not by the shared name mobs.json.
        ContentLoader.loadContentObject(app, "gs://b.example/same/mobs.json", delivered::add);
        assertEquals("{\"list\":\"mobs\"}", next().toString());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ContentLoader.loadContentObject(app, "gs://b.example/same/models/mobs.json", delivered::add);
        assertEquals("{\"list\":\"models\"}", next().toString());
    }

    @Test
    public void aMissingFileGivesEmptyValuesAndAFailedDownload() {
        ContentLoader.loadStorageArray(app, "gs://b.example/missing/a.json", delivered::add);
        assertEquals("[]", next().toString());
        // A missing file yields empty values rather than nothing: [] for an array, {} for an
        // object and zero bytes.
        ContentLoader.loadContentObject(app, "gs://b.example/missing/o.json", delivered::add);
        assertEquals("{}", next().toString());
        ContentLoader.loadBytes("gs://b.example/missing/bytes", delivered::add);
        assertEquals(0, ((byte[]) next()).length);

        DownloadViewModel viewModel = new DownloadViewModel(app);
        viewModel.startDownload("/missing/file.zip", "/mastermcpe/Maps/", "file.zip", 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, viewModel.getDownloadLiveData().getValue().status);
        assertEquals(5, viewModel.getDownloadLiveData().getValue().resultCode);
    }

    @Test
    public void aCanceledDownloadReportsResult1AndWritesNothing() throws Exception {
        write("cancel/map.zip", "map");
        DownloadViewModel viewModel = new DownloadViewModel(app);
        viewModel.startDownload("/cancel/map.zip", "/mastermcpe/Maps/", "map.zip", 2);
        // Canceled straight after starting and before the looper idles, so the download never gets
        // to write the file.
        viewModel.cancelDownload();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadState state = viewModel.getDownloadLiveData().getValue();
        assertEquals(1, state.resultCode);
        assertEquals(2, state.requestType);
        assertEquals(false, state.file.exists());
    }
}
