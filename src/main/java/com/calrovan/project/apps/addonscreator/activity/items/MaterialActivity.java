/*
 * Lets the user choose a texture for one material model passed in the "Element" extra, and hands
 * the model back on save. onCreate reads the model and position, shows the current image and name,
 * and wires the skin button. That button loads a JSON listing from a folder derived from the name.
 * The picker's choice arrives in onSkinSelected, which only updates the model. Save then puts the
 * model and position into a RESULT_OK intent and finishes.
 */
package com.calrovan.project.apps.addonscreator.activity.items;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.ads.admob.AdMobBanner;
import com.calrovan.project.ads.admob.AdMobInterstitial;
import com.calrovan.project.apps.addonscreator.activity.ActivityAddon;
import com.calrovan.project.apps.addonscreator.models.Material;

import org.json.JSONObject;

import java.util.Locale;

import unnamed.ButtonStyler;
import unnamed.ButtonTheme;
import unnamed.BaseActivity;
import unnamed.ContentLoader;
import unnamed.SkinSelectDialog;
import unnamed.StartupTracker;
import unnamed.ToastHelper;
import unnamed.WindowStyler;

public class MaterialActivity extends BaseActivity implements SkinSelectDialog.SkinSelectListener {

    public Material material;
    /**
     * Value of the "position" extra, 0 when absent, returned unchanged on save.
     */
    public int position;
    public final MaterialViews views = new MaterialViews();
    public AdMobBanner banner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_block_edit);
        WindowStyler.apply(this, true);
        material = getIntent().getParcelableExtra("Element");
        position = getIntent().getIntExtra("position", 0);
        views.skinImage = findViewById(R.id.skinImage);
        views.title = findViewById(R.id.textView);
        views.skinButton = findViewById(R.id.btnSetSkin);
        new StartupTracker(this);
        // Every later line dereferences the model, so the screen closes here without it; the views
        // and StartupTracker are already set up by then.
        if (material == null) {
            ToastHelper.show(this, R.string.error);
            finish();
            return;
        }
        getTitleBar().setTitle(material.getName());
        banner = new AdMobBanner(this);
        banner.onCreate();
        AdMobInterstitial.getInstance(this).onLoadAd();
        ContentLoader.showImage(this, material.getImage(), views.skinImage);
        views.title.setText(material.getName());
        views.skinButton.setOnClickListener(view -> {
            final SkinSelectDialog dialog = new SkinSelectDialog();
            dialog.setTarget(this, 0);
            // Locale.ROOT keeps lowercasing independent of the device language; e.g. "Iron Ingot"
            // becomes "iron_ingot", giving folder materials/iron_ingot/ and listing
            // iron_ingot.json.
            final String safeName = material.getName().toLowerCase(Locale.ROOT).replace(" ", "_");
            final String url = "gs://storage-bucket.example/mod-maker/custom/items/materials/"
                    + safeName + "/";
            ContentLoader.loadContentObject(this, url + safeName + ".json", new ContentLoader.ResultCallback<JSONObject>() {
                @SuppressWarnings("ConstantConditions")
                @Override
                public void deliver(JSONObject jsonObject) {
                    // A missing "count" gives 0 and an empty picker; count 2 yields
                    // iron_ingot1.png and iron_ingot2.png, which the dialog resolves against url.
                    int countTexture = jsonObject.optInt("count");
                    final String[] skins = new String[countTexture];
                    for (int i = 0; i < skins.length; i++) {
                        skins[i] = safeName + (i + 1) + ".png";
                    }
                    dialog.setSkins(skins, url);
                    dialog.showInActivity(MaterialActivity.this);
                }
            });
        });
        ButtonStyler.apply(views.skinButton, ButtonTheme.DEFAULT);
    }

    /**
     * Only index 0 is ever handed to the dialog here, so targetId is ignored. The texture is
     * written only to the model and reaches the caller on save.
     */
    @Override
    public void onSkinSelected(int targetId, String name) {
        material.setImage(name);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.itemSave:
                // This is the same object onSkinSelected updated, so an image picked earlier is
                // carried in the extra.
                Intent intent = new Intent(this, ActivityAddon.class);
                intent.putExtra("Element", material);
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
                AdMobInterstitial.getInstance(this).onShowAd();
                return true;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public static class MaterialViews {

        public ImageView skinImage;
        public TextView title;
        public Button skinButton;
    }
}
