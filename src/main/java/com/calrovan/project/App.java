/*
 * Sets up process-wide state when the app starts. Multidex support is installed when the context
 * is attached. onCreate then builds Glide with size-bounded caches, logs two analytics events
 * about the installed Minecraft, loads the ad-removal flag from preferences and enables vector
 * resources for AppCompat.
 */
package com.calrovan.project;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

import unnamed.AnalyticsManager;
import unnamed.Config;
import unnamed.MinecraftInfo;
import unnamed.PreferenceStore;

public class App extends Application {
    public static final String LOG_TAG = App.class.getSimpleName();

    @Override
    public void attachBaseContext(Context base) {
        // MultiDex.install runs only after super.attachBaseContext, so the base context is already set when it
        // is called.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(LOG_TAG, "onCreate: ");

        GlideBuilder builder = new GlideBuilder();
        // Each of the three objects gets the same 10 * 1000 * 1000 = 10,000,000 before the builder
        // goes to Glide.init.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(this, 10 * 1000 * 1000));
        builder.setMemoryCache(new LruResourceCache(10 * 1000 * 1000));
        builder.setBitmapPool(new LruBitmapPool(10 * 1000 * 1000));
        // Glide.init installs these cache settings as the global Glide instance; doing it in
        // Application.onCreate lets it run before any activity loads images.
        Glide.init(this, builder);

        AnalyticsManager.logEvent(this, "minecraft", "type", MinecraftInfo.getType(this));
        AnalyticsManager.logEvent(this, "minecraft", "version", MinecraftInfo.getVersion(this));

        // With the default false, ads stay enabled unless a stored true is found; activities such
        // as ActivityContent read this static flag.
        Config.removeAds = PreferenceStore.getInstance(this).getBoolean("remove_ads", false);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
