/*
 * Sets the title and window styling after the base activity is created, and closes itself when Up
 * is pressed.
 */
package com.calrovan.project.activity;

import android.os.Bundle;

import com.calrovan.addonsforminecraftpe.R;

import unnamed.BaseActivity;
import unnamed.WindowStyler;

/**
 * The settings screen, opened from the addon creator's menu when the creator runs standalone. It
 * has no settings of its own yet: a titled screen with an Up arrow back to the creator.
 */
public class ActivitySettings extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.creator_settings);
        WindowStyler.apply(this, true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to the screen beneath, and returning true reports Up as handled.
        finish();
        return true;
    }
}
