/*
 * Lets the user pick a texture for one transport element and returns the element as the activity
 * result. onCreate reads "Element" and "position" from the intent, shows the current texture and
 * name, and wires the skin button. That button loads a remote JSON count and opens
 * SkinSelectDialog with numbered PNG names. The dialog's pick goes onto the transport through
 * onSkinSelected, and the save menu item sends the transport back with the same position.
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
import com.calrovan.project.apps.addonscreator.models.Transport;

import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.ButtonStyler;
import unnamed.ButtonTheme;
import unnamed.ContentLoader;
import unnamed.SkinSelectDialog;
import unnamed.StartupTracker;
import unnamed.ToastHelper;
import unnamed.WindowStyler;

public class TransportActivity extends BaseActivity implements SkinSelectDialog.SkinSelectListener {

    public final Views views = new Views();
    public Transport transport;
    public int position;

    public AdMobBanner adBanner;

    @Override
    public void onSkinSelected(int type, String path) {
        // Type is not checked; every pick becomes the transport's texture, which save hands back.
        transport.setTexture(path);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_item_block_edit);
        WindowStyler.apply(this, true);

        transport = getIntent().getParcelableExtra("Element");
        // Defaults to 0 here, unlike the -1 of the projectile and TNT editors, and is only echoed
        // back in the result.
        position = getIntent().getIntExtra("position", 0);
        views.skinImage = findViewById(R.id.skinImage);
        views.nameView = findViewById(R.id.textView);
        views.skinButton = findViewById(R.id.btnSetSkin);

        new StartupTracker(this);

        if (transport == null) {
            ToastHelper.show(this, R.string.error);
            finish();
            return;
        }

        getTitleBar().setTitle(transport.getName());

        adBanner = new AdMobBanner(this);
        adBanner.onCreate();

        AdMobInterstitial.getInstance(this).onLoadAd();

        ContentLoader.showImage(this, transport.getTexture(), views.skinImage);
        views.nameView.setText(transport.getName());

        views.skinButton.setOnClickListener(v -> {
            SkinSelectDialog dialog = new SkinSelectDialog();
            dialog.setTarget(this, 0);
            String texture = transport.getName().toLowerCase(Locale.ROOT).replace(" ", "_");
            // The name "Sea Boat" gives the folder .../transport/sea_boat/, the index file
            // sea_boat.json in it, and skins from sea_boat1.png onward, one for each unit of the
            // JSON count.
            String url = "gs://assets.example/mod-maker/custom/items/transport/" + texture + "/";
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
        // There is no return after going back, so the call falls through to super.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        if (id == R.id.itemSave) {
            // The transport is returned as it stands; on this screen only onSkinSelected changes
            // it. setResult precedes finish so the caller receives the intent.
            Intent intent = new Intent(this, ActivityAddon.class);
            intent.putExtra("Element", transport);
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
            finish();
            AdMobInterstitial.getInstance(this).onShowAd();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class Views {

        public TextView nameView;

        public ImageView skinImage;

        public Button skinButton;
    }

}
