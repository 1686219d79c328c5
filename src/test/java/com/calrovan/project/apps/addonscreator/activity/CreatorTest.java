/*
 * Exercises the creator list under Robolectric against a catalogue tree written into a temporary
 * folder before each test. It covers the permission gate and sample addon, saved addons read from
 * their manifests, export and hand-off to the game, import of good and bad archives,
 * swipe-to-delete with undo, the settings menu, and a pack-and-reload round trip through
 * PackRepository. serveCatalogues writes the files, points the storage property at them, wipes the
 * app root and clears JsonCache; forgetJson clears the cache again afterwards. waitFor drives the
 * main looper while background work lands, and list() lays out the recycler by hand so rows can be
 * read and clicked.
 */
package com.calrovan.project.apps.addonscreator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.activity.ActivitySettings;
import com.calrovan.project.apps.addonscreator.models.Armor;
import com.calrovan.project.apps.addonscreator.models.Element;
import com.calrovan.project.apps.addonscreator.models.Food;
import com.calrovan.project.apps.addonscreator.models.Mob;
import com.calrovan.project.apps.addonscreator.models.Model;
import com.calrovan.project.apps.addonscreator.models.Projectile;
import com.calrovan.project.apps.addonscreator.models.TNT;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import unnamed.AppConfig;
import unnamed.JsonCache;
import unnamed.PackRepository;

/** The addon creator list: sample addon, saved addons, export, import, delete, settings; export and reload. */
@RunWith(RobolectricTestRunner.class)
public class CreatorTest {
    /**
     * A new temporary folder per test holds the served catalogue and the archives for import, and
     * JUnit deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Application app;
    /**
     * The app root is shared by every test and test class, so setup wipes and recreates it.
     */
    File root = new File(PackRepository.appRootDir);

    /**
     * Creates any missing parent folders first, and overwrites a file that already exists.
     */
    static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    @Before
    public void serveCatalogues() throws Exception {
        File mm = new File(folder.getRoot(), "mod-maker");
        // Each catalogue gets just enough JSON for its loader, under mod-maker; image files hold
        // short text, which is enough for them to be copied and compared.
        write(new File(mm, "behavior_pack/entities/tnt.json"), "{\"minecraft:entity\":{\"components\":{\"minecraft:explode\":{\"power\":4,\"causesFire\":false}}}}");
        write(new File(mm, "behavior_pack/items.json"), "{\"items\":{\"clownfish\":{\"use_duration\":32,\"food\":{\"nutrition\":1}}}}");
        write(new File(mm, "behavior_pack/entities/slime.json"), "{\"minecraft:entity\":{\"components\":{\"minecraft:projectile\":{\"power\":1,\"gravity\":0.05,\"onHit\":{}}}}}");
        write(new File(mm, "behavior_pack/entities/cow.json"), "{\"minecraft:entity\":{\"components\":{\"minecraft:health\":{\"value\":10}}}}");
        write(new File(mm, "projectiles.json"), "[{\"name\":\"Slimeball\",\"pathImage\":\"items/slimeball.png\"}]");
        write(new File(mm, "foods.json"), "[{\"name\":\"Clownfish\",\"nameEntity\":\"fish_clown\",\"pathImage\":\"items/fish_clownfish_raw.png\"}]");
        write(new File(mm, "mobs.json"), "{\"friendly\":[{\"name\":\"Cow\",\"pathImage\":\"entity/cow/cow.png\"}],\"neutral\":[],\"hostile\":[]}");
        write(new File(mm, "default/mobs/skins/cow.png"), "skin");
        write(new File(mm, "armors.json"), "[{\"name\":\"Iron\",\"pathPlate\":\"items/iron_chestplate.png\",\"pathHelmet\":\"items/iron_helmet.png\","
                + "\"pathLeggings\":\"items/iron_leggings.png\",\"pathBoots\":\"items/iron_boots.png\",\"pathSkin1\":\"models/armor/iron_1.png\",\"pathSkin2\":\"models/armor/iron_2.png\"}]");
        // This text is what the Zoo armor's textures are copied from, and it is read back as
        // "edited plate" after packing.
        write(new File(mm, "custom/armor/plate2.png"), "edited plate");
        write(new File(mm, "models/mobs.json"), "{\"geometry.cow\":{}}");
        // One block, TNT, with its icon and its side texture, which the TNT exports below copy
        // into their resource packs.
        write(new File(mm, "blocks.json"), "[{\"name\":\"TNT\",\"pathSide\":\"blocks/tnt_side.png\"}]");
        write(new File(mm, "default/block/icons/tnt.png"), "icon");
        write(new File(mm, "default/block/tnt.png"), "side");
        System.setProperty("firebase.storage.dir", folder.getRoot().getPath());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Wiping the root removes addons left by earlier tests, so counts start from the sample
        // alone.
        deleteAll(root);
        root.mkdirs();
        // Reset in every setup because the static flag outlives a test and
        // settingsMenuOnlyWhenStandalone sets it to true.
        AppConfig.isStandalone = false;
        // The cache is also cleared before each test, so entries read from another folder are
        // never served.
        forgetJson();
    }

