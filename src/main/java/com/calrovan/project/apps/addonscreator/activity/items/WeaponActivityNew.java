/*
 * Edits one weapon received from the caller and returns the edited weapon as the activity result.
 * onCreate reads the weapon and its list position from the launching intent, wires the texture
 * button and nine image slots, and setupImageViews shows the slot pictures already stored on the
 * weapon. Both pickers load a JSON count from storage before opening a dialog, and selections
 * arrive at onSkinSelected with the layer number given to that dialog. Saving from the menu copies
 * the text inputs onto the weapon, attaches it with its position and closes the screen.
 */
package com.calrovan.project.apps.addonscreator.activity.items;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.ads.admob.AdMobInterstitial;
import com.calrovan.project.apps.addonscreator.activity.ActivityAddon;
import com.calrovan.project.apps.addonscreator.models.WeaponNew;

import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.ContentLoader;
import unnamed.SkinSelectDialog;
import unnamed.TextureSelectDialog;
import unnamed.ToastHelper;

public class WeaponActivityNew extends BaseActivity implements SkinSelectDialog.SkinSelectListener {

    /**
     * Each input feeds a differently named weapon value in saveWeapon; for example, editDamage
     * sets durability and editHealth sets reach.
     */
    public EditText editId, editName, editDurability, editDamage, editHealth, editMovespeed,
            editCraftingCount;
    public Button textureButton;
    public WeaponNew weapon;
    /**
     * Slot names keyed 0-8, taken from the weapon in setupImageViews and written back by
     * saveWeapon; onSkinSelected stores layer n at key n-1.
     */
    public SparseArray<String> textures;
    /**
     * List index sent by the caller, -1 when the intent lacks it, and returned unchanged with the
     * result.
     */
    public int position;

    // Layer 0 comes from the texture button, layers 1-9 from the image slots.
    @Override
    public void onSkinSelected(int layer, String name) {
        // Layers outside 0-9 match no case and are ignored. SparseArray.append acts like put when
        // the key is already present, so picking a slot again replaces its name; for example,
        // layer 3 writes key 2 and redraws image3.
        switch (layer) {
            case 0:
                // The texture button's selection is stored as the weapon's sound, not in textures.
                weapon.setSound(name);
                break;
            case 1:
                textures.append(layer - 1, name);
                ContentLoader.showImage(this, textures.get(layer - 1), findViewById(R.id.image1));
                break;
            case 2:
                textures.append(layer - 1, name);
                ContentLoader.showImage(this, textures.get(layer - 1), findViewById(R.id.image2));
                break;
            case 3:
                textures.append(layer - 1, name);
                ContentLoader.showImage(this, textures.get(layer - 1), findViewById(R.id.image3));
                break;
            case 4:
                textures.append(layer - 1, name);
                ContentLoader.showImage(this, textures.get(layer - 1), findViewById(R.id.image4));
                break;
            case 5:
                textures.append(layer - 1, name);
                ContentLoader.showImage(this, textures.get(layer - 1), findViewById(R.id.image5));
                break;
            case 6:
                textures.append(layer - 1, name);
                ContentLoader.showImage(this, textures.get(layer - 1), findViewById(R.id.image6));
                break;
            case 7:
                textures.append(layer - 1, name);
                ContentLoader.showImage(this, textures.get(layer - 1), findViewById(R.id.image7));
                break;
            case 8:
                textures.append(layer - 1, name);
                ContentLoader.showImage(this, textures.get(layer - 1), findViewById(R.id.image8));
                break;
            case 9:
                textures.append(layer - 1, name);
                ContentLoader.showImage(this, textures.get(layer - 1), findViewById(R.id.image9));
                break;
        }
    }

    /**
     * Opens the picker for one image slot (1-9) once a catalogue JSON at a fixed storage path has
     * loaded. The JSON count sets how many names are offered: count 3 gives helmet1.png,
     * helmet2.png and helmet3.png, and a missing count gives 0 and an empty list. The dialog is
     * shown inside the load callback, so nothing appears until the load returns.
     */
    public final void loadHelmetTextures(int slot) {
        TextureSelectDialog fragment = new TextureSelectDialog();
        fragment.setTarget(this, slot);
        String jsonUrl = "gs://app-storage.example/mod-maker/custom/items/armor/helmet/helmet.json";
        ContentLoader.loadContentObject(this, jsonUrl, json -> {
            final int count = json.optInt("count");
            String[] skins = new String[count];
            for (int i = 0; i < skins.length; i++) {
                skins[i] = "helmet" + (i + 1) + ".png";
            }
            fragment.setSkins(skins, "gs://app-storage.example/mod-maker/custom/items/armor/helmet/");
            fragment.showInActivity(this);
        });
    }

