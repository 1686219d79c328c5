/*
 * Robolectric tests that take each catalogue item editor along the route a user takes:
 * ActivityAddon is built, a boat and the element under test are added through its picker result,
 * the element's row is clicked, and the editor is built from the intent that click started. Skins
 * are chosen in the select_image_dialog grid, whose size comes from JSON listings written into the
 * temp folder. save() clicks the menu, round-trips the result through a Parcel and hands it back
 * to ActivityAddon. open() must run before save(), because save() uses the addon and editing
 * fields that open() sets.
 */
package com.calrovan.project.apps.addonscreator.activity.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.apps.addonscreator.activity.ActivityAddon;
import com.calrovan.project.apps.addonscreator.models.Armor;
import com.calrovan.project.apps.addonscreator.models.Block;
import com.calrovan.project.apps.addonscreator.models.Different;
import com.calrovan.project.apps.addonscreator.models.Element;
import com.calrovan.project.apps.addonscreator.models.Food;
import com.calrovan.project.apps.addonscreator.models.Instrument;
import com.calrovan.project.apps.addonscreator.models.Material;
import com.calrovan.project.apps.addonscreator.models.Mechanism;
import com.calrovan.project.apps.addonscreator.models.Plant;
import com.calrovan.project.apps.addonscreator.models.Projectile;
import com.calrovan.project.apps.addonscreator.models.TNT;
import com.calrovan.project.apps.addonscreator.models.Transport;
import com.calrovan.project.apps.addonscreator.models.Weapon;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Function;

import unnamed.PackRepository;

