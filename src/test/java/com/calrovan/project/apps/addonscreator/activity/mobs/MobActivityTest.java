/*
 * Robolectric tests for MobActivity started as ActivityAddon starts it, with a catalogue mob and
 * its list position. open() writes a two-picture skin listing into the temp folder, points the
 * storage directory property at it, and builds the activity before each test. The tests cover
 * saving the edited mob back with its position, number fields that are cleared or hold no number,
 * and the family and projectile pickers, which are dialog fragments found by tag once the main
 * looper has been idled.
 */
package com.calrovan.project.apps.addonscreator.activity.mobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.apps.addonscreator.models.Mob;

import org.junit.Before;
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
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MobActivityTest {
    /**
     * A new folder for every test, so each open() sees only its own listing.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /**
     * Built anew in open() before each test; the tests read its mob field to see what the pickers
     * wrote.
     */
    private MobActivity activity;
    /**
     * The element put in the intent; the activity edits what it reads from the extras.
     */
    private Mob mob;

    @Before
    public void open() throws Exception {
        // The skin list the skin button reads, in the storage stand-in's folder.
        File list = new File(storage.getRoot(), "mod-maker/custom/mobs/icons/zombie/zombie.json");
        // The count of 2 here is the number of pictures the skin grid must show.
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "{\"count\":2}".getBytes());
        // Set before the activity is built so its skin button reads this folder.
        System.setProperty("firebase.storage.dir", storage.getRoot().getPath());

        // As ActivityAddon opens an element of its list: the catalogue's mob with its position.
        mob = new Mob("Zombie", "gs://content-bucket.example/mod-maker/default/mobs/zombie.png");
        mob.setSkinPath("zombie/zombie.png");
        // One family is set so the family picker opens with zombie already checked.
        mob.setFamilies(Arrays.asList("zombie"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobActivity.class)
                .putExtra("Element", mob).putExtra("position", 3);
        activity = Robolectric.buildActivity(MobActivity.class, intent).setup().get();
    }

    /**
     * Idles first because dialog fragments are attached by a posted transaction; the unchecked
     * cast lets each caller name its dialog type.
     */
    private <T extends DialogFragment> T shown(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void editedMobComesBackWithItsPosition() {
        assertEquals("Zombie", ((android.widget.TextView) activity.findViewById(R.id.textView)).getText().toString());
        ((EditText) activity.findViewById(R.id.editHealth)).setText("35.0");
        // A click toggles the switch from its starting state, which the assertion below expects to
        // be on.
        activity.findViewById(R.id.switchInventory).performClick();
        activity.findViewById(R.id.btnSetSkin).performClick();
        DialogFragment dialog = shown("select_image_dialog");
        GridView grid = dialog.getDialog().findViewById(R.id.listImage);
        assertEquals(2, grid.getAdapter().getCount());
        // Index 1 is the second picture, so zombie2.png is expected.
        grid.performItemClick(null, 1, 1);

        shadowOf(activity).clickMenuItem(R.id.itemSave);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The caller uses this position to put the mob back at index 3.
        assertEquals(3, result.getIntExtra("position", -1));
        Mob edited = result.getParcelableExtra("Element");
        assertEquals(35.0, edited.getHealth(), 0);
        assertTrue(edited.hasInventory());
        // The picked icon's skin: "icons" becomes "skins".
        assertEquals("gs://addon-assets.example/mod-maker/custom/mobs/skins/zombie/zombie2.png", edited.getSkin());
        // A successful save closes the editor.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aClearedNumberFieldTurnsToZeroWhenLeftAndTextThatIsNoNumberKeepsTheScreen() {
        EditText melee = activity.findViewById(R.id.editMeleeAtkSpeed);
        melee.setText("");
        // The listener is called directly with hasFocus false, as when the field loses focus; an
        // empty text becomes "0".
        melee.getOnFocusChangeListener().onFocusChange(melee, false);
        assertEquals("0", melee.getText().toString());

        ((EditText) activity.findViewById(R.id.editHealth)).setText("-");
        shadowOf(activity).clickMenuItem(R.id.itemSave);
        shadowOf(Looper.getMainLooper()).idle();
        // The refused save keeps the screen open with the edit still in place.
        assertFalse(activity.isFinishing());
        assertEquals("Each number field needs a number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickersHandTheirChoiceToTheirField() {
        // Type family: a multi-choice list with the mob's families checked; OK gives the checked
        // ones in list order, so "zombie" stays and "cow" comes before it.
        activity.findViewById(R.id.btnTypeFamily).performClick();
        AlertDialog families = (AlertDialog) shown("list_picker").getDialog();
        android.widget.ListView list = families.getListView();
        // The shown items are read from the list itself, since their order comes from resources.
        String[] shownItems = new String[list.getCount()];
        for (int i = 0; i < shownItems.length; i++) shownItems[i] = (String) list.getItemAtPosition(i);
        int cow = Arrays.asList(shownItems).indexOf("cow");
        // Checks cow in addition to the already checked zombie.
        list.performItemClick(null, cow, cow);
        families.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The result follows the list order, not the order of checking, so cow comes before
        // zombie.
        assertEquals(Arrays.asList("cow", "zombie"), activity.mob.getFamilies());

        // Projectile: one choice, taken at the tap.
        activity.findViewById(R.id.btnAttackTypes).performClick();
        AlertDialog projectiles = (AlertDialog) shown("projectile_picker").getDialog();
        // Position 1 is taken as soon as it is tapped, with no OK button.
        projectiles.getListView().performItemClick(null, 1, 1);
        // The stored value is the text at the same index of the projectiles array.
        assertEquals(activity.getResources().getStringArray(R.array.projectiles)[1], activity.mob.getProjectileType());
    }
}
