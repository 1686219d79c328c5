/*
 * Captures everything attachMob needs at construction, so a background load can hand it to the
 * main thread as one Runnable. run just forwards the stored values unchanged.
 */
package unnamed;

import com.calrovan.project.apps.addonscreator.models.Mob;

import org.json.JSONObject;

import java.io.File;

/**
 * Posted to the main thread by PackRepository.loadPackElements: attachMob observes LiveData, which
 * only the main thread may do.
 */
public class MobUiTask implements Runnable {
    public final PackRepository repository;
    public final String nameFile;
    public final File entityFile;
    public final Mob[] mobs;
    public final JSONObject entry;
    public final String packName;

    /**
     * Values are stored as given: the mob array and the JSON entry are the caller's own objects,
     * not copies.
     */
    public MobUiTask(PackRepository repository, String nameFile, File entityFile, Mob[] mobs, JSONObject entry, String packName) {
        this.repository = repository;
        this.nameFile = nameFile;
        this.entityFile = entityFile;
        this.mobs = mobs;
        this.entry = entry;
        this.packName = packName;
    }

    @Override
    public void run() {
        repository.attachMob(nameFile, entityFile, mobs, entry, packName);
    }
}
