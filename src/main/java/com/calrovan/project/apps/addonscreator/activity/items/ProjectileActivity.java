/*
 * Edits one projectile element received through the launching intent and hands the edited object
 * back as the activity result. onCreate reads the "Element" and "position" extras and fills the
 * switches and number fields from the projectile. When no position came in, it fills them again
 * once the repository's copy arrives. The skin button fetches a JSON count from remote storage,
 * builds a list of numbered PNG names for SkinSelectDialog, and the user's choice comes back
 * through onSkinSelected. saveItem copies the controls into the projectile field in place and
 * returns it with the same position.
 */
package com.calrovan.project.apps.addonscreator.activity.items;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.ads.admob.AdMobBanner;
import com.calrovan.project.ads.admob.AdMobInterstitial;
import com.calrovan.project.apps.addonscreator.activity.ActivityAddon;
import com.calrovan.project.apps.addonscreator.models.Projectile;
import com.bumptech.glide.Glide;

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

public class ProjectileActivity extends BaseActivity implements SkinSelectDialog.SkinSelectListener {

    /**
     * Holder for the view references looked up in onCreate; the listeners and saveItem read every
     * control through it.
     */
    public final Views views = new Views();
    public PackRepository repository = new PackRepository(this);
    public Projectile projectile;
    /**
     * Index passed back unchanged in the result. It is -1 when the intent carried none, and that
     * value also selects the repository reload further down.
     */
    public int position;

