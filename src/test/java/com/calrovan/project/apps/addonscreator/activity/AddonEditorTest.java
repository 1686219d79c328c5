/*
 * Drives the addon editor, its item and mob pickers, and the creator's sample addon under
 * Robolectric, with real background work running beside the main looper. Each test builds
 * activities with start(). Results are passed by hand: the next for-result intent is read from the
 * shadow, the child activity is built from it, and the child's result code and intent are fed back
 * through receiveResult. waitFor pumps the main looper while catalogue loads and pack writes
 * finish, polling adapter counts and files. serveCatalogues must run before each test so JSON
 * cached by other classes does not hide the catalogues read from the storage folder.
 */
package com.calrovan.project.apps.addonscreator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.apps.addonscreator.activity.mobs.MobActivity;
import com.calrovan.project.apps.addonscreator.models.Block;
import com.calrovan.project.apps.addonscreator.models.Element;
import com.calrovan.project.apps.addonscreator.models.Mob;
import com.calrovan.project.apps.addonscreator.models.Model;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import unnamed.JsonCache;
import unnamed.PackRepository;
import unnamed.ViewPagerAdapter;

/** The addon editor and its item and mob pickers, on the catalogues served from stubs/storage. */
@RunWith(RobolectricTestRunner.class)
public class AddonEditorTest {
    @Before
    public void serveCatalogues() throws Exception {
        // Made absolute so the property names one fixed folder, resolved against the working
        // directory at setup time.
        System.setProperty("firebase.storage.dir", new File("stubs/storage").getAbsolutePath());
        // JsonCache keeps what other test classes served from their own folders for the whole run.
        for (String maps : new String[]{"arrays", "objects"}) {
            // Both maps are static and private, so reflection is the only way in; get(null) works
            // because they are static, and a renamed field would throw NoSuchFieldException here
            // and fail every test at setup.
            Field field = JsonCache.class.getDeclaredField(maps);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
    }

    /**
     * Polls up to 1000 rounds, each advancing the main looper's clock by 10 ms and sleeping 5 ms
     * so background threads can post their results, which is at most about 1000 × 15 ms ≈ 15 s.
     * The condition is checked once more after the loop, so a condition met during the last round
     * still passes.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            // idleFor, unlike idle, also moves the clock forward, so delayed posts become due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    static Intent screen(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        // The class comes from the intent's component, so a for-result intent captured from a
        // shadow can be replayed as a real activity; setup() takes it through create, start and
        // resume. An intent without a component fails here with a NullPointerException.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** The list of the picker's tab, once its catalogue has come. */
    static ListView tab(Activity picker, int tab) throws InterruptedException {
        ViewPager pager = picker.findViewById(R.id.viewpager);
        // The tab is made current before its list is read, so the clicks and searches that follow
        // act on the page being shown.
        pager.setCurrentItem(tab);
        ListView list = ((ViewPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.listSelect);
        // The adapter is only filled once the tab's catalogue has been read, so both a set adapter
        // and at least one row are awaited; an empty catalogue times out here.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** Opens the picker a button starts, picks a tab's entry, saves it unchanged in its editor and hands it back. */
    static void pick(ActivityAddon addon, int button, int tab, String name) throws Exception {
        addon.findViewById(button).performClick();
        // The editor must start the picker for result with request code 2; picking.intent is kept
        // so the picker's result can later be routed back under the same intent.
        ShadowActivity.IntentForResult picking = shadowOf(addon).getNextStartedActivityForResult();
        assertEquals(2, picking.requestCode);
        Activity picker = start(picking.intent);
        ListView list = tab(picker, tab);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every row whose name matches exactly is clicked; if no name matches, no editor is
            // started, and the next line fails on a null result.
            if (((Element) list.getAdapter().getItem(i)).getName().equals(name)) list.performItemClick(null, i, i);
        }
        Intent editing = shadowOf(picker).getNextStartedActivityForResult().intent;
        Activity editor = start(editing);
        // Runs posted work so the editor has finished loading before save is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(editor).clickMenuItem(R.id.itemSave);
        // Hands the editor's result to the picker as if the editor had returned; the picker is
        // expected to pass it on and finish.
        shadowOf(picker).receiveResult(editing, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue(picker.isFinishing());
        shadowOf(addon).receiveResult(picking.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static String names(ActivityAddon addon) {
        StringBuilder names = new StringBuilder();
        // Names are space-joined in list order, and trim drops the trailing space, so Stone then
        // Zombie gives "Stone Zombie".
        for (Element element : addon.elements) names.append(element.getName()).append(' ');
        return names.toString().trim();
    }

    @Test
    public void savingWithAnEmptyOrTakenNameShowsTheDialogAndKeepsTheScreen() throws Exception {
        ActivityAddon addon = start(screen(ActivityAddon.class));
        // Saving with the name field left empty must show an alert and leave the screen open.
        shadowOf(addon).clickMenuItem(R.id.itemSave);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("The name field is empty", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(addon.isFinishing());

        // Any folder under the app root with this name counts as taken, so making it here gives
        // the check something to find.
        new File(PackRepository.appRootDir, "Taken").mkdirs();
        ((TextView) addon.findViewById(R.id.textEditName)).setText("Taken");
        shadowOf(addon).clickMenuItem(R.id.itemSave);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("An addon with this name already exists", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(addon.isFinishing());

        // An edited addon may keep its own folder, but not take another addon's.
        new File(PackRepository.appRootDir, "Mine").mkdirs();
        // These extras open the screen on the existing addon Mine, so its own folder must not
        // count as taken, while another addon's folder must.
        ActivityAddon edited = start(screen(ActivityAddon.class).putExtra("name", "Mine").putExtra("author", "")
                .putExtra("description", "").putExtra("version", "0.0.0").putExtra("uri", "default_icon.png"));
        ((TextView) edited.findViewById(R.id.textEditName)).setText("Taken");
        shadowOf(edited).clickMenuItem(R.id.itemSave);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("An addon with this name already exists", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(edited.isFinishing());
        ((TextView) edited.findViewById(R.id.textEditName)).setText("Mine");
        // Saving back under its own name passes the check and closes the screen.
        shadowOf(edited).clickMenuItem(R.id.itemSave);
        assertTrue(edited.isFinishing());
        // The pack is rebuilt in its own folder; later tests' background work would wait behind it.
        waitFor(() -> new File(PackRepository.appRootDir, "Mine/changes.json").exists());
    }

    @Test
    public void pickedBlockAndMobSaveIntoTheFolderAndReloadWhenEdited() throws Exception {
        ActivityAddon addon = start(screen(ActivityAddon.class));
        ((TextView) addon.findViewById(R.id.textEditName)).setText("Picked");
        // Tab 1 of the item picker is expected to list Stone, and tab 2 of the mob picker to list
        // Zombie.
        pick(addon, R.id.fab_add_item, 1, "Stone");
        pick(addon, R.id.fab_add_mob, 2, "Zombie");
        assertEquals("Stone Zombie", names(addon));

        shadowOf(addon).clickMenuItem(R.id.itemSave);
        // Result code 1 marks a successful save here, not RESULT_OK, which is -1.
        assertEquals(1, shadowOf(addon).getResultCode());
        Model model = shadowOf(addon).getResultIntent().getParcelableExtra("model");
        assertEquals("Picked", model.getName());
        File folder = new File(PackRepository.appRootDir, "Picked");
        // Pack file names are lower-cased element names inside folders prefixed with the addon
        // name: Zombie becomes Picked_behavior_pack/entities/zombie.json.
        File mob = new File(folder, "Picked_behavior_pack/entities/zombie.json");
        File block = new File(folder, "Picked_resource_pack/textures/blocks/stone.png");
        // Writing goes on after the screen closes; the pack counts as finished once both files
        // exist and the temporary _copy folder is gone.
        waitFor(() -> mob.exists() && block.exists() && !new File(folder, "Picked_resource_pack_copy").exists());

        ActivityAddon edited = start(screen(ActivityAddon.class)
                .putExtra("name", "Picked").putExtra("author", "").putExtra("description", "")
                .putExtra("version", "0.0.0").putExtra("uri", "default_icon.png"));
        // Reopening by name loads the elements back from the folder asynchronously; only their
        // presence is asserted, not their order.
        waitFor(() -> edited.adapter.getItemCount() == 2);
        assertTrue(names(edited), names(edited).contains("Stone") && names(edited).contains("Zombie"));
    }

    @Test
    public void thePickerSearchBoxFiltersTheShownTab() throws Exception {
        ActivityItems items = start(screen(ActivityItems.class));
        ListView blocks = tab(items, 1);
        int all = blocks.getAdapter().getCount();
        // The search box is found by type, starting from the decor view, which covers the whole
        // window, toolbar included.
        SearchView search = find(items.getWindow().getDecorView(), SearchView.class);
        // The query "sto" must leave only Stone in the blocks tab, and false means it filters
        // without being submitted.
        search.setQuery("sto", false);
        assertEquals(1, blocks.getAdapter().getCount());
        assertEquals("Stone", ((Element) blocks.getAdapter().getItem(0)).getName());
        // Clearing the query must restore the full count taken before filtering.
        search.setQuery("", false);
        assertEquals(all, blocks.getAdapter().getCount());
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included, or null
     * when there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aSecondPickOfTheSameElementIsDroppedAnEditReplacesItAndASwipeRemovesOne() throws Exception {
        ActivityAddon addon = start(screen(ActivityAddon.class));
        // Block "stone" repeats block "Stone" when case is ignored, so it is dropped. The Mob
        // named Stone differs in type and is kept, leaving two elements: the block at 0 and the
        // mob at 1.
        for (Element element : new Element[]{new Block("Stone", "a.png"), new Block("stone", "b.png"), new Mob("Stone", "c.png")}) {
            // The fab only starts an activity for result; that intent is then replayed with a
            // made-up result that carries the element under the Element key.
            addon.findViewById(R.id.fab_add_item).performClick();
            shadowOf(addon).receiveResult(shadowOf(addon).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().putExtra("Element", element));
        }
        assertEquals(2, addon.elements.size());
        // Idling lets the recycler lay out its rows, so view holders exist for the positions used
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking row 1, the mob, must open MobActivity with position 1, so that the edited mob
        // can replace it.
        addon.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent editing = shadowOf(addon).getNextStartedActivityForResult().intent;
        assertEquals(MobActivity.class.getName(), editing.getComponent().getClassName());
        assertEquals(1, editing.getIntExtra("position", -1));
        Mob edited = new Mob("Zombie", "d.png");
        shadowOf(addon).receiveResult(editing, Activity.RESULT_OK, new Intent().putExtra("Element", edited).putExtra("position", 1));
        // The check is identity, not equality: the returned object itself must now sit at position
        // 1.
        assertTrue(addon.elements.get(1) == edited);
        shadowOf(Looper.getMainLooper()).idle();
        // Swiping row 0 removes the Stone block, which moves the edited mob to position 0.
        addon.onSwiped(addon.recyclerView.findViewHolderForAdapterPosition(0));
        assertEquals(1, addon.elements.size());
        assertTrue(addon.elements.get(0) == edited);
    }

    @Test
    public void theSampleOpensFromTheCreatorWithItsTntAndBackAsksToSave() throws Exception {
        // Granting the permission before start makes the creator list addons instead of showing
        // its permission gate.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the app root emptied, only the sample addon remains, so exactly one row is
        // expected.
        CreatorTest.deleteAll(new File(PackRepository.appRootDir));
        ActivityCreator creator = Robolectric.buildActivity(ActivityCreator.class).setup().get();
        waitFor(() -> creator.adapter.getItemCount() == 1);
        // CreatorTest.list lays the recycler out by hand so child 0 exists to be clicked.
        CreatorTest.list(creator).getChildAt(0).performClick();
        ShadowActivity.IntentForResult opening = shadowOf(creator).getNextStartedActivityForResult();
        ActivityAddon addon = start(opening.intent);
        assertEquals("TNT", names(addon));

        // A full down-and-up pair of back keys goes through normal key dispatch rather than a
        // direct onBackPressed call, and the save prompt must still appear.
        addon.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        addon.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to save the addon?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(addon.isFinishing());
        // Confirming saves the addon with result code 1; fed to the creator, it lists the sample
        // as "TNT Mod".
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(addon).getResultCode());
        shadowOf(creator).receiveResult(opening.intent, 1, shadowOf(addon).getResultIntent());
        assertEquals("TNT Mod", creator.models.get(0).getName());
        File folder = new File(PackRepository.appRootDir, "TNT Mod");
        // The sample's TNT element is written as entities/tnt.json in its behavior pack.
        waitFor(() -> new File(folder, "TNT Mod_behavior_pack/entities/tnt.json").exists() && !new File(folder, "TNT Mod_resource_pack_copy").exists());

        ActivityAddon unsaved = start(screen(ActivityAddon.class));
        // On a new screen that was never saved, declining the prompt closes it with
        // RESULT_CANCELED.
        unsaved.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unsaved.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unsaved).getResultCode());
    }
}
