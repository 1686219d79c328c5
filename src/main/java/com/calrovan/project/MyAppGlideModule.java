package com.calrovan.project;

import android.content.Context;

import java.io.InputStream;

import unnamed.b30;
import unnamed.la0;
import unnamed.rf0;
import unnamed.v20;
import unnamed.xy2;

public final class MyAppGlideModule extends la0 {

    @Override
    public void a(Context context, v20 glide, b30 registry) {
        // Registers rf0.a for xy2 values with InputStream data.
        registry.a(xy2.class, InputStream.class, new rf0.a());
    }
}
