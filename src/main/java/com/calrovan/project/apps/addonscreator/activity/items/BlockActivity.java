/*
 * Edits a block element received under "Element" along with its position, and lets the user pick
 * one image from a folder named after the block. The skin button builds a folder name from the
 * block name, loads that folder's JSON listing and opens a SkinSelectDialog; onSkinSelected stores
 * the pick with setImage. Save returns the block and position with RESULT_OK, then closes the
 * screen.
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
import com.calrovan.project.apps.addonscreator.models.Block;

import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.ButtonStyler;
import unnamed.ButtonTheme;
import unnamed.ContentLoader;
import unnamed.SkinSelectDialog;
import unnamed.StartupTracker;
import unnamed.ToastHelper;
import unnamed.WindowStyler;

public class BlockActivity extends BaseActivity implements SkinSelectDialog.SkinSelectListener {

    public static class BlockViews {
        public TextView label;
        public ImageView image;
        public Button skinButton;
    }

    public final BlockViews views = new BlockViews();
    public Block block;
    public int position;

    public AdMobBanner banner;

    @Override
    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_item_block_edit);

        WindowStyler.apply(this, true);

        block = getIntent().getParcelableExtra("Element");
        position = getIntent().getIntExtra("position", 0);

        views.image = findViewById(R.id.skinImage);
        views.label = findViewById(R.id.textView);
        views.skinButton = findViewById(R.id.btnSetSkin);

        // Created before the null check, so it is made even when the element is missing and the
        // screen closes at once.
        new StartupTracker(this);

        // A null block would fail at getName below, so this path ends onCreate with an error
        // toast.
        if (block == null) {
            ToastHelper.show(this, R.string.error);
            finish();
            return;
        }

        getSupportActionBar().setTitle(block.getName());

        banner = new AdMobBanner(this);
        banner.onCreate();

        AdMobInterstitial.getInstance(this).onLoadAd();

        ContentLoader.showImage(this, block.getImage(), views.image);
        views.label.setText(block.getName());

        views.skinButton.setOnClickListener(v -> {
            SkinSelectDialog skinSelectDialog = new SkinSelectDialog();
            skinSelectDialog.setTarget(this, 0);
            // Locale.ROOT keeps the lowercasing independent of the device language; a name such as
            // Gold Ore becomes gold_ore, giving the folder block/gold_ore/ and the listing
            // gold_ore.json.
            String safeName = block.getName().toLowerCase(Locale.ROOT).replace(" ", "_");
            String dir = "gs://content-bucket.example/mod-maker/custom/items/block/" + safeName + "/";
            String jsonUrl = dir + safeName + ".json";
            // A count of 2 yields gold_ore1.png and gold_ore2.png; a missing count gives 0 names
            // through optInt.
            ContentLoader.loadContentObject(this, jsonUrl, jsonObject -> {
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

                intent.putExtra("Element", block);
                intent.putExtra("position", position);

                setResult(RESULT_OK, intent);

                finish();

                // Runs after finish has been requested; the method still returns true to consume
                // the click.
                AdMobInterstitial.getInstance(this).onShowAd();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSkinSelected(int targetId, String name) {
        // The target id is ignored here: the only dialog in this screen is tagged 0, and any pick
        // replaces the block image.
        block.setImage(name);
    }
}
