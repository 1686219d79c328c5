/*
 * Glide finds this application module through @GlideModule and uses it to load images directly
 * from Firebase Storage references.
 */
package com.calrovan.project;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    /**
     * Because append adds the loader after Glide's built-in ones, a StorageReference passed to
     * Glide's load call is streamed through Firebase.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Registers FirebaseImageLoader.Factory for StorageReference values with InputStream data.
        registry.append(StorageReference.class, InputStream.class, new FirebaseImageLoader.Factory());
    }
}
