/*
 * Edits one item model received in the "Element" extra, with its list position in the "position"
 * extra. onCreate wires the inputs and the nine recipe image slots, and bindTextureViews loads the
 * recipe map from the model and shows each filled slot. Tapping slot n opens a texture picker
 * whose choice comes back through onSkinSelected with targetId n. That method stores the name in
 * the shared textures map at key n - 1 and redraws the slot. Saving copies the text fields and the
 * map onto the model and returns both extras as RESULT_OK before finishing.
 */
package com.calrovan.project.apps.addonscreator.activity.items;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.ads.admob.AdMobInterstitial;
import com.calrovan.project.apps.addonscreator.activity.ActivityAddon;
import com.calrovan.project.apps.addonscreator.models.ItemNew;

import org.json.JSONObject;

import unnamed.BaseActivity;
import unnamed.ContentLoader;
import unnamed.SkinSelectDialog;
import unnamed.TextureSelectDialog;
import unnamed.ToastHelper;

public class ItemActivityNew extends BaseActivity implements SkinSelectDialog.SkinSelectListener {

    /**
     * Value of the "position" extra, returned unchanged on save; -1 when the intent carries none.
     */
    public int position;
    public ItemNew item;
    public EditText idInput, nameInput, craftingCountInput;
    public Button textureButton;
    public Switch craftingSwitch;
    /**
     * Recipe slot textures keyed 0 to 8, one per view image1 to image9; filled in
     * bindTextureViews, changed in onSkinSelected and written back to the model by saveItem.
     */
    public SparseArray<String> textures;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_new);
        idInput = findViewById(R.id.editId);
        nameInput = findViewById(R.id.editName);
        textureButton = findViewById(R.id.btnTexture);
        craftingSwitch = findViewById(R.id.switchCrafting);
        LinearLayout container_crafting = findViewById(R.id.containerCrafting);
        craftingCountInput = findViewById(R.id.editCraftingCount);
        item = getIntent().getParcelableExtra("Element");
        position = getIntent().getIntExtra("position", -1);

        textureButton.setOnClickListener(view -> {

        });

        craftingSwitch.setOnCheckedChangeListener((compoundButton, b) -> {

        });
        // Must stay after item is assigned, because bindTextureViews reads the recipe from the
        // model.
        bindTextureViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Save returns true whether or not it succeeded; the home branch goes back and then still
        // falls through to the superclass result.
        switch (menuItem.getItemId()){
            case R.id.itemSave:
                try {
                    // saveItem writes the identifier and name onto the model before it parses the
                    // count, so after a caught failure the model already holds those two new
                    // values while its count and recipe are unchanged.
                    saveItem();
                } catch (NumberFormatException e) {
                    // A number field without a number keeps the screen open with its edits.
                    ToastHelper.show(this, R.string.invalid_number);
                }
                return true;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onSkinSelected(int targetId, String name) {
        // 0 is the item texture, 1-9 are the slots image1-image9 stored at targetId - 1
        switch (targetId) {
            case 0:
                // The item texture only goes to the model; no view on this screen is redrawn for
                // it.
                item.setTexture(name);
                break;
            case 1:
                // SparseArray.append replaces the value when the key already exists, so picking
                // twice for one slot keeps only the latest name; e.g. targetId 3 stores under key
                // 2 and redraws image3.
                textures.append(targetId - 1, name);
                ContentLoader.showImage(this, textures.get(targetId - 1), findViewById(R.id.image1));
                break;
            case 2:
                textures.append(targetId - 1, name);
                ContentLoader.showImage(this, textures.get(targetId - 1), findViewById(R.id.image2));
                break;
            case 3:
                textures.append(targetId - 1, name);
                ContentLoader.showImage(this, textures.get(targetId - 1), findViewById(R.id.image3));
                break;
            case 4:
                textures.append(targetId - 1, name);
                ContentLoader.showImage(this, textures.get(targetId - 1), findViewById(R.id.image4));
                break;
            case 5:
                textures.append(targetId - 1, name);
                ContentLoader.showImage(this, textures.get(targetId - 1), findViewById(R.id.image5));
                break;
            case 6:
                textures.append(targetId - 1, name);
                ContentLoader.showImage(this, textures.get(targetId - 1), findViewById(R.id.image6));
                break;
            case 7:
                textures.append(targetId - 1, name);
                ContentLoader.showImage(this, textures.get(targetId - 1), findViewById(R.id.image7));
                break;
            case 8:
                textures.append(targetId - 1, name);
                ContentLoader.showImage(this, textures.get(targetId - 1), findViewById(R.id.image8));
                break;
            case 9:
                textures.append(targetId - 1, name);
                ContentLoader.showImage(this, textures.get(targetId - 1), findViewById(R.id.image9));
                break;
        }
    }

    /**
     * Makes each image view open the picker for its own slot number 1 to 9, then shows the stored
     * textures. Map keys run one lower than the view number, matching the targetId - 1 mapping in
     * onSkinSelected.
     */
    public final void bindTextureViews() {
        findViewById(R.id.image1).setOnClickListener(view -> setupHelmetTexture(1));
        findViewById(R.id.image2).setOnClickListener(view -> setupHelmetTexture(2));
        findViewById(R.id.image3).setOnClickListener(view -> setupHelmetTexture(3));
        findViewById(R.id.image4).setOnClickListener(view -> setupHelmetTexture(4));
        findViewById(R.id.image5).setOnClickListener(view -> setupHelmetTexture(5));
        findViewById(R.id.image6).setOnClickListener(view -> setupHelmetTexture(6));
        findViewById(R.id.image7).setOnClickListener(view -> setupHelmetTexture(7));
        findViewById(R.id.image8).setOnClickListener(view -> setupHelmetTexture(8));
        findViewById(R.id.image9).setOnClickListener(view -> setupHelmetTexture(9));

        // saveItem hands this same field back through setRecipe, so edits made by onSkinSelected
        // travel with it.
        textures = item.getRecipe();

        // A slot holding an empty string keeps the layout's default image; keys 0 to 8 are read
        // without a presence check, so the recipe needs a non-null entry at each.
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
     * Throws NumberFormatException when the count field is empty or not a base-10 int, e.g. "" or
     * "2.5"; onOptionsItemSelected catches it.
     */
    public final void saveItem() {
        String id = idInput.getText().toString();
        // The identifier is stored without the "pa:" prefix, which the export adds: "sword" is
        // exported as "pa:sword".
        item.setIdentifier(id);
        String name = nameInput.getText().toString();
        item.setName(name);
        int countCrafting = Integer.valueOf(craftingCountInput.getText().toString());
        item.setCraftingCount(countCrafting);

        item.setRecipe(textures);

        Intent intent = new Intent(this, ActivityAddon.class);
        intent.putExtra("Element", item);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        AdMobInterstitial.getInstance(this).onShowAd();
        finish();
    }

    /**
     * n is the slot number that onSkinSelected expects back as targetId. The dialog is shown only
     * from inside deliver, after the JSON listing has loaded.
     */
    public final void setupHelmetTexture(final int n) {
        final TextureSelectDialog dialog = new TextureSelectDialog();
        dialog.setTarget(this, n);
        ContentLoader.loadContentObject(this, "gs://storage-bucket.example/mod-maker/custom/items/armor/helmet/" +
                "helmet" + ".json", new ContentLoader.ResultCallback<JSONObject>() {
            @Override
            public void deliver(JSONObject jsonObject) {
                // optInt gives 0 when "count" is missing or not numeric, which yields an empty
                // list; count 3 gives helmet1.png, helmet2.png and helmet3.png, numbered from 1.
                final int count = jsonObject.optInt("count");
                final String[] array = new String[count];
                for (int i = 0; i < array.length; ++i) {
                    array[i] = "helmet" + (i + 1) + ".png";
                }
                dialog.setSkins(array, "gs://storage-bucket.example/mod-maker/custom/items/armor/helmet/");
                dialog.showInActivity(ItemActivityNew.this);
            }
        });
    }
}