    public AdMobBanner adBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_item_projectile_edit);
        WindowStyler.apply(this, true);
        new StartupTracker(this);

        // A missing extra gives null here, and the check below closes the screen before any view
        // is touched.
        projectile = getIntent().getParcelableExtra("Element");
        position = getIntent().getIntExtra("position", -1);

        if (projectile == null) {
            ToastHelper.show(this, R.string.error);
            finish();
            return;
        }

        getTitleBar().setTitle(projectile.getName());

        adBanner = new AdMobBanner(this);
        adBanner.onCreate();

        AdMobInterstitial.getInstance(this).onLoadAd();

        views.skinImage = findViewById(R.id.skinImage);
        views.nameView = findViewById(R.id.textView);

        views.catchFireSwitch = findViewById(R.id.switchCatchFire);
        views.knockBackSwitch = findViewById(R.id.switchKnockBack);
        views.explodeSwitch = findViewById(R.id.switchExplode);
        views.causesFireSwitch = findViewById(R.id.switchCausesFire);

        views.powerEdit = findViewById(R.id.editPower);
        // Each of the three number fields puts back "0" when it loses focus while empty, so
        // Double.valueOf in saveItem normally gets a number. A field that is still focused and
        // empty at save time skips this and ends in the NumberFormatException handler.
        views.powerEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                EditText editText = (EditText) v;
                if (editText.getText().toString().isEmpty()) {
                    editText.setText("0");
                }
            }
        });

        views.gravityEdit = findViewById(R.id.editGravity);
        views.gravityEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                EditText editText = (EditText) v;
                if (editText.getText().toString().isEmpty()) {
                    editText.setText("0");
                }
            }
        });

        views.explodePowerEdit = findViewById(R.id.editExplodePower);
        views.explodePowerEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                EditText editText = (EditText) v;
                if (editText.getText().toString().isEmpty()) {
                    editText.setText("0");
                }
            }
        });

        views.skinButton = findViewById(R.id.btnItemSkin);

        // Files on the device go through Glide, everything else through ContentLoader
        if (projectile.getImage().toLowerCase().contains("storage/emulated/0/games/")) {
            Glide.with(this).load(projectile.getImage()).into(views.skinImage);
        } else {
            ContentLoader.showImage(this, projectile.getImage(), views.skinImage);
        }
        views.nameView.setText(projectile.getName());

        views.catchFireSwitch.setChecked(projectile.isCatchFire());
        views.knockBackSwitch.setChecked(projectile.isKnockback());
        views.explodeSwitch.setChecked(projectile.isExplosive());
        views.causesFireSwitch.setChecked(projectile.isExplosionCausesFire());

        // Double.toString shows whole values with a trailing .0, e.g. 2 becomes "2.0", which
        // parses back to the same number on save.
        views.explodePowerEdit.setText(Double.valueOf(projectile.getExplosionPower()).toString());
        views.powerEdit.setText(Double.valueOf(projectile.getPower()).toString());
        views.gravityEdit.setText(Double.valueOf(projectile.getGravity()).toString());

        views.skinButton.setOnClickListener(v -> {
            // Only "arrow" and "shulker bullet", in any case, have a shared skin folder.
            // hasSkinSet becomes the type handed to setTarget: 1 for these two and 0 otherwise,
            // the same two values onSkinSelected branches on.
            boolean hasSkinSet = false;
            final String path;

            if (projectile.getName().toLowerCase().equals("arrow")) {
                hasSkinSet = true;
                path = "arrows";
            } else if (projectile.getName().toLowerCase().equals("shulker bullet")) {
                hasSkinSet = true;
                path = "shulker";
            } else {
                path = "";
            }

            SkinSelectDialog dialog = new SkinSelectDialog();
            dialog.setTarget(this, hasSkinSet ? 1 : 0);
            String texture = projectile.getName().toLowerCase(Locale.ROOT).replace(" ", "_");
            // Worked example: "Shulker Bullet" gives url .../projectile/shulker/icons/, loads
            // shulker.json there and names skins shulker1.png, shulker2.png and so on. "Fire
            // Charge" has no folder, so texture is fire_charge, url is
            // .../projectile/fire_charge/, the index is fire_charge.json and the skins start at
            // fire_charge1.png.
            String url = path.isEmpty() ? "gs://assets.example/mod-maker/custom/items/projectile/" + texture + "/" : "gs://assets.example/mod-maker/custom/items/projectile/" + path + "/icons/";
            ContentLoader.loadContentObject(this, url + (path.isEmpty() ? texture : path) + ".json", object -> {
                // A missing "count" key yields an empty array, so the dialog opens with no skins.
                // Names are 1-based, so a count of 3 gives ...1.png to ...3.png.
                String[] skins = new String[object.optInt("count", 0)];
                for (int i = 0; i < skins.length; i++) {
                    if (path.isEmpty()) {
                        skins[i] = texture + (i + 1) + ".png";
                    } else {
                        skins[i] = path + (i + 1) + ".png";
                    }
                }
                dialog.setSkins(skins, url);
                dialog.showInActivity(this);
            });
        });

        final LinearLayout layout = this.findViewById(R.id.layoutExplode);
        // The explosion settings are only made visible here. If the projectile is not explosive,
        // they keep the layout's own initial visibility until the switch is toggled.
        if (projectile.isExplosive()) {
            layout.setVisibility(View.VISIBLE);
        }
        views.explodeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
        });

        // Without a position, the fields are refilled from the repository's copy
        if (position == -1) {
            // The callback swaps in the loaded object, so saveItem and onSkinSelected then write
            // into it rather than into the one from the intent. It also re-applies the explode
            // layout visibility and the switch listener for the loaded values.
            repository.loadProjectile(projectile.getName(), null, projectile).observe(this, loaded -> {
                this.projectile = loaded;
                views.catchFireSwitch.setChecked(this.projectile.isCatchFire());
                views.knockBackSwitch.setChecked(this.projectile.isKnockback());
                views.explodeSwitch.setChecked(this.projectile.isExplosive());
                views.causesFireSwitch.setChecked(this.projectile.isExplosionCausesFire());

                views.explodePowerEdit.setText(Double.valueOf(this.projectile.getExplosionPower()).toString());
                views.powerEdit.setText(Double.valueOf(this.projectile.getPower()).toString());
                views.gravityEdit.setText(Double.valueOf(this.projectile.getGravity()).toString());

                if (this.projectile.isExplosive()) {
                    layout.setVisibility(View.VISIBLE);
                }
                views.explodeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        layout.setVisibility(View.VISIBLE);
                    } else {
                        layout.setVisibility(View.GONE);
                    }
                });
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
        // Home goes back without returning, then reaches super below because its id is not
        // itemSave.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        if (id == R.id.itemSave) {
            try {
                saveItem();
            } catch (NumberFormatException e) {
                // A number field without a number keeps the screen open with its edits.
                ToastHelper.show(this, R.string.invalid_number);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes each control into the projectile in place, then returns it. The parses run after the
     * three switch setters, so a NumberFormatException leaves those switch values already stored
     * on the projectile while the screen stays open. setResult has to precede finish for the
     * caller to get the intent, and the interstitial call after finish still runs because finish
     * only schedules the close.
     */
    public final void saveItem() {
        projectile.setCatchFire(views.catchFireSwitch.isChecked());
        projectile.setExplosionCausesFire(views.causesFireSwitch.isChecked());
        projectile.setExplosive(views.explodeSwitch.isChecked());
        projectile.setExplosionPower(Double.valueOf(views.explodePowerEdit.getText().toString()));
        projectile.setPower(Double.valueOf(views.powerEdit.getText().toString()));
        projectile.setGravity(Double.valueOf(views.gravityEdit.getText().toString()));
        projectile.setKnockback(views.knockBackSwitch.isChecked());
        Intent intent = new Intent(this, ActivityAddon.class);
        intent.putExtra("Element", projectile);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        // Starts a Glide load of the entity image into a new ImageView that is not part of the
        // layout.
        Glide.with(this).load(projectile.getEntityImage()).into(new ImageView(this));
        finish();
        AdMobInterstitial.getInstance(this).onShowAd();
    }

    @Override
    public void onSkinSelected(int type, String path) {
        // Type 0 replaces only the icon image; type 1 also derives the entity image from the same
        // path.
        if (type == 0) {
            projectile.setImage(path);
            views.skinImage = findViewById(R.id.skinImage);
            if (projectile.getImage().toLowerCase().contains("storage/emulated/0/games/")) {
                Glide.with(this).load(projectile.getImage()).into(views.skinImage);
            } else {
                ContentLoader.showImage(this, projectile.getImage(), views.skinImage);
            }
        } else if (type == 1) {
            // For example, a path .../arrows/icons/arrows2.png gives the entity image
            // .../arrows/skins/arrows2.png. replace changes every "icons" in the string, not only
            // the folder name.
            projectile.setImage(path);
            // The matching skin sits under "skins" instead of "icons"
            projectile.setEntityImage(path.replace("icons", "skins"));
            views.skinImage = findViewById(R.id.skinImage);
            if (projectile.getImage().toLowerCase().contains("storage/emulated/0/games/")) {
                Glide.with(this).load(projectile.getImage()).into(views.skinImage);
            } else {
                ContentLoader.showImage(this, projectile.getImage(), views.skinImage);
            }
        }
    }

    /**
     * Plain holder with no logic. Its fields stay null until onCreate looks them up, and they are
     * never set when onCreate finishes early.
     */
    public static class Views {

        public TextView nameView;
        public ImageView skinImage;

        public SwitchCompat knockBackSwitch;
        public SwitchCompat catchFireSwitch;
        public SwitchCompat explodeSwitch;
        public SwitchCompat causesFireSwitch;

        public EditText powerEdit;
        public EditText gravityEdit;
        public EditText explodePowerEdit;

        public Button skinButton;
    }
}
