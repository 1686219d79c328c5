/*
 * Keeps addon folders under one root on external storage: it lists them, imports them from
 * archives, rebuilds their behavior and resource pack folders from element lists, zips them and
 * deletes them. Element catalogs are JSON obtained through ContentLoader callbacks. parseElement
 * turns them into element models, and findEntry matches them to files found in a pack. Building
 * goes through writePackFiles, which sorts elements by class name, writes manifests into "_copy"
 * folders, runs the per-type export methods, then swaps the copies into the real pack folders and
 * writes changes.json. Reading back runs the other way: loadPackElements scans a pack's entities
 * and textures and fills elements through the load and apply methods, which read the same JSON
 * keys the export methods write. Results reach callers through LiveData posted from background
 * threads or through a listener, and several steps block their thread in spin loops until a
 * callback sets an AtomicBoolean.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.webkit.MimeTypeMap;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.apps.addonscreator.models.Armor;
import com.calrovan.project.apps.addonscreator.models.Block;
import com.calrovan.project.apps.addonscreator.models.BlockNew;
import com.calrovan.project.apps.addonscreator.models.Different;
import com.calrovan.project.apps.addonscreator.models.Effect;
import com.calrovan.project.apps.addonscreator.models.Element;
import com.calrovan.project.apps.addonscreator.models.Food;
import com.calrovan.project.apps.addonscreator.models.FoodNew;
import com.calrovan.project.apps.addonscreator.models.Instrument;
import com.calrovan.project.apps.addonscreator.models.ItemNew;
import com.calrovan.project.apps.addonscreator.models.Material;
import com.calrovan.project.apps.addonscreator.models.Mechanism;
import com.calrovan.project.apps.addonscreator.models.Mob;
import com.calrovan.project.apps.addonscreator.models.Model;
import com.calrovan.project.apps.addonscreator.models.Plant;
import com.calrovan.project.apps.addonscreator.models.Projectile;
import com.calrovan.project.apps.addonscreator.models.TNT;
import com.calrovan.project.apps.addonscreator.models.Transport;
import com.calrovan.project.apps.addonscreator.models.Weapon;
import com.calrovan.project.apps.addonscreator.models.WeaponNew;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state beyond the context and the two shared LiveData fields, and every method rebuilds
 * its paths from appRootDir on each call. The loadPackElements scan, its food observer and the
 * attach methods cast the context to Activity and to LifecycleOwner. Those paths therefore need an
 * Activity context that is also a lifecycle owner, and the observe calls they make must happen on
 * the main thread.
 */
public class PackRepository {

    /**
     * Computed once when the class is loaded. Every addon lives in a direct child folder named
     * after it: pack "My Mod" resolves to appRootDir + "/My Mod" and its archive to appRootDir +
     * "/My Mod.mcaddon". Import also writes a loose changes.json here before moving it.
     */
    public static final String appRootDir = Environment.getExternalStorageDirectory() + "/games/calrovan";

    /**
     * One instance for the repository's lifetime. loadModels hands out this same object on every
     * call, so each call re-posts into what earlier observers already watch.
     */
    public final MutableLiveData<List<Model>> modelsData = new MutableLiveData<>();
    /**
     * Shared by all loadPackElements calls. The list posted by the latest scan replaces the
     * earlier one for every observer, whichever pack each caller asked for.
     */
    public final MutableLiveData<List<Element>> elementsData = new MutableLiveData<>();

    public final Context context;

    /**
     * The context is kept as given. With a context that is not an Activity, only the methods that
     * make no cast to Activity or LifecycleOwner work.
     */
    public PackRepository(Context context) {
        this.context = context;
    }

    /**
     * Starts a fresh ModelLoader on every call without cancelling earlier ones, so overlapping
     * calls each post their own list and the last to finish wins.
     */
    public LiveData<List<Model>> loadModels() {
        new ModelLoader(modelsData).execute();
        return modelsData;
    }

