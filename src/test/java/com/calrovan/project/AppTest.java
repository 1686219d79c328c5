/*
 * Checks that App.onCreate copies the stored "remove_ads" value into Config.removeAds in both
 * directions, calling onCreate again after each write.
 */
package com.calrovan.project;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Config;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void removeAdsFollowsTheStoredPreference() {
        App app = (App) RuntimeEnvironment.getApplication();
        PreferenceStore.getInstance(app).putBoolean("remove_ads", false);
        // onCreate is called by hand so the app reads the value just written.
        app.onCreate();
        assertFalse(Config.removeAds);

        PreferenceStore.getInstance(app).putBoolean("remove_ads", true);
        app.onCreate();
        assertTrue(Config.removeAds);
        // PreferenceStore must have written to the file named "preferences", which is read here
        // directly.
        assertTrue(app.getSharedPreferences("preferences", Context.MODE_PRIVATE).getBoolean("remove_ads", false));
    }
}
