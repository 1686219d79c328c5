/*
 * Snapshots attachTnt's arguments on the loading thread and replays them in run on the main
 * thread.
 */
package unnamed;

import com.calrovan.project.apps.addonscreator.models.TNT;

import org.json.JSONArray;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Posted to the main thread by PackRepository.loadPackElements: attachTnt observes LiveData, which
 * only the main thread may do.
 */
public class TntUiTask implements Runnable {
    public final PackRepository repository;
    public final String name;
    public final File entityFile;
    public final TNT[] tnt;
    /**
     * Passed on as the same AtomicReference, so its content is read when attachTnt runs, not when
     * this task was built. A value the loader sets after posting is still seen.
     */
    public final AtomicReference<JSONArray> blockArray;
    public final String packName;

    public TntUiTask(PackRepository repository, String name, File entityFile, TNT[] tnt, AtomicReference<JSONArray> blockArray, String packName) {
        this.repository = repository;
        this.name = name;
        this.entityFile = entityFile;
        this.tnt = tnt;
        this.blockArray = blockArray;
        this.packName = packName;
    }

    @Override
    public void run() {
        repository.attachTnt(name, entityFile, tnt, blockArray, packName);
    }
}
