/*
 * Edits one armor element received in the starting intent under "Element", together with its list
 * position under "position". Each of the five part buttons reads a JSON listing from its own
 * folder, turns its "count" into numbered PNG file names and opens a SkinSelectDialog tagged with
 * a target id. onSkinSelected writes the chosen name into the armor model according to that id, so
 * every edit lands on that one object. The save menu item returns the armor and the unchanged
 * position with RESULT_OK and closes the screen. The home item calls onBackPressed without setting
 * a result in this class.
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
import com.calrovan.project.apps.addonscreator.models.Armor;
import com.bumptech.glide.Glide;

import unnamed.ButtonStyler;
import unnamed.ButtonTheme;
import unnamed.BaseActivity;
import unnamed.ContentLoader;
import unnamed.SkinSelectDialog;
import unnamed.StartupTracker;
import unnamed.ToastHelper;
import unnamed.WindowStyler;

public class ArmorActivity extends BaseActivity implements SkinSelectDialog.SkinSelectListener {

    public ArmorViews views;
    /**
     * Edited in place by onSkinSelected and handed back whole on save; null only on the
     * early-finish path in onCreate.
     */
    public Armor armor;
    /**
     * Sent back unchanged in the save result; 0 when the intent carries no position.
     */
    public int position;
    public AdMobBanner banner;

    public static class ArmorViews {
        public ImageView skinImage;
        public TextView label;

        public Button skinButton;
        public Button bootButton;
        public Button helmetButton;
        public Button plateButton;
        public Button leggingButton;
    }

    @Override
    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_item_armor_edit);

        WindowStyler.apply(this, true);

        armor = getIntent().getParcelableExtra("Element");
        position = getIntent().getIntExtra("position", 0);

        views = new ArmorViews();

        views.skinImage = findViewById(R.id.skinImage);
        views.label = findViewById(R.id.textView);
        views.skinButton = findViewById(R.id.btnSetSkin);
        views.bootButton = findViewById(R.id.btnSetBoot);
        views.helmetButton = findViewById(R.id.btnSetHelmet);
        views.plateButton = findViewById(R.id.btnSetPlate);
        views.leggingButton = findViewById(R.id.btnSetLegging);

        // Everything below dereferences armor, so a missing extra ends here with an error toast.
        // finish alone does not stop onCreate, which is why the return follows it.
        if (armor == null) {
            ToastHelper.show(this, R.string.error);
            finish();
            return;
        }

        getSupportActionBar().setTitle(armor.getName());

        banner = new AdMobBanner(this);
        banner.onCreate();

        // Starts the interstitial load; the save branch later calls onShowAd on the object from
        // getInstance.
        AdMobInterstitial.getInstance(this).onLoadAd();

        ButtonStyler.apply(views.skinButton, ButtonTheme.DEFAULT);
        ButtonStyler.apply(views.bootButton, ButtonTheme.DEFAULT);
        ButtonStyler.apply(views.helmetButton, ButtonTheme.DEFAULT);
        ButtonStyler.apply(views.plateButton, ButtonTheme.DEFAULT);
        ButtonStyler.apply(views.leggingButton, ButtonTheme.DEFAULT);

        new StartupTracker(this);

        ContentLoader.showImage(this, armor.getImage(), views.skinImage);
        views.label.setText(armor.getName());

        views.skinButton.setOnClickListener(v -> {
            SkinSelectDialog skinSelectDialog = new SkinSelectDialog();

            // Target 0 is the id onSkinSelected treats as the icon pick, which sets both skin
            // layers rather than a single part.
            skinSelectDialog.setTarget(this, 0);

            String dir = "gs://content-bucket.example/mod-maker/custom/items/armor/icon/";
            String jsonUrl = dir + "icon.json";
            // When the listing arrives, its "count" becomes the names icon1.png through iconN.png,
            // all under dir, so a count of 3 gives icon1.png, icon2.png and icon3.png. optInt
            // yields 0 for a missing or non-numeric count, which gives an empty array and a dialog
            // with nothing to choose.
            ContentLoader.loadContentObject(this, jsonUrl, jsonObject -> {
                int count = jsonObject.optInt("count");
                String[] str = new String[count];
                for (int i = 0; i < str.length; i++) {
                    str[i] = "icon" + (i + 1) + ".png";
                }
                skinSelectDialog.setSkins(str, dir);
                skinSelectDialog.showInActivity(this);
            });

        });

        views.plateButton.setOnClickListener(v -> {
            SkinSelectDialog skinSelectDialog = new SkinSelectDialog();

            // The part buttons use ids 1 helmet, 2 plate, 3 legging and 4 boot, each matched to
            // its setter in onSkinSelected; the order of the buttons in this method does not
            // follow the ids.
            skinSelectDialog.setTarget(this, 2);

            String dir = "gs://content-bucket.example/mod-maker/custom/items/armor/plate/";
            String jsonUrl = dir + "plate.json";
            // Same listing scheme as the icon button with plate as the file prefix: a count of 2
            // lists plate1.png and plate2.png.
            ContentLoader.loadContentObject(this, jsonUrl, jsonObject -> {
                int count = jsonObject.optInt("count");
                String[] str = new String[count];
                for (int i = 0; i < str.length; i++) {
                    str[i] = "plate" + (i + 1) + ".png";
                }
                skinSelectDialog.setSkins(str, dir);
                skinSelectDialog.showInActivity(this);
            });

        });

        views.helmetButton.setOnClickListener(v -> {
            SkinSelectDialog skinSelectDialog = new SkinSelectDialog();

            skinSelectDialog.setTarget(this, 1);

            String dir = "gs://content-bucket.example/mod-maker/custom/items/armor/helmet/";
            String jsonUrl = dir + "helmet.json";
            ContentLoader.loadContentObject(this, jsonUrl, jsonObject -> {
                int count = jsonObject.optInt("count");
                String[] str = new String[count];
                for (int i = 0; i < str.length; i++) {
                    str[i] = "helmet" + (i + 1) + ".png";
                }
                skinSelectDialog.setSkins(str, dir);
                skinSelectDialog.showInActivity(this);
            });

        });

        views.leggingButton.setOnClickListener(v -> {
            SkinSelectDialog skinSelectDialog = new SkinSelectDialog();

            skinSelectDialog.setTarget(this, 3);

            String dir = "gs://content-bucket.example/mod-maker/custom/items/armor/legging/";
            String jsonUrl = dir + "legging.json";
            ContentLoader.loadContentObject(this, jsonUrl, jsonObject -> {
                int count = jsonObject.optInt("count");
                String[] str = new String[count];
                for (int i = 0; i < str.length; i++) {
                    str[i] = "legging" + (i + 1) + ".png";
                }
                skinSelectDialog.setSkins(str, dir);
                skinSelectDialog.showInActivity(this);
            });

        });

        views.bootButton.setOnClickListener(v -> {
            SkinSelectDialog skinSelectDialog = new SkinSelectDialog();

            skinSelectDialog.setTarget(this, 4);

            String dir = "gs://content-bucket.example/mod-maker/custom/items/armor/boot/";
            String jsonUrl = dir + "boot.json";
            ContentLoader.loadContentObject(this, jsonUrl, jsonObject -> {
                int count = jsonObject.optInt("count");
                String[] str = new String[count];
                for (int i = 0; i < str.length; i++) {
                    str[i] = "boot" + (i + 1) + ".png";
                }
                skinSelectDialog.setSkins(str, dir);
                skinSelectDialog.showInActivity(this);
            });

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared edit_item menu, which supplies the itemSave entry handled below.
        getMenuInflater().inflate(R.menu.edit_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                // After the break, control reaches the super call, so the home press is also
                // passed to the base class and its return value is used.
                onBackPressed();
                break;
            }
            case R.id.itemSave: {
                // The element and position go back under the same keys they were read from in
                // onCreate.
                Intent intent = new Intent(this, ActivityAddon.class);

                intent.putExtra("Element", armor);
                intent.putExtra("position", position);

                setResult(RESULT_OK, intent);

                Glide.with(this).load(armor.getSkin1()).into(new ImageView(this));

                finish();

                // finish does not end the method, so the ad call still runs afterwards, and true
                // consumes the click.
                AdMobInterstitial.getInstance(this).onShowAd();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSkinSelected(int targetId, String name) {
        // Target 0 is the icon; both armor layer skins are derived from its file name.
        if (targetId == 0) {
            // Both replace calls act on every match: the name icon3.png gives skin3_1.png for the
            // first layer and skin3_2.png for the second.
            armor.setSkin1(name.replace("icon", "skin").replace(".png", "_1.png"));
            armor.setSkin2(name.replace("icon", "skin").replace(".png", "_2.png"));
        } else if (targetId == 2) {
            armor.setChestplate(name);
        } else if (targetId == 4) {
            armor.setBoots(name);
        } else if (targetId == 1) {
            armor.setHelmet(name);
        } else if (targetId == 3) {
            armor.setLeggings(name);
        }

    }
}
