/*
 * Edits one TNT element and returns it as the activity result, reading "Element" and "position"
 * from a nested "bundle" extra. onCreate shows the side texture, the name, the radius and the fire
 * flag. The fire switch writes into the TNT at once, while the radius is parsed only when save is
 * chosen. When no position was given, the repository's copy replaces the TNT and refills both
 * controls. The skin button builds numbered PNG names from a remote JSON count for
 * SkinSelectDialog, whose pick arrives in onSkinSelected.
 */
package com.calrovan.project.apps.addonscreator.activity.items;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.ads.admob.AdMobBanner;
import com.calrovan.project.ads.admob.AdMobInterstitial;
import com.calrovan.project.apps.addonscreator.activity.ActivityAddon;
import com.calrovan.project.apps.addonscreator.models.TNT;

import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.ButtonStyler;
import unnamed.ButtonTheme;
import unnamed.ContentLoader;
import unnamed.PackRepository;
import unnamed.SkinSelectDialog;
import unnamed.StartupTracker;
import unnamed.ToastHelper;
import unnamed.WindowStyler;

public class TNTActivity extends BaseActivity implements SkinSelectDialog.SkinSelectListener {

    public final Views views = new Views();
    public PackRepository repository = new PackRepository(this);
    public TNT tnt;
    public int position;

    public AdMobBanner adBanner;

    @Override
    public void onSkinSelected(int type, String path) {
        // Stores the picked path as the TNT's texture URI; save returns it with the rest of the
        // object.
        tnt.setTextureUri(path);
        views.skinImage = findViewById(R.id.skinImage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_item_tnt_edit);
        WindowStyler.apply(this, true);
        new StartupTracker(this);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        tnt = bundle.getParcelable("Element");
        // -1 stands for no position in the bundle and selects the repository reload further down.
        position = bundle.getInt("position", -1);
        getIntent().setExtrasClassLoader(getClassLoader());


        if (tnt == null) {
            ToastHelper.show(this, R.string.error);
            finish();
            return;
        }

        getTitleBar().setTitle(tnt.getName());

        adBanner = new AdMobBanner(this);
        adBanner.onCreate();

        AdMobInterstitial.getInstance(this).onLoadAd();

        views.powerEdit = findViewById(R.id.editPower);
        // Refills an emptied radius field with "0" on focus loss, so the save parse usually gets a
        // number.
        views.powerEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                EditText editText = (EditText) v;
                if (editText.getText().toString().isEmpty()) {
                    editText.setText("0");
                }
            }
        });

        views.nameView = findViewById(R.id.textView);
        views.skinImage = findViewById(R.id.skinImage);
        views.fireSwitch = findViewById(R.id.switchExplodeCausesFire);
        views.skinButton = findViewById(R.id.btnSetSkin);

        ContentLoader.showImage(this, tnt.getSideTexture(), views.skinImage);
        views.nameView.setText(tnt.getName());
        views.powerEdit.setText(Double.valueOf(tnt.getRadius()).toString());
        views.fireSwitch.setChecked(tnt.isCausesFire());

        // The lambda reads the tnt field at call time, so after the repository swap it writes into
        // the loaded object. The setChecked in that callback also fires this listener when the
        // value changes.
        views.fireSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> tnt.setCausesFire(isChecked));

        views.skinButton.setOnClickListener(v -> {
            SkinSelectDialog dialog = new SkinSelectDialog();
            dialog.setTarget(TNTActivity.this, 0);
            String texture = tnt.getName().toLowerCase(Locale.ROOT).replace(" ", "_");
            // For a TNT named "Blue TNT" this fetches .../items/tnt/blue_tnt.json and offers
            // blue_tnt1.png up to blue_tntN.png, where N is the JSON count, all from the shared
            // tnt folder.
            ContentLoader.loadContentObject(TNTActivity.this, "gs://assets.example/mod-maker/custom/items/tnt/" + texture + ".json", object -> {
                String[] list = new String[object.optInt("count")];
                for (int i = 0; i < list.length; i++) {
                    list[i] = texture + (i + 1) + ".png";
                }
                dialog.setSkins(list, "gs://assets.example/mod-maker/custom/items/tnt/");
                dialog.showInActivity(TNTActivity.this);
            });
        });
        // Without a position, the fields are refilled from the repository's copy
        if (position == -1) {
            repository.loadTnt(tnt.getName(), null, tnt).observe(this, loaded -> {
                // From here on, save returns the loaded object, with the radius and fire flag
                // shown in the refilled controls.
                this.tnt = loaded;
                views.powerEdit.setText(Double.valueOf(this.tnt.getRadius()).toString());
                views.fireSwitch.setChecked(this.tnt.isCausesFire());
            });
        }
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
            onBackPressed();
        }
        if (id == R.id.itemSave) {
            // Double.valueOf needs parseable text. The focus listener refills an emptied field
            // with "0" only once it loses focus; any other text keeps the screen open.
            try {
                tnt.setRadius(Double.valueOf(views.powerEdit.getText().toString()));
            } catch (NumberFormatException e) {
                ToastHelper.show(this, R.string.invalid_number);
                return true;
            }
            Intent intent = new Intent(this, ActivityAddon.class);
            intent.putExtra("Element", tnt);
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
            finish();
            AdMobInterstitial.getInstance(this).onShowAd();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * View references set once in onCreate and read by the listeners and the save handler.
     */
    public static class Views {

        public TextView nameView;

        public ImageView skinImage;

        public EditText powerEdit;

        public SwitchCompat fireSwitch;

        public Button skinButton;

    }

}
