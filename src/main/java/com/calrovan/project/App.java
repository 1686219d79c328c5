package com.calrovan.project;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import unnamed.AnalyticsManager;
import unnamed.Config;
import unnamed.MinecraftInfo;
import unnamed.PreferenceStore;
import unnamed.c60;
import unnamed.i0;
import unnamed.jd;
import unnamed.l60;
import unnamed.m60;
import unnamed.w20;
import unnamed.yi;

public class App extends Application {
    public static final String LOG_TAG = App.class.getSimpleName();

    @Override
    public void attachBaseContext(Context base) {
        // jd.d runs only after super.attachBaseContext, so the base context is already set when it
        // is called.
        super.attachBaseContext(base);
        jd.d(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(LOG_TAG, "onCreate: ");

        w20 builder = new w20();
        // Each of the three objects gets the same 10 * 1000 * 1000 = 10,000,000 before the builder
        // goes to yi.a.
        builder.a(new l60(this, 10 * 1000 * 1000));
        builder.a(new m60(10 * 1000 * 1000));
        builder.a(new c60(10 * 1000 * 1000));
        yi.a(this, builder);

        // These events are logged on every process start.
        AnalyticsManager.logEvent(this, "minecraft", "type", MinecraftInfo.getType(this));
        AnalyticsManager.logEvent(this, "minecraft", "version", MinecraftInfo.getVersion(this));

        // Defaults to false when "remove_ads" has never been stored.
        Config.removeAds = PreferenceStore.getInstance(this).getBoolean("remove_ads", false);

        i0.a(true);
    }
}