    /** JsonCache keeps what it read for the whole run: other test classes must not see this test's catalogues. */
    @After
    public void forgetJson() throws Exception {
        // The cached maps are static and private; they are reached by reflection and emptied in
        // place.
        for (String map : new String[]{"arrays", "objects"}) {
            Field field = JsonCache.class.getDeclaredField(map);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
    }

    /**
     * Deletes depth first, children before parents, because File.delete fails on a non-empty
     * folder. listFiles returns null for a plain file or a missing path, which ends the recursion.
     * Failed deletes are ignored.
     */
    static void deleteAll(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteAll(c);
        f.delete();
    }

    /**
     * Unlike AddonEditorTest.waitFor, this one idles without moving the clock and checks right
     * after each idle. It fails with "timed out" after about 1000 × 10 ms ≈ 10 s.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.lvMain);
        // The test window never lays the list out, so it is measured and laid out at 480×800 by
        // hand; only then does getChildAt return rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    static String row(Activity activity, int position, int id) {
        // The child index equals the adapter position only while the rows fit unscrolled in the
        // 800-pixel height.
        return ((TextView) list(activity).getChildAt(position).findViewById(id)).getText().toString();
    }

    ActivityCreator start() throws InterruptedException {
        ActivityCreator creator = Robolectric.buildActivity(ActivityCreator.class).setup().get();
        // The first load is asynchronous; at least one row, the sample or a saved addon, marks it
        // as done.
        waitFor(() -> creator.adapter.getItemCount() > 0);
        return creator;
    }

    void saveAddon(String name, String author, String version) throws Exception {
        // Only a resource pack manifest is written, in the folder the creator lists: "My Addon"
        // gives My Addon/My_Addon_resource_pack/manifest.json. The version is inlined raw, so
        // "[1,2,3]" becomes a JSON array.
        write(new File(root, name + "/" + name.replace(" ", "_") + "_resource_pack/manifest.json"),
                "{\"header\":{\"author\":\"" + author + "\"},\"modules\":[{\"description\":\"d\",\"version\":" + version + "}]}");
    }

    @Test
    public void permissionGateThenSampleAddon() throws Exception {
        // With write permission denied, the gate layout shows and nothing is loaded.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityCreator creator = Robolectric.buildActivity(ActivityCreator.class).setup().get();
        assertEquals(View.VISIBLE, creator.findViewById(R.id.layout_permission).getVisibility());
        assertEquals(0, creator.adapter.getItemCount());

        creator.findViewById(R.id.buttonPermission).performClick();
        // The button must request the permission with code 100; the grant is then delivered by
        // calling the callback directly.
        assertEquals(100, shadowOf(creator).getLastRequestedPermission().requestCode);
        creator.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant, the sample addon is the only row, and its TNT has radius 20 with fire
        // on.
        waitFor(() -> creator.adapter.getItemCount() == 1);
        assertEquals(View.GONE, creator.findViewById(R.id.layout_permission).getVisibility());
        assertEquals("TNT Mod", row(creator, 0, R.id.modelName));
        assertEquals("Sample Addon Studio", row(creator, 0, R.id.modelAuthor));
        TNT tnt = (TNT) creator.models.get(0).getElements().get(0);
        assertEquals(20.0, tnt.getRadius(), 0);
        assertTrue(tnt.isCausesFire());
    }

    @Test
    public void savedAddonShowsWithAuthorAndVersion() throws Exception {
        saveAddon("My Addon", "Someone", "[1,2,3]");
        ActivityCreator creator = start();
        assertEquals(1, creator.adapter.getItemCount());
        assertEquals("My Addon", row(creator, 0, R.id.modelName));
        assertEquals("Someone", row(creator, 0, R.id.modelAuthor));
        // The version array [1,2,3] is joined with dots in the row.
        assertEquals("1.2.3", row(creator, 0, R.id.modelVersion));
    }

    @Test
    public void exportImportAndGameHandOff() throws Exception {
        ActivityCreator creator = start();
        File archive = new File(root, "TNT Mod.mcaddon");
        // With no game installed, export still writes the archive and then shows a toast, so the
        // toast marks the zip as complete.
        list(creator).getChildAt(0).findViewById(R.id.modelExport).performClick();
        waitFor(() -> "Minecraft is not installed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        List<String> entries = new ArrayList<>();
        try (ZipFile zip = new ZipFile(archive)) {
            Collections.list(zip.entries()).forEach(e -> entries.add(e.getName()));
        }
        // The archive must hold both pack folders with their manifests, the icon, the TNT entity,
        // and the side texture named by the block's pathSide, plus changes.json at its root.
        for (String e : new String[]{"TNT Mod_behavior_pack/manifest.json", "TNT Mod_behavior_pack/pack_icon.png",
                "TNT Mod_behavior_pack/entities/tnt.json", "TNT Mod_resource_pack/manifest.json",
                "TNT Mod_resource_pack/textures/blocks/tnt_side.png", "changes.json"}) {
            assertTrue(e, entries.contains(e));
        }

        // with the game installed the archive is handed to it
        PackageInfo game = new PackageInfo();
        // A package installed under this name makes export hand the archive to the game instead of
        // showing the toast.
        game.packageName = "com.mojang.minecraftpe";
        shadowOf(app.getPackageManager()).installPackage(game);
        creator.onItemExport(0);
        AtomicReference<Intent> started = new AtomicReference<>();
        // getNextStartedActivity consumes the intent it returns, so the first non-null one is kept
        // in the reference across polls.
        waitFor(() -> started.updateAndGet(i -> i != null ? i : shadowOf(creator).getNextStartedActivity()) != null);
        // The hand-off intent carries the archive path in a custom-scheme import query.
        assertEquals("minecraft://?import=" + archive.getPath(), started.get().getDataString());

        // import into an empty folder brings the addon back from disk
        File copy = folder.newFile("copy.mcaddon");
        // The archive is copied out first because the export wrote it inside the root, which is
        // wiped next.
        Files.copy(archive.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        deleteAll(root);
        creator.findViewById(R.id.fabItemImport).performClick();
        Intent chooser = shadowOf(creator).getNextStartedActivity();
        // The chooser's result is fed back with a file URI, as a document picker would return it.
        shadowOf(creator).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(copy)));
        // The import counts as done when there is one model whose icon is a file URI in the
        // unpacked folder.
        waitFor(() -> creator.models.size() == 1 && "file".equals(creator.models.get(0).getIcon().getScheme()));
        assertEquals("Sample Addon Studio", creator.models.get(0).getAuthor());
        // The sample's manifest version comes back as "0.0.1".
        assertEquals("0.0.1", creator.models.get(0).getVersion());
        assertTrue(new File(root, "TNT Mod/changes.json").isFile());
        assertTrue(new File(root, "TNT Mod/TNT Mod_resource_pack/pack_icon.png").isFile());

        // an archive without a pack folder is not an addon
        File other = folder.newFile("other.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(other))) {
            zip.putNextEntry(new ZipEntry("readme.txt"));
            zip.write(1);
        }
        // Request code 2 leads to import; calling onActivityResult directly skips the chooser.
        creator.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(other)));
        // The dialog appears only after the background check, so the wait holds until the latest
        // dialog is a showing AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("No addon was found in this file", message.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // nor is a file that is no archive, or an archive cut off inside an entry
        File notes = folder.newFile("notes.mcaddon");
        Files.writeString(notes.toPath(), "some notes, and no archive at all");
        File cut = folder.newFile("cut.mcaddon");
        String entry = "Cut_behavior_pack/manifest.json";
        // Keeps the 30-byte fixed local header, the 31-byte entry name and 3 bytes of deflated
        // data, 64 bytes in all. The first entry's header is whole, but its data is cut short.
        Files.write(cut.toPath(), Arrays.copyOf(zipOf(entry, "x".repeat(1000)), 30 + entry.length() + 3));
        for (File bad : new File[]{notes, cut}) {
            creator.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(bad)));
            // The previous dialog was dismissed, so the wait holds until a new one shows for this
            // file.
            waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
            message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals(bad.getName(), "No addon was found in this file", message.getText().toString());
            ShadowDialog.getLatestDialog().dismiss();
        }

        // then a usual .mcaddon of nested .mcpack archives, their files at the archive root: listed, no dialog
        File nested = folder.newFile("nested.mcaddon");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(nested))) {
            // Each .mcpack entry is itself a zip with manifest.json at its root. The addon is
            // named from the text before _behavior_pack, giving Nest, and its author comes from
            // the resource pack manifest.
            zip.putNextEntry(new ZipEntry("Nest_behavior_pack.mcpack"));
            zip.write(zipOf("manifest.json", "{}"));
            zip.putNextEntry(new ZipEntry("Nest_resource_pack.mcpack"));
            zip.write(zipOf("manifest.json", "{\"header\":{\"author\":\"Bird\"},\"modules\":[{\"version\":[2,0,0]}]}"));
        }
        creator.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(nested)));
        waitFor(() -> creator.models.stream().anyMatch(m -> m.getName().equals("Nest") && m.getAuthor().equals("Bird")));
        assertTrue(new File(root, "Nest/Nest_behavior_pack/manifest.json").isFile());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a file that cannot be opened says so
        creator.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(folder.getRoot(), "gone.mcaddon"))));
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("No network connection", message.getText().toString());
    }

    /**
     * Builds a one-entry zip in memory, deflated by default, used for the nested packs and the cut
     * archive.
     */
    static byte[] zipOf(String name, String text) throws Exception {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes());
        }
        return bytes.toByteArray();
    }

    @Test
    public void swipeCancelRestoresAndDeleteRemovesTheFolder() throws Exception {
        saveAddon("My Addon", "Someone", "[1,0,0]");
        ActivityCreator creator = start();
        // A swipe removes the row at once and asks for confirmation; the negative button undoes
        // it, and the row returns with the same name.
        creator.onSwiped(list(creator).findViewHolderForAdapterPosition(0));
        assertEquals(0, creator.adapter.getItemCount());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, creator.adapter.getItemCount());
        assertEquals("My Addon", row(creator, 0, R.id.modelName));

        creator.onSwiped(list(creator).findViewHolderForAdapterPosition(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming deletes the folder in the background; with no addons left, the empty view is
        // shown.
        waitFor(() -> !new File(root, "My Addon").exists());
        assertEquals(View.VISIBLE, creator.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void settingsMenuOnlyWhenStandalone() throws Exception {
        AppConfig.isStandalone = true;
        ActivityCreator creator = start();
        // The settings item exists only when isStandalone is true, and selecting it must open
        // ActivitySettings.
        assertTrue(shadowOf(creator).getOptionsMenu().findItem(R.id.settings) != null);
        creator.onOptionsItemSelected(new RoboMenuItem(R.id.settings));
        assertEquals(ActivitySettings.class.getName(), shadowOf(creator).getNextStartedActivity().getComponent().getClassName());
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        assertEquals("Settings", settings.getTitle().toString());
    }

    @Test
    public void exportThenReloadKeepsTntRadiusAndFireFlag() throws Exception {
        ActivityCreator creator = start();
        PackRepository repository = new PackRepository(creator);
        // an icon picked from a provider that gives no file path
        Uri picked = Uri.parse("content://media.picker/icon/7");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> new java.io.ByteArrayInputStream("picked icon".getBytes()));
        Model model = new Model("Boom", "A", "d", "1.0", picked);
        TNT tnt = new TNT("TNT", "gs://content-bucket.example/mod-maker/default/block/icons/tnt.png");
        tnt.setRadius(7.5);
        tnt.setCausesFire(true);
        tnt.setTextureUri("gs://content-bucket.example/mod-maker/default/block/tnt.png");
        // The side texture names the file under textures/ in the resource pack; on reload it
        // becomes the TNT's texture URI.
        tnt.setSideTexture("blocks/tnt_side.png");
        List<Element> elements = new ArrayList<>();
        elements.add(tnt);
        model.setElements(elements);
        AtomicReference<Boolean> packed = new AtomicReference<>();
        // packAddon works in the background and reports success through the callback; null in the
        // reference means it has not finished yet.
        repository.packAddon(model, packed::set);
        waitFor(() -> packed.get() != null);
        assertTrue(packed.get());
        assertEquals("picked icon", Files.readString(new File(root, "Boom/Boom_behavior_pack/pack_icon.png").toPath()));

        AtomicReference<List<Element>> loaded = new AtomicReference<>();
        // loadPackElements returns LiveData, observed with the creator as lifecycle owner so
        // updates arrive on the main looper that waitFor idles.
        repository.loadPackElements("Boom").observe(creator, loaded::set);
        // the pack's texture is set on the main thread once the entity's radius and fire flag are read
        waitFor(() -> loaded.get() != null && loaded.get().size() == 1 && "blocks/tnt_side.png".equals(((TNT) loaded.get().get(0)).getSideTexture()));
        TNT back = (TNT) loaded.get().get(0);
        assertEquals(7.5, back.getRadius(), 0);
        assertTrue(back.isCausesFire());
        assertTrue(back.getTextureUri().endsWith("Boom_resource_pack/textures/blocks/tnt_side.png"));
    }

    @Test
    public void exportThenReloadKeepsProjectileMobFoodAndArmorEdits() throws Exception {
        ActivityCreator creator = start();
        PackRepository repository = new PackRepository(creator);
        String icon = "gs://content-bucket.example/mod-maker/default/block/icons/tnt.png";
        Model model = new Model("Zoo", "A", "d", "1", Uri.parse(icon));
        Projectile slimeball = new Projectile("Slimeball", icon);
        slimeball.setPathImage("items/slimeball.png");
        slimeball.setKnockback(true);
        slimeball.setExplosive(true);
        slimeball.setExplosionPower(3);
        Mob cow = new Mob("Cow", icon);
        cow.setSkinPath("entity/cow/cow.png");
        cow.setSkin("gs://content-bucket.example/mod-maker/default/mobs/skins/cow.png");
        cow.setMeleeAttack(true);
        cow.setMeleeSpeedMultiplier(1.5);
        cow.setBreedable(true);
        cow.setBabyType("cow");
        cow.setBreedItems(Arrays.asList("wheat", "carrot"));
        // the attack type as MobActivity's picker gives it
        String[] types = creator.getResources().getStringArray(R.array.projectiles);
        cow.setRangedAttack(true);
        cow.setProjectileType(types[2]);
        Food fish = new Food("Clownfish", icon);
        fish.setIcon("fish_clown");
        fish.setSound("items/fish_clownfish_raw.png");
        fish.setTexture(icon);
        fish.setUseDuration(7);
        fish.setNutrition(3);
        Armor iron = new Armor("Iron", icon);
        // Reflection sets the four catalogue paths: Plate maps to items/iron_chestplate.png, and
        // each other part to its lower-cased name, such as items/iron_helmet.png.
        for (String part : new String[]{"Plate", "Helmet", "Leggings", "Boots"})
            Armor.class.getMethod("setPath" + part, String.class).invoke(iron, "items/iron_" + (part.equals("Plate") ? "chestplate" : part.toLowerCase()) + ".png");
        iron.setPathSkin1("models/armor/iron_1.png");
        iron.setPathSkin2("models/armor/iron_2.png");
        // All six textures point at the same served file, so every copied texture reads "edited
        // plate".
        for (String piece : new String[]{"Chestplate", "Helmet", "Leggings", "Boots", "Skin1", "Skin2"})
            Armor.class.getMethod("set" + piece, String.class).invoke(iron, "gs://content-bucket.example/mod-maker/custom/armor/plate2.png");
        model.setElements(new ArrayList<>(Arrays.asList(slimeball, cow, fish, iron)));
        AtomicReference<Boolean> packed = new AtomicReference<>();
        repository.packAddon(model, packed::set);
        waitFor(() -> packed.get() != null);
        // a set of the armor list that the catalogue lacks is passed over
        write(new File(root, "Zoo/Zoo_resource_pack/textures/items/gold_chestplate.png"), "gold");

        AtomicReference<List<Element>> loaded = new AtomicReference<>();
        repository.loadPackElements("Zoo").observe(creator, loaded::set);
        File plate = new File(root, "Zoo/Zoo_resource_pack/textures/items/iron_chestplate.png");
        // Read before the reload is awaited, because packing has already copied the edited texture
        // by now.
        assertEquals("edited plate", Files.readString(plate.toPath()));
        waitFor(() -> loaded.get() != null && loaded.get().size() == 4);
        Armor a = (Armor) find(loaded.get(), "Iron");
        assertEquals(Uri.fromFile(plate).toString(), a.getChestplate());
        assertEquals("models/armor/iron_1.png", a.getPathSkin1());
        Projectile p = (Projectile) find(loaded.get(), "Slimeball");
        Mob m = (Mob) find(loaded.get(), "Cow");
        Food f = (Food) find(loaded.get(), "Clownfish");
        // each waited value is the last one its loader sets
        waitFor(() -> p.getExplosionPower() == 3 && m.getBreedItems().size() == 2 && f.getNutrition() == 3);
        assertTrue(p.isKnockback() && p.isExplosive() && m.isBreedable());
        assertEquals(7, f.getUseDuration());
        assertEquals(1.5, m.getMeleeSpeedMultiplier(), 0);
        assertEquals("cow", m.getBabyType());
        assertEquals(Arrays.asList("wheat", "carrot"), m.getBreedItems());
        assertTrue(Files.readString(new File(root, "Zoo/Zoo_behavior_pack/entities/cow.json").toPath()).contains("\"def\":\"minecraft:small_fireball\""));
        assertEquals(2, Arrays.asList(types).indexOf(m.getProjectileType()));
    }

    /**
     * Matches names exactly and fails the test when a name is missing, instead of returning null.
     */
    static Element find(List<Element> elements, String name) {
        for (Element e : elements) if (e.getName().equals(name)) return e;
        throw new AssertionError(name + " not reloaded");
    }
}
