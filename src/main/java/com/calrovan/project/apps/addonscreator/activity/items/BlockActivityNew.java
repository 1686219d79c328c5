/*
 * Edits a newer block model through text fields, two switches and nine texture slots, then returns
 * it with its position. onCreate binds the views and wires the texture button and the ore and
 * crafting switches. Through initImageSlots it also wires the nine slot images, which open
 * openTextureDialog with slot numbers 1 to 9. onSkinSelected stores slot picks in textureMap,
 * which initImageSlots loads from the block, so initImageSlots must have run before a slot pick
 * arrives. saveBlock parses every field into the block, writes the map back and sets the result; a
 * parse failure stops it before the result is set.
 */
package com.calrovan.project.apps.addonscreator.activity.items;

import android.content.Intent;
import android.os.Bundle;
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
import com.calrovan.project.apps.addonscreator.models.BlockNew;

import java.util.HashMap;
import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.ContentLoader;
import unnamed.SkinSelectDialog;
import unnamed.TextureSelectDialog;
import unnamed.ToastHelper;
import unnamed.WindowStyler;

public class BlockActivityNew extends BaseActivity implements SkinSelectDialog.SkinSelectListener {

    /**
     * The starting intent must carry this element under "Element", since initImageSlots
     * dereferences it during onCreate.
     */
    public BlockNew block;
    public int position;

    public EditText editId;
    public EditText editName;
    public Button btnTexture;
    public EditText editDestroyTime;
    public EditText editExplosionResistance;
    public EditText editFriction;
    public EditText editAbsorbsLight;
    public EditText editEmitLight;

    //ore generation
    public Switch switchOre;
    public LinearLayout containerOre;
    public EditText editOreCount;
    public EditText editIterations;

    //crafting
    public Switch switchCrafting;
    public LinearLayout containerCrafting;
    public EditText editCraftingCount;

    /**
     * Slot textures keyed 0 to 8 for slots 1 to 9, where an empty string marks a slot with no
     * texture. Loaded from block.getMap in initImageSlots and updated by onSkinSelected.
     */
    public HashMap<Integer, String> textureMap;

