/*
 * Sets up one temporary catalogue before each test, points storage at it through a system
 * property, and resets the static Config.removeAds around every test. Helpers lay out the main
 * RecyclerView by hand and read row names. The tests drive ActivityMain and ActivityContent: the
 * launcher rows and where each opens, the back key on and off the root screen, an unknown category
 * name and the remove-ads purchase flow.
 */
package com.calrovan.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.apps.addonscreator.activity.ActivityCreator;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.awt.image.BufferedImage;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import unnamed.Config;
import unnamed.PreferenceStore;

/** The launcher and the category screens, on categories served by the storage stand-in from a temp folder. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        serve(folder.getRoot());
        // removeAds is static and shared by every test in the run, so it is set to false both
        // before and after each one.
        Config.removeAds = false;
    }

    @After
    public void tearDown() {
        Config.removeAds = false;
    }

    /**
     * The same small catalogue for every test (JsonCache keeps what it read for the whole run): Main lists Mods,
     * Wallpapers and Addons; one mod with its picture and file, one wallpaper.
     */
    public static void serve(File root) throws Exception {
        // The order of Main's children fixes the rows the launcher test expects: Mods at 0,
        // Wallpapers at 1 and Addons at 2. Addons has no list file.
        write(root, "content/categories.json", "{\"Main\":{\"type\":\"Menu\",\"children\":[\"Mods\",\"Wallpapers\",\"Addons\"]},"
                + "\"Mods\":{\"type\":\"Mods\"},\"Wallpapers\":{\"type\":\"Wallpapers\"},\"Addons\":{\"type\":\"Addons\"}}");
        write(root, "content/mods.json", "[{\"name\":\"Mod 1\",\"type\":\"Mods\",\"image\":\"/img/w.png\",\"file\":\"/files/mod_1.mcaddon\"}]");
        write(root, "content/wallpapers.json", "[{\"name\":\"Wallpaper 1\",\"type\":\"Wallpapers\",\"image\":\"/img/w.png\"}]");
        write(root, "files/mod_1.mcaddon", "mod one");
        new File(root, "img").mkdirs();
        // A real 40 x 60 PNG, so image decoding has actual data to work on.
        ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", new File(root, "img/w.png"));
        System.setProperty("firebase.storage.dir", root.getPath());
    }

    static void write(File root, String path, String text) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    public static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        // Robolectric runs no real layout pass, so the list is measured and laid out at 480 x 800
        // here; only then does it create the child rows that getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    public static String text(RecyclerView list, int position) {
        // A child index equals the adapter position only while the list sits at its top, which
        // holds right after list().
        return ((TextView) list.getChildAt(position).findViewById(R.id.itemName)).getText().toString();
    }

    @Test
    public void launcherListsTheMainCategoryAndOpensItsEntries() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // idle runs the work posted to the main looper before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = list(main);
        // Three rows, one per child of Main, in its order.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Mods", text(list, 0));
        assertEquals("Addons", text(list, 2));

        list.getChildAt(0).performClick();
        Intent mods = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityContent.class.getName(), mods.getComponent().getClassName());
        assertEquals("Mods", mods.getStringExtra("FRAGMENT_NAME"));
        // Opening an entry leaves the root-screen flag cleared.
        assertFalse(Config.isRootScreen);

        // Addons has the type Addons and opens the creator screen instead of a content list.
        list.getChildAt(2).performClick();
        assertEquals(ActivityCreator.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnTheRootScreenAsksBeforeExitingAndElsewhereGoesBack() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Finishing is checked only after idle runs what the confirm click posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());

        // Nothing in this test opened an entry, so the static flag is cleared by hand, and the
        // second activity counts as below the root.
        Config.isRootScreen = false;
        ActivityContent mods = Robolectric.buildActivity(ActivityContent.class,
                new Intent().putExtra("FRAGMENT_NAME", "Mods")).setup().get();
        mods.onBackPressed();
        assertTrue(mods.isFinishing());
    }

    @Test
    public void aNameNotInTheMapShowsTheErrorText() {
        Robolectric.buildActivity(ActivityContent.class, new Intent().putExtra("FRAGMENT_NAME", "Nothing")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // "Nothing" is not a key of categories.json.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removeAdsIsAnsweredUnpaidUntilATestSetsThePurchase() {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        // With no purchase set, the click leaves the button visible and the flag off.
        main.findViewById(R.id.buttonBuyRemoveAds).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.buttonBuyRemoveAds).getVisibility());
        assertFalse(Config.removeAds);

        // Marks the product as bought on main's billingManager; the second click must then turn
        // the flag on and store it.
        main.billingManager.setPurchased("removeads");
        main.findViewById(R.id.buttonBuyRemoveAds).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Config.removeAds);
        assertTrue(PreferenceStore.getInstance(main).getBoolean("remove_ads", false));
        // controller.get() returns the controller's current activity, whose button must now be
        // gone.
        ActivityMain recreated = controller.get();
        assertEquals(View.GONE, recreated.findViewById(R.id.buttonBuyRemoveAds).getVisibility());
    }
}
