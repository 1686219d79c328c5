/*
 * Keeps the static Config.isRootScreen flag true while this screen is created and each time it
 * resumes.
 */
package com.calrovan.project.activity;

import android.os.Bundle;

import unnamed.Config;

/** The launcher: the root category screen, "Main"; back here asks before leaving, child screens get Up. */
public class ActivityMain extends ActivityContent {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the parent's setup already sees it.
        Config.isRootScreen = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Config.isRootScreen = true;
    }
}
