/*
 * Lets the user pick a texture for one mechanism model read from the "Element" extra, and returns
 * the model on save. After reading the model and position, onCreate shows the stored image and
 * name. It then sets the skin button to fetch a JSON listing from a folder built from the name.
 * The chosen texture comes back through onSkinSelected and is written only to the model. The save
 * menu item then returns the model and position as RESULT_OK and finishes.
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
import com.calrovan.project.apps.addonscreator.models.Mechanism;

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

public class MechanismActivity extends BaseActivity implements SkinSelectDialog.SkinSelectListener {

    public Mechanism mechanism;
    /**
     * Taken from the "position" extra with 0 as default, and sent back untouched when saving.
     */
    public int position;
    public final MechanismViews views = new MechanismViews();
    public AdMobBanner banner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_block_edit);
        WindowStyler.apply(this, true);
        mechanism = getIntent().getParcelableExtra("Element");
        position = getIntent().getIntExtra("position", 0);
        views.skinImage = findViewById(R.id.skinImage);
        views.title = findViewById(R.id.textView);
        views.skinButton = findViewById(R.id.btnSetSkin);
        new StartupTracker(this);
        // Closes the screen when no model arrived, since the code below would dereference it;
        // views and StartupTracker were created first.
        if (mechanism == null) {
            ToastHelper.show(this, R.string.error);
            finish();
            return;
        }
        getTitleBar().setTitle(mechanism.getName());
        banner = new AdMobBanner(this);
        banner.onCreate();
        // Loading the interstitial here lets the save branch call onShowAd on it later.
        AdMobInterstitial.getInstance(this).onLoadAd();
        ContentLoader.showImage(this, mechanism.getImage(), views.skinImage);
        views.title.setText(mechanism.getName());
        views.skinButton.setOnClickListener(view -> {
            final SkinSelectDialog dialog = new SkinSelectDialog();
            dialog.setTarget(this, 0);
            // Lowercased with Locale.ROOT so the device language cannot change the result;
            // "Redstone Lamp" becomes "redstone_lamp", folder mechanism/redstone_lamp/ and listing
            // redstone_lamp.json.
            final String safeName = mechanism.getName().toLowerCase(Locale.ROOT).replace(" ", "_");
            final String url = "gs://storage-bucket.example/mod-maker/custom/items/mechanism/"
                    + safeName + "/";
            ContentLoader.loadContentObject(this, url + safeName + ".json", new ContentLoader.ResultCallback<JSONObject>() {
                @SuppressWarnings("ConstantConditions")
                @Override
                public void deliver(JSONObject jsonObject) {
                    // optInt returns 0 for a missing or non-numeric count, which opens an empty
                    // picker; count 3 gives redstone_lamp1.png to redstone_lamp3.png.
                    int countTexture = jsonObject.optInt("count");
                    final String[] skins = new String[countTexture];
                    for (int i = 0; i < skins.length; i++) {
                        skins[i] = safeName + (i + 1) + ".png";
                    }
                    dialog.setSkins(skins, url);
                    dialog.showInActivity(MechanismActivity.this);
                }
            });
        });
        ButtonStyler.apply(views.skinButton, ButtonTheme.DEFAULT);
    }

    /**
     * The dialog was set up with index 0 only, so targetId is not used. The new texture stays on
     * the model until save returns it.
     */
    @Override
    public void onSkinSelected(int targetId, String name) {
        mechanism.setImage(name);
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
                // Returns the very model that onSkinSelected changed, so the latest pick is
                // included.
                Intent intent = new Intent(this, ActivityAddon.class);
                intent.putExtra("Element", mechanism);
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

    public static class MechanismViews {

        public ImageView skinImage;
        public TextView title;
        public Button skinButton;
    }
}