    /**
     * Must run after weapon is set, since it reads weapon.getNames(). It expects keys 0-8 to hold
     * strings, with "" for an empty slot, because get returns null for an absent key and isEmpty
     * would then throw.
     */
    public final void setupImageViews() {
        findViewById(R.id.image1).setOnClickListener(v -> loadHelmetTextures(1));
        findViewById(R.id.image2).setOnClickListener(v -> loadHelmetTextures(2));
        findViewById(R.id.image3).setOnClickListener(v -> loadHelmetTextures(3));
        findViewById(R.id.image4).setOnClickListener(v -> loadHelmetTextures(4));
        findViewById(R.id.image5).setOnClickListener(v -> loadHelmetTextures(5));
        findViewById(R.id.image6).setOnClickListener(v -> loadHelmetTextures(6));
        findViewById(R.id.image7).setOnClickListener(v -> loadHelmetTextures(7));
        findViewById(R.id.image8).setOnClickListener(v -> loadHelmetTextures(8));
        findViewById(R.id.image9).setOnClickListener(v -> loadHelmetTextures(9));
        // From here on, textures refers to whatever getNames returned, and both onSkinSelected and
        // saveWeapon work on that object.
        textures = weapon.getNames();
        // Only slots with a stored name are drawn; empty slots keep whatever the layout shows.
        if (!textures.get(0).isEmpty()) {
            ContentLoader.showImage(this, textures.get(0), findViewById(R.id.image1));
        }
        if (!textures.get(1).isEmpty()) {
            ContentLoader.showImage(this, textures.get(1), findViewById(R.id.image2));
        }
        if (!textures.get(2).isEmpty()) {
            ContentLoader.showImage(this, textures.get(2), findViewById(R.id.image3));
        }
        if (!textures.get(3).isEmpty()) {
            ContentLoader.showImage(this, textures.get(3), findViewById(R.id.image4));
        }
        if (!textures.get(4).isEmpty()) {
            ContentLoader.showImage(this, textures.get(4), findViewById(R.id.image5));
        }
        if (!textures.get(5).isEmpty()) {
            ContentLoader.showImage(this, textures.get(5), findViewById(R.id.image6));
        }
        if (!textures.get(6).isEmpty()) {
            ContentLoader.showImage(this, textures.get(6), findViewById(R.id.image7));
        }
        if (!textures.get(7).isEmpty()) {
            ContentLoader.showImage(this, textures.get(7), findViewById(R.id.image8));
        }
        if (!textures.get(8).isEmpty()) {
            ContentLoader.showImage(this, textures.get(8), findViewById(R.id.image9));
        }
    }

    /**
     * Copies the inputs onto weapon in a fixed order and returns it to the caller. Integer.valueOf
     * and Double.valueOf throw NumberFormatException on empty or non-numeric text, which
     * onOptionsItemSelected catches. The setters before the failing field have already run on this
     * weapon object, but no result is set and the activity stays open.
     */
    public final void saveWeapon() {
        String id = editId.getText().toString();
        // The id input becomes the texture with a "pa:" prefix, so "sword" gives "pa:sword"; the
        // name input on the next lines becomes the weapon id.
        weapon.setTexture("pa:" + id);
        String name = editName.getText().toString();
        weapon.setId(name);
        int cooldown = Integer.valueOf(editDurability.getText().toString());
        weapon.setCooldown(cooldown);
        int durability = Integer.valueOf(editDamage.getText().toString());
        weapon.setDurability(durability);
        int reach = Integer.valueOf(editHealth.getText().toString());
        weapon.setReach(reach);
        // Double.valueOf takes a dot as the decimal separator in any locale, so "1.5" parses and
        // "1,5" throws.
        double accuracy = Double.valueOf(editMovespeed.getText()
                .toString());
        weapon.setAccuracy(accuracy);
        int ammo = Integer.valueOf(editCraftingCount.getText()
                .toString());
        weapon.setAmmo(ammo);
        // Writes back the slot names that onSkinSelected changed.
        weapon.setNames(textures);
        Intent intent = new Intent(this, ActivityAddon.class);
        intent.putExtra("Element", weapon);
        intent.putExtra("position", position);
        // The result is set before finish, so the caller receives the weapon under "Element"
        // together with its position.
        setResult(RESULT_OK, intent);
        AdMobInterstitial.getInstance(this).onShowAd();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weapon_new);
        editId = findViewById(R.id.editId);
        editName = findViewById(R.id.editName);
        textureButton = findViewById(R.id.btnTexture);
        editDurability = findViewById(R.id.editDurability);
        Switch switchTool = findViewById(R.id.switchTool);
        Switch switchFoil = findViewById(R.id.switchFoil);
        editDamage = findViewById(R.id.editDamage);
        editHealth = findViewById(R.id.editHealth);
        editMovespeed = findViewById(R.id.editMovespeed);
        Switch switchCrafting = findViewById(R.id.switchCrafting);
        LinearLayout containerCrafting = findViewById(R.id.containerCrafting);
        editCraftingCount = findViewById(R.id.editCraftingCount);
        // The later code needs this extra: the texture button reads weapon.getId() and
        // setupImageViews reads weapon.getNames().
        weapon = getIntent().getParcelableExtra("Element");
        position = getIntent().getIntExtra("position", -1);

        textureButton.setOnClickListener((View v) -> {
            SkinSelectDialog skinSelectDialog = new SkinSelectDialog();
            // Layer 0 routes the pick to the case 0 branch of onSkinSelected.
            skinSelectDialog.setTarget(WeaponActivityNew.this, 0);
            // The folder and file names come from the weapon id, lowercased with spaces replaced
            // by underscores. For example, "Laser Gun" gives laser_gun, which loads
            // laser_gun/laser_gun.json and offers laser_gun1.png onward.
            String fileName = weapon.getId().toLowerCase(Locale.ROOT).replace(" ", "_");
            String url = "gs://app-storage.example/mod-maker/custom/items/weapon/" + fileName + "/";
            ContentLoader.loadContentObject(this, url + fileName + ".json", json -> {
                final int count = json.optInt("count");
                String[] names = new String[count];
                for (int i = 0; i < names.length; i++) {
                    names[i] = fileName + (i + 1) + ".png";
                }
                skinSelectDialog.setSkins(names, url);
                skinSelectDialog.showInActivity(WeaponActivityNew.this);
            });
        });

        // Runs last, after weapon has been read from the intent.
        setupImageViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save consumes the event whether or not it succeeds. Home goes back and then still passes
        // the item to the superclass.
        switch (item.getItemId()) {
            case R.id.itemSave:
                try {
                    saveWeapon();
                } catch (NumberFormatException e) {
                    // A number field without a number keeps the screen open with its edits.
                    ToastHelper.show(this, R.string.invalid_number);
                }
                return true;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
