/*
 * Only logs the class name of the given activity. It keeps no state.
 */
package com.calrovan.project.util;

import android.app.Activity;
import android.util.Log;

/** The player's coins: nothing in this app earns or spends them, so there is nothing to set up. */
public class CoinsManager {
    public static void initialize(Activity activity) {
        Log.d("CoinsManager", "initialize " + activity.getLocalClassName());
    }
}
