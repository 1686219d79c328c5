/*
 * Loads the image named by the IMAGE_URL extra into a CropImageView and lets the user set the
 * cropped area as the device wallpaper. The confirm button requests permission with code 0. Once
 * it is granted, SetWallpaperTask shows the progress bar, crops and applies the bitmap off the
 * main thread, then shows a toast for the string resource id it returned and hides the bar. That
 * id is one of three: wallpaper set, wallpaper not set when there is no bitmap, or error.
 */
package com.calrovan.project.apps.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.ads.admob.AdMobBanner;
import com.calrovan.project.apps.wallpaper.util.CropImageView;
import com.github.clans.fab.FloatingActionButton;

import java.lang.ref.WeakReference;

import unnamed.ContentLoader;
import unnamed.CrashReporter;
import unnamed.PermissionHelper;
import unnamed.ToastHelper;
import unnamed.WindowStyler;

public class ActivityWallpaperSet extends AppCompatActivity implements PermissionHelper.Listener {

    public CropImageView cropView;
    public AdMobBanner adBanner;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_set);
        WindowStyler.apply(this, true);

        adBanner = new AdMobBanner(this);
        adBanner.onCreate();

        this.cropView = findViewById(R.id.CropImageView);
        FloatingActionButton okBtn = findViewById(R.id.setAsWallpaper);

        ContentLoader.loadBitmap(
                this,
                getIntent().getStringExtra("IMAGE_URL"),
                bitmap -> cropView.setImageBitmap(bitmap)
        );

        okBtn.setOnClickListener(v -> PermissionHelper.request(this, 0));
        this.progressBar = findViewById(R.id.progressBar);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPermissionGranted(int type) {
        // No task starts once the activity is finishing, since the task works on its views.
        if (!isFinishing())
            new SetWallpaperTask(this).execute();
    }

    /**
     * Being static, the task holds no implicit reference to the activity; the WeakReference lets
     * the activity be collected while the task runs.
     */
    public static class SetWallpaperTask extends AsyncTask<String, String, Integer> {

        public WeakReference<ActivityWallpaperSet> activityRef;
        /**
         * Stays null when the activity or crop view is gone, and setWallPaper then returns
         * wallpaper_not_set_title.
         */
        public Bitmap croppedBitmap;

        public SetWallpaperTask(ActivityWallpaperSet activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public Integer doInBackground(String... params) {

            int result = R.string.error;
            try {
                // Each get() may give a different result if the activity is collected in between.
                // When it is gone at the isFinishing call, the resulting NullPointerException
                // lands in the catch block and result stays R.string.error.
                if (activityRef.get() != null && getCropView(activityRef.get()) != null)
                    croppedBitmap = getCropView(activityRef.get()).getCroppedImage();
                if (!activityRef.get().isFinishing())
                    result = setWallPaper(activityRef.get().getApplicationContext(), croppedBitmap);
                else
                    result = R.string.error;
            } catch (Exception e) {
                CrashReporter.logException(e);
                if (activityRef.get() != null && !activityRef.get().isFinishing())
                    result = R.string.error;
            }
            return result;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground starts, so the bar is visible for the
            // whole crop and set.
            getProgressBar(activityRef.get()).setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(Integer result) {
            // onPostExecute also runs on the main thread; if the activity has been collected, no
            // toast is shown and the bar is left as it is.
            if (activityRef.get() != null) {
                ToastHelper.show(activityRef.get(), result);
                getProgressBar(activityRef.get()).setVisibility(View.GONE);
            }
        }

        /**
         * Any exception from setBitmap, such as an IOException, is logged and mapped to
         * R.string.error.
         */
        private int setWallPaper(Context context, final Bitmap bitmap) {
            int result;
            if (bitmap != null) {
                WallpaperManager manager = WallpaperManager.getInstance(context);
                try {
                    manager.setBitmap(bitmap);
                    result = R.string.wallpaper_set_title;
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.logException(e);
                    result = R.string.error;
                }
            } else {
                result = R.string.wallpaper_not_set_title;
            }
            return result;
        }

        private ProgressBar getProgressBar(ActivityWallpaperSet a) {
            return a.progressBar;
        }

        private CropImageView getCropView(ActivityWallpaperSet a) {
            return a.cropView;
        }
    }
}
