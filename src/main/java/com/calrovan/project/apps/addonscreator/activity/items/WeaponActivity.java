/*
 * Lets the user pick a texture for one weapon element and returns the weapon as the activity
 * result. onCreate reads "Element" and "position" from the intent, shows the current texture and
 * name, and wires the skin button. That button loads a remote JSON count and opens
 * SkinSelectDialog with numbered PNG names. The pick reaches the weapon through onSkinSelected,
 * and the save menu item sends the weapon back with the position it came with.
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
import com.calrovan.project.apps.addonscreator.models.Weapon;

import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.ButtonStyler;
import unnamed.ButtonTheme;
import unnamed.ContentLoader;
import unnamed.SkinSelectDialog;
import unnamed.StartupTracker;
import unnamed.ToastHelper;
import unnamed.WindowStyler;

public class WeaponActivity extends BaseActivity implements SkinSelectDialog.SkinSelectListener {

    public final Views views = new Views();
    public Weapon weapon;
    public int position;
    public AdMobBanner adBanner;

    @Override
    public void onSkinSelected(int type, String path) {
        // Type is not checked; every pick becomes the weapon's texture, which save then hands
        // back.
        weapon.setTexture(path);
        views.skinImage = findViewById(R.id.skinImage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_item_weapon_edit);
        WindowStyler.apply(this, true);

        weapon = getIntent().getParcelableExtra("Element");
        // 0 when the extra is missing; the value is passed back unchanged in the result.
        position = getIntent().getIntExtra("position", 0);

        new StartupTracker(this);

        // A missing element closes the screen before any ad or view setup.
        if (weapon == null) {
            ToastHelper.show(this, R.string.error);
            finish();
            return;
        }

        adBanner = new AdMobBanner(this);
        adBanner.onCreate();

        AdMobInterstitial.getInstance(this).onLoadAd();

        views.skinImage = findViewById(R.id.skinImage);
        views.nameView = findViewById(R.id.textView);
        views.skinButton = findViewById(R.id.btnSetSkin);

        getTitleBar().setTitle(weapon.getName());

        ContentLoader.showImage(this, weapon.getTexture(), views.skinImage);
        views.nameView.setText(weapon.getName());

        views.skinButton.setOnClickListener(v -> {
            SkinSelectDialog dialog = new SkinSelectDialog();
            dialog.setTarget(this, 0);
            String texture = weapon.getName().toLowerCase(Locale.ROOT).replace(" ", "_");
            // Example: "Iron Sword" loads .../weapon/iron_sword/iron_sword.json and lists
            // iron_sword1.png onward, with that folder as the base given to the dialog.
            String url = "gs://assets.example/mod-maker/custom/items/weapon/" + texture + "/";
            ContentLoader.loadContentObject(this, url + texture + ".json", object -> {
                String[] list = new String[object.optInt("count")];
                for (int i = 0; i < list.length; i++) {
                    list[i] = texture + (i + 1) + ".png";
                }

                dialog.setSkins(list, url);
                dialog.showInActivity(this);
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
        if (id == android.R.id.home) {
            // Going back does not return, so the call continues to the checks and super below.
            onBackPressed();
        }
        if (id == R.id.itemSave) {
            // Only the texture can change on this screen, so the weapon goes back as
            // onSkinSelected left it, with its position unchanged. setResult precedes finish so
            // the caller receives it.
            Intent intent = new Intent(this, ActivityAddon.class);
            intent.putExtra("Element", weapon);
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
            finish();
            AdMobInterstitial.getInstance(this).onShowAd();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * View references filled in onCreate and used for the preview, the name and the skin button.
     */
    public static class Views {

        public TextView nameView;
        public ImageView skinImage;
        public Button skinButton;
    }

}
