/*
 * Drives the two wallpaper screens under Robolectric against a folder of served files. The preview
 * screen, opened with a JSON item, must copy the picture byte for byte into the public Pictures
 * folder and toast once. It must stay quiet after being recreated and share the same bytes through
 * a chooser. The set screen loads the picture off the main thread into its crop view, then sets a
 * cropped bitmap that the shadow wallpaper manager records. Both tests idle the main looper after
 * each action so posted work and toasts run before the checks.
 */
package com.calrovan.project.apps.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.activity.ContentScreenTest;

import unnamed.SerializableJson;

/** The wallpaper preview (save, share) and the set screen (crop, set), on the stand-in's picture. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // The picture these screens load is read back from this folder as img/w.png, so the byte
        // comparisons use the same source.
        ContentScreenTest.serve(folder.getRoot());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void previewSavesThePictureAndSharesIt() throws Exception {
        Intent intent = new Intent().putExtra("JSON_OBJECT_KEY",
                new SerializableJson(new JSONObject("{\"name\":\"Wallpaper 1\",\"type\":\"Wallpapers\",\"image\":\"/img/w.png\"}")));
        ActivityController<ActivityWallpaperPreview> controller = Robolectric.buildActivity(ActivityWallpaperPreview.class, intent).setup();
        ActivityWallpaperPreview preview = controller.get();
        byte[] picture = Files.readAllBytes(new File(folder.getRoot(), "img/w.png").toPath());

        preview.findViewById(R.id.fab_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The saved name is the last part of the image path, w.png, placed in a subfolder of the
        // public Pictures directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Addons for Minecraft PE/w.png");
        assertArrayEquals(picture, Files.readAllBytes(saved.toPath()));
        assertEquals("File saved", ShadowToast.getTextOfLatestToast());
        // after a rotation the screen neither saves nor tells it again
        int toasts = ShadowToast.shownToastCount();
        // recreate() destroys and rebuilds the activity as a configuration change would, keeping
        // the same intent.
        preview = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());

        preview.findViewById(R.id.fab_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click starts a chooser; the actual send intent sits inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading the shared URI through the content resolver must give back the original bytes.
        assertArrayEquals(picture, preview.getContentResolver().openInputStream(stream).readAllBytes());
    }

    @Test
    public void setCropsTheLoadedPictureAndSetsIt() throws Exception {
        ActivityWallpaperSet set = Robolectric.buildActivity(ActivityWallpaperSet.class,
                new Intent().putExtra("IMAGE_URL", "/img/w.png")).setup().get();
        // Loading happens off the main thread, so this polls up to 100 times at 50 ms, about 5 s
        // in all, idling the looper each time to deliver results posted back.
        for (int i = 0; i < 100 && set.cropView.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(set.cropView.getDrawable());

        set.findViewById(R.id.setAsWallpaper).performClick();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(set)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // the screen's shape, as large as the 40 x 60 picture allows
        assertEquals(40, wallpaper.getWidth());
        // With the full width of 40 kept, the height follows the display's ratio: a 320 x 470
        // display, for instance, gives round(40 * 470 / 320) = round(58.75) = 59, which fits in
        // the picture's 60.
        assertEquals(Math.round(40f * set.getResources().getDisplayMetrics().heightPixels / set.getResources().getDisplayMetrics().widthPixels), wallpaper.getHeight());
    }
}
