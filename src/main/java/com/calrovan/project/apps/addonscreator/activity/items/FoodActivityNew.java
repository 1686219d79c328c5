/*
 * Builds a newer food editor that fills a parcelable food model from text fields, switches and
 * nine image slots, then returns it to the caller. onCreate binds the views, reads the "Element"
 * item and position from the intent, and wires the texture picker and the crafting switch;
 * setupImages then links nine image views to helmet pickers and shows any textures already stored.
 * Each picker reports back through onSkinSelected with its request code, which selects the slot in
 * the shared images array. Save runs saveItem, which copies every field into the food and finishes
 * with RESULT_OK; a number field without a number keeps the screen open.
 */
package com.calrovan.project.apps.addonscreator.activity.items;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.ads.admob.AdMobInterstitial;
import com.calrovan.project.apps.addonscreator.activity.ActivityAddon;
import com.calrovan.project.apps.addonscreator.models.FoodNew;

import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.ContentLoader;
import unnamed.HelmetSelectDialog;
import unnamed.SkinSelectDialog;
import unnamed.ToastHelper;

public class FoodActivityNew extends BaseActivity implements SkinSelectDialog.SkinSelectListener {
    /**
     * Model being edited; onCreate never checks it for null, so the caller must always pass an
     * "Element" extra.
     */
    public FoodNew food;
    public EditText idInput;
    public EditText nameInput;
    public Button textureButton;
    public EditText durationInput;
    public EditText nutritionInput;
    public Button saturationButton;
    public Switch foilSwitch;
    public Switch canAlwaysEatSwitch;
    public Switch craftingSwitch;
    public LinearLayout craftingContainer;
    public EditText craftingCountInput;
    /**
     * Caller's slot index, -1 when missing, returned unchanged on save.
     */
    public int position;
    /**
     * Texture names keyed 0 to 8, one per image view; shared between setupImages, onSkinSelected
     * and saveItem, which writes it back into the food.
     */
    public SparseArray<String> images;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_new);
        idInput = findViewById(R.id.editId);
        nameInput = findViewById(R.id.editName);
        textureButton = findViewById(R.id.btnTexture);
        durationInput = findViewById(R.id.editDuration);
        nutritionInput = findViewById(R.id.editNutrition);
        saturationButton = findViewById(R.id.btnSaturation);
        foilSwitch = findViewById(R.id.switchFoil);
        canAlwaysEatSwitch = findViewById(R.id.switchCanAlwaysEat);
        craftingSwitch = findViewById(R.id.switchCrafting);
        craftingContainer = findViewById(R.id.containerCrafting);
        craftingCountInput = findViewById(R.id.editCraftingCount);
        food = getIntent().getParcelableExtra("Element");
        position = getIntent().getIntExtra("position", -1);
        // The texture button uses request code 0, which onSkinSelected handles separately from the
        // nine image slots that use codes 1 to 9.
        textureButton.setOnClickListener(v -> {
            SkinSelectDialog skinDialog = SkinSelectDialog.newInstance();
            skinDialog.setTarget(this, 0);
            String folder = this.food.getId().toLowerCase(Locale.ROOT).replace(" ", "_");
            String url= "gs://storage-bucket.example/mod-maker/custom/items/food/" + "food.json";
            // The JSON only provides the count of available skins; names are generated as
            // food1.png to foodN.png, and a missing count gives an empty list.
            ContentLoader.loadContentObject(this, url, json -> {
                String[] skins = new String[json.optInt("count")];
                for (int i = 0; i < skins.length; i++) {
                    skins[i] = "food" + (i + 1) + ".png";
                }
                skinDialog.setSkins(skins, "gs://storage-bucket.example/mod-maker/custom/items/food/");
                skinDialog.showInActivity(this);
            });
        });
        saturationButton.setOnClickListener(v -> {

        });
        foilSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {

        });
        canAlwaysEatSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {

        });
        // The crafting fields are shown only while the switch is on; hiding them does not clear
        // the count, which saveItem still parses.
        craftingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {craftingContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);});
        // Must run after food is read, because setupImages takes the texture array from it.
        setupImages();
    }

    /**
     * Image view N opens the picker with request code N, so a choice made from image3 returns with
     * code 3 and lands in key 2 of images.
     */
    public final void setupImages() {
        findViewById(R.id.image1).setOnClickListener(v -> openHelmetPicker(1));
        findViewById(R.id.image2).setOnClickListener(v -> openHelmetPicker(2));
        findViewById(R.id.image3).setOnClickListener(v -> openHelmetPicker(3));
        findViewById(R.id.image4).setOnClickListener(v -> openHelmetPicker(4));
        findViewById(R.id.image5).setOnClickListener(v -> openHelmetPicker(5));
        findViewById(R.id.image6).setOnClickListener(v -> openHelmetPicker(6));
        findViewById(R.id.image7).setOnClickListener(v -> openHelmetPicker(7));
        findViewById(R.id.image8).setOnClickListener(v -> openHelmetPicker(8));
        findViewById(R.id.image9).setOnClickListener(v -> openHelmetPicker(9));
        // Expects the food to already hold a non-null string at every key 0 to 8; a missing key
        // makes get return null and the isEmpty check fail.
        images = food.getTextures();
        // Empty strings mark unset slots, so those views keep their layout image.
        if (!images.get(0).isEmpty()) {
            ContentLoader.showImage(this, images.get(0), findViewById(R.id.image1));
        }
        if (!images.get(1).isEmpty()) {
            ContentLoader.showImage(this, images.get(1), findViewById(R.id.image2));
        }
        if (!images.get(2).isEmpty()) {
            ContentLoader.showImage(this, images.get(2), findViewById(R.id.image3));
        }
        if (!images.get(3).isEmpty()) {
            ContentLoader.showImage(this, images.get(3), findViewById(R.id.image4));
        }
        if (!images.get(4).isEmpty()) {
            ContentLoader.showImage(this, images.get(4), findViewById(R.id.image5));
        }
        if (!images.get(5).isEmpty()) {
            ContentLoader.showImage(this, images.get(5), findViewById(R.id.image6));
        }
        if (!images.get(6).isEmpty()) {
            ContentLoader.showImage(this, images.get(6), findViewById(R.id.image7));
        }
        if (!images.get(7).isEmpty()) {
            ContentLoader.showImage(this, images.get(7), findViewById(R.id.image8));
        }
        if (!images.get(8).isEmpty()) {
            ContentLoader.showImage(this, images.get(8), findViewById(R.id.image9));
        }
    }

    /**
     * Builds a fresh dialog for each tap and tags it with the slot's request code so the reply can
     * be routed to the right image.
     */
    public final void openHelmetPicker(int requestCode) {
        HelmetSelectDialog helmetDialog = new HelmetSelectDialog();
        helmetDialog.setTarget(this, requestCode);
        String url= "gs://storage-bucket.example/mod-maker/custom/items/armor/helmet/" + "helmet.json";
        ContentLoader.loadContentObject(this, url, json -> {
            // For a count of 2 the offered names are helmet1.png and helmet2.png, all under the
            // shared helmet folder.
            String[] skins = new String[json.optInt("count")];
            for (int i = 0; i < skins.length; i++) {
                skins[i] = "helmet" + (i + 1) + ".png";
            }
            helmetDialog.setSkins(skins, "gs://storage-bucket.example/mod-maker/custom/items/armor/helmet/");
            helmetDialog.showInActivity(this);
        });
    }

    /**
     * Copies the form into the food in a fixed order; if a number parse throws, the fields before
     * it have already been written into the food.
     */
    public final void saveItem() {
        String idItem = idInput.getText().toString();
        // The ID field's text becomes the texture with a "pa:" prefix, for example "apple" becomes
        // "pa:apple", while the Name field's text is stored through setId.
        food.setTexture("pa:" + idItem);
        String name = nameInput.getText().toString();
        food.setId(name);
        int duration = Integer.valueOf(durationInput.getText().toString());
        food.setUseDuration(duration);
        int nutrition = Integer.valueOf(nutritionInput.getText().toString());
        food.setNutrition(nutrition);
        // The crafting count is parsed even when the crafting section is hidden, so it must hold a
        // number for save to succeed.
        int craftingCount = Integer.valueOf(craftingCountInput.getText().toString());
        food.setStackSize(craftingCount);
        // Writes back the same array that setupImages took from the food, including any slots
        // replaced since.
        food.setTextures(images);
        Intent intent = new Intent(this, ActivityAddon.class);
        intent.putExtra("Element", food);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        // Unlike the other editors, the interstitial is requested before finish().
        AdMobInterstitial.getInstance(this).onShowAd();
        finish();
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
                try {
                    // saveItem either finishes the activity or throws before setResult, so a
                    // failed parse never returns a partial result.
                    saveItem();
                } catch (NumberFormatException e) {
                    // A number field without a number keeps the screen open with its edits.
                    ToastHelper.show(this, R.string.invalid_number);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSkinSelected(int requestCode, String result) {
        // Code 0 comes from the texture button; codes 1 to 9 come from image views 1 to 9 and
        // store into key code minus 1.
        switch (requestCode) {
            case 0:
                food.setSound(result);
                break;
            case 1:
                // SparseArray.append replaces the value when the key already exists, so choosing
                // again for a slot overwrites it rather than adding an entry.
                images.append(requestCode - 1, result);
                ContentLoader.showImage(this, images.get(requestCode - 1), findViewById(R.id.image1));
                break;
            case 2:
                images.append(requestCode - 1, result);
                ContentLoader.showImage(this, images.get(requestCode - 1), findViewById(R.id.image2));
                break;
            case 3:
                images.append(requestCode - 1, result);
                ContentLoader.showImage(this, images.get(requestCode - 1), findViewById(R.id.image3));
                break;
            case 4:
                images.append(requestCode - 1, result);
                ContentLoader.showImage(this, images.get(requestCode - 1), findViewById(R.id.image4));
                break;
            case 5:
                images.append(requestCode - 1, result);
                ContentLoader.showImage(this, images.get(requestCode - 1), findViewById(R.id.image5));
                break;
            case 6:
                images.append(requestCode - 1, result);
                ContentLoader.showImage(this, images.get(requestCode - 1), findViewById(R.id.image6));
                break;
            case 7:
                images.append(requestCode - 1, result);
                ContentLoader.showImage(this, images.get(requestCode - 1), findViewById(R.id.image7));
                break;
            case 8:
                images.append(requestCode - 1, result);
                ContentLoader.showImage(this, images.get(requestCode - 1), findViewById(R.id.image8));
                break;
            case 9:
                images.append(requestCode - 1, result);
                ContentLoader.showImage(this, images.get(requestCode - 1), findViewById(R.id.image9));
                break;
        }
    }
}