    @Override
    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_block_new);

        WindowStyler.apply(this, true);

        block = getIntent().getParcelableExtra("Element");
        position = getIntent().getIntExtra("position", 0);

        editId = findViewById(R.id.editId);
        editName = findViewById(R.id.editName);
        btnTexture = findViewById(R.id.btnTexture);
        editDestroyTime = findViewById(R.id.editDestroyTime);
        editExplosionResistance = findViewById(R.id.editExplosionResistance);
        editFriction = findViewById(R.id.editFriction);
        editAbsorbsLight = findViewById(R.id.editAbsorbsLight);
        editEmitLight = findViewById(R.id.editEmitLight);
        switchOre = findViewById(R.id.switchOre);
        containerOre = findViewById(R.id.containerOre);
        editOreCount = findViewById(R.id.editOreCount);
        editIterations = findViewById(R.id.editIterations);
        switchCrafting = findViewById(R.id.switchCrafting);
        containerCrafting = findViewById(R.id.containerCrafting);
        editCraftingCount = findViewById(R.id.editCraftingCount);

        // Reads the block name at click time to build the folder: Stone Brick becomes stone_brick,
        // with the listing stone_brick.json and files from stone_brick1.png onward.
        btnTexture.setOnClickListener(v -> {
            SkinSelectDialog skinSelectDialog = new SkinSelectDialog();
            skinSelectDialog.setTarget(this, 0);
            String safeName = block.getName().toLowerCase(Locale.ROOT).replace(" ", "_");
            String dir = "gs://content-bucket.example/mod-maker/custom/items/block/" + safeName + "/";
            String jsonUrl = dir + safeName + ".json";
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

        // Each switch shows its container only while on and copies the state into the block. The
        // listener fires only on changes, so until the user toggles, the container keeps its
        // layout visibility and the block flag stays as received.
        switchOre.setOnCheckedChangeListener((buttonView, isChecked) -> {
            containerOre.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            block.setOreEnabled(isChecked);
        });

        switchCrafting.setOnCheckedChangeListener((buttonView, isChecked) -> {
            containerCrafting.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            block.setCraftingEnabled(isChecked);
        });

        initImageSlots();
    }

    /**
     * Opens a TextureSelectDialog whose target is the slot number, 1 to 9, matching the slot cases
     * of onSkinSelected. Its choices come from the armor helmet listing: a count of 3 gives
     * helmet1.png to helmet3.png.
     */
    public final void openTextureDialog(int slot) {
        TextureSelectDialog textureSelectDialog = new TextureSelectDialog();
        textureSelectDialog.setTarget(this, slot);
        String dir = "gs://content-bucket.example/mod-maker/custom/items/armor/helmet/";
        String jsonUrl = dir + "helmet.json";
        ContentLoader.loadContentObject(this, jsonUrl, jsonObject -> {
            int count = jsonObject.optInt("count");
            String[] str = new String[count];
            for (int i = 0; i < str.length; i++) {
                str[i] = "helmet" + (i + 1) + ".png";
            }
            textureSelectDialog.setSkins(str, dir);
            textureSelectDialog.showInActivity(this);
        });
    }

    /**
     * Wires the nine slot views to openTextureDialog and draws any texture the block already has.
     * Slot n uses map key n - 1, so image1 shows key 0 and image9 shows key 8.
     */
    public final void initImageSlots() {
        findViewById(R.id.image1).setOnClickListener(v -> openTextureDialog(1));
        findViewById(R.id.image2).setOnClickListener(v -> openTextureDialog(2));
        findViewById(R.id.image3).setOnClickListener(v -> openTextureDialog(3));
        findViewById(R.id.image4).setOnClickListener(v -> openTextureDialog(4));
        findViewById(R.id.image5).setOnClickListener(v -> openTextureDialog(5));
        findViewById(R.id.image6).setOnClickListener(v -> openTextureDialog(6));
        findViewById(R.id.image7).setOnClickListener(v -> openTextureDialog(7));
        findViewById(R.id.image8).setOnClickListener(v -> openTextureDialog(8));
        findViewById(R.id.image9).setOnClickListener(v -> openTextureDialog(9));

        // Each key from 0 to 8 is read with isEmpty below, so the map from getMap must hold a
        // non-null string for every one of them.
        textureMap = block.getMap();

        // An empty string skips the load and leaves that slot with the image from the layout.
        if (!textureMap.get(0).isEmpty()) {
            ContentLoader.showImage(this, textureMap.get(0), findViewById(R.id.image1));
        }
        if (!textureMap.get(1).isEmpty()) {
            ContentLoader.showImage(this, textureMap.get(1), findViewById(R.id.image2));
        }
        if (!textureMap.get(2).isEmpty()) {
            ContentLoader.showImage(this, textureMap.get(2), findViewById(R.id.image3));
        }
        if (!textureMap.get(3).isEmpty()) {
            ContentLoader.showImage(this, textureMap.get(3), findViewById(R.id.image4));
        }
        if (!textureMap.get(4).isEmpty()) {
            ContentLoader.showImage(this, textureMap.get(4), findViewById(R.id.image5));
        }
        if (!textureMap.get(5).isEmpty()) {
            ContentLoader.showImage(this, textureMap.get(5), findViewById(R.id.image6));
        }
        if (!textureMap.get(6).isEmpty()) {
            ContentLoader.showImage(this, textureMap.get(6), findViewById(R.id.image7));
        }
        if (!textureMap.get(7).isEmpty()) {
            ContentLoader.showImage(this, textureMap.get(7), findViewById(R.id.image8));
        }
        if (!textureMap.get(8).isEmpty()) {
            ContentLoader.showImage(this, textureMap.get(8), findViewById(R.id.image9));
        }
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
                // saveBlock sets the result and finishes only when every field parses; true is
                // returned either way, so the click is consumed even on failure.
                try {
                    saveBlock();
                } catch (NumberFormatException e) {
                    // A number field without a number keeps the screen open with its edits.
                    ToastHelper.show(this, R.string.invalid_number);
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every numeric field must hold parseable text. Double.valueOf and Integer.valueOf throw
     * NumberFormatException on empty or malformed input, and then no result is set. The ore and
     * crafting counts are parsed even when their switches are off; their hidden fields start at
     * "0".
     */
    public final void saveBlock() {
        // Fields are parsed in screen order, and each value is set on block right away. A failure
        // at friction, for example, leaves the id, name, destroy time and explosion resistance
        // already written to block.
        String id = editId.getText().toString();
        // The texture comes from the id field; the export adds the "pa:" prefix, so the id "ruby"
        // gives "pa:ruby". The name field plays no part in it.
        block.setTexture(id);

        String name = editName.getText().toString();
        block.setName(name);

        // Double.valueOf accepts decimals and exponents, so 2.5 or 1e1 parse here, and it ignores
        // leading and trailing spaces.
        double destroyTime = Double.valueOf(editDestroyTime.getText().toString());
        block.setDestroyTime(destroyTime);

        // Integer.valueOf takes whole numbers only: 2.5, or 3 followed by a space, throws here,
        // while the same text in a double field parses.
        int explosionResistance = Integer.valueOf(editExplosionResistance.getText().toString());
        block.setExplosionResistance(explosionResistance);

        double friction = Double.valueOf(editFriction.getText().toString());
        block.setFriction(friction);

        double absorbsLight = Double.valueOf(editAbsorbsLight.getText().toString());
        block.setLightAbsorption(absorbsLight);

        double emitLight = Double.valueOf(editEmitLight.getText().toString());
        block.setLightEmission(emitLight);

        int oreCount = Integer.valueOf(editOreCount.getText().toString());
        block.setOreCount(oreCount);

        int iterations = Integer.valueOf(editIterations.getText().toString());
        block.setIterations(iterations);

        int craftingCount = Integer.valueOf(editCraftingCount.getText().toString());
        block.setCraftingCount(craftingCount);

        // Writes back the map that onSkinSelected filled, so slot picks made on this screen reach
        // the returned block.
        block.setMap(textureMap);

        Intent intent = new Intent(this, ActivityAddon.class);
        intent.putExtra("Element", block);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);

        AdMobInterstitial.getInstance(this).onShowAd();

        finish();
    }

    @Override
    public void onSkinSelected(int targetId, String name) {
        // Targets 1-9 are the image slots; the map is keyed from 0.
        switch (targetId) {
            // Target 0 comes from the texture button in onCreate; its pick is stored with setSound
            // and not in the map.
            case 0: {
                block.setSound(name);
                break;
            }
            case 1: {
                // For slot 4 the name goes to key 3 and image4 is redrawn from the map; ids
                // outside 0 to 9 match no case and change nothing.
                textureMap.put(targetId - 1, name);
                ContentLoader.showImage(this, textureMap.get(targetId - 1), findViewById(R.id.image1));
                break;
            }
            case 2: {
                textureMap.put(targetId - 1, name);
                ContentLoader.showImage(this, textureMap.get(targetId - 1), findViewById(R.id.image2));
                break;
            }
            case 3: {
                textureMap.put(targetId - 1, name);
                ContentLoader.showImage(this, textureMap.get(targetId - 1), findViewById(R.id.image3));
                break;
            }
            case 4: {
                textureMap.put(targetId - 1, name);
                ContentLoader.showImage(this, textureMap.get(targetId - 1), findViewById(R.id.image4));
                break;
            }
            case 5: {
                textureMap.put(targetId - 1, name);
                ContentLoader.showImage(this, textureMap.get(targetId - 1), findViewById(R.id.image5));
                break;
            }
            case 6: {
                textureMap.put(targetId - 1, name);
                ContentLoader.showImage(this, textureMap.get(targetId - 1), findViewById(R.id.image6));
                break;
            }
            case 7: {
                textureMap.put(targetId - 1, name);
                ContentLoader.showImage(this, textureMap.get(targetId - 1), findViewById(R.id.image7));
                break;
            }
            case 8: {
                textureMap.put(targetId - 1, name);
                ContentLoader.showImage(this, textureMap.get(targetId - 1), findViewById(R.id.image8));
                break;
            }
            case 9: {
                textureMap.put(targetId - 1, name);
                ContentLoader.showImage(this, textureMap.get(targetId - 1), findViewById(R.id.image9));
                break;
            }
        }
    }
}