/**
 * Each item editor, opened from ActivityAddon's list with a catalogue element, edited and saved, puts the edited
 * element back in ActivityAddon's list (the result travels through a parcel). Skin lists come from the storage
 * stand-in pointed at a temp folder.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemEditorsTest {
    /**
     * A new temp folder for every test; listing() writes the skin counts into it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Built fresh in serveStorage() and used by catalogue() to turn JSON entries into elements the
     * way the real catalogue does.
     */
    PackRepository repo;

    @Before
    public void serveStorage() {
        // Set before the repository and any editor are created, so every skin listing is read from
        // this test's folder.
        System.setProperty("firebase.storage.dir", folder.getRoot().getPath());
        repo = new PackRepository(RuntimeEnvironment.getApplication());
    }

    /** A skin list of the custom items: {"count":n} in mod-maker/custom/items/<dir>/<stem>.json. */
    void listing(String dir, String stem, int count) throws Exception {
        // The listing path is mod-maker/custom/items/<dir>/<stem>.json; e.g. listing("tnt", "tnt",
        // 2) writes {"count":2} to items/tnt/tnt.json, and the grid then shows 2 pictures.
        File d = new File(folder.getRoot(), "mod-maker/custom/items/" + dir);
        d.mkdirs();
        Files.writeString(new File(d, stem + ".json").toPath(), "{\"count\":" + count + "}");
    }

    Element catalogue(String type, String entry) throws Exception {
        // The second argument is the icon base URL for that type; the JSON holds only the relative
        // paths the catalogue entry would carry.
        return repo.parseElement(type, "gs://content-bucket.example/mod-maker/default/" + type + "/icons/", new JSONObject(entry));
    }

    static void idle() {
        // Runs posted main-thread work such as fragment transactions, so dialogs opened by a click
        // exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Shared between open() and save(): addon is the list screen and editing is the intent it
     * started, which save() needs to deliver the result to the right request.
     */
    ActivityAddon addon;
    Intent editing;

    /** The picker's result: ActivityAddon adds the element to its list. */
    void add(Element element) {
        // Clicking the add button starts the picker for a result; that started intent is taken
        // from the shadow and answered with the element, as if the picker had returned it.
        addon.findViewById(R.id.fab_add_item).performClick();
        shadowOf(addon).receiveResult(shadowOf(addon).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("Element", element));
    }

    /** A new addon holding a boat and the element; a click on the element's row starts its editor. */
    <T extends Activity> T open(Class<T> editor, Element element) throws Exception {
        // A new addon every time, so its list holds exactly the boat and the element.
        addon = Robolectric.buildActivity(ActivityAddon.class).setup().get();
        // The boat goes first, so the element under test sits at index 1 and save() can check that
        // the order is kept.
        add(catalogue("transport", "{\"name\":\"Boat\",\"pathImage\":\"items/boat.png\"}"));
        add(element);
        RecyclerView list = addon.findViewById(R.id.recyclerView);
        // RecyclerView creates its rows only on layout, so without measure and layout
        // getChildAt(1) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(addon).getNextStartedActivityForResult();
        // Request code 1 is the one an edit click uses; save() answers that same intent.
        assertEquals(1, started.requestCode);
        editing = started.intent;
        // Confirms that ActivityAddon picks the editor from the element's class before the editor
        // is built.
        assertEquals(editor.getName(), editing.getComponent().getClassName());
        // The editor is built from the exact intent ActivityAddon sent, so the extras it reads are
        // the real ones.
        T activity = Robolectric.buildActivity(editor, editing).setup().get();
        idle();
        return activity;
    }

    static void pickSkin(Activity activity, int button, int count, int index) {
        activity.findViewById(button).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("select_image_dialog");
        GridView grid = dialog.getDialog().findViewById(R.id.listImage);
        // The grid must show exactly the count from the listing; a wrong count means the wrong
        // listing file was read.
        assertEquals(count, grid.getAdapter().getCount());
        // Position index is the picture with suffix index plus one; e.g. index 1 gives name2.png.
        grid.performItemClick(null, index, index);
        idle();
    }

    /** Save from the menu; the result goes back to ActivityAddon through a parcel, like a real activity result. */
    @SuppressWarnings("unchecked")
    <T extends Element> T save(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.itemSave);
        // A refused save would leave RESULT_CANCELED and fail here before the parcel step.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        Parcel parcel = Parcel.obtain();
        shadowOf(activity).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Writing and reading the intent through a Parcel forces every Element subclass to survive
        // real parcelling, not only being passed by reference.
        Intent result = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Without the app's class loader the extras cannot rebuild the Element subclasses when
        // they are read.
        result.setExtrasClassLoader(Element.class.getClassLoader());
        shadowOf(addon).receiveResult(editing, Activity.RESULT_OK, result);
        // Still two elements after the result: the edited element replaces index 1 and is not
        // appended.
        assertEquals(2, addon.elements.size());
        assertEquals("Boat", addon.elements.get(0).getName());
        // The unchecked cast lets each test name the concrete subclass it expects.
        return (T) addon.elements.get(1);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Bundles the editor class, the catalogue type, the storage folder and a getter for the skin
     * field that editor fills; the generic parameter only lets each lambda name its own subclass.
     */
    static <E extends Element> Object[] row(Class<? extends Activity> editor, String type, String dir, Function<E, String> picked) {
        return new Object[]{editor, type, dir, picked};
    }

    @Test
    @SuppressWarnings("unchecked")
    public void textureEditorsReturnTheSkinPickedInTheirDialog() throws Exception {
        // The catalogue type and the storage folder differ for some rows, e.g. plant uses plants
        // and material uses materials.
        Object[][] editors = {
                row(BlockActivity.class, "block", "block", (Block e) -> e.getImage()),
                row(MechanismActivity.class, "mechanism", "mechanism", (Mechanism e) -> e.getImage()),
                row(PlantActivity.class, "plant", "plants", (Plant e) -> e.getImage()),
                row(MaterialActivity.class, "material", "materials", (Material e) -> e.getImage()),
                row(DifferentActivity.class, "different", "different", (Different e) -> e.getTexture()),
                row(TransportActivity.class, "transport", "transport", (Transport e) -> e.getTexture()),
                row(WeaponActivity.class, "weapon", "weapon", (Weapon e) -> e.getTexture()),
                row(InstrumentActivity.class, "instrument", "instrument", (Instrument e) -> e.getSound()),
        };
        for (Object[] editor : editors) {
            // Each loop writes its own listing under that editor's folder with 3 pictures.
            listing(editor[2] + "/red_stone", "red_stone", 3);
            // The same JSON serves every type; it carries both pathSide and pathImage so each
            // parser finds the field it reads.
            Element element = catalogue((String) editor[1], "{\"name\":\"Red Stone\",\"pathSide\":\"blocks/red_stone.png\",\"pathImage\":\"items/red_stone.png\"}");
            Activity activity = open((Class<? extends Activity>) editor[0], element);
            assertEquals("Red Stone", ((TextView) activity.findViewById(R.id.textView)).getText().toString());

            // Index 1 of 3, so the expected file is red_stone2.png.
            pickSkin(activity, R.id.btnSetSkin, 3, 1);

            Element edited = save(activity);
            // The editor must return the same subclass it was given, not a generic Element.
            assertEquals(element.getClass(), edited.getClass());
            assertEquals("Red Stone", edited.getName());
            // Each editor stores the skin in a different getter, taken from the row's lambda.
            String picked = ((Function<Element, String>) editor[3]).apply(edited);
            assertTrue(editor[0] + " " + picked, picked.endsWith("/mod-maker/custom/items/" + editor[2] + "/red_stone/red_stone2.png"));
        }
    }

    @Test
    public void armorIconSetsBothLayerSkinsAndEachPieceItsOwnTexture() throws Exception {
        // The skin button reads the icon listing (3 pictures) and the boot button reads the boot
        // listing (2 pictures).
        listing("armor/icon", "icon", 3);
        listing("armor/boot", "boot", 2);
        Armor armor = (Armor) catalogue("armor", "{\"name\":\"Iron\",\"pathPlate\":\"items/iron_chestplate.png\",\"pathHelmet\":\"items/iron_helmet.png\","
                + "\"pathLeggings\":\"items/iron_leggings.png\",\"pathBoots\":\"items/iron_boots.png\",\"pathSkin1\":\"models/armor/iron_1.png\",\"pathSkin2\":\"models/armor/iron_2.png\"}");
        ArmorActivity activity = open(ArmorActivity.class, armor);

        // Index 2 gives pair number 3, stored as skin3_1 and skin3_2 under armor/skin even though
        // the list came from armor/icon.
        pickSkin(activity, R.id.btnSetSkin, 3, 2);
        // Index 0 gives boot1.png for the boots only.
        pickSkin(activity, R.id.btnSetBoot, 2, 0);

        Armor edited = save(activity);
        assertTrue(edited.getSkin1(), edited.getSkin1().endsWith("/armor/skin/skin3_1.png"));
        assertTrue(edited.getSkin2(), edited.getSkin2().endsWith("/armor/skin/skin3_2.png"));
        assertTrue(edited.getBoots(), edited.getBoots().endsWith("/armor/boot/boot1.png"));
        // The chestplate was never picked, so its texture stays an empty string.
        assertEquals("", edited.getChestplate());
        // The catalogue's relative paths come back as they were; only the picked texture fields
        // change.
        assertEquals("items/iron_boots.png", edited.getPathBoots());
        assertEquals("models/armor/iron_2.png", edited.getPathSkin2());
    }

    @Test
    public void projectileReturnsSwitchesNumbersAndTheArrowSkinPair() throws Exception {
        // Only the icons listing is written; the entity skin is derived from it by replacing icons
        // with skins.
        listing("projectile/arrows/icons", "arrows", 2);
        Projectile arrow = (Projectile) catalogue("projectile", "{\"name\":\"Arrow\",\"pathImage\":\"items/arrow.png\",\"pathImageEntity\":\"entity/arrows.png\"}");
        ProjectileActivity activity = open(ProjectileActivity.class, arrow);
        View explodeLayout = activity.findViewById(R.id.layoutExplode);
        // The explosion fields stay hidden until the explode switch is on.
        assertEquals(View.GONE, explodeLayout.getVisibility());

        ((SwitchCompat) activity.findViewById(R.id.switchExplode)).setChecked(true);
        assertEquals(View.VISIBLE, explodeLayout.getVisibility());
        ((SwitchCompat) activity.findViewById(R.id.switchKnockBack)).setChecked(true);
        type(activity, R.id.editPower, "2.5");
        type(activity, R.id.editExplodePower, "3");
        // Index 1 of 2, so arrows2.png is expected in both icons and skins.
        pickSkin(activity, R.id.btnItemSkin, 2, 1);

        Projectile edited = save(activity);
        assertTrue(edited.isExplosive());
        assertTrue(edited.isKnockback());
        // The delta 0 requires the typed 2.5 to be parsed exactly.
        assertEquals(2.5, edited.getPower(), 0);
        assertEquals(3, edited.getExplosionPower(), 0);
        assertTrue(edited.getImage(), edited.getImage().endsWith("/projectile/arrows/icons/arrows2.png"));
        assertTrue(edited.getEntityImage(), edited.getEntityImage().endsWith("/projectile/arrows/skins/arrows2.png"));
        assertEquals("items/arrow.png", edited.getPathImage());
    }

    @Test
    public void tntFromItsBundleReturnsRadiusFireFlagAndSkin() throws Exception {
        listing("tnt", "tnt", 2);
        // The JSON carries only a name; the skin comes from the listing above.
        TNT tnt = (TNT) catalogue("tnt", "{\"name\":\"TNT\"}");
        TNTActivity activity = open(TNTActivity.class, tnt);

        type(activity, R.id.editPower, "7");
        ((SwitchCompat) activity.findViewById(R.id.switchExplodeCausesFire)).setChecked(true);
        // a device file of no known type is refused with the wrong-type alert
        activity.findViewById(R.id.btnSetSkin).performClick();
        idle();
        DialogFragment skins = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("select_image_dialog");
        // Feeds the dialog a device file result directly; the file named skin has no extension and
        // does not exist, so it is refused.
        skins.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(folder.getRoot(), "skin"))));
        assertEquals("Wrong skin type, please select a PNG skin!",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The refused pick leaves the dialog open, so it is dismissed before pickSkin opens a new
        // one under the same tag.
        skins.dismiss();
        idle();
        pickSkin(activity, R.id.btnSetSkin, 2, 0);

        TNT edited = save(activity);
        // The power field is returned as the radius.
        assertEquals(7, edited.getRadius(), 0);
        assertTrue(edited.isCausesFire());
        assertTrue(edited.getTextureUri(), edited.getTextureUri().endsWith("/items/tnt/tnt1.png"));
    }

    @Test
    public void foodReturnsItsNumbersAndTheEffectCheckedInTheDialog() throws Exception {
        Food food = (Food) catalogue("food", "{\"name\":\"Apple\",\"nameEntity\":\"apple\",\"pathImage\":\"items/apple.png\"}");
        FoodActivity activity = open(FoodActivity.class, food);
        type(activity, R.id.editDuration, "6");
        type(activity, R.id.editNutrition, "3");

        activity.findViewById(R.id.btnEffect).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("effect_dialog")).getDialog();
        // The effect is found by name, since its position depends on the order of the resources
        // array.
        int poison = java.util.Arrays.asList(activity.getResources().getStringArray(R.array.foodEffect)).indexOf("poison");
        dialog.getListView().performItemClick(null, poison, poison);
        // The choice is applied only when OK is pressed; idling then lets the dialog close.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        Food edited = save(activity);
        assertEquals(6, edited.getUseDuration());
        assertEquals(3, edited.getNutrition());
        assertEquals(1, edited.getEffects().size());
        assertEquals("poison", edited.getEffects().get(0).getName());
        // The icon comes from the catalogue's nameEntity, not from a picked skin.
        assertEquals("apple", edited.getIcon());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNumberFieldWithoutANumberKeepsTheEditorOpenWithItsEdits() throws Exception {
        // Each row holds the editor, its catalogue type and JSON, the number field to spoil, and
        // the bad text: both an empty field and a lone minus sign count as no number.
        Object[][] editors = {
                {TNTActivity.class, "tnt", "{\"name\":\"TNT\"}", R.id.editPower, ""},
                {ProjectileActivity.class, "projectile", "{\"name\":\"Arrow\",\"pathImage\":\"items/arrow.png\"}", R.id.editPower, "-"},
                {FoodActivity.class, "food", "{\"name\":\"Apple\",\"nameEntity\":\"apple\",\"pathImage\":\"items/apple.png\"}", R.id.editDuration, ""},
        };
        for (Object[] editor : editors) {
            Activity activity = open((Class<? extends Activity>) editor[0], catalogue((String) editor[1], (String) editor[2]));
            type(activity, (int) editor[3], (String) editor[4]);
            shadowOf(activity).clickMenuItem(R.id.itemSave);
            idle();
            // The editor name is the assertion message, so a failure names the editor.
            assertFalse(editor[0].toString(), activity.isFinishing());
            assertEquals("Each number field needs a number", ShadowToast.getTextOfLatestToast());
            // The same activity is fixed and saved, so the refused save must keep the other edits
            // and leave the editor usable.
            type(activity, (int) editor[3], "4");
            save(activity);
        }
    }

    @Test
    public void editorWithoutElementShowsTheErrorAndCloses() {
        // Built with no intent extras, so there is no element to edit.
        BlockActivity activity = Robolectric.buildActivity(BlockActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        // Cancelled, so ActivityAddon would get no element back.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
