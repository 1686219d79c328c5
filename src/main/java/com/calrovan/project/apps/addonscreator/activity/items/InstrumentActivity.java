/*
 * Shows an edit screen for one instrument item passed in as a parcelable "Element" extra and
 * returns it to the caller on Save. onCreate shows the item's id and image and wires a skin button
 * that loads a skin list from a folder derived from the instrument's id. The chosen skin is
 * written back into the instrument through onSkinSelected, and Save returns the instrument with
 * its original position as RESULT_OK.
 */
package com.calrovan.project.apps.addonscreator.activity.items;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.ads.admob.AdMobBanner;
import com.calrovan.project.ads.admob.AdMobInterstitial;
import com.calrovan.project.apps.addonscreator.activity.ActivityAddon;
import com.calrovan.project.apps.addonscreator.models.Instrument;

import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.ButtonStyler;
import unnamed.ButtonTheme;
import unnamed.ContentLoader;
import unnamed.SkinSelectDialog;
import unnamed.StartupTracker;
import unnamed.ToastHelper;
import unnamed.WindowStyler;

public class InstrumentActivity extends BaseActivity implements SkinSelectDialog.SkinSelectListener {

    /**
     * Model shared by onCreate, the skin callback and Save; Save returns this object.
     */
    public Instrument instrument;
    public final InstrumentViews views = new InstrumentViews();
    public AdMobBanner banner;
    /**
     * Defaults to 0 when the extra is missing, unlike the food editors, which use -1.
     */
    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the block edit layout, so the view ids below must exist in that layout.
        setContentView(R.layout.activity_item_block_edit);
        WindowStyler.apply(this, true);
        this.instrument = getIntent().getParcelableExtra("Element");
        this.position = getIntent().getIntExtra("position", 0);
        // Views are looked up before the null check, so this runs even when the screen closes
        // immediately.
        views.skinImage = findViewById(R.id.skinImage);
        views.title = findViewById(R.id.textView);
        views.skinButton = findViewById(R.id.btnSetSkin);
        new StartupTracker(this);
        // Without a parcelable "Element" the screen shows an error toast and closes before the
        // title, ads and button are set up.
        if (instrument == null) {
            ToastHelper.show(this, R.string.error);
            finish();
            return;
        }
        getSupportActionBar().setTitle(this.instrument.getId());
        this.banner = new AdMobBanner(this);
        this.banner.onCreate();
        AdMobInterstitial.getInstance(this).onLoadAd();
        ContentLoader.showImage(this, this.instrument.getImage(), views.skinImage);
        views.title.setText(this.instrument.getId());
        views.skinButton.setOnClickListener(v -> {
            SkinSelectDialog skinDialog = new SkinSelectDialog();
            skinDialog.setTarget(this, 0);
            // The folder name is the id lowercased with spaces turned into underscores: "Iron
            // Pickaxe" becomes "iron_pickaxe", read from
            // .../instrument/iron_pickaxe/iron_pickaxe.json.
            String folder = this.instrument.getId().toLowerCase(Locale.ROOT).replace(" ", "_");
            String urlMain = "gs://storage-bucket.example/mod-maker/custom/items/instrument/" + folder + "/";
            String url= urlMain + folder + ".json";
            ContentLoader.loadContentObject(this, url, json -> {
                // The JSON only gives the skin count; names repeat the folder name with a number,
                // such as iron_pickaxe1.png, and a missing count gives an empty list.
                String[] skins = new String[json.optInt("count")];
                for (int i = 0; i < skins.length; i++) {
                    skins[i] = folder + (i + 1) + ".png";
                }
                skinDialog.setSkins(skins, urlMain);
                skinDialog.showInActivity(this);
            });
        });
        ButtonStyler.apply(views.skinButton, ButtonTheme.DEFAULT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.edit_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                break;
            }
            case R.id.itemSave:
                // The instrument is returned with the position it arrived with; nothing is parsed,
                // so Save cannot fail on input.
                Intent intent = new Intent(this, ActivityAddon.class);
                intent.putExtra("Element", this.instrument);
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
                // The interstitial is requested after finish(), once the screen has already been
                // closed.
                AdMobInterstitial.getInstance(this).onShowAd();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSkinSelected(int requestCode, String result) {
        // The dialog's chosen name is stored through setSound on the instrument, which Save then
        // returns.
        this.instrument.setSound(result);
    }

    /**
     * Holds the screen's widgets so onCreate and the click listener share one set of references.
     */
    public static class InstrumentViews {
        public TextView title;
        public ImageView skinImage;
        public Button skinButton;
    }
}
