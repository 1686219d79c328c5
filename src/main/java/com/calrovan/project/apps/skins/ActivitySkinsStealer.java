/*
 * Its onCreate runs the base Activity setup and then reports an "Illegal activity creation"
 * exception to CrashReporter; nothing else happens.
 */
package com.calrovan.project.apps.skins;

import android.app.Activity;
import android.os.Bundle;

import unnamed.CrashReporter;

public class ActivitySkinsStealer extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReporter.logException(new Exception("Illegal activity creation"));
    }
}
