/*
 * Robolectric tests for ItemActivityNew and the other "New" editors, each started directly with an
 * intent that carries an "Element" extra. The first test writes a skin listing with a count of 3
 * into the temp folder and points the storage directory property at it. It then types into fields,
 * fills one crafting slot through the select_image_dialog grid, saves from the menu, and reads the
 * element and position back from the result intent. The second test loops over four editors and
 * checks that a save with empty number fields only shows a toast, and that filling the listed
 * fields lets a second save finish.
 */
package com.calrovan.project.apps.addonscreator.activity.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.apps.addonscreator.models.BlockNew;
import com.calrovan.project.apps.addonscreator.models.FoodNew;
import com.calrovan.project.apps.addonscreator.models.ItemNew;
import com.calrovan.project.apps.addonscreator.models.WeaponNew;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ItemActivityNewTest {
    /**
     * A fresh folder for each test, so a listing written by one test is never seen by another.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void startedWithAnItemEditsItAndGivesItBack() throws Exception {
        // The grid's picture count comes from the count in this JSON file, and its path under
        // items/armor/helmet is the prefix of the URL the test expects back for the picked slot.
        File list = new File(storage.getRoot(), "mod-maker/custom/items/armor/helmet/helmet.json");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "{\"count\":3}".getBytes());
        // Set before the activity is built, so its skin dialog reads the listing written above.
        System.setProperty("firebase.storage.dir", storage.getRoot().getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemActivityNew.class)
                .putExtra("Element", new ItemNew("Ruby", "gs://content-bucket.example/ruby.png")).putExtra("position", 2);
        // setup() runs create, start, resume and visible, so the layout and the options menu exist
        // before any field is touched.
        ItemActivityNew activity = Robolectric.buildActivity(ItemActivityNew.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.editId)).setText("ruby");
        ((EditText) activity.findViewById(R.id.editName)).setText("Red gem");
        ((EditText) activity.findViewById(R.id.editCraftingCount)).setText("4");
        // Slot 3 of the crafting grid: its texture dialog, third picture.
        activity.findViewById(R.id.image3).performClick();
        // The dialog fragment is added by a posted transaction; idling the main looper attaches it
        // so the tag lookup below finds it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("select_image_dialog");
        GridView grid = dialog.getDialog().findViewById(R.id.listImage);
        // Position 2 is the third picture, so the slot should hold helmet3.png: the file suffix is
        // the position plus one.
        grid.performItemClick(null, 2, 2);
        shadowOf(activity).clickMenuItem(R.id.itemSave);

        // Here the save succeeds because all number fields hold numbers, unlike the empty-field
        // case in the second test.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The position extra comes back unchanged, so the caller can put the element back at index
        // 2 of its list.
        assertEquals(2, result.getIntExtra("position", -1));
        ItemNew item = result.getParcelableExtra("Element");
        // The identifier is kept without "pa:": the export adds it once.
        assertEquals("ruby", item.getIdentifier());
        assertEquals("Red gem", item.getName());
        // Recipe index 2 is the slot behind image3; index 0 was never picked and stays an empty
        // string.
        assertEquals("gs://storage-bucket.example/mod-maker/custom/items/armor/helmet/helmet3.png", item.getRecipe().get(2));
        assertEquals("", item.getRecipe().get(0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNumberFieldWithoutANumberKeepsTheScreenAndHiddenCountsStartAtZero() {
        // Each row holds the editor class, the element it opens with, and the ids of the number
        // fields visible by default.
        Object[][] editors = {
                {BlockActivityNew.class, new BlockNew("Ruby block", "r.png"),
                        new int[]{R.id.editDestroyTime, R.id.editExplosionResistance, R.id.editFriction, R.id.editAbsorbsLight, R.id.editEmitLight}},
                {FoodActivityNew.class, new FoodNew("Pie", "p.png"), new int[]{R.id.editDuration, R.id.editNutrition}},
                {WeaponActivityNew.class, new WeaponNew("Club", "c.png"),
                        new int[]{R.id.editDurability, R.id.editDamage, R.id.editHealth, R.id.editMovespeed, R.id.editCraftingCount}},
                {ItemActivityNew.class, new ItemNew("Gem", "g.png"), new int[]{R.id.editCraftingCount}},
        };
        for (Object[] editor : editors) {
            Class<? extends Activity> type = (Class<? extends Activity>) editor[0];
            Activity activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)
                    .putExtra("Element", (Parcelable) editor[1])).setup().get();
            // No field has been typed yet, so this first save must be refused.
            shadowOf(activity).clickMenuItem(R.id.itemSave);
            shadowOf(Looper.getMainLooper()).idle();
            // The class name is the assertion message, so a failure names the editor that broke.
            assertFalse(type.getName(), activity.isFinishing());
            assertEquals("Each number field needs a number", ShadowToast.getTextOfLatestToast());
            // The visible fields filled; the ore and crafting counts behind their switches stay as they are.
            for (int id : (int[]) editor[2]) ((EditText) activity.findViewById(id)).setText("1");
            shadowOf(activity).clickMenuItem(R.id.itemSave);
            // A second save on the same activity now succeeds, which shows the refused save kept
            // the screen usable.
            assertEquals(type.getName(), Activity.RESULT_OK, shadowOf(activity).getResultCode());
        }
    }
}
