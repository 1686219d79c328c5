/*
 * Edits a Different element received under "Element" and reuses the block edit layout, letting the
 * user pick one texture from a folder named after the element. The skin button builds a lowercase,
 * underscore-joined folder name, loads its JSON listing and opens a SkinSelectDialog;
 * onSkinSelected stores the pick with setTexture. Save returns the element and position with
 * RESULT_OK, shows the interstitial, then closes.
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
import com.calrovan.project.apps.addonscreator.models.Different;

import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.ButtonStyler;
import unnamed.ButtonTheme;
import unnamed.ContentLoader;
import unnamed.SkinSelectDialog;
import unnamed.StartupTracker;
import unnamed.ToastHelper;
import unnamed.WindowStyler;

public class DifferentActivity extends BaseActivity implements SkinSelectDialog.SkinSelectListener {

    public static class DifferentViews {
        public TextView label;
        public ImageView image;
        public Button skinButton;
    }

    public final DifferentViews views = new DifferentViews();
    public Different different;
    public int position;

    public AdMobBanner banner;

    @Override
    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        // Same layout as the block screen, so the ids skinImage, textView and btnSetSkin are
        // looked up from it.
        setContentView(R.layout.activity_item_block_edit);

        WindowStyler.apply(this, true);

        different = getIntent().getParcelableExtra("Element");
        position = getIntent().getIntExtra("position", 0);

        views.image = findViewById(R.id.skinImage);
        views.label = findViewById(R.id.textView);
        views.skinButton = findViewById(R.id.btnSetSkin);

        new StartupTracker(this);

        // Every later step dereferences different, so a missing extra ends onCreate with an error
        // toast and no listeners set.
        if (different == null) {
            ToastHelper.show(this, R.string.error);
            finish();
            return;
        }

        getSupportActionBar().setTitle(different.getName());

        banner = new AdMobBanner(this);
        banner.onCreate();

        AdMobInterstitial.getInstance(this).onLoadAd();

        // The preview comes from getTexture, the field that onSkinSelected overwrites.
        ContentLoader.showImage(this,different.getTexture(), views.image);
        views.label.setText(different.getName());

        views.skinButton.setOnClickListener(v -> {
            SkinSelectDialog skinSelectDialog = new SkinSelectDialog();
            skinSelectDialog.setTarget(this, 0);
            // For a name like Magic Wand this yields magic_wand, the folder different/magic_wand/
            // and the listing magic_wand.json; a count of 2 lists magic_wand1.png and
            // magic_wand2.png.
            String safeName = different.getName().toLowerCase(Locale.ROOT).replace(" ", "_");
            String dir = "gs://content-bucket.example/mod-maker/custom/items/different/" + safeName + "/";
            String jsonUrl = dir + safeName + ".json";
            ContentLoader.loadContentObject(this, jsonUrl, jsonObject -> {
                // optInt gives 0 when count is missing or not numeric, which opens the dialog with
                // an empty list.
                int count = jsonObject.optInt("count");
                String[] str = new String[count];
                for (int i = 0; i < str.length; i++) {
                    str[i] = safeName + (i + 1) + ".png";
                }
                skinSelectDialog.setSkins(str, dir);
                skinSelectDialog.showInActivity(this);
            });
        });

        ButtonStyler.apply(views.skinButton, ButtonTheme.DEFAULT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                onBackPressed();
                break;
            }
            case R.id.itemSave: {
                Intent intent = new Intent(this, ActivityAddon.class);

                intent.putExtra("Element", different);
                intent.putExtra("position", position);

                // Set before the interstitial call and finish; returning true afterwards consumes
                // the click.
                setResult(RESULT_OK, intent);

                AdMobInterstitial.getInstance(this).onShowAd();

                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSkinSelected(int targetId, String name) {
        // The target id is ignored: the single dialog is tagged 0, and any pick replaces the
        // texture.
        different.setTexture(name);
    }
}
