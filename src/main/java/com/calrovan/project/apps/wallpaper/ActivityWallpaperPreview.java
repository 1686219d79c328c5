/*
 * Shows one wallpaper item passed as a serialized JSON extra and offers set, share and save
 * buttons. Set opens ActivityWallpaperSet with the item's image URL. Share and save go through
 * PermissionHelper with codes 4 and 2, and onPermissionGranted starts a DownloadViewModel download
 * carrying that code. States come back through LiveData into onDownloadState, which hands a
 * finished download to handleResult to save or share the file and hide the progress bar. Without
 * the extra, the screen shows an error toast and closes.
 */
package com.calrovan.project.apps.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.ads.admob.AdMobBanner;
import com.github.clans.fab.FloatingActionButton;

import java.io.File;

import unnamed.ContentItem;
import unnamed.ContentLoader;
import unnamed.DownloadState;
import unnamed.DownloadViewModel;
import unnamed.FileNameUtils;
import unnamed.FileSaver;
import unnamed.MasterMcpePaths;
import unnamed.PermissionHelper;
import unnamed.SerializableJson;
import unnamed.ShareHelper;
import unnamed.ToastHelper;
import unnamed.WindowStyler;

public class ActivityWallpaperPreview extends AppCompatActivity implements PermissionHelper.Listener {

    public AdMobBanner adBanner;
    public ContentItem wallpaperItem;
    public FloatingActionButton setWallpaperButton, shareButton, saveButton;
    public ProgressBar progressBar;
    public DownloadViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_preview);
        WindowStyler.apply(this, true);

        adBanner = new AdMobBanner(this);
        adBanner.onCreate();

        if (getIntent() != null && getIntent().getSerializableExtra("JSON_OBJECT_KEY") != null) {
            // The extra must be a SerializableJson; any other Serializable under this key throws
            // ClassCastException here.
            wallpaperItem = new ContentItem(((SerializableJson) getIntent().getSerializableExtra("JSON_OBJECT_KEY")).getJson());

            ImageView imageView = findViewById(R.id.imageViewItem);
            ContentLoader.showStorageImage(this, wallpaperItem.getImageUrl(), imageView);

            setWallpaperButton = findViewById(R.id.fab_set_as_wallpaper);
            shareButton = findViewById(R.id.fab_share);
            saveButton = findViewById(R.id.fab_save);

            setWallpaperButton.setOnClickListener(v -> {
                Intent intent = new Intent(getApplicationContext(), ActivityWallpaperSet.class);
                intent.putExtra("IMAGE_URL", wallpaperItem.getImageUrl());
                startActivity(intent);
            });
            shareButton.setOnClickListener(v -> PermissionHelper.request(this, 4));
            // The codes 4 and 2 match the share and save cases in handleResult.
            saveButton.setOnClickListener(v -> PermissionHelper.request(this, 2));

            this.progressBar = findViewById(R.id.progressBar);

            // Scoped to this activity, the provider returns the same DownloadViewModel after a
            // configuration change, so a running download outlives rotation.
            viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(DownloadViewModel.class);
            // LiveData hands its last state to the screen made after a rotation: that one was handled already
            final DownloadState handled = viewModel.getDownloadLiveData().getValue();
            // The test compares references: only the exact state object present at creation is
            // skipped, and any newer one is handled.
            viewModel.getDownloadLiveData().observe(this, state -> { if (state != handled) onDownloadState(state); });
        } else {
            ToastHelper.show(this, R.string.error);
            finish();
        }
    }

    @Override
    public void onPermissionGranted(int type) {
        // progressBar, wallpaperItem and viewModel are set only on onCreate's success path, so
        // this relies on that path having run.
        progressBar.setVisibility(View.VISIBLE);
        final String url = wallpaperItem.getImageUrl();
        viewModel.startDownload(url, MasterMcpePaths.buildDirectoryPath(wallpaperItem), FileNameUtils.getFileName(url), type);
    }

    /**
     * States with any status other than 1 are ignored, so the progress bar stays visible until a
     * finished state arrives.
     */
    public void onDownloadState(final DownloadState downloadState) {
        // status 1: the download has finished
        if (downloadState.status == 1)
            handleResult(downloadState.file, downloadState.resultCode, downloadState.requestType);
    }

    public void handleResult(File previewFile, int result, int type) {
        // Only result 0 saves or shares; any other result, or a type other than 2 or 4, just hides
        // the progress bar.
        if (result == 0) {
            // type 2 saves the file, type 4 shares it
            switch (type) {
                case 2:
                    FileSaver.save(ActivityWallpaperPreview.this, previewFile);
                    ToastHelper.show(ActivityWallpaperPreview.this, R.string.file_saved);
                    break;
                case 4:
                    if (previewFile != null) ShareHelper.shareFile(this, previewFile, null);
                    break;
            }
        }
        progressBar.setVisibility(View.GONE);
    }
}
