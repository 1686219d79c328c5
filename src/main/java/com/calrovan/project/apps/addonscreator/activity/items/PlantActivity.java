/*
 * Edits the texture of one plant model passed as the "Element" extra and returns the model on
 * save. onCreate reads the model and position and displays its image and name. It wires the skin
 * button to load a JSON listing from a folder named after the plant. A selection is delivered to
 * onSkinSelected, which sets it on the model only. Save packs the model and position into a
 * RESULT_OK intent and ends the activity.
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
import com.calrovan.project.apps.addonscreator.models.Plant;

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

public class PlantActivity extends BaseActivity implements SkinSelectDialog.SkinSelectListener {

    public Plant plant;
    /**
     * From the "position" extra, defaulting to 0; passed back as-is on save.
     */
    public int position;
    public final PlantViews views = new PlantViews();
    public AdMobBanner banner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_block_edit);
        WindowStyler.apply(this, true);
        plant = getIntent().getParcelableExtra("Element");
        position = getIntent().getIntExtra("position", 0);
        views.skinImage = findViewById(R.id.skinImage);
        views.title = findViewById(R.id.textView);
        views.skinButton = findViewById(R.id.btnSetSkin);
        new StartupTracker(this);
        // Without a model nothing below can run, so the activity shows an error and ends; the
        // views and StartupTracker exist already.
        if (plant == null) {
            ToastHelper.show(this, R.string.error);
            finish();
            return;
        }
        getTitleBar().setTitle(plant.getName());
        banner = new AdMobBanner(this);
        banner.onCreate();
        AdMobInterstitial.getInstance(this).onLoadAd();
        ContentLoader.showImage(this, plant.getImage(), views.skinImage);
        views.title.setText(plant.getName());
        views.skinButton.setOnClickListener(view -> {
            final SkinSelectDialog dialog = new SkinSelectDialog();
            dialog.setTarget(this, 0);
            // Locale.ROOT makes the lowercase form the same on every device language; "Blue
            // Flower" turns into "blue_flower", folder plants/blue_flower/, listing
            // blue_flower.json.
            final String safeName = plant.getName().toLowerCase(Locale.ROOT).replace(" ", "_");
            final String url = "gs://storage-bucket.example/mod-maker/custom/items/plants/"
                    + safeName + "/";
            ContentLoader.loadContentObject(this, url + safeName + ".json", new ContentLoader.ResultCallback<JSONObject>() {
                @SuppressWarnings("ConstantConditions")
                @Override
                public void deliver(JSONObject jsonObject) {
                    // A count that is missing or not a number reads as 0, leaving the picker
                    // empty; count 2 produces blue_flower1.png and blue_flower2.png.
                    int countTexture = jsonObject.optInt("count");
                    final String[] skins = new String[countTexture];
                    for (int i = 0; i < skins.length; i++) {
                        skins[i] = safeName + (i + 1) + ".png";
                    }
                    dialog.setSkins(skins, url);
                    dialog.showInActivity(PlantActivity.this);
                }
            });
        });
        ButtonStyler.apply(views.skinButton, ButtonTheme.DEFAULT);
    }

    /**
     * Only index 0 is given to the dialog, so targetId is unused. The texture sits on the model
     * until save sends it back.
     */
    @Override
    public void onSkinSelected(int targetId, String name) {
        plant.setImage(name);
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
                Intent intent = new Intent(this, ActivityAddon.class);
                // Carries the model that onSkinSelected modified, so the chosen texture goes back
                // with it.
                intent.putExtra("Element", plant);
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

    public static class PlantViews {

        public ImageView skinImage;
        public TextView title;
        public Button skinButton;
    }
}