    /**
     * Picks the catalog JSON and the icon folder for the element type, requests the catalog from
     * ContentLoader, and turns each catalog object into an element through parseElement. A new
     * LiveData is made per call and returned before loading ends. When the callback delivers null,
     * nothing is ever posted, so observers receive no value.
     */
    public LiveData<List<Element>> loadElements(String elementType) {
        MutableLiveData<List<Element>> result = new MutableLiveData<>();
        // определяем ссылку на json-файл зависимости от типа элемента
        String url;
        // определяем ссылку на папку, в которой находятся изображения элементов (иконки)
        String iconDir;
        // "block" and "tnt" read the same blocks catalog, and the three mob kinds read the same
        // mobs catalog. "mechanism" and any string not listed fall to the default branch.
        // parseElement ignores iconDir for the block and tnt cases.
        switch (elementType) {
            case "block":
            case "tnt":
                url = "mod-maker/blocks.json";
                iconDir = "gs://master-for-minecraft.appspot.com/mod-maker/default/block/";
                break;
            case "friendly":
            case "hostile":
            case "neutral":
                url = "mod-maker/mobs.json";
                iconDir = "gs://master-for-minecraft.appspot.com/mod-maker/default/mobs/";
                break;
            case "armor":
                url = "mod-maker/armors.json";
                iconDir = "gs://master-for-minecraft.appspot.com/mod-maker/default/armor/icons/";
                break;
            case "weapon":
                url = "mod-maker/weapons.json";
                iconDir = "gs://master-for-minecraft.appspot.com/mod-maker/default/weapon/icons/";
                break;
            case "food":
                url = "mod-maker/foods.json";
                iconDir = "gs://master-for-minecraft.appspot.com/mod-maker/default/food/icons/";
                break;
            case "different":
                url = "mod-maker/different.json";
                iconDir = "gs://master-for-minecraft.appspot.com/mod-maker/default/different/icons/";
                break;
            case "projectile":
                url = "mod-maker/projectiles.json";
                iconDir = "gs://master-for-minecraft.appspot.com/mod-maker/default/projectile/";
                break;
            case "plant":
                url = "mod-maker/plants.json";
                iconDir = "gs://master-for-minecraft.appspot.com/mod-maker/default/plant/icons/";
                break;
            case "instrument":
                url = "mod-maker/instruments.json";
                iconDir = "gs://master-for-minecraft.appspot.com/mod-maker/default/instrument/icons/";
                break;
            case "material":
                url = "mod-maker/materials.json";
                iconDir = "gs://master-for-minecraft.appspot.com/mod-maker/default/material/icons/";
                break;
            case "transport":
                url = "mod-maker/transport.json";
                iconDir = "gs://master-for-minecraft.appspot.com/mod-maker/default/transport/icons/";
                break;
            default:
                url = "mod-maker/mechanisms.json";
                iconDir = "gs://master-for-minecraft.appspot.com/mod-maker/default/mechanism/icons/";
        }
        if (elementType.equals("friendly") || elementType.equals("hostile") || elementType.equals("neutral")) {
            // Для мобов структура такая, что нам необходимо получить конкретный массив, а не массив со всеми мобами
            ContentLoader.loadContentObject(context, url, object -> {
                if (object != null) {
                    // A mob kind absent from the catalog makes optJSONArray return null, which
                    // still posts an empty list rather than nothing.
                    JSONArray jsonArray = object.optJSONArray(elementType);
                    List<Element> elements = new ArrayList<>();
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // optJSONObject yields null for entries that are not objects, so such
                            // entries are skipped instead of failing the whole list.
                            JSONObject objectMob = jsonArray.optJSONObject(i);
                            if (objectMob != null) {
                                // Passing the mob kind as elementType routes parseElement to its
                                // shared mob branch, which builds the icon from iconDir plus the
                                // lower-cased, underscored name.
                                elements.add(parseElement(elementType, iconDir, objectMob));
                            }
                        }
                    }
                    // postValue may be called from any thread and delivers on the main thread.
                    // Each call has its own LiveData, so posts from different calls never
                    // overwrite each other.
                    result.postValue(elements);
                }
            });
        } else {
            // The other catalogs are a plain top-level array, so no key lookup is needed.
            ContentLoader.loadStorageArray(context, url, array -> {
                if (array != null) {
                    List<Element> elements = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        if (object != null) {
                            elements.add(parseElement(elementType, iconDir, object));
                        }
                    }
                    result.postValue(elements);
                }
            });
        }
        // Returned empty; the value arrives once the catalog callback runs.
        return result;
    }

    /**
     * Same type-to-catalog mapping as loadElements, without icon folders, returning only each
     * object's "name". The two switches must stay in step when a type is added, or names and
     * elements will come from different catalogs.
     */
    public LiveData<List<String>> loadElementNames(String elementType) {
        MutableLiveData<List<String>> result = new MutableLiveData<>();
        // определяем ссылку на json-файл зависимости от типа элемента
        String url;
        switch (elementType) {
            case "block":
            case "tnt":
                url = "mod-maker/blocks.json";
                break;
            case "friendly":
            case "hostile":
            case "neutral":
                url = "mod-maker/mobs.json";
                break;
            case "armor":
                url = "mod-maker/armors.json";
                break;
            case "weapon":
                url = "mod-maker/weapons.json";
                break;
            case "food":
                url = "mod-maker/foods.json";
                break;
            case "different":
                url = "mod-maker/different.json";
                break;
            case "projectile":
                url = "mod-maker/projectiles.json";
                break;
            case "plant":
                url = "mod-maker/plants.json";
                break;
            case "instrument":
                url = "mod-maker/instruments.json";
                break;
            case "material":
                url = "mod-maker/materials.json";
                break;
            case "transport":
                url = "mod-maker/transport.json";
                break;
            default:
                url = "mod-maker/mechanisms.json";
        }
        if (elementType.equals("friendly") || elementType.equals("hostile") || elementType.equals("neutral")) {
            // Для мобов структура такая, что нам необходимо получить конкретный массив, а не массив со всеми мобами
            ContentLoader.loadContentObject(context, url, object -> {
                if (object != null) {
                    JSONArray jsonArray = object.optJSONArray(elementType);
                    List<String> elements = new ArrayList<>();
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject objectMob = jsonArray.optJSONObject(i);
                            if (objectMob != null) {
                                // optString gives "" when "name" is missing, so the list keeps one
                                // entry per catalog object and its positions line up with catalog
                                // order.
                                elements.add(objectMob.optString("name"));
                            }
                        }
                    }
                    result.postValue(elements);
                }
            });
        } else {
            ContentLoader.loadStorageArray(context, url, array -> {
                if (array != null) {
                    List<String> elements = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        if (object != null) {
                            elements.add(object.optString("name"));
                        }
                    }
                    result.postValue(elements);
                }
            });
        }
        return result;
    }

    /**
     * With a null list, the addon's own elements are written on the calling thread and the method
     * returns only after writing ends; packAddon relies on this to zip a finished folder. A given
     * list is written on AsyncTask's serial executor instead, and the caller gets no completion
     * signal.
     */
    public void buildPack(Model addon, List<Element> elements) {
        if (elements == null) {
            writePackFiles(addon, addon.getElements());
        } else {
            AsyncTask.execute(() -> writePackFiles(addon, elements));
        }
    }

    /**
     * Copies an archive chosen by the user into addon folders under appRootDir. Each entry is
     * routed by the pack marker in its name, and nested .mcpack or .zip archives are unpacked
     * beside it. A loose changes entry ends up in the addon folder of the behavior pack. The
     * status LiveData is new for each call.
     */
    public LiveData<Integer> importPackArchive(Uri externalUri) {
        /*
         * Import status, made for this import alone: 0 means the file is no readable archive or an
         * entry matched no pack folder marker, 1 means the source could not be opened, 2 means the
         * run ended.
         */
        final MutableLiveData<Integer> statusData = new MutableLiveData<>();
        // The work runs on AsyncTask's serial executor, so two imports started together run one
        // after the other. Each exit shown posts a single status before returning.
        AsyncTask.execute(() -> {
            try {
                InputStream input;
                // A virtual document has no raw byte stream of its own, so it is read through a
                // type its provider can convert to. Other URIs are opened directly.
                if (checkDocumentFlags(externalUri)) {
                    input = openTypedStream(externalUri, getMimeType(externalUri));
                } else {
                    input = getContext().getContentResolver().openInputStream(externalUri);
                }
                // ZipInputStream walks entries in order, so each entry's bytes must be read before
                // the next getNextEntry call.
                ZipInputStream aPackZip = new ZipInputStream(input);
                // The trailing separator makes the prefix check below reject siblings that share
                // the root's name. For example, ".../calrovan2/x" does not start with
                // ".../calrovan/".
                String rootPath = new File(appRootDir).getCanonicalPath() + File.separator;
                // The addon folder of the pack entries, where a "changes" entry is moved at the end
                String addonRoute = null;
                // Holds the current entry; a null from getNextEntry ends the walk.
                ZipEntry ze;
                boolean anyEntry = false;
                while ((ze = aPackZip.getNextEntry()) != null) {
                    anyEntry = true;
                    String fileName = ze.getName();
                    // Every route starts at the root with a trailing slash. The branches below
                    // append the addon folder name, except the changes branch, which leaves the
                    // route at the root itself.
                    String fileRoute = appRootDir + "/";

                    // Markers are matched ignoring case and in this order, so a name holding both
                    // "behavior" and "resource" goes through the behavior branch. The character
                    // before the marker is dropped as the separator. For
                    // "My_Mod_behavior_pack/manifest.json" the marker starts at 7, substring(0, 6)
                    // is "My_Mod", and the route becomes root + "/My Mod/". The marker must have
                    // at least one character before it.
                    if (fileName.toLowerCase().contains("behavior")) {
                        fileRoute += fileName.substring(0, fileName.toLowerCase().indexOf("behavior") - 1)
                                .replace("_", " ")
                                + "/";
                        // Remembers the addon folder of the latest behavior entry. Only this
                        // branch sets it, so an archive without a behavior entry leaves
                        // changes.json at the root.
                        addonRoute = fileRoute;
                    } else if (fileName.toLowerCase().contains("resource")) {
                        // Same rule as the behavior branch with "resource". For
                        // "My_Mod_resource_pack/x.png" the route is again root + "/My Mod/", so
                        // both packs share one addon folder.
                        fileRoute += fileName.substring(0, fileName.toLowerCase().indexOf("resource") - 1)
                                .replace("_", " ")
                                + "/";
                    } else if (fileName.contains("changes")) {
                        // файл changes пишется в корневую папку и в конце переносится в папку аддона
                    } else if (fileName.toLowerCase().contains("(res")) {
                        // Here nothing before the marker is dropped: "Pack(res)/a.png" gives
                        // "Pack" and root + "/Pack/", while "Pack (res)/a.png" keeps the trailing
                        // space in the folder name.
                        fileRoute += fileName.substring(0, fileName.toLowerCase().indexOf("(res"))
                                .replace("_", " ")
                                + "/";
                    } else if (fileName.toLowerCase().contains("(beh")) {
                        fileRoute += fileName.substring(0, fileName.toLowerCase().indexOf("(beh"))
                                .replace("_", " ")
                                + "/";
                    } else {
                        // One unmatched entry aborts the whole import with status 0. Files already
                        // extracted from earlier entries are left in place.
                        aPackZip.close();
                        statusData.postValue(0);
                        return;
                    }

                    // The full entry name, pack folder included, is nested under the addon folder.
                    // File folds the doubled slash that follows the route, so
                    // "My_Mod_behavior_pack/manifest.json" lands at root/My
                    // Mod/My_Mod_behavior_pack/manifest.json. A "changes.json" entry lands at
                    // root/changes.json.
                    File file = new File(fileRoute + "/" + fileName);
                    // Пропускаем записи, путь которых выходит за пределы папки аддонов
                    if (!file.getCanonicalPath().startsWith(rootPath)) {
                        continue;
                    }
                    // File has already folded repeated slashes, so cutting at the last "/" gives
                    // exactly the parent folder of the entry.
                    String directory = file.getPath().substring(0, file.getPath().lastIndexOf("/"));

                    File dir = new File(directory);
                    // Parent folders must exist before FileOutputStream opens the file. Without
                    // this step a missing folder raises FileNotFoundException, which ends the
                    // import with status 1.
                    dir.mkdirs();
                    // The test is a substring match anywhere in the name, so any entry containing
                    // ".mcpack" or ".zip" is treated as a nested archive.
                    if (!fileName.contains(".mcpack") && !fileName.contains(".zip")) {
                        if (!ze.isDirectory()) {
                            FileOutputStream fmd = new FileOutputStream(file);
                            byte[] buffer = new byte[1024];

                            int len;
                            // read returns -1 at the end of the current entry, not of the whole
                            // archive, so this loop copies exactly one entry.
                            while ((len = aPackZip.read(buffer)) > -1) {
                                fmd.write(buffer, 0, len);
                            }
                            fmd.flush();
                            // closeEntry positions the stream for the next getNextEntry. The
                            // output is closed after it, once its bytes are flushed.
                            aPackZip.closeEntry();
                            fmd.close();
                        } else {
                            // A directory entry has no body; only its folder is created.
                            file.mkdirs();
                        }
                    } else {
                        // The nested archive is first written to disk because ZipFile needs a file
                        // it can seek in, unlike the outer stream.
                        FileOutputStream fmd = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];

                        int len;
                        while ((len = aPackZip.read(buffer)) > -1) {
                            fmd.write(buffer, 0, len);
                        }
                        // The folder for the nested pack is its file name without path and
                        // extension. For "packs/Foo.mcpack" the extension starts at 9 and the last
                        // slash is at 5, so substring(6, 9) gives "Foo". A ".zip" name is cut the
                        // same way when ".mcpack" is absent.
                        int end = fileName.indexOf(".mcpack");
                        if (end < 0) end = fileName.indexOf(".zip");
                        String internalZipEntryPath = fileName.substring(fileName.lastIndexOf("/") + 1, end);
                        fmd.flush();
                        aPackZip.closeEntry();
                        fmd.close();

                        // Opened on the file just written, and closed after its entries are
                        // copied.
                        ZipFile addonZip = new ZipFile(file);
                        // The nested pack's folder, where entries at its archive root go
                        new File(fileRoute + internalZipEntryPath).mkdirs();

                        Enumeration<? extends ZipEntry> addonZipEntries = addonZip.entries();

                        while (addonZipEntries.hasMoreElements()) {
                            ZipEntry entry = addonZipEntries.nextElement();
                            // ZipEntry.toString returns the entry name, so entry and
                            // insideZipEntryPath spell the same relative path.
                            String insideZipEntryPath = entry.toString();

                            // Пропускаем вложенные записи, путь которых выходит за пределы папки аддонов
                            if (!new File(fileRoute + internalZipEntryPath + "/" + entry).getCanonicalPath().startsWith(rootPath)) {
                                continue;
                            }

                            // Parent folders of a nested file are made first. For
                            // "textures/items/a.png" this creates fileRoute +
                            // "Foo/textures/items".
                            if (insideZipEntryPath.lastIndexOf("/") != -1) {
                                new File(fileRoute + internalZipEntryPath + "/" + insideZipEntryPath.substring(0, insideZipEntryPath.lastIndexOf("/"))).mkdirs();
                            }

                            // Directory entries only need their folder. Skipping here keeps
                            // copyStream from opening a file over a folder path.
                            if (entry.isDirectory()) {
                                new File(fileRoute + internalZipEntryPath + "/" + entry).mkdirs();
                                continue;
                            }

                            // copyStream closes both the entry stream and the output file.
                            copyStream(
                                    addonZip.getInputStream(entry),
                                    new FileOutputStream(
                                            fileRoute + internalZipEntryPath + "/" + entry));
                        }
                        addonZip.close();
                        // Only the unpacked contents remain; the nested archive file itself is
                        // removed.
                        file.delete();
                    }
                }
                // Closing the ZipInputStream also closes the underlying stream from the resolver.
                aPackZip.close();
                // A file that is no archive gives no entry at all.
                if (!anyEntry) {
                    statusData.postValue(0);
                    return;
                }
                if (addonRoute != null) {
                    // renameTo reports failure by returning false, which is ignored here, so a run
                    // without a changes entry still ends with status 2.
                    new File(appRootDir, "changes.json").renameTo(new File(addonRoute, "changes.json"));
                }
            } catch (FileNotFoundException ex) {
                // Besides a source that cannot be opened, this also catches FileOutputStream
                // failures for extracted files, so those report status 1 too.
                ex.printStackTrace();
                statusData.postValue(1);
                return;
            } catch (IOException e) {
                // Other I/O failures, such as a damaged archive, end the import with status 0.
                e.printStackTrace();
                statusData.postValue(0);
                return;
            }
            // Reached only after every entry and the changes move are done.
            statusData.postValue(2);
        });
        return statusData;
    }

    /**
     * Zips the addon folder into appRootDir/<name>.mcaddon on AsyncTask's serial executor. The
     * listener is called on that background thread, so it must switch threads itself before
     * touching views.
     */
    public void packAddon(Model addon, ResultListener l) {
        AsyncTask.execute(() -> {
            String packName = addon.getName();
            // The folder path is built from the addon's name as is, the same way writePackFiles
            // names the addon folder.
            String dirPath = appRootDir + "/" + packName + "/";
            File dir = new File(dirPath);
            if (!dir.exists()) { // Если папки аддона нет - создаем
                // Called with null, so writePackFiles runs synchronously right here; the folder
                // therefore exists and is complete before zipping starts.
                buildPack(addon, null);
            }
            try {
                // zip directory
                zipDirectory("", dirPath, appRootDir + "/" + packName + ".mcaddon");
                // If the operation was successful call the callback function
                l.onResult(true);
            } catch (Exception e) {
                // Any failure, including an I/O error while zipping, reports false. A partly
                // written .mcaddon file may be left behind.
                e.printStackTrace();
                // If not - another
                l.onResult(false);
            }
        });
    }

    /**
     * Removes the addon folder and everything under it in the background. Nothing signals
     * completion, and a missing folder is a no-op.
     */
    public void deletePack(String packName) {
        AsyncTask.execute(() -> {
            File packDir = new File(appRootDir + "/" + packName);
            deleteRecursive(packDir);
        });
    }

    /**
     * Rebuilds an element list from the files already inside an addon folder. It loads all
     * catalogs and waits for them. It then classifies each entity JSON as projectile, TNT or mob,
     * each block texture as block, plant, mechanism or transport, and each item texture as one of
     * the item kinds. The list is posted to the shared elementsData, which is returned at once.
     */
    public LiveData<List<Element>> loadPackElements(String packName) {
        AsyncTask.execute(() -> {
            List<Element> packElements = new ArrayList<>();
            // packFolderName returns "" when no behavior folder exists. The path then contains
            // "//", which File folds, so entities are looked up directly under the addon folder.
            String packBehaviorName = packFolderName(new File(appRootDir + "/" + packName), true);
            String packBeh = appRootDir + "/" + packName + "/" + packBehaviorName + "/entities/";
            // One flag per catalog request. The mobs request fills three arrays but sets a single
            // flag.
            AtomicBoolean success1 = new AtomicBoolean(false);
            AtomicBoolean success2 = new AtomicBoolean(false);
            AtomicBoolean success3 = new AtomicBoolean(false);
            AtomicBoolean success4 = new AtomicBoolean(false);
            AtomicBoolean success5 = new AtomicBoolean(false);
            AtomicBoolean success6 = new AtomicBoolean(false);
            AtomicBoolean success7 = new AtomicBoolean(false);
            AtomicBoolean success8 = new AtomicBoolean(false);
            AtomicBoolean success9 = new AtomicBoolean(false);
            AtomicBoolean success10 = new AtomicBoolean(false);
            AtomicBoolean success11 = new AtomicBoolean(false);
            AtomicBoolean success12 = new AtomicBoolean(false);
            AtomicReference<JSONArray> armorArray = new AtomicReference<>();
            AtomicReference<JSONArray> blocksArray = new AtomicReference<>();
            AtomicReference<JSONArray> foodsArray = new AtomicReference<>();
            AtomicReference<JSONArray> weaponsArray = new AtomicReference<>();
            AtomicReference<JSONArray> projectilesArray = new AtomicReference<>();
            AtomicReference<JSONArray> plantsArray = new AtomicReference<>();
            AtomicReference<JSONArray> differentArray = new AtomicReference<>();
            AtomicReference<JSONArray> instrumentsArray = new AtomicReference<>();
            AtomicReference<JSONArray> materialsArray = new AtomicReference<>();
            AtomicReference<JSONArray> mechanismsArray = new AtomicReference<>();
            AtomicReference<JSONArray> transportsArray = new AtomicReference<>();
            AtomicReference<JSONArray> friendlyMobsArray = new AtomicReference<>();
            AtomicReference<JSONArray> neutralMobsArray = new AtomicReference<>();
            AtomicReference<JSONArray> hostileMobsArray = new AtomicReference<>();
            // Each callback stores its array before setting its flag, so once the wait loop sees a
            // flag set, the matching array is visible to this thread.
            ContentLoader.loadStorageArray(context, "gs://master-for-minecraft.appspot.com/mod-maker/armors.json", array -> {
                armorArray.set(array);
                success1.set(true);
            });
            ContentLoader.loadStorageArray(context, "gs://master-for-minecraft.appspot.com/mod-maker/blocks.json", array -> {
                blocksArray.set(array);
                success2.set(true);
            });
            ContentLoader.loadStorageArray(context, "gs://master-for-minecraft.appspot.com/mod-maker/foods.json", array -> {
                foodsArray.set(array);
                success3.set(true);
            });
            ContentLoader.loadStorageArray(context, "gs://master-for-minecraft.appspot.com/mod-maker/weapons.json", array -> {
                weaponsArray.set(array);
                success4.set(true);
            });
            ContentLoader.loadStorageArray(context, "gs://master-for-minecraft.appspot.com/mod-maker/projectiles.json", array -> {
                projectilesArray.set(array);
                success5.set(true);
            });
            ContentLoader.loadStorageArray(context, "gs://master-for-minecraft.appspot.com/mod-maker/plants.json", array -> {
                plantsArray.set(array);
                success6.set(true);
            });
            ContentLoader.loadStorageArray(context, "gs://master-for-minecraft.appspot.com/mod-maker/different.json", array -> {
                differentArray.set(array);
                success7.set(true);
            });
            ContentLoader.loadStorageArray(context, "gs://master-for-minecraft.appspot.com/mod-maker/instruments.json", array -> {
                instrumentsArray.set(array);
                success8.set(true);
            });
            ContentLoader.loadStorageArray(context, "gs://master-for-minecraft.appspot.com/mod-maker/materials.json", array -> {
                materialsArray.set(array);
                success9.set(true);
            });
            ContentLoader.loadStorageArray(context, "gs://master-for-minecraft.appspot.com/mod-maker/mechanisms.json", array -> {
                mechanismsArray.set(array);
                success10.set(true);
            });
            ContentLoader.loadStorageArray(context, "gs://master-for-minecraft.appspot.com/mod-maker/transport.json", array -> {
                transportsArray.set(array);
                success11.set(true);
            });
            // The mobs catalog is one object with "friendly", "neutral" and "hostile" arrays. A
            // missing key stores null, which findEntry cannot scan.
            ContentLoader.loadContentObject(context, "gs://master-for-minecraft.appspot.com/mod-maker/mobs.json", object -> {
                friendlyMobsArray.set(object.optJSONArray("friendly"));
                neutralMobsArray.set(object.optJSONArray("neutral"));
                hostileMobsArray.set(object.optJSONArray("hostile"));
                success12.set(true);
            });
            // The loop has no timeout and no sleep. It ends only after all twelve callbacks have
            // run, and it keeps this background thread busy meanwhile.
            while (!success1.get() || !success2.get() || !success3.get() || !success4.get() || !success5.get() ||
                    !success6.get() || !success7.get() || !success8.get() || !success9.get() || !success10.get() || !success11.get() || !success12.get()) {
                // Wait for all data to be loaded
            }
            File entitiesDir = new File(packBeh);
            // Загружаем сущности из папки entities поведенческого пака
            if (entitiesDir.exists()) {
                // Every file in entities is treated as an element. The projectile catalog is tried
                // first, then the display name "Tnt"; all remaining files are taken as mobs.
                for (File packEntityFile : entitiesDir.listFiles()) {
                    // toDisplayName turns "zombie_horse.json" into "Zombie Horse" and "tnt.json"
                    // into "Tnt", which is how the TNT branch below recognizes its file.
                    String entityDisplayName = toDisplayName(packEntityFile.getName());
                    // The base name is matched against each catalog object's pathImage file name,
                    // or against its name with underscores read as spaces. So "shulker_bullet"
                    // matches an entry named "Shulker Bullet".
                    JSONObject entry = findEntry(projectilesArray.get(), packEntityFile.getName().replace(".json", ""));
                    // Если entry != null, значит загружаем снаряд
                    if (entry != null) {
                        // Projectile icons live among the resource pack's item textures.
                        String packResourceFullPathImage = appRootDir + "/" + packName + "/" + packFolderName(new File(appRootDir + "/" + packName), false) + "/textures/items/";
                        String nameEntity = entry.optString("name").toLowerCase().replace(" ", "_");
                        String imagePathToLoad;
                        // The splash potion icon file is named differently from the entry, so it
                        // is special-cased.
                        imagePathToLoad = nameEntity.equals("splash_potion") ?
                                packResourceFullPathImage + "potion_bottle_splash.png" :
                                packResourceFullPathImage + nameEntity + ".png";
                        String packResourceFullPath;
                        String nameFile = entityDisplayName.toLowerCase().replace(" ", "_");
                        // Only these two projectiles carry a separate entity texture. Every other
                        // one gets "", which attachProjectile reads as having no entity texture.
                        if (entityDisplayName.equalsIgnoreCase("Shulker Bullet")) {
                            packResourceFullPath = appRootDir + "/" + packName + "/" + packFolderName(new File(appRootDir + "/" + packName), false) + "/textures/entity/shulker/spark.png";
                        } else if (entityDisplayName.equalsIgnoreCase("Arrow")) {
                            packResourceFullPath = appRootDir + "/" + packName + "/" + packFolderName(new File(appRootDir + "/" + packName), false) + "/textures/entity/arrows.png";
                        } else {
                            packResourceFullPath = "";
                        }
                        File entityFile = new File(appRootDir + "/" + packName + "/" + packFolderName(new File(appRootDir + "/" + packName), true) + "/entities/" + nameFile + ".json");
                        // A one-slot array lets the UI task swap in the loaded object.
                        // loadProjectile fills and posts this same instance, so the element added
                        // to the list below also gets the loaded values, possibly after the list
                        // is posted.
                        final Projectile[] projectiles = {new Projectile(entityDisplayName, Uri.fromFile(new File(imagePathToLoad)).toString())};
                        ((Activity) context).runOnUiThread(new ProjectileUiTask(this, entityDisplayName, entityFile, projectiles, entry, packResourceFullPath));
                        // Added before loading finishes; see the one-slot array note above.
                        packElements.add(projectiles[0]);
                    } else if (entityDisplayName.equals("Tnt")) {
                        Log.d("MainRepository", "TNT");
                        // Takes the first child whose name contains "resource"; the addon needs
                        // such a folder for this branch.
                        File resourcesDir = new File(appRootDir + "/" + packName).listFiles((dir, name) -> name.toLowerCase().contains("resource"))[0];
                        String packIcon = appRootDir + "/" + packName + "/" + resourcesDir.getName() + "_resource_pack/textures/blocks/tnt_side.png";
                        String entityFilePath = appRootDir + "/" + packName + "/" + packFolderName(new File(appRootDir + "/" + packName), true) + "/entities/" + entityDisplayName.toLowerCase().replace(" ", "_") + ".json";
                        File entityFile = new File(entityFilePath);
                        // The TNT starts with the catalog icon. attachTnt later points its texture
                        // at the pack's tnt_side.png.
                        final TNT[] tnts = {new TNT(entityDisplayName, ("gs://master-for-minecraft.appspot.com/mod-maker/default/") + "block/icons/tnt.png")};
                        ((Activity) context).runOnUiThread(new TntUiTask(this, entityDisplayName, entityFile, tnts, blocksArray, packName));
                        packElements.add(tnts[0]);
                    } else {
                        String entityFilePath = appRootDir + "/" + packName + "/" + packFolderName(new File(appRootDir + "/" + packName), true) + "/entities/" + entityDisplayName.toLowerCase().replace(" ", "_") + ".json";
                        File entityFile = new File(entityFilePath);
                        // Mob icons come from the catalog's mob folder, named by the lower-cased,
                        // underscored display name.
                        String imagePathToLoad = "gs://master-for-minecraft.appspot.com/mod-maker/default/mobs/"
                                + entityDisplayName.toLowerCase().replace(" ", "_")
                                + ".png";
                        // Это моб - загружаем
                        entry = findEntry(friendlyMobsArray.get(), entityDisplayName.toLowerCase().replace(" ", "_"));
                        // Searched in the order friendly, neutral, hostile, and the first hit
                        // wins. A mob found in none of them passes a null entry on to the UI task.
                        if (entry == null) {
                            entry = findEntry(neutralMobsArray.get(), entityDisplayName.toLowerCase().replace(" ", "_"));
                        }
                        if (entry == null) {
                            entry = findEntry(hostileMobsArray.get(), entityDisplayName.toLowerCase().replace(" ", "_"));
                        }
                        // Same one-slot pattern as for projectiles; loadMob posts the same
                        // instance it was given.
                        final Mob[] mobs = {new Mob(entityDisplayName, imagePathToLoad)};
                        ((Activity) context).runOnUiThread(new MobUiTask(this, entityDisplayName, entityFile, mobs, entry, packName));
                        packElements.add(mobs[0]);
                    }
                }
            }
            // Block and item textures are read from the resource pack folder chosen by
            // packFolderName.
            File texturesDir = new File(appRootDir + "/" + packName + "/" + packFolderName(new File(appRootDir + "/" + packName), false) + "/textures");
            // Проверяем существует ли папка textures, прежде чем искать файлы
            if (texturesDir.exists()) {
                // Сначала получаем блоки (папка textures/blocks),
                // потом итемы (папка textures/items)
                File blocks = new File(texturesDir, "blocks");

                // Each texture is tried against the blocks, plants, mechanisms and transports
                // catalogs in that order. The first match decides the type, and a file matching
                // none is skipped. Names containing "tnt" are left out because TNT is found
                // through its entity file.
                if (blocks.exists()) {
                    for (File blockFile : blocks.listFiles()) {
                        if (!blockFile.getName().replace(".png", "").toLowerCase().contains("tnt")) {
                            String packBlockFullPathImage = blockFile.getPath();
                            // The full file name, e.g. "stone.png", is compared with the tail of
                            // pathImage or searched for inside pathSide, so catalog order decides
                            // between similar names.
                            JSONObject blockObject = findEntry(blocksArray.get(), blockFile.getName());
                            if (blockObject != null) {
                                // The catalog name picks the icon, e.g. "Oak Planks" gives
                                // ".../block/icons/oak_planks.png", while the pack's own texture
                                // becomes the element's image.
                                final Block block = new Block(blockObject.optString("name"), "gs://master-for-minecraft.appspot.com/mod-maker/default/".replace("file:///", "") + "block/icons/" + blockObject.optString("name").toLowerCase().replace(" ", "_") + ".png");
                                block.setImage(packBlockFullPathImage);
                                block.setPathSide(blockObject.optString("pathSide"));
                                packElements.add(block);
                            } else {
                                JSONObject plantObject = findEntry(plantsArray.get(), blockFile.getName());
                                if (plantObject != null) {
                                    final Plant plant = new Plant(plantObject.optString("name"), "gs://master-for-minecraft.appspot.com/mod-maker/default/".replace("file:///", "") + "plant/icons/" + plantObject.optString("name").toLowerCase().replace(" ", "_") + ".png");
                                    plant.setImage(packBlockFullPathImage);
                                    // texturePath keeps the catalog's relative path, which
                                    // exportPlants later uses as the destination under textures/.
                                    plant.setTexturePath(plantObject.optString("pathImage"));
                                    packElements.add(plant);
                                } else {
                                    JSONObject mechanismObject = findEntry(mechanismsArray.get(), blockFile.getName());
                                    if (mechanismObject != null) {
                                        final String mechName = mechanismObject.optString("name");
                                        final Mechanism mech = new Mechanism(mechName, "gs://master-for-minecraft.appspot.com/mod-maker/default/".replace("file:///", "") + "mechanism/icons/" + mechName.toLowerCase().replace(" ", "_") + ".png");
                                        mech.setImage(packBlockFullPathImage);
                                        mech.setPathSide(mechanismObject.optString("pathSide"));
                                        packElements.add(mech);
                                    } else {
                                        JSONObject transportObject = findEntry(transportsArray.get(), blockFile.getName());
                                        if (transportObject != null) {
                                            final String transportName = transportObject.optString("name");
                                            final Transport transport = new Transport(transportName, "gs://master-for-minecraft.appspot.com/mod-maker/default/".replace("file:///", "") + "transport/icons/" + transportName.toLowerCase().replace(" ", "_") + ".png");
                                            // For transports, texture holds the local file and
                                            // sound holds the catalog path. exportTransports
                                            // copies from getTexture into textures/ + getSound, so
                                            // the two fields must keep these roles.
                                            transport.setTexture(blockFile.getPath());
                                            transport.setSound(transportObject.optString("pathImage"));
                                            packElements.add(transport);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Получаем итемы
                File items = new File(texturesDir, "items");

                if (items.exists()) {
                    // Item textures are tried against the Different, instrument, material and
                    // transport catalogs, then against the armor, food and weapon catalogs. The
                    // first match wins, and unmatched files are skipped.
                    for (File itemFile : items.listFiles()) {
                        // Used for armor and weapon names. "iron_chestplate.png" becomes "Iron",
                        // so an armor set is recognized through its chestplate texture alone.
                        final String itemName = toDisplayName(itemFile.getName().replace(".png", ""));
                        JSONObject itemObject = findEntry(differentArray.get(), itemFile.getName());
                        if (itemObject != null) {
                            final String displayName = itemObject.optString("name");
                            final Different different = new Different(displayName, "gs://master-for-minecraft.appspot.com/mod-maker/default/".replace("file:///", "") + "different/icons/" + displayName.toLowerCase().replace(" ", "_") + ".png");
                            // Same field roles as for transports: texture is the source file and
                            // sound the catalog destination path.
                            different.setTexture(itemFile.getPath());
                            different.setSound(itemObject.optString("pathImage"));
                            packElements.add(different);
                        } else {
                            itemObject = findEntry(instrumentsArray.get(), itemFile.getName());
                            if (itemObject != null) {
                                final String displayName = itemObject.optString("name");
                                final Instrument instrument = new Instrument(displayName, "gs://master-for-minecraft.appspot.com/mod-maker/default/".replace("file:///", "") + "instrument/icons/" + displayName.toLowerCase().replace(" ", "_") + ".png");
                                // Instruments use the opposite roles: sound holds the local file
                                // and texture the catalog path. This matches exportInstruments,
                                // which copies getSound into textures/ + getTexture.
                                instrument.setSound(itemFile.getPath());
                                instrument.setTexture(itemObject.optString("pathImage"));
                                packElements.add(instrument);
                            } else {
                                itemObject = findEntry(materialsArray.get(), itemFile.getName());
                                if (itemObject != null) {
                                    final String displayName = itemObject.optString("name");
                                    final Material material = new Material(displayName, "gs://master-for-minecraft.appspot.com/mod-maker/default/".replace("file:///", "") + "material/icons/" + displayName.toLowerCase().replace(" ", "_") + ".png");
                                    // image is the local source and texturePath the catalog
                                    // destination, as exportMaterials expects.
                                    material.setImage(itemFile.getPath());
                                    material.setTexturePath(itemObject.optString("pathImage"));
                                    packElements.add(material);
                                } else {
                                    itemObject = findEntry(transportsArray.get(), itemFile.getName());
                                    if (itemObject != null) {
                                        final String displayName = itemObject.optString("name");
                                        final Transport transport = new Transport(displayName, "gs://master-for-minecraft.appspot.com/mod-maker/default/".replace("file:///", "") + "transport/icons/" + displayName.toLowerCase().replace(" ", "_") + ".png");
                                        transport.setTexture(itemFile.getPath());
                                        transport.setSound(itemObject.optString("pathImage"));
                                        packElements.add(transport);
                                    } else { // Иначе проверяем броню, еду и оружие
                                        List<String> armorNames = new ArrayList<>();
                                        // The allowed armor names come from a string-array
                                        // resource. Matching is exact, so the display name is
                                        // capitalized first.
                                        Collections.addAll(armorNames, context.getResources().getStringArray(R.array.armor));
                                        // Upper-cases only the first letter, so "iron" becomes
                                        // "Iron"; names from toDisplayName are already in this
                                        // form.
                                        String name = itemName.substring(0, 1).toUpperCase() + itemName.substring(1);
                                        // A set the armor catalog lacks is passed over like any
                                        // other unmatched file.
                                        if (armorNames.contains(name) && findEntry(armorArray.get(), itemName) != null) {
                                            Log.d("MainRepository", "ARMOR");
                                            String packResourceFullPath = itemFile.getPath();
                                            String packResourceDirName = packFolderName(new File(appRootDir + "/" + packName), false);
                                            // The other armor pieces are expected beside the
                                            // chestplate, named from the lower-cased set name,
                                            // e.g. "iron_leggings.png". They are not checked for
                                            // existence.
                                            String packResourceFullPathLegging = appRootDir + "/" + packName + "/" + packResourceDirName + "/textures/items/" + itemName.toLowerCase() + "_leggings.png";
                                            String packResourceFullPathBoot = appRootDir + "/" + packName + "/" + packResourceDirName + "/textures/items/" + itemName.toLowerCase() + "_boots.png";
                                            String packResourceFullPathHelmet = appRootDir + "/" + packName + "/" + packResourceDirName + "/textures/items/" + itemName.toLowerCase() + "_helmet.png";
                                            // Model skin files use their own prefixes: "chainmail"
                                            // maps to "chain", "leather" to "cloth", and other
                                            // names stay as they are. So "Iron" gives iron_1.png
                                            // and iron_2.png.
                                            String armorName = itemName.toLowerCase().equals("chainmail") ? "chain" : itemName.toLowerCase().equals("leather") ? "cloth" : itemName.toLowerCase();
                                            String packResourceFullPathSkin1 = appRootDir + "/" + packName + "/" + packResourceDirName + "/textures/models/armor/" + armorName + "_1.png";
                                            String packResourceFullPathSkin2 = appRootDir + "/" + packName + "/" + packResourceDirName + "/textures/models/armor/" + armorName + "_2.png";
                                            // The default icon is the set's chestplate image in
                                            // the catalog's armor folder, e.g.
                                            // armor/iron/iron_chestplate.png.
                                            final Armor armor = new Armor(itemName, "gs://master-for-minecraft.appspot.com/mod-maker/default/".replace("file:///", "") + "armor/" + itemName.toLowerCase() + "/" + itemName.toLowerCase() + "_chestplate.png");
                                            // Each piece is stored as a file URI so that saveImage
                                            // can later copy it from local storage.
                                            armor.setLeggings(Uri.fromFile(new File(packResourceFullPathLegging)).toString());
                                            armor.setHelmet(Uri.fromFile(new File(packResourceFullPathHelmet)).toString());
                                            armor.setBoots(Uri.fromFile(new File(packResourceFullPathBoot)).toString());
                                            armor.setChestplate(Uri.fromFile(new File(packResourceFullPath)).toString());
                                            armor.setSkin1(Uri.fromFile(new File(packResourceFullPathSkin1)).toString());
                                            armor.setSkin2(Uri.fromFile(new File(packResourceFullPathSkin2)).toString());
                                            // The armor entry is found by name through findEntry's
                                            // case-insensitive name match.
                                            JSONObject armorObject = findEntry(armorArray.get(), itemName);
                                            // These catalog paths become the destinations that
                                            // exportArmors writes the pieces back to.
                                            armor.setPathSkin1(armorObject.optString("pathSkin1"));
                                            armor.setPathSkin2(armorObject.optString("pathSkin2"));
                                            armor.setPathLeggings(armorObject.optString("pathLeggings"));
                                            armor.setPathBoots(armorObject.optString("pathBoots"));
                                            armor.setPathHelmet(armorObject.optString("pathHelmet"));
                                            armor.setPathPlate(armorObject.optString("pathPlate"));
                                            packElements.add(armor);
                                        } else {
                                            // Food stats are read from items.json in the pack's
                                            // behavior folder, not from the texture file.
                                            JSONObject foodObject = findEntry(foodsArray.get(), itemFile.getName());
                                            if (foodObject != null) {
                                                Log.d("MainRepository", "Foods");
                                                // loadFood reads the "items" object of this file.
                                                // The food's icon field, set from the catalog's
                                                // nameEntity, selects the entry through foodKey.
                                                File foodSettingsFile = new File(appRootDir + "/" + packName + "/" + packFolderName(new File(appRootDir + "/" + packName), true) + "/items.json");
                                                final Food[] foods = {new Food(foodObject.optString("name"), "gs://master-for-minecraft.appspot.com/mod-maker/default/".replace("file:///", "") + "food/icons/" + foodObject.optString("name").toLowerCase().replace(" ", "_") + ".png")};
                                                // icon holds the catalog nameEntity, which
                                                // applyFoodData turns into the items.json key
                                                // through foodKey.
                                                foods[0].setIcon(foodObject.optString("nameEntity"));
                                                foods[0].setSound(foodObject.optString("pathImage"));
                                                ((Activity) context).runOnUiThread(() -> {
                                                    // observe must be called on the main thread, which
                                                    // is why the registration is posted with
                                                    // runOnUiThread. applyFoodData first sets a default
                                                    // texture, and this observer then repoints it at the
                                                    // pack's own file, textures/ + sound.
                                                    loadFood(foodSettingsFile, foods[0]).observe((LifecycleOwner) context, food -> {
                                                        foods[0] = food;
                                                        foods[0].setTexture(appRootDir + "/" + packName + "/" + packFolderName(new File(appRootDir + "/" + packName), false) + "/textures/" + foods[0].getSound());
                                                    });
                                                });
                                                // Added before loading ends; loadFood posts the same
                                                // instance, so its values fill in later.
                                                packElements.add(foods[0]);
                                            } else {
                                                JSONObject weaponObject = findEntry(weaponsArray.get(), itemFile.getName());
                                                if (weaponObject != null) {
                                                    Log.d("MainRepository", "Weapons");
                                                    String packResourceFullPath = itemFile.getPath();
                                                    final Weapon weapon = new Weapon(itemName, "gs://master-for-minecraft.appspot.com/mod-maker/default/".replace("file:///", "") + "weapon/icons/" + itemName.toLowerCase().replace(" ", "_") + ".png");
                                                    // Weapons follow the same roles: texture is the
                                                    // pack's file and sound the catalog destination path
                                                    // used by exportWeapons.
                                                    weapon.setTexture(packResourceFullPath);
                                                    weapon.setSound(weaponObject.optString("pathImage"));
                                                    packElements.add(weapon);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Posted once the scan ends, while projectile, TNT, mob and food loads may still be
            // filling their objects.
            elementsData.postValue(packElements);
        });
        return elementsData;
    }

    /**
     * Scans appRootDir for addon folders and builds one Model from each resource pack manifest.
     * Folders whose manifest is missing or not JSON are skipped. doInBackground runs off the main
     * thread and onPostExecute on it.
     */
    public class ModelLoader extends AsyncTask<Void, Void, List<Model>> {

        /**
         * Held weakly: if nothing else keeps the LiveData alive by the time loading ends, the
         * result is dropped.
         */
        public final WeakReference<MutableLiveData<List<Model>>> modelsRef;

        public ModelLoader(MutableLiveData<List<Model>> modelsLiveData) {
            modelsRef = new WeakReference<>(modelsLiveData);
        }

        @Override
        public List<Model> doInBackground(Void... voids) {
            List<Model> models = new ArrayList<>();
            File pathAddonsDir = new File(appRootDir);
            // A missing root counts as having no addons, and an empty list is still posted.
            if (!pathAddonsDir.exists()) {
                return models;
            } else {
                // listFiles returns null when the path is not a readable folder.
                File[] addonsDirs = pathAddonsDir.listFiles();
                if (addonsDirs == null) {
                    return models;
                }
                String[] addonsNames = new String[addonsDirs.length];
                for (int counter = 0; counter < addonsDirs.length; counter++) {
                    addonsNames[counter] = addonsDirs[counter].getName();
                    // Plain files in the root, such as .mcaddon archives, also get here.
                    // packFolderName returns "" for them, opening the manifest fails with
                    // FileNotFoundException, and they are skipped.
                    String packRoute = appRootDir + "/" + addonsNames[counter] + "/" + packFolderName(addonsDirs[counter], false) + "/";
                    File pathManifest = new File(packRoute + "manifest.json");
                    try {
                        // readStream closes the stream after a successful read.
                        FileInputStream streamManifest = new FileInputStream(pathManifest);
                        String textManifest = readStream(streamManifest);
                        JSONObject objectManifest = new JSONObject(textManifest);
                        JSONObject headerSection = objectManifest.optJSONObject("header");

                        // The addon's name is its folder name, not the manifest header name.
                        String addonName = addonsNames[counter];

                        // Description and version come from the first module; the author comes
                        // from the header.
                        JSONObject jsonDescription = objectManifest.optJSONArray("modules").optJSONObject(0);
                        String description = jsonDescription.optString("description");

                        // A version array such as [1,0,2] reads back as the text "[1,0,2]" and
                        // becomes "1.0.2".
                        String version = jsonDescription.optString("version").replace("[", "").replace("]", "").replace(",", ".");

                        String author = headerSection.optString("author");

                        // Points to the pack icon whether or not the file exists.
                        Uri logo = Uri.fromFile(new File(packRoute + "pack_icon.png"));

                        models.add(new Model(addonName, author, description, version, logo));
                    } catch (JSONException | FileNotFoundException e) {
                        e.printStackTrace();
                    }

                }
                return models;
            }
        }

        @Override
        public void onPostExecute(List<Model> models) {
            // Runs on the main thread. postValue is still used, so delivery is queued rather than
            // immediate.
            MutableLiveData<List<Model>> modelLiveData = modelsRef.get();
            if (modelLiveData != null) {
                modelLiveData.postValue(models);
            }
        }
    }

    /**
     * Writes the whole addon folder for an element list. Elements are sorted into per-class lists,
     * and manifests and the mob models file are written into "_copy" folders. Each export method
     * adds its files to the copies, and only then are the original pack folders deleted and
     * replaced by the copies. A summary of what was written goes to changes.json at the addon
     * root. Several steps block the calling thread while catalog files load, so this must not run
     * on the main thread.
     */
    public void writePackFiles(Model addon, List<Element> elements) {
        // Объявляем списки-источники, в которые будем раскладывать элементы по типам.
        List<Mob> elementsMob = new ArrayList<>();
        List<Food> elementsFood = new ArrayList<>();
        List<Projectile> elementsProjectiles = new ArrayList<>();
        List<Block> elementsBlock = new ArrayList<>();
        List<Weapon> elementsWeapons = new ArrayList<>();
        List<Armor> elementsArmor = new ArrayList<>();
        List<Plant> elementsPlants = new ArrayList<>();
        List<Different> elementsDifferent = new ArrayList<>();
        List<Instrument> elementsInstruments = new ArrayList<>();
        List<Material> elementsMaterials = new ArrayList<>();
        List<Mechanism> elementsMechanisms = new ArrayList<>();
        List<Transport> elementsTransports = new ArrayList<>();
        List<BlockNew> elementsBlocksNew = new ArrayList<>();
        List<FoodNew> elementsFoodsNew = new ArrayList<>();
        List<ItemNew> elementsItemsNew = new ArrayList<>();
        List<WeaponNew> elementsWeaponsNew = new ArrayList<>();

        // mkdirs leaves an existing folder as it is. packAddon and deletePack use the same folder
        // name.
        File AddonData = new File(appRootDir + "/" + addon.getName());
        // Проверка на существование соответствующих папок аддона
        AddonData.mkdirs();
        File ResourceData;
        File behaviorData;
        // An addon folder that already has content is reused: its pack folders are found by
        // "resource" and "behavior", falling back to "(res" and "(beh". Such a folder must contain
        // both kinds, since the first match of each is taken.
        if ((AddonData.listFiles() != null) && (AddonData.listFiles().length > 0)) {
            File[] ResultIsArray = AddonData.listFiles((dir, name) -> name.toLowerCase().contains("resource"));
            if (ResultIsArray.length == 0) {
                // Если не обнаружено - ищем вторую версию названия папки
                ResultIsArray = AddonData.listFiles((dir, name) -> name.toLowerCase().contains("(res"));
            }
            File[] ResultIsArray2 = AddonData.listFiles((dir, name) -> name.toLowerCase().contains("behavior"));
            if (ResultIsArray2.length == 0) {
                // Если не обнаружено - ищем вторую версию названия папки
                ResultIsArray2 = AddonData.listFiles((dir, name) -> name.toLowerCase().contains("(beh"));
            }
            ResourceData = ResultIsArray[0];
            behaviorData = ResultIsArray2[0];
        } else {
            // A new addon gets "<name>_behavior_pack" and "<name>_resource_pack", names that
            // importPackArchive and packFolderName recognize.
            behaviorData = new File(AddonData.getAbsolutePath() + "/" + addon.getName() + "_behavior_pack");
            ResourceData = new File(AddonData.getAbsolutePath() + "/" + addon.getName() + "_resource_pack");
        }
        behaviorData.mkdirs();
        // All new files go into these copies first, and the originals stay untouched until every
        // export has finished. A copy folder left by an earlier run is reused as is.
        File behaviorDataIsCopy = new File(AddonData.getAbsolutePath() + "/" + addon.getName() + "_behavior_pack_copy");
        behaviorDataIsCopy.mkdirs();
        ResourceData.mkdirs();
        File ResourceDataIsCopy = new File(AddonData.getAbsolutePath() + "/" + addon.getName() + "_resource_pack_copy");
        ResourceDataIsCopy.mkdirs();

        // The behavior pack icon; the resource pack icon is saved separately below.
        File logo = new File(behaviorDataIsCopy, "pack_icon.png");
        // Stays an empty object when there is no TNT element. With several TNT elements only the
        // last export's summary is kept.
        JSONObject tntJSON = new JSONObject();

        // Кидаем объекты из итогового списка в созданные ранее типизированные списки
        for (int i = 0; i < elements.size(); i++) {
            Element element = elements.get(i);
            // Dispatch uses the exact simple class name, so an element whose class is named
            // otherwise, including a subclass, matches no case and is left out.
            String objectType = element.getClass().getSimpleName();
            switch (objectType) {
                case "Food":
                    Food food = (Food) element;
                    elementsFood.add(food);
                    break;
                case "Projectile":
                    Projectile projectile = (Projectile) element;
                    elementsProjectiles.add(projectile);
                    break;
                case "Mob":
                    Mob mob = (Mob) element;
                    elementsMob.add(mob);
                    break;
                case "Block":
                    Block block = (Block) element;
                    elementsBlock.add(block);
                    break;
                case "Weapon":
                    Weapon weapon = (Weapon) element;
                    elementsWeapons.add(weapon);
                    break;
                case "Armor":
                    Armor armor = (Armor) element;
                    elementsArmor.add(armor);
                    break;
                case "TNT":
                    TNT tntReal = (TNT) element;
                    // TNT is exported here inside the loop, and its summary replaces tntJSON.
                    tntJSON = (exportTnt(behaviorDataIsCopy, ResourceDataIsCopy, tntReal));
                    break;
                case "Plant":
                    Plant plant = (Plant) element;
                    elementsPlants.add(plant);
                    break;
                case "Different":
                    Different different = (Different) element;
                    elementsDifferent.add(different);
                    break;
                case "Instrument":
                    Instrument instrument = (Instrument) element;
                    elementsInstruments.add(instrument);
                    break;
                case "Material":
                    Material material = (Material) element;
                    elementsMaterials.add(material);
                    break;
                case "Mechanism":
                    Mechanism mechanism = (Mechanism) element;
                    elementsMechanisms.add(mechanism);
                    break;
                case "Transport":
                    Transport transport = (Transport) element;
                    elementsTransports.add(transport);
                    break;
                case "BlockNew":
                    BlockNew blockNew = (BlockNew) element;
                    elementsBlocksNew.add(blockNew);
                    break;
                case "FoodNew":
                    FoodNew foodNew = (FoodNew) element;
                    elementsFoodsNew.add(foodNew);
                    break;
                case "ItemNew":
                    ItemNew itemNew = (ItemNew) element;
                    elementsItemsNew.add(itemNew);
                    break;
                case "WeaponNew":
                    WeaponNew weaponNew = (WeaponNew) element;
                    elementsWeaponsNew.add(weaponNew);
            }
        }

        // The same addon icon is copied into both packs. saveImage picks how to read it from the
        // form of the URL.
        saveImage(logo, addon.getIcon().toString());
        saveImage(new File(ResourceDataIsCopy, "pack_icon.png"), addon.getIcon().toString());
        // Далее заполняется основый json файл ресурс- и бехавиор-пака
        try {
            // Генерируем id пака
            UUID modPackId = UUID.randomUUID();
            // An AtomicReference so that the lambda further down can replace it. It is reused as
            // the scratch object for each manifest file.
            AtomicReference<JSONObject> pack = new AtomicReference<>(new JSONObject());
            JSONArray modulesArrayIsArray = new JSONArray();
            JSONObject modulesRowIsObject = new JSONObject();
            modulesRowIsObject.put("type", "data");
            modulesRowIsObject.put("description", addon.getDescription());
            String author = addon.getAuthor();
            modulesRowIsObject.put("author", author);
            JSONArray versionArrayIsArray = new JSONArray();
            // Brackets are stripped and commas become dots, so "[1,2,3]" becomes "1.2.3". A
            // doubled dot is also collapsed, e.g. "1..2" becomes "1.2".
            String ver = addon.getVersion().replace("[", "").replace("]", "").replace(",", ".").replace("..", ".");
            if (!ver.isEmpty()) { // Чтобы не было ошибок при проверке
                if (ver.charAt(0) == '.') { // Если юзер записал вначале точку
                    ver = ver.substring(1);
                }
                if (!ver.isEmpty() && ver.charAt(ver.length() - 1) == '.') { // Если юзер записал в конце точку
                    ver = ver.substring(0, ver.length() - 1);
                }
            }
            // Разбиваем на массив
            String[] versionParts = ver.split("[.]");
            // Каждая часть версии берётся одной цифрой: [9.9.9]
            String[] arrayMain = {"", "", ""};
            // The version is reduced to three single digits, taken in order from the parts. As
            // traced below, "12" gives [1,2,0], "1.25" gives [1,2,0], "10.2.3" gives [1,0,2] and
            // "" gives [0,0,1]. Every character used must be a digit, since Integer.valueOf parses
            // each cell.
            switch (versionParts.length) {
                // Если 1 число
                case 1:
                    // One part: up to three characters are spread one per cell, so "12" fills
                    // "1","2","" and "5" fills "5","","". The zero-fill loop runs only
                    // versionParts.length times, i.e. for cell 0, and leaves later empty cells to
                    // the conversion below.
                    if (ver.length() > 0 && ver.length() < 4) {
                        // Каждую цифру строки кладём в отдельную ячейку arrayMain
                        for (int i = 0; i < ver.length(); i++) {
                            arrayMain[i] = String.valueOf(ver.charAt(i));
                        }
                        for (int i = 0; i < versionParts.length; i++) {
                            if (arrayMain[i].equals("")) {
                                arrayMain[i] = "0";
                            }
                        }
                    } else if (ver.length() >= 4) {
                        // Four or more characters keep only the first three, so "1234" gives
                        // [1,2,3].
                        arrayMain[0] = String.valueOf(ver.charAt(0));
                        arrayMain[1] = String.valueOf(ver.charAt(1));
                        arrayMain[2] = String.valueOf(ver.charAt(2));
                    } else { // Если длина равна 0
                        arrayMain[0] = "0";
                        arrayMain[1] = "0";
                        arrayMain[2] = "1";
                    }
                    break;
                // Two parts fill two cells from the digits of both parts in turn. "1.25" puts "1"
                // in cell 0 and "2" in cell 1, leaving cell 2 empty.
                case 2: {
                    // Раскладываем цифры частей versionParts по порядку в первые две ячейки arrayMain
                    int i = 0;
                    int part = 0;
                    while (i < 2) {
                        for (int ll = 0; ll < versionParts[part].length() && i < 2; ll++, i++) {
                            arrayMain[i] = String.valueOf(versionParts[part].charAt(ll));
                        }
                        part++;
                    }
                    break;
                }
                // Three or more parts fill three cells the same way. "10.2.3" yields "1","0","2",
                // and any later parts are never read.
                default: {
                    // То-же что и выше только для 3
                    int i = 0;
                    int part = 0;
                    while (i < 3) {
                        for (int ll = 0; ll < versionParts[part].length() && i < 3; ll++, i++) {
                            arrayMain[i] = String.valueOf(versionParts[part].charAt(ll));
                        }
                        part++;
                    }
                    break;
                }
            }
            // Пустые ячейки записываем как ноль, иначе число
            if (arrayMain[0].isEmpty()) {
                // An empty cell is written as 0 in the numeric array, so "12" ends as [1,2,0].
                versionArrayIsArray.put(0);
            } else {
                versionArrayIsArray.put(Integer.valueOf(arrayMain[0]));
            }
            if (arrayMain[1].isEmpty()) {
                versionArrayIsArray.put(0);
            } else {
                versionArrayIsArray.put(Integer.valueOf(arrayMain[1]));
            }
            if (arrayMain[2].isEmpty()) {
                versionArrayIsArray.put(0);
            } else {
                versionArrayIsArray.put(Integer.valueOf(arrayMain[2]));
            }
            modulesRowIsObject.put("version", versionArrayIsArray);
            // Every build draws new random module ids, so an addon does not keep its module uuids
            // from one build to the next.
            modulesRowIsObject.put("uuid", UUID.randomUUID().toString()); // Мод-UUID
            modulesArrayIsArray.put(modulesRowIsObject);

            // ::Это МАНИФЕСТ ПОВЕДЕНЧЕСКОГО ПАКА|
            JSONObject behaviorHeaderIsObject = new JSONObject();
            behaviorHeaderIsObject.put("description", addon.getDescription());
            behaviorHeaderIsObject.put("version", versionArrayIsArray);
            // The header uuid reuses modPackId, which also serves as pack_id and module uuid in
            // pack_manifest.json, so the two files agree.
            behaviorHeaderIsObject.put("uuid", modPackId.toString());
            // Spaces in the addon name become underscores in the visible pack names.
            behaviorHeaderIsObject.put("name", addon.getName().replace(" ", "_") + " Behavior Pack");
            behaviorHeaderIsObject.put("author", addon.getAuthor());

            // Заносим все созданные объекты в наш основной объект.
            pack.get().put("modules", modulesArrayIsArray);
            pack.get().put("header", behaviorHeaderIsObject);
            pack.get().put("format_version", 1);
            // AtomicReference.toString returns the string of the held object, so the file receives
            // the JSON text.
            writeText(new File(behaviorDataIsCopy.getAbsolutePath(), "manifest.json"), pack.toString());
            // A fresh object per file keeps the keys of one manifest out of the next.
            pack.set(new JSONObject());
            // Контекст для pack_manifest.json:
            JSONObject arrayIsArrayKey = new JSONObject();
            JSONArray arrayIsArrayValue = new JSONArray();

            JSONObject objectBehaviourMod = new JSONObject();
            objectBehaviourMod.put("type", "data");
            objectBehaviourMod.put("description", addon.getDescription());
            objectBehaviourMod.put("author", addon.getAuthor());
            objectBehaviourMod.put("uuid", modPackId.toString());
            // pack_manifest uses the name with spaces removed, unlike manifest.json, which uses
            // underscores.
            String packDir = addon.getName().replace(" ", "");
            // This form joins the raw cells, so an empty cell shows as nothing after its dot: "12"
            // becomes "1.2." while the numeric array is [1,2,0].
            objectBehaviourMod.put("version", arrayMain[0] + "." + arrayMain[1] + "." + arrayMain[2]);

            arrayIsArrayValue.put(objectBehaviourMod);
            arrayIsArrayKey.put("modules", arrayIsArrayValue);
            arrayIsArrayKey.put("pack_id", modPackId.toString());
            arrayIsArrayKey.put("packs_version", arrayMain[0] + "." + arrayMain[1] + "." + arrayMain[2]);
            arrayIsArrayKey.put("name", packDir + " Behavior Pack");
            arrayIsArrayKey.put("author", addon.getAuthor());
            pack.get().put("header", arrayIsArrayKey);

            writeText(new File(behaviorDataIsCopy.getAbsolutePath(), "pack_manifest.json"), pack.toString());

            ///// Создание манифеста ресурспака /////
            UUID modPackResourceId = UUID.randomUUID(); // Генерирует новый модульный id
            pack.set(new JSONObject());
            arrayIsArrayValue = new JSONArray(); // рабочий массив

            JSONObject modulesRowResourceIsObject = new JSONObject();
            JSONObject resHeaderIsObject = new JSONObject();

            modulesRowResourceIsObject.put("description", addon.getDescription());
            modulesRowResourceIsObject.put("version", versionArrayIsArray);
            modulesRowResourceIsObject.put("uuid", UUID.randomUUID().toString());
            modulesRowResourceIsObject.put("type", "resources");
            arrayIsArrayValue.put(modulesRowResourceIsObject);

            resHeaderIsObject.put("name", addon.getName().replace(" ", "_") + " Resource Pack");
            resHeaderIsObject.put("description", addon.getDescription());
            resHeaderIsObject.put("version", versionArrayIsArray);
            resHeaderIsObject.put("author", addon.getAuthor());
            resHeaderIsObject.put("uuid", modPackResourceId.toString());
            resHeaderIsObject.put("platform_locked", false);
            // A fixed minimum engine version of [1,0,0], built from an int array.
            resHeaderIsObject.put("min_engine_version", new JSONArray(new int[]{1, 0, 0}));
            // Записываем в объект pack все сгенерированные данные
            pack.get().put("modules", arrayIsArrayValue);
            pack.get().put("header", resHeaderIsObject);
            pack.get().put("format_version", 1);
            writeText(new File(ResourceDataIsCopy.getAbsolutePath(), "manifest.json"), pack.toString());
            /// pack_manifest ресурспака ///
            pack.set(new JSONObject());
            arrayIsArrayValue = new JSONArray();
            JSONObject resourceMod = new JSONObject();
            JSONObject objectOfHeaderKey = new JSONObject();

            objectOfHeaderKey.put("pack_id", modPackResourceId.toString());
            objectOfHeaderKey.put("name", addon.getName().replace(" ", "_") + " Resource Pack");
            objectOfHeaderKey.put("author", addon.getAuthor());
            objectOfHeaderKey.put("packs_version", arrayMain[0] + "." + arrayMain[1] + "." + arrayMain[2]);
            objectOfHeaderKey.put("description", addon.getDescription());

            resourceMod.put("description", addon.getDescription());
            resourceMod.put("author", addon.getAuthor());
            resourceMod.put("version", arrayMain[0] + "." + arrayMain[1] + "." + arrayMain[2]);
            resourceMod.put("uuid", modPackResourceId.toString());
            resourceMod.put("type", "resources");

            arrayIsArrayValue.put(resourceMod);
            // Записываем в объект pack все сгенерированные данные
            objectOfHeaderKey.put("modules", arrayIsArrayValue);
            pack.get().put("header", objectOfHeaderKey);

            writeText(new File(ResourceDataIsCopy.getAbsolutePath(), "pack_manifest.json"), pack.toString());

            // Модели мобов для ресурспака
            AtomicBoolean success = new AtomicBoolean(false);
            // The mob models file is requested and written unchanged into the resource copy. The
            // wait below blocks until the callback has stored it.
            ContentLoader.loadContentObject(context, "gs://master-for-minecraft.appspot.com/mod-maker/models/mobs.json", object -> {
                pack.set(object);
                success.set(true);
            });
            // Spins without a timeout until the callback has run.
            while (!success.get()) {
                // Wait for load data
            }
            File newModels = new File(ResourceDataIsCopy.getAbsolutePath() + "/models");
            newModels.mkdirs();
            writeText(new File(newModels.getAbsolutePath(), "mobs.json"), pack.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each export writes into the copy folders and returns a summary array for changes.json.
        // Foods, projectiles and mobs each wait for catalog files, so this part of the build
        // blocks for as long as those loads take.
        JSONArray outputFoods = exportFoods(behaviorDataIsCopy, ResourceDataIsCopy, elementsFood);
        JSONArray outputProjectiles = exportProjectiles(behaviorDataIsCopy, ResourceDataIsCopy, elementsProjectiles);
        JSONArray outputMob = exportMobs(behaviorDataIsCopy, ResourceDataIsCopy, elementsMob);
        JSONArray outputBlock = exportBlocks(ResourceDataIsCopy, elementsBlock);
        JSONArray outputWeapons = exportWeapons(ResourceDataIsCopy, elementsWeapons);
        JSONArray outputArmor = exportArmors(ResourceDataIsCopy, elementsArmor);

        JSONArray outputPlants = exportPlants(ResourceDataIsCopy, elementsPlants);
        JSONArray outputDifferents = exportDifferents(ResourceDataIsCopy, elementsDifferent);
        JSONArray outputInstruments = exportInstruments(ResourceDataIsCopy, elementsInstruments);
        JSONArray outputMaterials = exportMaterials(ResourceDataIsCopy, elementsMaterials);
        JSONArray outputMechanisms = exportMechanisms(ResourceDataIsCopy, elementsMechanisms);
        JSONArray outputTransports = exportTransports(ResourceDataIsCopy, elementsTransports);

        // The summaries of these four calls are stored under their own keys in changes.json.
        JSONArray outputBlocksNew = exportNewBlocks(behaviorDataIsCopy, ResourceDataIsCopy, elementsBlocksNew);
        JSONArray outputFoodsNew = exportNewFoods(behaviorDataIsCopy, ResourceDataIsCopy, elementsFoodsNew);
        JSONArray outputItemsNew = exportNewItems(behaviorDataIsCopy, ResourceDataIsCopy, elementsItemsNew);
        JSONArray outputWeaponsNew = exportNewWeapons(behaviorDataIsCopy, ResourceDataIsCopy, elementsWeaponsNew);


        // The originals are removed only now that both copies are complete. They are then replaced
        // by copying, and each copy is deleted once it has been copied back in full.
        deleteRecursive(behaviorData);
        deleteRecursive(ResourceData);
        try {
            // Copy back, then remove the copy. When copying throws, the copy folder is kept, while
            // the original has already been deleted above.
            copyRecursive(behaviorDataIsCopy, behaviorData);
            deleteRecursive(behaviorDataIsCopy);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            copyRecursive(ResourceDataIsCopy, ResourceData);
            deleteRecursive(ResourceDataIsCopy);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The keys mirror the element kinds. importPackArchive later moves a changes.json found in
        // an archive into the addon folder, where this one is written.
        JSONObject resultsPackObject = new JSONObject();
        try {
            resultsPackObject.put("foods", outputFoods);
            resultsPackObject.put("projectiles", outputProjectiles);
            resultsPackObject.put("mobs", outputMob);
            resultsPackObject.put("blocks", outputBlock);
            resultsPackObject.put("weapons", outputWeapons);
            resultsPackObject.put("armors", outputArmor);
            resultsPackObject.put("tnt", tntJSON);
            resultsPackObject.put("plants", outputPlants);
            resultsPackObject.put("different", outputDifferents);
            resultsPackObject.put("instruments", outputInstruments);
            resultsPackObject.put("materials", outputMaterials);
            resultsPackObject.put("mechanisms", outputMechanisms);
            resultsPackObject.put("transports", outputTransports);
            resultsPackObject.put("blocksNew", outputBlocksNew);
            resultsPackObject.put("foodNew", outputFoodsNew);
            resultsPackObject.put("itemNew", outputItemsNew);
            resultsPackObject.put("weaponNew", outputWeaponsNew);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Written at the addon root. importPackArchive puts such a "changes" entry back there.
        writeText(new File(AddonData + "/changes.json"), resultsPackObject.toString());

    }

    /**
     * Overwrites the file with the text, using FileWriter's default charset. An I/O error is only
     * logged, and the file may then be partial or missing.
     */
    public final void writeText(File file, String text) {
        BufferedWriter bw;
        try {
            bw = new BufferedWriter(new FileWriter(file));
            bw.write(text);
            bw.flush();
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the provider which stream types it can deliver for the requested MIME type and opens
     * the first one offered. When none is offered, a FileNotFoundException is thrown, which
     * importPackArchive reports as status 1.
     */
    public final InputStream openTypedStream(Uri uri, String desiredMime) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        String[] streamTypes = resolver.getStreamTypes(uri, desiredMime);
        if (streamTypes == null || streamTypes.length < 1) {
            throw new FileNotFoundException();
        }
        AssetFileDescriptor afd = resolver.openTypedAssetFileDescriptor(uri, streamTypes[0], null);
        return afd.createInputStream();
    }

    public final String getMimeType(Uri uri) {
        String mimeType;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = getContext().getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }
        return mimeType;
    }

    /**
     * Lines are joined with their line breaks removed, which keeps valid JSON intact since breaks
     * there only fall between tokens. On an I/O error "" is returned, which new JSONObject rejects
     * with a JSONException at the caller.
     */
    public final String readStream(InputStream stream) {
        StringBuilder result = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return result.toString();
    }

    /**
     * Returns the name of the first child whose name contains "behavior" or "resource" (ignoring
     * case), else one containing "(beh" or "(res". listFiles gives no fixed order, so with several
     * matches any one of them may be returned. "" comes back when nothing matches or f is not a
     * folder; callers then build paths with "//", which File folds.
     */
    public final String packFolderName(File f, boolean isBehavior) {
        if (isBehavior) {
            File[] files = f.listFiles((dir, name) -> name.toLowerCase().contains("behavior"));
            if (files == null || files.length == 0) {
                // Если не обнаружено - ищем вторую версию названия папки
                files = f.listFiles((dir, name) -> name.toLowerCase().contains("(beh"));
            }
            if (files == null || files.length == 0) {
                return "";
            }
            return files[0].getName();
        } else {
            File[] files = f.listFiles((dir, name) -> name.toLowerCase().contains("resource"));
            if (files == null || files.length == 0) {
                // Если не обнаружено - ищем вторую версию названия папки
                files = f.listFiles((dir, name) -> name.toLowerCase().contains("(res"));
            }
            if (files == null || files.length == 0) {
                return "";
            }
            return files[0].getName();
        }
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Turns a file name into a display name. The rules run in order, each reading base or the
     * previous result. "cooked_beef" becomes "Beef Cooked", "muttonCooked" becomes "Mutton
     * Cooked", "wither_boss" becomes "Wither", "bow_standby" becomes "Bow", "iron_chestplate"
     * becomes "Iron" and "tnt_side" becomes "Tnt". Only the first two words survive, so "a_b_c"
     * gives "A B". The name must not be empty, since its first letter is capitalized.
     */
    public final String toDisplayName(String str) {
        String base = str.replace(".json", "");
        // Names beginning with a prefix such as "cooked" swap their first two parts, so
        // "golden_apple" becomes "apple_golden".
        String result = base.indexOf("cooked") == 0 || base.indexOf("golden") == 0 || base.indexOf("poisonous") == 0 || base.indexOf("baked") == 0 ? base.substring(base.indexOf('_') + 1) + "_" + base.substring(0, base.indexOf('_')) : base;
        // For raw meats, the base itself is used minus "_raw", overriding the swap above.
        result = base.equals("beef") || base.equals("chicken") || base.equals("porkchop") || base.equals("rabbit") || base.equals("fish") || base.equals("salmon") || base.contains("clownfish") ? base.replace("_raw", "") : result;
        result = base.contains("clownfish") || base.contains("pufferfish") || base.contains("salmon") ? base.replace("fish_", "") : result;
        result = base.equals("muttonCooked") ? "mutton_cooked" : result;
        result = base.equals("muttonRaw") ? "mutton_raw" : result;
        result = switch (base) {
            case "wither_boss" -> "Wither";
            case "dragon" -> "Ender Dragon";
            case "polarbear" -> "Polar Bear";
            default -> result;
        };
        result = base.contains("bow_standby") ? result.replace("_standby", "") : result;
        // These two rules rebuild from base and drop any earlier changes, so "iron_chestplate"
        // becomes "iron".
        result = base.contains("_chestplate") ? base.replace("_chestplate", "") : result;
        result = base.contains("_side") ? base.replace("_side", "") : result;
        String[] words = result.split("_");
        if (words.length > 1) {
            return words[0].substring(0, 1).toUpperCase() + words[0].substring(1) + " " + words[1].substring(0, 1).toUpperCase() + words[1].substring(1);
        } else {
            return result.substring(0, 1).toUpperCase() + result.substring(1);
        }

    }

    /**
     * Mirrors a folder tree. Folders are created with mkdir, which needs the parent to exist, and
     * files are copied in 1 KB chunks. The top-level target's parent must therefore already exist;
     * in writePackFiles it is the addon folder.
     */
    public final void copyRecursive(File sourceFile, File targetFile) throws IOException {
        if (sourceFile.isDirectory()) {
            if (!targetFile.exists()) {
                targetFile.mkdir();
            }
            String[] children = sourceFile.list();
            for (int i = 0; i < children.length; i++) {
                copyRecursive(new File(sourceFile, children[i]),
                        new File(targetFile, children[i]));
            }
        } else {
            InputStream in = new FileInputStream(sourceFile);
            OutputStream out = new FileOutputStream(targetFile);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.flush();
            out.close();
        }
    }

    /**
     * Builds one model from a catalog object. The block and mechanism catalogs may hold an entry
     * named TNT, which becomes a TNT element with its three face textures. Other blocks and
     * mechanisms set their optional faces only when present, so missing keys keep the model's own
     * defaults. Icons are iconDir plus the lower-cased, underscored name, e.g. "Oak Log" gives
     * oak_log.png. "tnt" always uses the block icon folder, and "transport" or any unlisted type
     * lands in the default branch.
     */
    public final Element parseElement(String elementType, String iconDir, JSONObject object) {
        String name = object.optString("name");
        switch (elementType) {
            case "block": {
                if (name.equalsIgnoreCase("TNT")) {
                    TNT tnt = new TNT(name, "gs://master-for-minecraft.appspot.com/mod-maker/default/block/icons/tnt.png");
                    tnt.setSideTexture(object.optString("pathSide"));
                    tnt.setTopTexture(object.optString("pathTop"));
                    tnt.setBottomTexture(object.optString("pathBottom"));
                    return tnt;
                }
                Block block = new Block(name, "gs://master-for-minecraft.appspot.com/mod-maker/default/block/icons/" + name.toLowerCase().replace(" ", "_") + ".png");
                block.setPathSide(object.optString("pathSide"));
                if (object.has("pathBottom")) {
                    block.setPathBottom(object.optString("pathBottom"));
                }
                if (object.has("pathTop")) {
                    block.setPathTop(object.optString("pathTop"));
                }
                if (object.has("pathFront")) {
                    block.setPathFront(object.optString("pathFront"));
                }
                return block;
            }
            case "friendly":
            case "hostile":
            case "neutral": {
                Mob mob = new Mob(name, iconDir + name.toLowerCase().replace(" ", "_") + ".png");
                mob.setSkinPath(object.optString("pathImage"));
                return mob;
            }
            case "armor": {
                Armor armor = new Armor(name, iconDir + name.toLowerCase().replace(" ", "_") + ".png");
                armor.setPathSkin1(object.optString("pathSkin1"));
                armor.setPathSkin2(object.optString("pathSkin2"));
                armor.setPathHelmet(object.optString("pathHelmet"));
                armor.setPathPlate(object.optString("pathPlate"));
                armor.setPathLeggings(object.optString("pathLeggings"));
                armor.setPathBoots(object.optString("pathBoots"));
                return armor;
            }
            case "tnt":
                return new TNT(name, "gs://master-for-minecraft.appspot.com/mod-maker/default/block/icons/" + name.toLowerCase().replace(" ", "_") + ".png");
            case "food": {
                Food food = new Food(name, iconDir + name.toLowerCase().replace(" ", "_") + ".png");
                food.setIcon(object.optString("nameEntity"));
                food.setSound(object.optString("pathImage"));
                return food;
            }
            case "weapon": {
                Weapon weapon = new Weapon(name, iconDir + name.toLowerCase().replace(" ", "_") + ".png");
                weapon.setSound(object.optString("pathImage"));
                return weapon;
            }
            case "projectile": {
                Projectile projectile = new Projectile(name, iconDir + name.toLowerCase().replace(" ", "_") + ".png");
                projectile.setPathImage(object.optString("pathImage"));
                projectile.setPathImageEntity(object.optString("pathImageEntity"));
                return projectile;
            }
            case "plant": {
                Plant plant = new Plant(name, iconDir + name.toLowerCase().replace(" ", "_") + ".png");
                plant.setTexturePath(object.optString("pathImage"));
                return plant;
            }
            case "different": {
                Different different = new Different(name, iconDir + name.toLowerCase().replace(" ", "_") + ".png");
                different.setSound(object.optString("pathImage"));
                return different;
            }
            case "instrument": {
                Instrument instrument = new Instrument(name, iconDir + name.toLowerCase().replace(" ", "_") + ".png");
                instrument.setTexture(object.optString("pathImage"));
                return instrument;
            }
            case "material": {
                Material material = new Material(name, iconDir + name.toLowerCase().replace(" ", "_") + ".png");
                material.setTexturePath(object.optString("pathImage"));
                return material;
            }
            case "mechanism": {
                if (name.equalsIgnoreCase("TNT")) {
                    TNT tnt = new TNT(name, "gs://master-for-minecraft.appspot.com/mod-maker/default/block/icons/tnt.png");
                    tnt.setSideTexture(object.optString("pathSide"));
                    tnt.setTopTexture(object.optString("pathTop"));
                    tnt.setBottomTexture(object.optString("pathBottom"));
                    return tnt;
                }
                Mechanism mechanism = new Mechanism(name, iconDir + name.toLowerCase().replace(" ", "_") + ".png");
                mechanism.setPathSide(object.optString("pathSide"));
                if (object.has("pathBottom")) {
                    mechanism.setPathBottom(object.optString("pathBottom"));
                }
                if (object.has("pathTop")) {
                    mechanism.setPathTop(object.optString("pathTop"));
                }
                if (object.has("pathFront")) {
                    mechanism.setPathFront(object.optString("pathFront"));
                }
                return mechanism;
            }
            default: {
                Transport transport = new Transport(name, iconDir + name.toLowerCase().replace(" ", "_") + ".png");
                transport.setSound(object.optString("pathImage"));
                return transport;
            }
        }
    }

    /**
     * Returns the first object in catalog order that matches nameFile, or null. Objects with
     * pathImage match on its file name, e.g. "stone.png" against ".../stone.png". Objects with
     * pathSide match when it contains nameFile. All objects also match on name, ignoring case,
     * with underscores read as spaces, so "zombie_horse" finds "Zombie Horse". The pathSide test
     * is a substring check, so the earliest containing entry wins. The array must not be null.
     */
    public final JSONObject findEntry(JSONArray array, String nameFile) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                if (object.has("pathImage")) {
                    String mob = object.optString("pathImage").toLowerCase();
                    mob = mob.substring(mob.lastIndexOf("/") + 1);
                    if (mob.equals(nameFile.toLowerCase()) || object.optString("name").equalsIgnoreCase(nameFile.replace("_", " "))) {
                        return object;
                    }
                } else {
                    if (object.has("pathSide")) {
                        if (object.optString("pathSide").toLowerCase().contains(nameFile.toLowerCase()) || object.optString("name").equalsIgnoreCase(nameFile.replace("_", " "))) {
                            return object;
                        }
                    } else {
                        if (object.optString("name").equalsIgnoreCase(nameFile.replace("_", " "))) {
                            return object;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Maps a URI to a file system path where it can. Storage documents such as
     * "primary:Download/a.png" map to the external root plus "/Download/a.png", and the volume
     * part is ignored. Download documents need a numeric id and are queried again through the
     * public downloads URI. Media documents such as "image:42" query the matching MediaStore table
     * with _id 42. Content URIs then return their _data column and file URIs their path; anything
     * else, an empty result or any query error gives null.
     */
    public String resolveRealPath(Context context, Uri fileUri) {
        String selection = null;
        String[] selectionArgs = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, fileUri)) {
            if (isExternalStorageDocument(fileUri)) {
                String docId = DocumentsContract.getDocumentId(fileUri);
                String[] split = docId.split(":");
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if (isDownloadsDocument(fileUri)) {
                String id = DocumentsContract.getDocumentId(fileUri);
                fileUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
            } else if (isMediaDocument(fileUri)) {
                String docId = DocumentsContract.getDocumentId(fileUri);
                String[] split = docId.split(":");
                String type = split[0];
                switch (type) {
                    case "image":
                        fileUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "video":
                        fileUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "audio":
                        fileUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        break;
                }
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }

        // Other media types keep the document URI but still carry the _id selection into this
        // query.
        if ("content".equalsIgnoreCase(fileUri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver()
                        .query(fileUri, projection, selection, selectionArgs, null);
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }
        else if ("file".equalsIgnoreCase(fileUri.getScheme())) {
            return fileUri.getPath();
        }
        return null;
    }

    /**
     * Rebuilds the weapon's texture as the default weapon folder plus the file name of its catalog
     * path, so "textures/items/iron_sword.png" gives ".../weapon/iron_sword.png". The element must
     * be a Weapon, and the same object is changed and returned.
     */
    public Weapon resolveWeapon(Element element) {
        Weapon weapon = (Weapon) element;
        weapon.setTexture("gs://master-for-minecraft.appspot.com/mod-maker/default/weapon/" + weapon.getSound().substring(weapon.getSound().lastIndexOf("/") + 1));
        return weapon;
    }

    /**
     * Points all six armor images at the default armor folder for this set. The lower-cased name
     * is the subfolder, and each image keeps the file name of its catalog path: "Iron" with
     * pathHelmet ".../iron_helmet.png" gives ".../armor/iron/iron_helmet.png".
     */
    public Armor resolveArmor(String name, Element element) {
        Armor armor = (Armor) element;
        String prefixPath = "gs://master-for-minecraft.appspot.com/mod-maker/default/armor/" + name.toLowerCase() + "/";
        armor.setLeggings(prefixPath + armor.getPathLeggings().substring(armor.getPathLeggings().lastIndexOf("/") + 1));
        armor.setChestplate(prefixPath + armor.getPathPlate().substring(armor.getPathPlate().lastIndexOf("/") + 1));
        armor.setHelmet(prefixPath + armor.getPathHelmet().substring(armor.getPathHelmet().lastIndexOf("/") + 1));
        armor.setBoots(prefixPath + armor.getPathBoots().substring(armor.getPathBoots().lastIndexOf("/") + 1));
        armor.setSkin1(prefixPath + armor.getPathSkin1().substring(armor.getPathSkin1().lastIndexOf("/") + 1));
        armor.setSkin2(prefixPath + armor.getPathSkin2().substring(armor.getPathSkin2().lastIndexOf("/") + 1));
        return armor;
    }

    /**
     * Uses the file name of the texture path under the default block folder; the same element is
     * changed and returned.
     */
    public Block resolveBlock(Element element) {
        Block block = (Block) element;
        block.setImage("gs://master-for-minecraft.appspot.com/mod-maker/default/block/" + block.getTexturePath().substring(block.getTexturePath().lastIndexOf("/") + 1));
        return block;
    }

    /**
     * Same rule for mechanisms, under the default mechanism folder.
     */
    public Mechanism resolveMechanism(Element element) {
        Mechanism block = (Mechanism) element;
        block.setImage("gs://master-for-minecraft.appspot.com/mod-maker/default/mechanism/" + block.getTexturePath().substring(block.getTexturePath().lastIndexOf("/") + 1));
        return block;
    }

    /**
     * Same rule for plants, under the default plant folder.
     */
    public Plant resolvePlant(Element element) {
        Plant block = (Plant) element;
        block.setImage("gs://master-for-minecraft.appspot.com/mod-maker/default/plant/" + block.getTexturePath().substring(block.getTexturePath().lastIndexOf("/") + 1));
        return block;
    }

    /**
     * Different keeps its catalog path in sound, so the file name is taken from there and set as
     * the texture.
     */
    public Different resolveDifferent(Element element) {
        Different block = (Different) element;
        block.setTexture("gs://master-for-minecraft.appspot.com/mod-maker/default/different/" + block.getSound().substring(block.getSound().lastIndexOf("/") + 1));
        return block;
    }

    /**
     * Transports follow the same sound-to-texture rule, under their default folder.
     */
    public Transport resolveTransport(Element element) {
        Transport block = (Transport) element;
        block.setTexture("gs://master-for-minecraft.appspot.com/mod-maker/default/transport/" + block.getSound().substring(block.getSound().lastIndexOf("/") + 1));
        return block;
    }

    /**
     * Instruments reverse the roles: the file name comes from texture and is set as sound.
     */
    public Instrument resolveInstrument(Element element) {
        Instrument block = (Instrument) element;
        block.setSound("gs://master-for-minecraft.appspot.com/mod-maker/default/instrument/" + block.getTexture().substring(block.getTexture().lastIndexOf("/") + 1));
        return block;
    }

    /**
     * Materials take the file name from texturePath and set image.
     */
    public Material resolveMaterial(Element element) {
        Material block = (Material) element;
        block.setImage("gs://master-for-minecraft.appspot.com/mod-maker/default/material/" + block.getTexturePath().substring(block.getTexturePath().lastIndexOf("/") + 1));
        return block;
    }

    /**
     * Must run on the main thread, since it registers an observer against the context's lifecycle;
     * the observer stays until that lifecycle ends. entry must be the projectile's catalog object.
     * type carries the display name, and nameFile carries the entity texture path or "".
     */
    public void attachProjectile(String type, File file, Projectile[] projectiles, JSONObject entry, String nameFile) {
        loadProjectile(type, file, projectiles[0]).observe((LifecycleOwner) context, projectile -> {
            projectiles[0] = projectile;
            projectiles[0].setPathImage(entry.optString("pathImage"));
            // Текстура сущности есть только у некоторых снарядов
            if (!nameFile.isEmpty()) {
                projectiles[0].setEntityImage(nameFile);
                projectiles[0].setPathImageEntity(entry.optString("pathImageEntity"));
            }
        });
    }

    /**
     * Loads the TNT stats, then points its texture at the pack's textures/blocks/tnt_side.png. The
     * side path comes from the blocks catalog entry, found by findEntry, whose name test ignores
     * case, so "Tnt" matches "TNT". This overrides the default texture that applyTntData sets.
     */
    public void attachTnt(String name, File entityFile, TNT[] tnt, AtomicReference<JSONArray> blockArray, String packName) {
        loadTnt(name, entityFile, tnt[0]).observe((LifecycleOwner) context, newTnt -> {
            tnt[0] = newTnt;
            JSONObject entry = findEntry(blockArray.get(), name);
            String packResourceDirName = packFolderName(new File(appRootDir + "/" + packName), false);
            String packResourceFullPathImage = appRootDir + "/" + packName + "/" + packResourceDirName + "/textures/blocks/tnt_side.png";
            tnt[0].setTextureUri(Uri.fromFile(new File(packResourceFullPathImage)).toString());
            tnt[0].setSideTexture(entry.optString("pathSide"));
        });
    }

    /**
     * Applies the catalog skin path, then points the skin at the pack's own file, textures/ + skin
     * path. entry must be non-null here.
     */
    public void attachMob(String nameFile, File entityFile, Mob[] entities, JSONObject entry, String packName) {
        loadMob(nameFile, entityFile, entities[0]).observe((LifecycleOwner) context, entity -> {
            entities[0] = entity;
            entities[0].setSkinPath(entry.optString("pathImage"));
            entities[0].setSkin(appRootDir + "/" + packName + "/" + packFolderName(new File(appRootDir + "/" + packName), false) + "/textures/" + entities[0].getSkinPath());
        });
    }

    /**
     * With no local file, the default entity JSON is requested by display name: "Ender Pearl"
     * gives ender_pearl.json, and any name containing "Slimeball" uses slime.json. Otherwise the
     * given file is parsed. The same Projectile instance is filled and posted. JSON or I/O errors
     * in this method are only logged, and nothing is posted.
     */
    public LiveData<Projectile> loadProjectile(String nameFile, File typeFile, Element element) {
        MutableLiveData<Projectile> result = new MutableLiveData<>();
        AsyncTask.execute(() -> {
            Projectile projectile = (Projectile) element;
            try {
                if (typeFile == null) {
                    String nameEntityFile = "";
                    if (nameFile.contains("Slimeball")) {
                        nameEntityFile = "slime.json";
                    } else {
                        nameEntityFile = nameFile.toLowerCase().replace(" ", "_") + ".json";
                    }
                    ContentLoader.loadContentObject(context, "gs://master-for-minecraft.appspot.com/mod-maker/behavior_pack/entities/" + nameEntityFile, object -> {
                        applyProjectileData(projectile, object.optJSONObject("minecraft:entity"));
                        result.postValue(projectile);
                    });
                } else {
                    FileInputStream inStream = new FileInputStream(typeFile);

                    String text = readStream(inStream);

                    JSONObject minecraftEntityIsObject = new JSONObject(text).optJSONObject("minecraft:entity");

                    applyProjectileData(projectile, minecraftEntityIsObject);
                    result.postValue(projectile);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        return result;
    }

    /**
     * Reads power, gravity, catchFire and onHit knockback from the projectile component, and
     * explosion power and causesFire from an exploding component group. These are the same keys
     * that exportProjectiles writes back. Without a projectile component the defaults are power 1,
     * gravity 0 and no flags. When the component exists it must contain "onHit", and missing
     * numbers read as NaN.
     */
    public final void applyProjectileData(Projectile projectile, JSONObject entityIsObject) {
        JSONObject componentsIsObject = entityIsObject.optJSONObject("components");
        JSONObject minecraftProjectileIsObject = componentsIsObject.optJSONObject("minecraft:projectile");
        double minecraftProjectilePowerIsDouble;
        double minecraftProjectileGravityIsDouble;
        boolean minecraftProjectileCatchFireIsBoolean;
        boolean minecraftProjectileOnHitImpactDamageKnockbackIsBoolean;
        boolean minecraftProjectileOnHitImpactDamageCatchFireIsBoolean = false;
        // Stays 1 unless an exploding group supplies a power.
        double minecraftProjectileEffectRadiusIsDouble = 1;
        boolean minecraftProjectileExplodeIsBoolean = false;

        if (minecraftProjectileIsObject != null) {
            minecraftProjectilePowerIsDouble = minecraftProjectileIsObject.optDouble("power");
            minecraftProjectileGravityIsDouble = minecraftProjectileIsObject.optDouble("gravity");
            if (minecraftProjectileIsObject.has("catchFire")) { // Если снаряд загорается
                minecraftProjectileCatchFireIsBoolean = minecraftProjectileIsObject.optBoolean("catchFire");
            } else {
                minecraftProjectileCatchFireIsBoolean = false;
            }
            if (minecraftProjectileIsObject.optJSONObject("onHit").has("knockback")) {
                JSONObject minecraftProjectileOnHitIsObject = minecraftProjectileIsObject.optJSONObject("onHit");
                minecraftProjectileOnHitImpactDamageKnockbackIsBoolean = minecraftProjectileOnHitIsObject.optBoolean("knockback");
            } else { // Если снаряд не обладает onHit:knockback
                minecraftProjectileOnHitImpactDamageKnockbackIsBoolean = false;
            }
            JSONObject componentGroupsIsObject = entityIsObject.optJSONObject("component_groups");
            if (componentGroupsIsObject != null && componentGroupsIsObject.has("minecraft:exploding")) {
                JSONObject componentGroupIsObject = componentGroupsIsObject.optJSONObject("minecraft:exploding");
                JSONObject minecraftExplodeIsObject = componentGroupIsObject.optJSONObject("minecraft:explode");
                minecraftProjectileExplodeIsBoolean = true;
                minecraftProjectileEffectRadiusIsDouble = minecraftExplodeIsObject.optDouble("power");
                minecraftProjectileOnHitImpactDamageCatchFireIsBoolean = minecraftExplodeIsObject.optBoolean("causesFire");
            }
        } else { // Значения по умолчанию
            minecraftProjectileCatchFireIsBoolean = false;
            minecraftProjectilePowerIsDouble = 1;
            minecraftProjectileGravityIsDouble = 0;
            minecraftProjectileOnHitImpactDamageKnockbackIsBoolean = false;
        }

        projectile.setPower(minecraftProjectilePowerIsDouble);
        projectile.setGravity(minecraftProjectileGravityIsDouble);
        projectile.setKnockback(minecraftProjectileOnHitImpactDamageKnockbackIsBoolean);
        projectile.setCatchFire(minecraftProjectileCatchFireIsBoolean);
        projectile.setExplosive(minecraftProjectileExplodeIsBoolean);
        projectile.setExplosionPower(minecraftProjectileEffectRadiusIsDouble);
        projectile.setExplosionCausesFire(minecraftProjectileOnHitImpactDamageCatchFireIsBoolean);
    }

    /**
     * Uses the same two sources as loadProjectile: the default tnt.json when no file is given,
     * otherwise the local file. The local path uses getJSONObject, so a file without
     * "minecraft:entity" throws a JSONException, which is logged, and nothing is posted.
     */
    public LiveData<TNT> loadTnt(String nameFile, File typeFile, Element element) {
        Log.d("Mainrepository TNTinfo ", nameFile);
        MutableLiveData<TNT> result = new MutableLiveData<>();
        AsyncTask.execute(() -> {
            TNT tnt = (TNT) element;
            try {
                if (typeFile == null) {
                    ContentLoader.loadContentObject(context, "gs://master-for-minecraft.appspot.com/mod-maker/behavior_pack/entities/tnt.json", object -> {
                        applyTntData(tnt, object.optJSONObject("minecraft:entity"));
                        result.postValue(tnt);
                    });
                } else {
                    InputStream inStream = new FileInputStream(typeFile);
                    JSONObject objectMobEntity = new JSONObject(readStream(inStream));
                    JSONObject minecraftEntityObject = objectMobEntity.getJSONObject("minecraft:entity");
                    applyTntData(tnt, minecraftEntityObject);
                    result.postValue(tnt);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        return result;
    }

    /**
     * Radius comes from explode power, and the fire flag from causesFire. exportTnt writes them back
     * under the same keys.
     */
    public final void applyTntData(TNT tnt, JSONObject entityIsObject) {
        JSONObject componentsIsObject = entityIsObject.optJSONObject("components");
        JSONObject minecraftExplodeIsObject = componentsIsObject.optJSONObject("minecraft:explode");
        // A missing "power" reads as NaN and a missing "causesFire" as false.
        double minecraftExplodePowerIsDouble = minecraftExplodeIsObject.optDouble("power");
        boolean minecraftExplodeCausesFireIsBoolean = minecraftExplodeIsObject.optBoolean("causesFire");

        tnt.setRadius(minecraftExplodePowerIsDouble);
        tnt.setCausesFire(minecraftExplodeCausesFireIsBoolean);
        // Always reset to the default side texture; attachTnt replaces it with the pack's file
        // afterwards.
        tnt.setTextureUri("gs://master-for-minecraft.appspot.com/mod-maker/default/block/tnt_side.png");
    }

    /**
     * With no file the default items.json is used, otherwise the pack's own. Either way, its
     * "items" object is handed to applyFoodData and the same Food instance is posted.
     */
    public LiveData<Food> loadFood(File typeFile, Element element) {
        MutableLiveData<Food> result = new MutableLiveData<>();
        AsyncTask.execute(() -> {
            Food food = (Food) element;
            try {
                if (typeFile == null) {
                    ContentLoader.loadContentObject(context, "gs://master-for-minecraft.appspot.com/mod-maker/behavior_pack/items.json", object -> {
                        applyFoodData(food, object.optJSONObject("items"));
                        result.postValue(food);
                    });
                } else {
                    FileInputStream inStream = new FileInputStream(typeFile);
                    JSONObject itemsObject = new JSONObject(readStream(inStream)).optJSONObject("items");
                    applyFoodData(food, itemsObject);
                    result.postValue(food);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        return result;
    }

    /**
     * The item key is foodKey(food.getIcon()), and the entry must exist.
     */
    public final void applyFoodData(Food food, JSONObject itemsObject) {
        List<Effect> effects = new ArrayList<>();
        JSONObject foodItemObject = itemsObject.optJSONObject(foodKey(food.getIcon()));
        int useDuration = foodItemObject.optInt("use_duration");
        JSONObject foodObject = foodItemObject.optJSONObject("food");
        int nutrition = foodObject.optInt("nutrition");
        JSONArray effectsArray = foodObject.optJSONArray("effects");
        if (effectsArray != null) {
            for (int i = 0; i < effectsArray.length(); i++) {
                JSONObject effectObject = effectsArray.optJSONObject(i);
                String effectName = effectObject.optString("name");
                // Missing effect fields fall back to chance 0.3, duration 0 and amplifier 0.
                double chance = effectObject.optDouble("chance", 0.3);
                int duration = effectObject.optInt("duration", 0);
                int amplifier = effectObject.optInt("amplifier", 0);
                effects.add(new Effect(effectName, chance, duration, amplifier));
            }
        }
        food.setUseDuration(useDuration);
        food.setNutrition(nutrition);
        food.setEffects(effects);
        // The default texture is the food folder plus the file name of the catalog path in sound,
        // so "items/apple.png" gives ".../food/apple.png".
        food.setTexture("gs://master-for-minecraft.appspot.com/mod-maker/default/food/" + food.getSound().substring(food.getSound().lastIndexOf("/") + 1));
    }

    /**
     * The default skin is set first from the display name, with "Zombie Horse" mapped to
     * horse_zombie.png. With no file the default entity JSON is requested, and the entity is
     * posted right away by the last line and again by the callback once data is applied. Observers
     * can therefore see it twice, the first time without catalog values. With a local file, data
     * is applied before the single post. Errors are logged and the entity is still posted.
     */
    public LiveData<Mob> loadMob(String nameFile, File typeFile, Element element) {
        Log.d("Mainrepository MobNam ", nameFile);
        MutableLiveData<Mob> result = new MutableLiveData<>();
        AsyncTask.execute(() -> {
            Mob entity = (Mob) element;
            if (nameFile.equals("Zombie Horse")) {
                entity.setSkin("gs://master-for-minecraft.appspot.com/mod-maker/default/mobs/skins/" + "horse_zombie.png");
            } else {
                entity.setSkin("gs://master-for-minecraft.appspot.com/mod-maker/default/mobs/skins/" + nameFile.toLowerCase().replace(" ", "_") + ".png");
            }
            // "Zombie Horse" becomes "zombie_horse", the form used both for the entity file name
            // and for the adult component group key.
            String mobNam = nameFile.toLowerCase().replace(" ", "_");
            try {
                if (typeFile == null) {
                    ContentLoader.loadContentObject(context, "gs://master-for-minecraft.appspot.com/mod-maker/behavior_pack/entities/" + mobNam.toLowerCase().replace(" ", "_") + ".json", object -> {
                        applyMobData(entity, mobNam, object.optJSONObject("minecraft:entity"));
                        result.postValue(entity);
                    });
                } else {
                    FileInputStream inStream = new FileInputStream(typeFile);
                    String text = readStream(inStream);
                    JSONObject objectMobEntity = new JSONObject(text);
                    JSONObject minecraftEntityIsObject = objectMobEntity.optJSONObject("minecraft:entity");

                    applyMobData(entity, mobNam, minecraftEntityIsObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            result.postValue(entity);
        });
        return result;
    }

    /**
     * Reads mob settings back from an entity JSON, the inverse of exportMobs. Missing components
     * leave the Mob's existing values, except health and speed, which default to 20 and 0.175.
     * Horse-like mobs keep health as a range and the horse keeps speed as a range; range_min is
     * used, so {range_min 15, range_max 30} reads as 15.
     */
    public final void applyMobData(Mob entity, String mobNam, JSONObject entityIsObject) {
        JSONObject componentsIsObject = entityIsObject.optJSONObject("components");
        List<String> familyList = new ArrayList<>();

        double minecraftHealthIsDouble = componentsIsObject.has("minecraft:health") ?
                (!mobNam.equals("mule") && !mobNam.equals("horse") && !mobNam.equals("donkey") && !mobNam.equals("llama")
                        ? componentsIsObject.optJSONObject("minecraft:health").optDouble("value")
                        : componentsIsObject.optJSONObject("minecraft:health").optJSONObject("value").optDouble("range_min"))
                : 20.0d;
        entity.setHealth(minecraftHealthIsDouble);

        double minecraftSpeedIsDouble = componentsIsObject.has("minecraft:movement") ?
                (mobNam.equals("horse")
                        ? componentsIsObject.optJSONObject("minecraft:movement").optJSONObject("value").optDouble("range_min")
                        : componentsIsObject.optJSONObject("minecraft:movement").optDouble("value"))
                : 0.175d;
        entity.setSpeed(minecraftSpeedIsDouble);

        if (componentsIsObject.has("minecraft:scale")) {
            entity.setScale(componentsIsObject.optJSONObject("minecraft:scale").optDouble("value"));
        }
        // "family" may be an array or a single string; both forms end as a list.
        if (componentsIsObject.has("minecraft:type_family")) {
            JSONObject typeFamilyIsObject = componentsIsObject.optJSONObject("minecraft:type_family");
            JSONArray familyJsonArray = typeFamilyIsObject.optJSONArray("family");
            if (familyJsonArray != null) {
                for (int i = 0; i < familyJsonArray.length(); i++) {
                    familyList.add(familyJsonArray.optString(i));
                }
            } else {
                familyList.add(componentsIsObject.optJSONObject("minecraft:type_family").optString("family"));
            }
            entity.setFamilies(familyList);
        }
        if (componentsIsObject.has("minecraft:inventory")) {
            entity.setInventory(true);
            entity.setInventorySize(componentsIsObject.optJSONObject("minecraft:inventory").optInt("inventory_size"));
        }
        if (componentsIsObject.has("minecraft:rideable")) {
            entity.setRideable(true);
            JSONObject rideableIsObject = componentsIsObject.optJSONObject("minecraft:rideable");
            JSONObject seatsIsObject = rideableIsObject.optJSONObject("seats");
            // The seat position is read as a three-number array for x, y and z.
            JSONArray positionIsArray = seatsIsObject.optJSONArray("position");
            entity.setSeatX(positionIsArray.optDouble(0));
            entity.setSeatY(positionIsArray.optDouble(1));
            entity.setSeatZ(positionIsArray.optDouble(2));
        }
        if (componentsIsObject.has("minecraft:teleport")) {
            entity.setTeleport(true);
            JSONObject teleportIsObject = componentsIsObject.optJSONObject("minecraft:teleport");
            entity.setTargetDistance(teleportIsObject.optDouble("targetDistance"));
            entity.setMaxRandomTeleportTime(teleportIsObject.optInt("maxRandomTeleportTime"));
        }
        if (componentsIsObject.has("minecraft:breathable")) {
            entity.setBreathable(true);
            JSONObject breathableIsObject = componentsIsObject.optJSONObject("minecraft:breathable");
            if (breathableIsObject.has("suffocateTime")) {
                entity.setSuffocateTime(breathableIsObject.optInt("suffocateTime"));
            }
            if (breathableIsObject.has("generatesBubbles")) {
                entity.setGeneratesBubbles(breathableIsObject.optBoolean("generatesBubbles"));
            }
        }
        if (componentsIsObject.has("minecraft:burns_in_daylight")) {
            entity.setBurnsInDaylight(true);
        }
        if (componentsIsObject.has("minecraft:hurt_when_wet")) {
            entity.setHurtWhenWet(true);
        }
        if (componentsIsObject.has("minecraft:fire_immune")) {
            entity.setFireImmune(true);
        }
        if (componentsIsObject.has("minecraft:attack")) {
            entity.setAttack(true);
            entity.setAttackDamage(componentsIsObject.optJSONObject("minecraft:attack").optInt("damage"));
        }
        // Дальше определяем существование тех или иных Goals и их параметров
        // Melee
        if (componentsIsObject.has("minecraft:behavior.melee_attack")) {
            entity.setMeleeAttack(true);
            JSONObject meleeAttackIsObject = componentsIsObject.optJSONObject("minecraft:behavior.melee_attack");
            entity.setMeleeSpeedMultiplier(meleeAttackIsObject.has("speed_multiplier") ? meleeAttackIsObject.optDouble("speed_multiplier") : 0);
            entity.setTrackTarget(meleeAttackIsObject.optBoolean("track_target"));
        }
        // Ranged
        if (componentsIsObject.has("minecraft:behavior.ranged_attack")) {
            entity.setRangedAttack(true);
            JSONObject rangedAttackIsObject = componentsIsObject.optJSONObject("minecraft:behavior.ranged_attack");
            entity.setBurstInterval(rangedAttackIsObject.has("burst_interval") ? rangedAttackIsObject.optDouble("burst_interval") : 0);
            entity.setBurstShots(rangedAttackIsObject.has("burst_shots") ? rangedAttackIsObject.optDouble("burst_shots") : 0);
            entity.setAttackRadius(rangedAttackIsObject.optDouble("attack_radius"));
            entity.setRangedSpeed(rangedAttackIsObject.has("speed") ? rangedAttackIsObject.optDouble("speed") : 0);
            if (componentsIsObject.has("minecraft:shooter")) {
                entity.setProjectileType(componentsIsObject.optJSONObject("minecraft:shooter").optString("def").replace("minecraft:", ""));
            }

        }
        // Nearest_attackable_target
        if (componentsIsObject.has("minecraft:behavior.nearest_attackable_target")) {
            entity.setNearestTarget(true);
            JSONObject nearestAttackableTargetIsObject = componentsIsObject.optJSONObject("minecraft:behavior.nearest_attackable_target");
            if (nearestAttackableTargetIsObject.has("within_radius")) {
                entity.setTargetRadius(nearestAttackableTargetIsObject.optInt("within_radius"));
            }
            // Each entry's filters.value is kept, and entries whose filters lack "value" are
            // skipped. A single object instead of an array yields one value.
            JSONArray entityTypesIsArray = nearestAttackableTargetIsObject.optJSONArray("entity_types");
            List<String> entityTypesList = new ArrayList<>();
            if (entityTypesIsArray != null) {
                for (int i = 0; i < entityTypesIsArray.length(); i++) {
                    JSONObject obj = entityTypesIsArray.optJSONObject(i).optJSONObject("filters");
                    if (obj.has("value")) {
                        entityTypesList.add(obj.optString("value"));
                    }
                }
            } else {
                entityTypesList.add(nearestAttackableTargetIsObject.optJSONObject("entity_types").optJSONObject("filters").optString("value"));
            }

            entity.setTargetTypes(entityTypesList);
        }
        // Avoid_mob_type
        if (componentsIsObject.has("minecraft:behavior.avoid_mob_type")) {
            entity.setAvoidMobs(true);
            JSONObject avoidMobTypeObject = componentsIsObject.optJSONObject("minecraft:behavior.avoid_mob_type");
            JSONArray avoidJsonArray = avoidMobTypeObject.optJSONArray("entity_types");
            List<String> avoidList = new ArrayList<>();
            if (avoidJsonArray != null) {
                for (int i = 0; i < avoidJsonArray.length(); i++) {
                    JSONObject obj = avoidJsonArray.optJSONObject(i).optJSONObject("filters");
                    if (obj.has("value")) {
                        avoidList.add(obj.optString("value"));
                    }
                }
            } else {
                avoidList.add(componentsIsObject.optJSONObject("minecraft:behavior.avoid_mob_type").optJSONObject("entity_types").optJSONObject("filters").optString("value"));
            }
            entity.setAvoidTypes(avoidList);
        }
        // Jump
        if (componentsIsObject.has("minecraft:behavior.leap_at_target")) {
            entity.setLeap(true);
        }
        // Float
        if (componentsIsObject.has("minecraft:behavior.float")) {
            entity.setFloat(true);
        }
        // Panic
        if (componentsIsObject.has("minecraft:behavior.panic")) {
            entity.setPanic(true);
        }
        // Breedable
        // exportMobs writes breeding into components; a default entity keeps it in its adult group
        JSONObject minecraftAdult = componentsIsObject.has("minecraft:breedable") ? componentsIsObject : null;
        if (minecraftAdult == null && entityIsObject.optJSONObject("component_groups") != null) {
            minecraftAdult = entityIsObject.optJSONObject("component_groups").optJSONObject("minecraft:" + mobNam.toLowerCase() + "_adult");
        }
        if (minecraftAdult != null && minecraftAdult.has("minecraft:breedable")) {
            entity.setBreedable(true);
            JSONObject breedableIsObject = minecraftAdult.optJSONObject("minecraft:breedable");
            if (breedableIsObject != null) {
                JSONObject breedsWithIsObject = breedableIsObject.optJSONObject("breedsWith");
                if (breedsWithIsObject != null) {
                    // The "minecraft:" prefix is stripped, so the stored name matches what
                    // exportMobs prefixes again.
                    entity.setBabyType(breedsWithIsObject.optString("babyType").replace("minecraft:", ""));
                }
                JSONArray breedItemsIsArray = breedableIsObject.optJSONArray("breedItems");
                if (breedItemsIsArray != null) {
                    List<String> breedItems = new ArrayList<>();
                    for (int i = 0; i < breedItemsIsArray.length(); i++) {
                        breedItems.add(breedItemsIsArray.optString(i));
                    }
                    entity.setBreedItems(breedItems);
                }
            }
        }
        // Tamed
        if (componentsIsObject.has("minecraft:tameable")) {
            entity.setTameable(true);
            JSONObject tameablerObject = componentsIsObject.optJSONObject("minecraft:tameable");
            // A tameable component needs a "tameItems" array here.
            JSONArray tameItemsIsArray = tameablerObject.optJSONArray("tameItems");
            List<String> tameItemsList = new ArrayList<>();
            for (int i = 0; i < tameItemsIsArray.length(); i++) {
                tameItemsList.add(tameItemsIsArray.optString(i));
            }
            entity.setTameItems(tameItemsList);
        }
        // Transform
        if (componentsIsObject.has("minecraft:transformed")) {
            entity.setTransform(true);
            entity.setTransformInto(componentsIsObject.optJSONObject("minecraft:transformed")
                    .optJSONObject("minecraft:transformation")
                    .optString("into").replace("minecraft:", ""));
        }
        // Tamed ride
        if (componentsIsObject.has("minecraft:behavior.player_ride_tamed")) {
            entity.setRideTamed(true);
        }
        // Restrict_sun
        if (componentsIsObject.has("minecraft:behavior.restrict_sun")) {
            entity.setRestrictSun(true);
        }
        // Fall_damagable
        if (componentsIsObject.has("minecraft:fall_damage")) {
            // The mere presence of the component sets the flag. This matches exportMobs, which
            // writes fall_damage only when the flag is set.
            entity.setFallDamageDisabled(true);
        }
    }

    /**
     * Takes the default TNT entity, overwrites explode power and causesFire, and writes it to
     * entities/<name>.json. The texture is saved under textures/ at the folder of getSideTexture(),
     * copied from getTextureUri().
     */
    public final JSONObject exportTnt(File behaviorDir, File resourceDir, TNT tnt) {
        JSONObject result = new JSONObject();
        try {
            AtomicBoolean success = new AtomicBoolean(false);
            AtomicReference<JSONObject> entityIsObject = new AtomicReference<>();
            // The default entity file name comes from the TNT's name, e.g. "TNT" gives tnt.json.
            // The wait below blocks until the file has arrived.
            ContentLoader.loadContentObject(context, "gs://master-for-minecraft.appspot.com/mod-maker/behavior_pack/entities/" + tnt.getName().toLowerCase().replace(" ", "_") + ".json", object -> {
                entityIsObject.set(object);
                success.set(true);
            });
            while (!success.get()) {
                // Wait for load
            }
            JSONObject componentsObject = entityIsObject.get().optJSONObject("minecraft:entity").optJSONObject("components");
            // getJSONObject throws when the default file has no explode component, which skips the
            // rest and returns the empty result.
            JSONObject explode = componentsObject.getJSONObject("minecraft:explode");
            explode.remove("power");
            explode.put("power", tnt.getRadius());
            explode.remove("causesFire");
            explode.put("causesFire", tnt.isCausesFire());

            File entitiesDir = new File(behaviorDir.getAbsolutePath() + "/entities");
            entitiesDir.mkdirs();

            String nameFile = tnt.getName().toLowerCase().replace(" ", "_");
            // AtomicReference.toString yields the JSON text of the held object.
            writeText(new File(entitiesDir.getAbsolutePath() + "/" + nameFile + ".json"), entityIsObject.toString());

            // The texture folder comes from the side texture path: "blocks/tnt_side.png" gives
            // textures/blocks, and the file keeps the name tnt_side.png.
            String resourcePathDir = resourceDir + "/textures/" + tnt.getSideTexture().substring(0, tnt.getSideTexture().lastIndexOf("/"));

            File dir = new File(resourcePathDir);
            dir.mkdirs();
            File imageFile = new File(dir.getAbsolutePath(), tnt.getSideTexture().substring(tnt.getSideTexture().lastIndexOf("/") + 1));
            saveImage(imageFile, tnt.getTextureUri());
            // This object becomes the "tnt" entry of changes.json.
            result.put("name", tnt.getName());
            result.put("path", imageFile.getAbsolutePath());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * For each projectile, loads its default entity JSON, overwrites power and gravity, writes
     * knockback and catchFire only when true, and replaces the explosion settings. The entity goes
     * to entities/<name>.json and the icon to textures/ + pathImage. A JSON error skips only that
     * projectile.
     */
    public final JSONArray exportProjectiles(File behaviorDir, File resourceDir, List<Projectile> items) {
        JSONArray result = new JSONArray();

        for (int counter = 0; counter < items.size(); counter++) {
            try {
                Projectile projectile = items.get(counter);
                AtomicReference<JSONObject> entity = new AtomicReference<>();
                AtomicBoolean success = new AtomicBoolean(false);
                // Names containing "Slimeball" use the slime entity, matching loadProjectile.
                ContentLoader.loadContentObject(context, "gs://master-for-minecraft.appspot.com/mod-maker/behavior_pack/entities/" + (projectile.getName().contains("Slimeball") ? "slime" : projectile.getName().toLowerCase().replace(" ", "_")) + ".json", object -> {
                    entity.set(object);
                    success.set(true);
                });
                while (!success.get()) {
                    // Wait for load
                }
                // getJSONObject throws when the default file lacks the entity or components
                // object, which skips this projectile.
                JSONObject componentsObject = entity.get().getJSONObject("minecraft:entity").getJSONObject("components");

                JSONObject projectileObject = componentsObject.getJSONObject("minecraft:projectile");
                projectileObject.remove("power");
                projectileObject.put("power", projectile.getPower());
                projectileObject.remove("gravity");
                projectileObject.put("gravity", projectile.getGravity());

                JSONObject onHitObject = projectileObject.getJSONObject("onHit");
                // Removing first and adding only when true means a false flag is stored as the
                // key's absence, which applyProjectileData reads back as false.
                onHitObject.remove("knockback");
                if (projectile.isKnockback()) {
                    onHitObject.put("knockback", true);
                }
                projectileObject.remove("catchFire");
                if (projectile.isCatchFire()) {
                    projectileObject.put("catchFire", true);
                }

                // Any old exploding group is removed, so turning explosion off drops it from the
                // file.
                if (entity.get().getJSONObject("minecraft:entity").has("component_groups")) {
                    entity.get().getJSONObject("minecraft:entity").getJSONObject("component_groups").remove("minecraft:exploding");
                }

                if (projectile.isExplosive()) {
                    JSONObject componentGroupsObject = new JSONObject();
                    JSONObject explodingGroupObject = new JSONObject();
                    JSONObject minecraftExplodeObject = new JSONObject();

                    minecraftExplodeObject.put("power", projectile.getExplosionPower());
                    if (projectile.isExplosionCausesFire()) {
                        minecraftExplodeObject.put("causesFire", true);
                    }

                    explodingGroupObject.put("minecraft:explode", minecraftExplodeObject);
                    componentGroupsObject.put("minecraft:exploding", explodingGroupObject);

                    // For explosive projectiles, component_groups is replaced by a new object that
                    // holds only the exploding group, so other groups of the default file are
                    // dropped.
                    entity.get().getJSONObject("minecraft:entity").put("component_groups", componentGroupsObject);
                }

                String dirPath = behaviorDir.getAbsolutePath() + "/entities";
                File dir = new File(dirPath);
                dir.mkdirs();

                String nameFile = projectile.getName().toLowerCase().replace(" ", "_");
                writeText(new File(dir.getAbsolutePath() + "/" + nameFile + ".json"), entity.get().toString());

                // The icon folder comes from pathImage, e.g. "items/snowball.png" gives
                // textures/items.
                dirPath = resourceDir + "/textures/" + projectile.getPathImage().substring(0, projectile.getPathImage().lastIndexOf("/"));

                dir = new File(dirPath);
                dir.mkdirs();
                File imageFile = new File(dir.getAbsolutePath(), projectile.getPathImage().substring(projectile.getPathImage().lastIndexOf("/") + 1));

                JSONObject entityObject = new JSONObject();
                entityObject.put("name", projectile.getName());
                entityObject.put("path", imageFile.getAbsolutePath());
                // This object is already in the result, so the "entityPath" added below still
                // appears there.
                result.put(entityObject);

                saveImage(imageFile, projectile.getImage());
                // Only shulker bullets and arrows get a second texture, at fixed file names, and
                // only when an entity image was set.
                if (nameFile.equals("shulker_bullet")) {
                    if (projectile.getEntityImage() != null) {
                        dirPath = resourceDir + "/textures/" + "entity/shulker";
                        dir = new File(dirPath);
                        dir.mkdirs();
                        String pathToSpark = dir.getAbsolutePath();
                        File sparkFile = new File(pathToSpark, "spark.png");
                        entityObject.put("entityPath", sparkFile.getAbsolutePath());
                        saveImage(sparkFile, projectile.getEntityImage());
                    }
                } else if (nameFile.equals("arrow")) {
                    if (projectile.getEntityImage() != null) {
                        dirPath = resourceDir + "/textures/" + "entity";
                        dir = new File(dirPath);
                        dir.mkdirs();
                        String pathToSpark = dir.getAbsolutePath();
                        File sparkFile = new File(pathToSpark, "arrows.png");
                        entityObject.put("entityPath", sparkFile.getAbsolutePath());
                        saveImage(sparkFile, projectile.getEntityImage());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * For each mob, loads its default entity JSON, removes every component it manages, and writes
     * back only what the Mob enables, using fixed priorities and distances. The entity is saved to
     * entities/<name>.json and the skin to textures/ + skin path. A JSON error skips only that
     * mob.
     */
    public final JSONArray exportMobs(File behaviorDir, File resourceDir, List<Mob> items) {
        JSONArray result = new JSONArray();

        for (int counter = 0; counter < items.size(); counter++) {
            try {
                Mob mob = items.get(counter);

                AtomicBoolean success = new AtomicBoolean(false);
                JSONObject[] entityIsObject = new JSONObject[1];
                ContentLoader.loadContentObject(context, "gs://master-for-minecraft.appspot.com/mod-maker/behavior_pack/entities/" + mob.getName().toLowerCase().replace(" ", "_") + ".json", object -> {
                    entityIsObject[0] = object;
                    success.set(true);
                });
                while (!success.get()) {
                    // Wait for load
                }
                // getJSONObject throws when the default file lacks the entity or components
                // object, which skips this mob.
                JSONObject componentsObject = entityIsObject[0].getJSONObject("minecraft:entity").getJSONObject("components");

                String nameFile = mob.getName().toLowerCase().replace(" ", "_");

                componentsObject.remove("minecraft:health");
                JSONObject minecraftHealthObject = new JSONObject();

                componentsObject.remove("minecraft:movement");
                JSONObject minecraftMovementObject = new JSONObject();

                // Horse-like mobs take health as a range, with min and max both set to the same
                // value: 30 gives {range_min 30, range_max 30}. Other mobs write value and max.
                if (nameFile.equals("mule") || nameFile.equals("horse") || nameFile.equals("donkey") || nameFile.equals("llama")) {
                    JSONObject valueObject = new JSONObject();
                    valueObject.put("range_min", mob.getHealth());
                    valueObject.put("range_max", mob.getHealth());
                    minecraftHealthObject.put("value", valueObject);
                } else {
                    minecraftHealthObject.put("value", mob.getHealth());
                    minecraftHealthObject.put("max", mob.getHealth());
                }
                componentsObject.put("minecraft:health", minecraftHealthObject);

                // Only the horse stores speed as a range, matching applyMobData.
                if (nameFile.equals("horse")) {
                    JSONObject valueMoveObject = new JSONObject();
                    valueMoveObject.put("range_min", mob.getSpeed());
                    valueMoveObject.put("range_max", mob.getSpeed());
                    minecraftMovementObject.put("value", valueMoveObject);
                } else {
                    minecraftMovementObject.put("value", mob.getSpeed());
                }
                componentsObject.put("minecraft:movement", minecraftMovementObject);

                componentsObject.remove("minecraft:scale");
                JSONObject minecraftScaleObject = new JSONObject();
                minecraftScaleObject.put("value", mob.getScale());
                minecraftScaleObject.put("max", mob.getScale());
                componentsObject.put("minecraft:scale", minecraftScaleObject);

                // Written as an array even for one family; applyMobData accepts both forms.
                componentsObject.remove("minecraft:type_family");
                JSONArray familyJSONArray = new JSONArray();
                List<String> familyList = mob.getFamilies();
                for (int counter2 = 0; counter2 < familyList.size(); counter2++) {
                    familyJSONArray.put(familyList.get(counter2));
                }
                JSONObject minecraftTypeFamilyObject = new JSONObject();
                minecraftTypeFamilyObject.put("family", familyJSONArray);
                componentsObject.put("minecraft:type_family", minecraftTypeFamilyObject);

                componentsObject.remove("minecraft:inventory");
                if (mob.hasInventory()) {
                    JSONObject mobInventoryJsonObject = new JSONObject();
                    mobInventoryJsonObject.put("inventory_size", mob.getInventorySize());
                    componentsObject.put("minecraft:inventory", mobInventoryJsonObject);
                }

                componentsObject.remove("minecraft:rideable");
                if (mob.isRideable()) {
                    JSONObject rideableObject = new JSONObject();
                    rideableObject.put("seat_count", 1);
                    JSONArray positionArray = new JSONArray();
                    positionArray.put(mob.getSeatX());
                    positionArray.put(mob.getSeatY());
                    positionArray.put(mob.getSeatZ());
                    JSONObject seatsIsObject = new JSONObject();
                    seatsIsObject.put("position", positionArray);
                    rideableObject.put("seats", seatsIsObject);
                    componentsObject.put("minecraft:rideable", rideableObject);
                }

                componentsObject.remove("minecraft:teleport");
                if (mob.canTeleport()) {
                    JSONObject telepathyObject = new JSONObject();
                    telepathyObject.put("randomTeleports", true);
                    telepathyObject.put("maxRandomTeleportTime", mob.getMaxRandomTeleportTime());
                    JSONArray randomCubeTeleportJsonArray = new JSONArray();
                    randomCubeTeleportJsonArray.put(32);
                    randomCubeTeleportJsonArray.put(32);
                    randomCubeTeleportJsonArray.put(32);
                    telepathyObject.put("randomTeleportCube", randomCubeTeleportJsonArray);
                    telepathyObject.put("targetDistance", mob.getTargetDistance());
                    telepathyObject.put("target_teleport_chance", 0.05D);
                    telepathyObject.put("lightTeleportChance", 0.05D);
                    componentsObject.put("minecraft:teleport", telepathyObject);
                }

                componentsObject.remove("minecraft:breathable");
                if (mob.isBreathable()) {
                    JSONObject breathableObject = new JSONObject();
                    breathableObject.put("suffocateTime", mob.getSuffocateTime());
                    if (mob.isGeneratesBubbles()) {
                        breathableObject.put("generatesBubbles", true);
                    }
                    componentsObject.put("minecraft:breathable", breathableObject);
                }

                componentsObject.remove("minecraft:burns_in_daylight");
                if (mob.isBurnsInDaylight()) {
                    componentsObject.put("minecraft:burns_in_daylight", true);
                }

                componentsObject.remove("minecraft:hurt_when_wet");
                if (mob.isHurtWhenWet()) {
                    JSONObject hurtWetObject = new JSONObject();
                    hurtWetObject.put("value", true);
                    componentsObject.put("minecraft:hurt_when_wet", hurtWetObject);
                }

                componentsObject.remove("minecraft:fire_immune");
                if (mob.isFireImmune()) {
                    componentsObject.put("minecraft:fire_immune", true);
                }

                componentsObject.remove("minecraft:behavior.melee_attack");
                if (mob.hasMeleeAttack()) {
                    JSONObject meleeObject = new JSONObject();
                    meleeObject.put("priority", 2);
                    meleeObject.put("max_dist", 3);
                    meleeObject.put("speed_multiplier", mob.getMeleeSpeedMultiplier());
                    if (mob.isTrackTarget()) {
                        meleeObject.put("track_target", true);
                    }
                    componentsObject.put("minecraft:behavior.melee_attack", meleeObject);
                }

                componentsObject.remove("minecraft:behavior.ranged_attack");
                if (mob.hasRangedAttack()) {
                    JSONObject rangeObject = new JSONObject();
                    rangeObject.put("priority", 3);
                    rangeObject.put("attack_interval_min", 3);
                    rangeObject.put("attack_interval_max", 5);
                    rangeObject.put("charge_charged_trigger", 0D);
                    rangeObject.put("burst_interval", mob.getBurstInterval());
                    rangeObject.put("burst_shots", mob.getBurstShots());
                    rangeObject.put("attack_radius", mob.getAttackRadius());
                    rangeObject.put("charge_shoot_trigger", 4D);
                    rangeObject.put("speed", mob.getRangedSpeed());
                    componentsObject.put("minecraft:behavior.ranged_attack", rangeObject);
                    JSONObject shooterObject = new JSONObject();
                    componentsObject.remove("minecraft:shooter");
                    // The shooter type drops underscores while def keeps them: "small_fireball"
                    // gives type "smallfireball" and def "minecraft:small_fireball".
                    shooterObject.put("type", mob.getProjectileType().replace("_", ""));
                    shooterObject.put("def", "minecraft:" + mob.getProjectileType());
                    componentsObject.put("minecraft:shooter", shooterObject);
                }

                componentsObject.remove("minecraft:behavior.nearest_attackable_target");
                if (mob.hasNearestTarget()) {
                    JSONObject targetObject = new JSONObject();
                    targetObject.put("priority", 1);
                    targetObject.put("within_radius", mob.getTargetRadius());
                    JSONArray arrayEntityObject = new JSONArray();
                    List<String> typeList = mob.getTargetTypes();
                    // One entry per target family, each a family filter with a max distance of 16.
                    for (int counter2 = 0; counter2 < typeList.size(); counter2++) {
                        JSONObject entityTypeObject = new JSONObject();
                        JSONObject objItem = new JSONObject();
                        objItem.put("test", "is_family");
                        objItem.put("subject", "other");
                        objItem.put("value", typeList.get(counter2));
                        entityTypeObject.put("filters", objItem);
                        entityTypeObject.put("max_dist", 16);
                        arrayEntityObject.put(entityTypeObject);
                    }
                    targetObject.put("entity_types", arrayEntityObject);
                    componentsObject.put("minecraft:behavior.nearest_attackable_target", targetObject);
                }

                componentsObject.remove("minecraft:behavior.avoid_mob_type");
                if (mob.isAvoidMobs()) {
                    JSONArray arr = new JSONArray();
                    List<String> typeList = mob.getAvoidTypes();
                    for (int counter2 = 0; counter2 < typeList.size(); counter2++) {
                        JSONObject jsonObject = new JSONObject();
                        JSONObject objItem = new JSONObject();
                        objItem.put("test", "is_family");
                        objItem.put("subject", "other");
                        objItem.put("value", typeList.get(counter2));
                        jsonObject.put("filters", objItem);
                        jsonObject.put("max_dist", 4);
                        jsonObject.put("walk_speed_multiplier", 1.5D);
                        jsonObject.put("sprint_speed_multiplier", 1.8D);
                        arr.put(jsonObject);
                    }
                    JSONObject entityTypesObject = new JSONObject();
                    entityTypesObject.put("entity_types", arr);
                    componentsObject.put("minecraft:behavior.avoid_mob_type", entityTypesObject);
                }

                componentsObject.remove("minecraft:behavior.leap_at_target");
                if (mob.canLeap()) {
                    JSONObject leapObject = new JSONObject();
                    leapObject.put("priority", 3);
                    leapObject.put("target_dist", 0.3D);
                    componentsObject.put("minecraft:behavior.leap_at_target", leapObject);
                }

                componentsObject.remove("minecraft:behavior.float");
                if (mob.canFloat()) {
                    JSONObject floatObject = new JSONObject();
                    floatObject.put("priority", 0);
                    componentsObject.put("minecraft:behavior.float", floatObject);
                }

                componentsObject.remove("minecraft:behavior.panic");
                if (mob.canPanic()) {
                    JSONObject panicObject = new JSONObject();
                    panicObject.put("priority", 1);
                    panicObject.put("speed_multiplier", 2.2D);
                    componentsObject.put("minecraft:behavior.panic", panicObject);
                }

                // Breeding is written into components, not into an adult group, and applyMobData
                // looks in components first.
                componentsObject.remove("minecraft:breedable");
                if (mob.isBreedable()) {
                    JSONObject breedObject = new JSONObject();
                    JSONObject breedObjectObject = new JSONObject();
                    breedObjectObject.put("babyType", "minecraft:" + mob.getBabyType());
                    JSONArray breedItems = new JSONArray();
                    List<String> typesToBreed = mob.getBreedItems();
                    for (int counter2 = 0; counter2 < typesToBreed.size(); counter2++) {
                        breedItems.put(typesToBreed.get(counter2));
                    }
                    breedObject.put("breedsWith", breedObjectObject);
                    breedObject.put("breedItems", breedItems);
                    componentsObject.put("minecraft:breedable", breedObject);
                }

                componentsObject.remove("minecraft:tameable");
                if (mob.isTameable()) {
                    JSONObject enemyTameObject = new JSONObject();
                    JSONArray tameItemsArray = new JSONArray();
                    List<String> tameList = mob.getTameItems();
                    for (int counter2 = 0; counter2 < tameList.size(); counter2++) {
                        tameItemsArray.put(tameList.get(counter2));
                    }
                    enemyTameObject.put("tameItems", tameItemsArray);
                    componentsObject.put("minecraft:tameable", enemyTameObject);
                }

                componentsObject.remove("minecraft:transformed");
                if (mob.canTransform()) {
                    JSONObject transformObject = new JSONObject();
                    JSONObject transformationObject = new JSONObject();
                    transformationObject.put("into", "minecraft:" + mob.getTransformInto());
                    transformObject.put("minecraft:transformation", transformationObject);
                    componentsObject.put("minecraft:transformed", transformObject);
                }

                componentsObject.remove("minecraft:behavior.player_ride_tamed");
                if (mob.isRideTamed()) {
                    componentsObject.put("minecraft:behavior.player_ride_tamed", true);
                }

                componentsObject.remove("minecraft:behavior.restrict_sun");
                if (mob.isRestrictSun()) {
                    JSONObject restrictSunObject = new JSONObject();
                    restrictSunObject.put("priority", 1);
                    componentsObject.put("minecraft:behavior.restrict_sun", restrictSunObject);
                }

                componentsObject.remove("minecraft:fall_damage");
                if (mob.isFallDamageDisabled()) {
                    JSONObject invulnerableObject = new JSONObject();
                    invulnerableObject.put("max", 0);
                    invulnerableObject.put("value", 0);
                    componentsObject.put("minecraft:fall_damage", invulnerableObject);
                }

                String dirPath = behaviorDir.getAbsolutePath() + "/entities";
                File dir = new File(dirPath);
                dir.mkdirs();

                writeText(new File(dir.getAbsolutePath() + "/" + nameFile + ".json"), entityIsObject[0].toString());

                // The skin folder comes from the skin path, e.g. "entity/cow/cow.png" gives
                // textures/entity/cow.
                dirPath = resourceDir + "/textures/" + mob.getSkinPath().substring(0, mob.getSkinPath().lastIndexOf("/"));
                dir = new File(dirPath);
                dir.mkdirs();

                File imageFile = new File(dir.getAbsolutePath(), mob.getSkinPath().substring(mob.getSkinPath().lastIndexOf("/") + 1));

                saveImage(imageFile, mob.getSkin());

                JSONObject entityObject = new JSONObject();
                entityObject.put("name", mob.getName());
                entityObject.put("path", imageFile.getAbsolutePath());

                result.put(entityObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Saves the six armor images. The four item pieces all go into the folder of pathPlate under
     * their own file names, and both model skins go into the folder of pathSkin1. Each armor's
     * summary lists the absolute paths written.
     */
    public final JSONArray exportArmors(File resourceDir, List<Armor> armors) {
        JSONArray result = new JSONArray();
        for (int counter = 0; counter < armors.size(); counter++) {
            Armor armor = armors.get(counter);

            String dirPath;

            dirPath = resourceDir + "/textures/" + armor.getPathPlate().substring(0, armor.getPathPlate().lastIndexOf("/"));

            File dir = new File(dirPath);
            dir.mkdirs();

            File imageFile = new File(dir.getAbsolutePath(), armor.getPathPlate().substring(armor.getPathPlate().lastIndexOf("/") + 1));
            saveImage(imageFile, armor.getChestplate());
            JSONObject entityObject = new JSONObject();
            try {
                entityObject.put("name", armor.getName());
                entityObject.put("chestplate", imageFile.getAbsolutePath());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            imageFile = new File(dir.getAbsolutePath(), armor.getPathLeggings().substring(armor.getPathLeggings().lastIndexOf("/") + 1));
            saveImage(imageFile, armor.getLeggings());
            try {
                entityObject.put("leggings", imageFile.getAbsolutePath());
            } catch (JSONException e) {
                e.printStackTrace();
            }


            imageFile = new File(dir.getAbsolutePath(), armor.getPathBoots().substring(armor.getPathBoots().lastIndexOf("/") + 1));
            saveImage(imageFile, armor.getBoots());
            try {
                entityObject.put("boots", imageFile.getAbsolutePath());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            imageFile = new File(dir.getAbsolutePath(), armor.getPathHelmet().substring(armor.getPathHelmet().lastIndexOf("/") + 1));
            saveImage(imageFile, armor.getHelmet());
            try {
                entityObject.put("helmet", imageFile.getAbsolutePath());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            dirPath = resourceDir + "/textures/" + armor.getPathSkin1().substring(0, armor.getPathSkin1().lastIndexOf("/"));

            dir = new File(dirPath);
            dir.mkdirs();

            File image1File = new File(dir.getAbsolutePath(), armor.getPathSkin1().substring(armor.getPathSkin1().lastIndexOf("/") + 1));
            saveImage(image1File, armor.getSkin1());
            try {
                entityObject.put("models1", image1File.getAbsolutePath());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            File image2File = new File(dir.getAbsolutePath(), armor.getPathSkin2().substring(armor.getPathSkin2().lastIndexOf("/") + 1));
            try {
                entityObject.put("models2", image2File.getAbsolutePath());
                // The summary joins the result before the second skin is saved. A JSON error here
                // leaves this armor out of the result.
                result.put(entityObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            saveImage(image2File, armor.getSkin2());
        }
        return result;
    }

    /**
     * Copies each block's image into textures/ + its texture path and records the file written.
     */
    public final JSONArray exportBlocks(File resourceDir, List<Block> blocks) {
        JSONArray result = new JSONArray();

        for (int counter = 0; counter < blocks.size(); counter++) {
            Block block = blocks.get(counter);
            String imagePath = resourceDir + "/textures/" + block.getTexturePath().substring(0, block.getTexturePath().lastIndexOf("/"));

            File dir = new File(imagePath);
            dir.mkdirs();

            File imageFile = new File(dir.getAbsolutePath(), block.getTexturePath().substring(block.getTexturePath().lastIndexOf("/") + 1));
            saveImage(imageFile, block.getImage());
            JSONObject entityObject = new JSONObject();
            try {
                entityObject.put("name", block.getName());
                entityObject.put("path", imageFile.getAbsolutePath());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result.put(entityObject);
        }
        return result;
    }

    /**
     * Copies each weapon texture to textures/ + sound path. Names containing "bow" also get three
     * pulling frames that copy the same texture, e.g. "Bow" gives bow_pulling_0.png to
     * bow_pulling_2.png. The summary "path" records the folder, not the file.
     */
    public final JSONArray exportWeapons(File resourceDir, List<Weapon> weapons) {
        JSONArray result = new JSONArray();
        for (int counter = 0; counter < weapons.size(); counter++) {
            Weapon weapon = weapons.get(counter);

            String resourcePath = resourceDir + "/textures/" + weapon.getSound().substring(0, weapon.getSound().lastIndexOf("/"));
            File dir = new File(resourcePath);
            dir.mkdirs();

            File imageOutput = new File(dir.getAbsolutePath(), weapon.getSound().substring(weapon.getSound().lastIndexOf("/") + 1));
            saveImage(imageOutput, weapon.getTexture());

            if (weapon.getName().toLowerCase().contains("bow")) {
                imageOutput = new File(dir.getAbsolutePath(), weapon.getName().toLowerCase() + "_pulling_0.png");
                saveImage(imageOutput, weapon.getTexture());

                imageOutput = new File(dir.getAbsolutePath(), weapon.getName().toLowerCase() + "_pulling_1.png");
                saveImage(imageOutput, weapon.getTexture());

                imageOutput = new File(dir.getAbsolutePath(), weapon.getName().toLowerCase() + "_pulling_2.png");
                saveImage(imageOutput, weapon.getTexture());
            }

            JSONObject entityObject = new JSONObject();
            try {
                entityObject.put("name", weapon.getName());
                entityObject.put("path", dir.getAbsolutePath());
                result.put(entityObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * All foods edit one shared items.json from the catalog, which is written once after the loop,
     * even when there are no foods. Each food's key comes from foodKey and must exist in the
     * catalog's "items".
     */
    public final JSONArray exportFoods(File behaviorDir, File resourceDir, List<Food> elementsFood) {
        AtomicReference<JSONObject> foodObject = new AtomicReference<>();
        JSONArray foods = new JSONArray();

        try {
            AtomicBoolean success = new AtomicBoolean(false);
            ContentLoader.loadContentObject(context, ("gs://master-for-minecraft.appspot.com/mod-maker/behavior_pack/items.json"), object -> {
                foodObject.set(object);
                success.set(true);
            });
            while (!success.get()) {
                // Wait for content load
            }
            for (int i = 0; i < elementsFood.size(); i++) {
                Food foodElement = elementsFood.get(i);
                // The icon field holds the catalog nameEntity; for example "mutton" maps to
                // "muttonRaw".
                String foodName = foodKey(foodElement.getIcon());

                JSONObject fish = foodObject.get().optJSONObject("items").optJSONObject(foodName);
                fish.remove("use_duration");
                fish.put("use_duration", foodElement.getUseDuration());
                JSONObject foodObjectFish = fish.getJSONObject("food");
                foodObjectFish.remove("nutrition");
                foodObjectFish.put("nutrition", foodElement.getNutrition());
                foodObjectFish.remove("effects");
                JSONArray foodEffectsArray = new JSONArray();
                List<Effect> foodEffectsList = foodElement.getEffects();
                for (int counter = 0; counter < foodEffectsList.size(); counter++) {
                    JSONObject effect = new JSONObject();
                    effect.put("amplifier", foodEffectsList.get(counter).getAmplifier());
                    effect.put("chance", foodEffectsList.get(counter).getChance());
                    effect.put("duration", foodEffectsList.get(counter).getDuration());
                    effect.put("name", foodEffectsList.get(counter).getName());
                    foodEffectsArray.put(effect);
                }
                foodObjectFish.put("effects", foodEffectsArray);

                String resourcePath = resourceDir + "/textures/" + foodElement.getSound().substring(0, foodElement.getSound().lastIndexOf("/"));

                File dir = new File(resourcePath);
                dir.mkdirs();

                File imageOutput = new File(dir.getAbsolutePath(), foodElement.getSound().substring(foodElement.getSound().lastIndexOf("/") + 1));
                // Creates or empties the file first, so when saveImage writes nothing, e.g. zero
                // bytes from loadBytes, an empty file remains rather than an old one.
                new FileOutputStream(imageOutput).close();
                saveImage(imageOutput, foodElement.getTexture());

                JSONObject entityObject = new JSONObject();
                entityObject.put("name", foodElement.getName());
                entityObject.put("path", imageOutput.getAbsolutePath());

                foods.put(entityObject);
            }
            // AtomicReference.toString writes the JSON text of the edited catalog.
            writeText(new File(behaviorDir, "items.json"), foodObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return foods;
    }

    /**
     * Maps a food's entity name to its key in items.json. The four names listed differ; all others
     * are used as they are.
     */
    public static String foodKey(String foodName) {
        return switch (foodName) {
            case "fish_clown" -> "clownfish";
            case "puffer_fish" -> "pufferfish";
            case "mutton_cooked" -> "muttonCooked";
            case "mutton" -> "muttonRaw";
            default -> foodName;
        };
    }

    /**
     * Copies each plant's image into textures/ + its texture path.
     */
    public final JSONArray exportPlants(File resourceDir, List<Plant> plants) {
        JSONArray result = new JSONArray();

        for (int counter = 0; counter < plants.size(); counter++) {
            Plant block = plants.get(counter);
            String imagePath = resourceDir + "/textures/" + block.getTexturePath().substring(0, block.getTexturePath().lastIndexOf("/"));
            File dir = new File(imagePath);
            dir.mkdirs();

            File imageFile = new File(dir.getAbsolutePath(), block.getTexturePath().substring(block.getTexturePath().lastIndexOf("/") + 1));
            saveImage(imageFile, block.getImage());
            JSONObject entityObject = new JSONObject();
            try {
                entityObject.put("name", block.getName());
                entityObject.put("path", imageFile.getAbsolutePath());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result.put(entityObject);
        }
        return result;
    }

    /**
     * Uses the catalog path kept in sound as the destination and the texture as the source.
     */
    public final JSONArray exportDifferents(File resourceDir, List<Different> elements) {
        JSONArray result = new JSONArray();

        for (int counter = 0; counter < elements.size(); counter++) {
            Different block = elements.get(counter);

            String imagePath = resourceDir + "/textures/" + block.getSound().substring(0, block.getSound().lastIndexOf("/"));

            File dir = new File(imagePath);
            dir.mkdirs();

            File imageFile = new File(dir.getAbsolutePath(), block.getSound().substring(block.getSound().lastIndexOf("/") + 1));
            saveImage(imageFile, block.getTexture());

            JSONObject entityObject = new JSONObject();
            try {
                entityObject.put("name", block.getName());
                entityObject.put("path", imageFile.getAbsolutePath());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result.put(entityObject);
        }
        return result;
    }

    /**
     * Same roles as for Different: sound is the destination path and texture the source.
     */
    public final JSONArray exportTransports(File resourceDir, List<Transport> elements) {
        JSONArray result = new JSONArray();

        for (int counter = 0; counter < elements.size(); counter++) {
            Transport block = elements.get(counter);

            String imagePath = resourceDir + "/textures/" + block.getSound().substring(0, block.getSound().lastIndexOf("/"));

            File dir = new File(imagePath);
            dir.mkdirs();

            File imageFile = new File(dir.getAbsolutePath(), block.getSound().substring(block.getSound().lastIndexOf("/") + 1));
            saveImage(imageFile, block.getTexture());

            JSONObject entityObject = new JSONObject();
            try {
                entityObject.put("name", block.getName());
                entityObject.put("path", imageFile.getAbsolutePath());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result.put(entityObject);
        }
        return result;
    }

    /**
     * Instruments are reversed: texture is the destination path and sound the source.
     */
    public final JSONArray exportInstruments(File resourceDir, List<Instrument> elements) {
        JSONArray result = new JSONArray();

        for (int counter = 0; counter < elements.size(); counter++) {
            Instrument block = elements.get(counter);

            String imagePath = resourceDir + "/textures/" + block.getTexture().substring(0, block.getTexture().lastIndexOf("/"));

            File dir = new File(imagePath);
            dir.mkdirs();

            File imageFile = new File(dir.getAbsolutePath(), block.getTexture().substring(block.getTexture().lastIndexOf("/") + 1));
            saveImage(imageFile, block.getSound());

            JSONObject entityObject = new JSONObject();
            try {
                entityObject.put("name", block.getName());
                entityObject.put("path", imageFile.getAbsolutePath());
                result.put(entityObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Materials copy image into textures/ + texturePath.
     */
    public final JSONArray exportMaterials(File resourceDir, List<Material> elements) {
        JSONArray result = new JSONArray();

        for (int counter = 0; counter < elements.size(); counter++) {
            Material block = elements.get(counter);

            String imagePath = resourceDir + "/textures/" + block.getTexturePath().substring(0, block.getTexturePath().lastIndexOf("/"));

            File dir = new File(imagePath);
            dir.mkdirs();

            File imageFile = new File(dir.getAbsolutePath(), block.getTexturePath().substring(block.getTexturePath().lastIndexOf("/") + 1));
            saveImage(imageFile, block.getImage());

            JSONObject entityObject = new JSONObject();
            try {
                entityObject.put("name", block.getName());
                entityObject.put("path", imageFile.getAbsolutePath());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result.put(entityObject);
        }
        return result;
    }

    /**
     * Mechanisms copy image into textures/ + texturePath, like blocks.
     */
    public final JSONArray exportMechanisms(File resourceDir, List<Mechanism> elements) {
        JSONArray result = new JSONArray();

        for (int counter = 0; counter < elements.size(); counter++) {
            Mechanism block = elements.get(counter);

            String imagePath = resourceDir + "/textures/" + block.getTexturePath().substring(0, block.getTexturePath().lastIndexOf("/"));

            File dir = new File(imagePath);
            dir.mkdirs();

            File imageFile = new File(dir.getAbsolutePath(), block.getTexturePath().substring(block.getTexturePath().lastIndexOf("/") + 1));
            saveImage(imageFile, block.getImage());

            JSONObject entityObject = new JSONObject();
            try {
                entityObject.put("name", block.getName());
                entityObject.put("path", imageFile.getAbsolutePath());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result.put(entityObject);
        }
        return result;
    }

    public final JSONArray exportNewBlocks(File behaviorDir, File resourceDir, List<BlockNew> elementsBlocksNew) {
        JSONArray result = new JSONArray();
        for (int counter = 0; counter < elementsBlocksNew.size(); counter++) {
            BlockNew block = elementsBlocksNew.get(counter);
            JSONObject blockObject = new JSONObject();
            try {
                blockObject.putOpt("format_version", "1.10.0"); // формат
                JSONObject description = new JSONObject();
                {
                    JSONObject identifier = new JSONObject();
                    identifier.putOpt("identifier", "pa:" + block.getTexture());
                    identifier.putOpt("is_experimental", false); // В экспериментальном режиме?
                    identifier.putOpt("register_to_creative_menu", true); // В креативном инвентаре регистрировать?
                    description.putOpt("description", identifier);
                }
                {
                    JSONObject components = new JSONObject();
                    {
                        JSONObject loot = new JSONObject();
                        loot.put("table", "loot_tables/blocks/pa_" + block.getTexture() + ".json");
                        components.put("minecraft:loot", loot);

                        JSONObject destroy_time = new JSONObject();
                        destroy_time.put("value", block.getDestroyTime());
                        components.put("minecraft:destroy_time", destroy_time);

                        JSONObject explosion_resistance = new JSONObject();
                        explosion_resistance.put("value", block.getExplosionResistance());
                        components.put("minecraft:explosion_resistance", explosion_resistance);

                        JSONObject friction = new JSONObject();
                        friction.put("value", block.getFriction());
                        components.put("minecraft:friction", friction);

                        JSONObject flammable = new JSONObject();
                        flammable.put("flame_odds", 0);
                        flammable.put("burn_odds", 0);
                        components.put("minecraft:flammable", flammable);

                        JSONObject map_color = new JSONObject();
                        map_color.put("color", "#FFFFFF");
                        components.put("minecraft:map_color", map_color);

                        JSONObject block_light_absorption = new JSONObject();
                        block_light_absorption.put("value", block.getLightAbsorption());
                        components.put("minecraft:block_light_absorption", block_light_absorption);

                        JSONObject block_light_emission = new JSONObject();
                        block_light_emission.put("emission", block.getLightEmission());
                        components.put("minecraft:block_light_emission", block_light_emission);
                    }
                    description.put("components", components);
                }
                blockObject.putOpt("minecraft:block", description);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject featureBlockObject = new JSONObject();
            try {
                featureBlockObject.putOpt("format_version", "1.10.0"); // формат
                JSONObject minecraft = new JSONObject();
                {
                    {
                        JSONObject description = new JSONObject();
                        description.put("identifier", block.getTexture() + "_feature");
                        minecraft.put("description", description);
                    }
                    minecraft.put("count", block.getOreCount());
                    minecraft.put("places_block", "pa:" + block.getTexture());
                    {
                        JSONArray stone = new JSONArray();

                        JSONObject stone1 = new JSONObject();
                        stone1.put("name", "minecraft:stone");
                            JSONObject stone1s = new JSONObject();
                            stone1s.put("stone_type", "andesite");
                        stone.put(stone1);

                        JSONObject stone2 = new JSONObject();
                        stone2.put("name", "minecraft:stone");
                            JSONObject stone2s = new JSONObject();
                            stone2s.put("stone_type", "andesite");
                        stone.put(stone2);

                        JSONObject stone3 = new JSONObject();
                        stone3.put("name", "minecraft:stone");
                            JSONObject stone3s = new JSONObject();
                            stone3s.put("stone_type", "andesite");
                        stone.put(stone3);

                        JSONObject stone4 = new JSONObject();
                        stone4.put("name", "minecraft:stone");
                            JSONObject stone4s = new JSONObject();
                            stone4s.put("stone_type", "andesite");
                        stone.put(stone4);

                        JSONObject stone5 = new JSONObject();
                        stone5.put("name", "minecraft:stone");
                            JSONObject stone5s = new JSONObject();
                            stone5s.put("stone_type", "andesite");
                        stone.put(stone5);

                        JSONObject stone6 = new JSONObject();
                        stone6.put("name", "minecraft:stone");
                            JSONObject stone6s = new JSONObject();
                            stone6s.put("stone_type", "andesite");
                        stone.put(stone6);

                        JSONObject stone7 = new JSONObject();
                        stone7.put("name", "minecraft:stone");
                            JSONObject stone7s = new JSONObject();
                            stone7s.put("stone_type", "andesite");
                        stone.put(stone7);

                        minecraft.put("may_replace", stone);
                    }
                    featureBlockObject.put("minecraft:ore_feature", minecraft);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject lootBlockObject = new JSONObject();
            try {
                lootBlockObject.put("pools", new JSONArray());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (block.getCraftingEnabled()) {
                JSONObject recipeBlockObject = new JSONObject();
                HashMap<Integer, String> blockMap = block.getMap();
                try {
                    recipeBlockObject.putOpt("format_version", "1.10.0"); // формат
                    JSONObject description = new JSONObject();
                    {
                        JSONObject descriptionChild = new JSONObject();
                        descriptionChild.putOpt("identifier", "pa:" + block.getTexture());
                        description.putOpt("description", descriptionChild);
                    }
                    JSONArray tags = new JSONArray();
                    tags.put("crafting_table");
                    description.putOpt("tags", tags);

                    JSONArray patterns = new JSONArray();

                    String zero = blockMap.get(0);
                    String one = blockMap.get(1);
                    String two = blockMap.get(2);
                    String three = blockMap.get(3);
                    String four = blockMap.get(4);
                    String five = blockMap.get(5);
                    String six = blockMap.get(6);
                    String seven = blockMap.get(7);
                    String eight = blockMap.get(8);
                    if (zero == null && one == null && two == null) {
                        patterns.put("   ");
                    }
                    if (three == null && four == null && five == null) {
                        patterns.put("   ");
                    }
                    if (six == null && seven == null && eight == null) {
                        patterns.put("   ");
                    }
                    description.putOpt("pattern", patterns); // структура крафта

                    recipeBlockObject.putOpt("minecraft:recipe_shaped", description);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public final JSONArray exportNewFoods(File behaviorDir, File resourceDir, List<FoodNew> elementsFoodsNew) {
        JSONArray result = new JSONArray();
        return result;
    }

    public final JSONArray exportNewItems(File behaviorDir, File resourceDir, List<ItemNew> elementsItemsNew) {
        JSONArray result = new JSONArray();
        for (int counter = 0; counter < elementsItemsNew.size(); counter++) {
            ItemNew item = elementsItemsNew.get(counter);
            JSONObject foodItemObject = new JSONObject();
            try {
                foodItemObject.putOpt("format_version", "1.10.0"); // формат
                JSONObject description = new JSONObject();
                {
                    JSONObject identifier = new JSONObject();
                    identifier.putOpt("identifier", "pa:" + item.getIdentifier());
                    identifier.putOpt("is_experimental", false); // В экспериментальном режиме?
                    identifier.putOpt("register_to_creative_menu", true); // В креативном инвентаре регистрировать?
                    description.putOpt("description", identifier);
                }
                {
                    JSONObject components = new JSONObject();
                    {
                        JSONObject loot = new JSONObject();
                        loot.put("table", "loot_tables/blocks/pa_" + item.getIdentifier() + ".json");
                        components.put("minecraft:loot", loot);

                    }
                    description.put("components", components);
                }
                foodItemObject.putOpt("minecraft:item", description);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject lootItemObject = new JSONObject();
            try {
                lootItemObject.put("pools", new JSONArray());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (item.hasRecipe()) {
                JSONObject recipeItemObject = new JSONObject();
                SparseArray<String> itemMap = item.getRecipe();
                try {
                    recipeItemObject.putOpt("format_version", "1.10.0"); // формат
                    JSONObject description = new JSONObject();
                    {
                        JSONObject descriptionChild = new JSONObject();
                        descriptionChild.putOpt("identifier", "pa" + item.getIdentifier());
                        description.putOpt("description", descriptionChild);
                    }
                    JSONArray tags = new JSONArray();
                    tags.put("crafting_table");
                    description.putOpt("tags", tags);

                    JSONArray patterns = new JSONArray();

                    SparseArray[] itemMaps = new SparseArray[1];
                    itemMaps[0] = itemMap;
                    SparseArrayGroup.of(itemMaps).process();

                    String zero = itemMap.get(0);
                    String one = itemMap.get(1);
                    String two = itemMap.get(2);
                    String three = itemMap.get(3);
                    String four = itemMap.get(4);
                    String five = itemMap.get(5);
                    String six = itemMap.get(6);
                    String seven = itemMap.get(7);
                    String eight = itemMap.get(8);
                    if (zero == null && one == null && two == null) {
                        patterns.put("   ");
                    }


                    description.putOpt("pattern", patterns); // структура крафта

                    recipeItemObject.putOpt("minecraft:recipe_shaped", description);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public final JSONArray exportNewWeapons(File behaviorDir, File resourceDir, List<WeaponNew> elementsWeaponsNew) {
        JSONArray result = new JSONArray();
        return result;
    }

    /**
     * Copies an image into imageFile and chooses how to read it by testing the URL in this order:
     * the bundled default icon, an asset, a path on emulated storage, a content URI, and otherwise
     * the bytes from ContentLoader.loadBytes. Failures are only logged.
     */
    public final void saveImage(File imageFile, String imageUrl) {
        try {
            if (imageUrl.contains("default_icon.png")) {
                // The default icon is decoded from the drawable and encoded again as PNG; the
                // quality value is ignored for PNG.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_icon);
                OutputStream os = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
                os.close();
            } else if (imageUrl.contains("android_asset")) {
                InputStream fis = context.getAssets().open(imageUrl.replace("file:///android_asset/", ""));
                OutputStream output = new FileOutputStream(imageFile);
                byte[] buffer = new byte[1048576];
                int size = fis.read(buffer);
                // Transferring bytes from inputStream to outputStream
                while (size > 0) {
                    output.write(buffer, 0, size);
                    size = fis.read(buffer);
                }
                output.flush();
                output.close();
                fis.close();
            } else if (imageUrl.contains("storage/emulated")) {
                InputStream fis = new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + imageUrl.replace("file:///", "").replace("storage/emulated/0", "").replace("%20", " "));
                OutputStream output = new FileOutputStream(imageFile);
                byte[] buffer = new byte[1048576];
                int size = fis.read(buffer);
                while (size > 0) {
                    output.write(buffer, 0, size);
                    size = fis.read(buffer);
                }
                output.flush();
                output.close();
                fis.close();
            } else if (imageUrl.contains("content://")) {
                // resolveRealPath may return null, which switches to reading the provider's stream
                // directly.
                String localImageUrl = resolveRealPath(getContext(), Uri.parse(imageUrl));
                // resolveRealPath returns an absolute path, which is rebased onto the external
                // storage root in the same way. A provider without a file path is read directly.
                InputStream fis = localImageUrl == null ? getContext().getContentResolver().openInputStream(Uri.parse(imageUrl))
                        : new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + localImageUrl.replace("file:///", "").replace("storage/emulated/0", ""));
                OutputStream output = new FileOutputStream(imageFile);
                byte[] buffer = new byte[1048576];
                int size = fis.read(buffer);
                while (size > 0) {
                    output.write(buffer, 0, size);
                    size = fis.read(buffer);
                }
                output.flush();
                output.close();
                fis.close();
            } else {
                AtomicBoolean success = new AtomicBoolean(false);
                // The flag is set once the bytes are written (or writing failed), so the wait below
                // ends with the file complete. Zero bytes leave any existing file untouched.
                ContentLoader.loadBytes(imageUrl, bytes -> {
                    try {
                        if (bytes.length != 0) {
                            OutputStream outStream = new FileOutputStream(imageFile);
                            outStream.write(bytes);
                            outStream.flush();
                            outStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    success.set(true);
                });
                // Spins until the callback has run; there is no timeout.
                while (!success.get()) {
                    // Wait to load data
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether packAddon wrote the archive; it is called on a background thread.
     */
    public interface ResultListener {
        void onResult(boolean success);
    }

    /**
     * @param dir path to the folder to be archived
     * @throws IOException
     */

    public final void zipDirectory(String mainDirectory, String dir, String zipDirName) throws IOException {

        // Overwrites any archive of the same name. Entry names are relative to dir and prefixed
        // with mainDirectory, which packAddon passes as "".
        FileOutputStream fos = new FileOutputStream(zipDirName);
        ZipOutputStream zos = new ZipOutputStream(fos);
        addToZip(mainDirectory, zos, new File(dir));
        // Closing the ZipOutputStream finishes the archive and also closes the file stream.
        zos.close();
    }

    /**
     * Use ZipOutputStream zos to archive files recursively
     *
     * @param maindir dir relative path
     * @param zos     ZipOutputStream
     * @param dir     folder to be archived
     * @throws IOException
     */

    public final void addToZip(String maindir, ZipOutputStream zos, File dir)
            throws IOException {
        // Files become entries named prefix + name, and folders recurse with the prefix extended
        // by their name and "/", so "X_behavior_pack/entities/cow.json" keeps its relative path.
        // Empty folders produce no entry. The folder must be listable.
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isDirectory()) {
                // file
                FileInputStream fis = new FileInputStream(files[i]);
                ZipEntry ze = new ZipEntry((maindir + files[i].getName()));
                zos.putNextEntry(ze);
                byte[] bytes = new byte[4048];
                int byteSize = 0;
                while ((byteSize = fis.read(bytes)) > 0) {
                    zos.write(bytes, 0, byteSize);
                }
                zos.closeEntry();
                fis.close();
            } else {
                // subfolder
                addToZip((maindir + files[i].getName() + "/"), zos, files[i]);

            }

        }
    }

    /**
     * Children go first because File.delete fails on a folder that is not empty. A missing path
     * does nothing, and failures are not reported.
     */
    public final void deleteRecursive(File dir) {
        if (dir.listFiles() != null) {
            for (File child : dir.listFiles()) {
                deleteRecursive(child);
            }
        }
        dir.delete();
    }

    /**
     * Copies until end of stream, then closes both streams, output first; callers must not reuse
     * either stream afterwards.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        int bytesRead;
        byte[] buffer = new byte[1024];

        while ((bytesRead = input.read(buffer)) >= 0) {
            output.write(buffer, 0, bytesRead);
        }
        output.close();
        input.close();
    }

    /**
     * Only document URIs are checked. The flags column is queried and tested for
     * FLAG_VIRTUAL_DOCUMENT, and an empty cursor counts as no flags. Older platforms have no
     * virtual documents and return false.
     */
    public final boolean checkDocumentFlags(Uri externalUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!DocumentsContract.isDocumentUri(getContext(), externalUri)) {
                return false;
            }
            ContentResolver cr = getContext().getContentResolver();
            Cursor c = cr.query(externalUri, new String[]{DocumentsContract.Document.COLUMN_FLAGS},
                    null, null, null);
            int flags = c.moveToFirst() ? c.getInt(0) : 0;
            c.close();
            // 0x200 - флаг виртуального документа
            return (flags & DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT) != 0;
        } else {
            return false;
        }
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    public static boolean isMediaDocument(Uri uri) {
        // equals is called on the literal, so a URI without an authority gives false instead of
        // throwing.
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        // Same exact authority comparison; a null authority also gives false here.
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        // Exact authority comparison as well; resolveRealPath uses it to rebase storage documents
        // onto the external root.
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }
}
