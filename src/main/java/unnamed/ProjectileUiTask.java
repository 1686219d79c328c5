/*
 * Bundles attachProjectile's arguments when created on the loading thread and replays them
 * unchanged in run. The only work done on the main thread is that one call.
 */
package unnamed;

import com.calrovan.project.apps.addonscreator.models.Projectile;

import org.json.JSONObject;

import java.io.File;

/**
 * Posted to the main thread by PackRepository.loadPackElements: attachProjectile observes
 * LiveData, which only the main thread may do.
 */
public class ProjectileUiTask implements Runnable {
    public final PackRepository repository;
    public final String type;
    public final File file;
    public final Projectile[] projectiles;
    public final JSONObject entry;
    public final String nameFile;

    /**
     * Stores references, not copies: the projectile array and the entry seen in run are the
     * caller's own objects.
     */
    public ProjectileUiTask(PackRepository repository, String type, File file, Projectile[] projectiles, JSONObject entry, String nameFile) {
        this.repository = repository;
        this.type = type;
        this.file = file;
        this.projectiles = projectiles;
        this.entry = entry;
        this.nameFile = nameFile;
    }

    @Override
    public void run() {
        repository.attachProjectile(type, file, projectiles, entry, nameFile);
    }
}
