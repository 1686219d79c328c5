/*
 * Shows an edit screen for one food item that arrives as a parcelable "Element" extra and returns
 * the edited copy to the caller as the activity result. onCreate reads the item and binds the
 * duration and nutrition fields, the effect picker and the skin picker to it; the pickers write
 * their choices back into the same food object. The Save menu entry parses both number fields into
 * the food and finishes with RESULT_OK, the item and the original position. When no position was
 * passed, the item is also reloaded through the repository and the fields are refreshed from the
 * reloaded copy.
 */
package com.calrovan.project.apps.addonscreator.activity.items;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.ads.admob.AdMobBanner;
import com.calrovan.project.ads.admob.AdMobInterstitial;
import com.calrovan.project.apps.addonscreator.activity.ActivityAddon;
import com.calrovan.project.apps.addonscreator.models.Effect;
import com.calrovan.project.apps.addonscreator.models.Food;

import java.util.List;
import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.ButtonStyler;
import unnamed.ButtonTheme;
import unnamed.ContentLoader;
import unnamed.EffectSelectDialog;
import unnamed.PackRepository;
import unnamed.SkinSelectDialog;
import unnamed.StartupTracker;
import unnamed.ToastHelper;
import unnamed.WindowStyler;

public class FoodActivity extends BaseActivity implements SkinSelectDialog.SkinSelectListener {

    /**
     * Single mutable model for the screen: the pickers, the repository callback and Save all read
     * and write this object, and Save returns it.
     */
    public Food food;
    /**
     * Built with this activity at construction time; it is used only in onCreate, when the caller
     * sent no position.
     */
    public final PackRepository loader = new PackRepository(this);
    public final FoodViews views = new FoodViews();
    public AdMobBanner banner;
    /**
     * Slot index sent by the caller, -1 when the extra is missing; Save returns it unchanged so
     * the result can be matched to the original entry.
     */
    public int position;

    /**
     * Replaces the food's effect list, which the Save result then carries.
     */
    public void setEffects(List<Effect> effects){
        this.food.setEffects(effects);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_food_edit);
        WindowStyler.apply(this, true);
        // The item must come in as a parcelable under "Element"; without it the screen shows an
        // error toast and closes before any view or ad is set up.
        this.food = getIntent().getParcelableExtra("Element");
        this.position = getIntent().getIntExtra("position", -1);
        if (food == null) {
            ToastHelper.show(this, R.string.error);
            finish();
            return;
        }

        // Only when no position was given, the repository loads the food and each delivered value
        // replaces this.food and rewrites both number fields, overriding the values set further
        // down in onCreate.
        if (position == -1) {
            loader.loadFood(null, food).observe(this, element -> {
                this.food = element;
                views.durationInput.setText(Integer.valueOf(this.food.getUseDuration()).toString());
                views.nutritionInput.setText(Integer.valueOf(this.food.getNutrition()).toString());
            });
        }
        new StartupTracker(getApplicationContext());
        getSupportActionBar().setTitle(food.getId());
        this.banner = new AdMobBanner(this);
        this.banner.onCreate();
        AdMobInterstitial.getInstance(this).onLoadAd();
        views.skinImage = findViewById(R.id.skinImage);
        views.title = findViewById(R.id.textView);
        views.durationInput = findViewById(R.id.editDuration);
        // When the field loses focus empty, it is set to "0", so a field left blank parses as 0 at
        // Save; other non-numeric text is still caught there.
        views.durationInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                EditText editText = (EditText) view;
                if (editText.getText().toString().isEmpty()) {
                    editText.setText("0");
                }
            }
        });
        views.nutritionInput = findViewById(R.id.editNutrition);
        views.nutritionInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                EditText editText = (EditText) view;
                if (editText.getText().toString().isEmpty()) {
                    editText.setText("0");
                }
            }
        });
        views.effectButton = findViewById(R.id.btnEffect);
        views.skinButton = findViewById(R.id.btnItemSkin);
        // Each tap builds a new dialog from the foodEffect string array, together with the food's
        // current effects.
        views.effectButton.setOnClickListener(v -> {
            EffectSelectDialog effectDialog = new EffectSelectDialog();
            String[] effects = getResources().getStringArray(R.array.foodEffect);
            effectDialog.setOptions(effects, this.food.getEffects());
            effectDialog.showInActivity(this);
        });
        views.skinButton.setOnClickListener(v -> {
            SkinSelectDialog skinDialog = SkinSelectDialog.newInstance();
            skinDialog.setTarget(this, 0);
            String folder = this.food.getId().toLowerCase(Locale.ROOT).replace(" ", "_");
            // The JSON at this address only supplies how many food skins exist; the file names are
            // generated from that count.
            String url= "gs://storage-bucket.example/mod-maker/custom/items/food/" + "food.json";
            ContentLoader.loadContentObject(this, url, json -> {
                // optInt gives 0 when "count" is missing, so the dialog then receives an empty
                // list; for count 3 the names are food1.png, food2.png and food3.png.
                String[] skins = new String[json.optInt("count")];
                for (int i = 0; i < skins.length; i++) {
                    skins[i] = "food" + (i + 1) + ".png";
                }
                // The dialog gets the bare names plus the shared folder prefix to build full image
                // addresses.
                skinDialog.setSkins(skins, "gs://storage-bucket.example/mod-maker/custom/items/food/");
                skinDialog.showInActivity(this);
            });
        });
        ContentLoader.showImage(this, this.food.getImage(), views.skinImage);
        // Logs the image address that was just handed to the loader.
        Log.d("FFF_URI", this.food.getImage());
        views.title.setText(this.food.getId());
        // Both numbers are shown as plain decimal text so Save can parse them back with
        // Integer.valueOf.
        views.durationInput.setText(Integer.valueOf(this.food.getUseDuration()).toString());
        views.nutritionInput.setText(Integer.valueOf(this.food.getNutrition()).toString());
        ButtonStyler.apply(views.skinButton, ButtonTheme.DEFAULT);
        ButtonStyler.apply(views.effectButton, ButtonTheme.DEFAULT);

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
                // Integer.valueOf throws NumberFormatException on empty or non-numeric text. The
                // screen then stays open with its edits, and no result is set.
                try {
                    this.food.setUseDuration(Integer.valueOf(views.durationInput.getText().toString()));
                    this.food.setNutrition(Integer.valueOf(views.nutritionInput.getText().toString()));
                } catch (NumberFormatException e) {
                    ToastHelper.show(this, R.string.invalid_number);
                    return true;
                }
                // The result carries the edited food and the position it came with.
                Intent intent = new Intent(this, ActivityAddon.class);
                intent.putExtra("Element", this.food);
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
                // The interstitial is requested after finish(), so the screen has already been
                // closed when it is shown.
                AdMobInterstitial.getInstance(this).onShowAd();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSkinSelected(int requestCode, String result) {
        this.food.setTexture(result);
        views.skinImage = findViewById(R.id.skinImage);
    }

    /**
     * Holds the screen's widgets so onCreate and the listeners share one set of references.
     */
    public static class FoodViews {
        public TextView title;
        public ImageView skinImage;
        public EditText durationInput;
        public EditText nutritionInput;
        public Button effectButton;
        public Button skinButton;
    }
}
