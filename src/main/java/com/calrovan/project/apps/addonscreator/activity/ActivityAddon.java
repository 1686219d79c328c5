/*
 * Screen that creates or edits an addon, filling its name, author, version, description and icon
 * from saved instance state, from intent extras describing an existing addon, or with blank
 * defaults. The addon's elements live in a list shown by a RecyclerView. Picking an icon, adding
 * an item or mob, and editing an element each start another activity, and onActivityResult merges
 * what comes back by request code 0, 1 or 2. Swiping a row right removes it. save copies the
 * fields into the model, refuses an empty or clashing name, stores everything through the
 * repository and returns the model to the caller.
 */
package com.calrovan.project.apps.addonscreator.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.ads.admob.AdMobBanner;
import com.calrovan.project.ads.admob.AdMobInterstitial;
import com.calrovan.project.apps.addonscreator.activity.items.ArmorActivity;
import com.calrovan.project.apps.addonscreator.activity.items.BlockActivity;
import com.calrovan.project.apps.addonscreator.activity.items.DifferentActivity;
import com.calrovan.project.apps.addonscreator.activity.items.FoodActivity;
import com.calrovan.project.apps.addonscreator.activity.items.InstrumentActivity;
import com.calrovan.project.apps.addonscreator.activity.items.MaterialActivity;
import com.calrovan.project.apps.addonscreator.activity.items.MechanismActivity;
import com.calrovan.project.apps.addonscreator.activity.items.PlantActivity;
import com.calrovan.project.apps.addonscreator.activity.items.ProjectileActivity;
import com.calrovan.project.apps.addonscreator.activity.items.TNTActivity;
import com.calrovan.project.apps.addonscreator.activity.items.TransportActivity;
import com.calrovan.project.apps.addonscreator.activity.items.WeaponActivity;
import com.calrovan.project.apps.addonscreator.activity.mobs.MobActivity;
import com.calrovan.project.apps.addonscreator.models.Element;
import com.calrovan.project.apps.addonscreator.models.Model;
import com.calrovan.project.apps.addonscreator.models.TNT;
import com.github.clans.fab.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.ContentLoader;
import unnamed.ElementAdapter;
import unnamed.ElementListListener;
import unnamed.ElementRepository;
import unnamed.PackRepository;
import unnamed.SwipeCallback;
import unnamed.WindowStyler;

public class ActivityAddon extends BaseActivity implements ElementAdapter.OnItemClickListener, ElementListListener, SwipeCallback.Listener {

    public AdMobBanner banner;
    public String addonName;
    /**
     * Caller-supplied index that save hands back unchanged in its result intent; it defaults to 0
     * when the extra is absent.
     */
    public int position;
    public Model model;
    /**
     * Current elements of the addon. The list is replaced by restored state, by the sample builder
     * or by the repository observer, so the adapter has to be given the new list each time it
     * changes.
     */
    public List<Element> elements;

    /**
     * Used by save to write the addon and by populateItems to load an existing addon's elements by
     * name.
     */
    public ElementRepository repository;

    public Views views;
    public RecyclerView recyclerView;
    public ElementAdapter adapter;

    /**
     * Saved and restored with the instance state under edit, so the name check in save behaves the
     * same after the activity is recreated.
     */
    public boolean editing = false;

    public static void bindListView(ListView listView) {
    }

    /**
     * Step order matters: the views and the adapter must exist before the restore and intent
     * branches touch them, and the setItems call after those branches gives the adapter whatever
     * list they left in elements.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addon);

        WindowStyler.apply(this, true);

        repository = new ElementRepository(this);

        views = new Views();

        banner = new AdMobBanner(this);
        banner.onCreate();
        // Starts loading the interstitial here so the add and edit actions can show it later.
        AdMobInterstitial.getInstance(this).onLoadAd();

        bindListView(views.listView);

        // The name extra is present only when an existing addon is opened; a null name sends
        // onCreate to the blank-addon branch.
        addonName = getIntent().getStringExtra("name");
        position = getIntent().getIntExtra("position", 0);

        views.nameField = findViewById(R.id.textEditName);
        views.authorField = findViewById(R.id.textEditAuthor);
        views.versionField = findViewById(R.id.textEditVersion);
        views.descriptionField = findViewById(R.id.textEditDescription);

        views.iconView = findViewById(R.id.imageView);
        views.tapHintView = findViewById(R.id.imageViewTap);

        recyclerView = findViewById(R.id.recyclerView);

        views.itemFab = findViewById(R.id.fab_add_item);
        views.mobFab = findViewById(R.id.fab_add_mob);

        // The icon and the tap hint both open the PNG picker with request code 0, which
        // onActivityResult handles by storing the chosen URI as the icon.
        views.iconView.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/png");
            startActivityForResult(intent, 0);
        });

        views.tapHintView.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/png");
            startActivityForResult(intent, 0);
        });

        // The adapter starts with its own empty list; the branches below settle elements, and the
        // later setItems call swaps it in.
        elements = new ArrayList<>();
        adapter = new ElementAdapter(this, new ArrayList<>());
        adapter.setOnItemClickListener(this);

        // Recreation path, chosen only when the bundle holds the Model key. The title falls back
        // to the addon string resource when the restored name is empty.
        if (savedInstanceState != null && savedInstanceState.containsKey("Model")) {
            model = savedInstanceState.getParcelable("Model");
            elements = savedInstanceState.getParcelableArrayList("items");
            editing = savedInstanceState.getBoolean("edit", false);
            if (!model.getName().isEmpty()) {
                getSupportActionBar().setTitle(model.getName());
            } else {
                getSupportActionBar().setTitle(R.string.addon);
            }
            views.tapHintView.setVisibility(View.GONE);
            views.iconView.setVisibility(View.VISIBLE);

            if (model.getIcon().toString().contains("gs://")) {
                ContentLoader.showImage(this, model.getIcon().toString(), views.iconView);
            } else {
                if (!model.getIcon().toString().equals("default_icon.png")) {
                    Glide.with(this)
                            .load(model.getIcon())
                            .into(views.iconView);
                } else {
                    views.tapHintView.setVisibility(View.VISIBLE);
                    views.iconView.setVisibility(View.GONE);
                    views.tapHintView.setImageResource(R.drawable.pack_icon);
                }
            }

            bindListView(views.listView);
        } else {
            // Opening an existing addon: the fields are filled from extras and the model is
            // rebuilt from them, with the uri extra parsed as the icon.
            if (addonName != null) {
                String version = getIntent().getStringExtra("version");
                String author = getIntent().getStringExtra("author");
                String desc = getIntent().getStringExtra("description");
                String uri = getIntent().getStringExtra("uri");

                getSupportActionBar().setTitle(addonName);
                views.nameField.setText(addonName);
                views.nameField.setFocusable(true);
                views.nameField.setLongClickable(true);
                views.nameField.setCursorVisible(true);
                views.authorField.setText(author);
                views.versionField.setText(version);
                views.descriptionField.setText(desc);
                model = new Model(addonName, author, desc, version, Uri.parse(uri));
                // editing set to true makes save() skip the existing-folder check for the addon's
                // own name, so it can be saved over its own folder.
                editing = true;
                // Must follow the model's creation, because populateItems compares the model's
                // fields to recognise the sample addon.
                populateItems();
                views.tapHintView.setVisibility(View.GONE);
                views.iconView.setVisibility(View.VISIBLE);
                ImageView icon = findViewById(R.id.imageView);
                if (uri.contains("gs://")) {
                    ContentLoader.showImage(this, uri, icon);
                } else {
                    if (!model.getIcon().toString().equals("default_icon.png")) {
                        Glide.with(this).load(uri).into(icon);
                    } else {
                        views.tapHintView.setVisibility(View.VISIBLE);
                        views.iconView.setVisibility(View.GONE);
                        views.tapHintView.setImageResource(R.drawable.pack_icon);
                    }
                }
            } else {
                // Blank new addon with version 0.0.0 and the default_icon.png placeholder, which
                // the icon logic treats as having no picked icon.
                model = new Model("", "", "", "0.0.0", Uri.parse("default_icon.png"));
                views.tapHintView.setImageResource(R.drawable.pack_icon);
                editing = false;
            }
        }

        // For the repository path this list may still be empty; the observer in populateItems
        // calls setItems again once the elements arrive.
        adapter.setItems(elements);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        bindListView(views.listView);

        views.addButton = findViewById(R.id.btnAdd);

        views.itemFab.setOnClickListener(v -> openItemsActivity());
        views.mobFab.setOnClickListener(v -> openMobsActivity());

        // No drag directions; rows are swiped to the right
        SwipeCallback swipeAndDragHelper = new SwipeCallback(0, ItemTouchHelper.RIGHT, this);
        // Attaching the helper makes right swipes on rows reach onSwiped.
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeAndDragHelper);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Request code 2 marks a newly added element in onActivityResult; the interstitial is shown
     * right after the launch.
     */
    public final void openItemsActivity() {
        Intent intent = new Intent(this, ActivityItems.class);
        startActivityForResult(intent, 2);
        AdMobInterstitial.getInstance(this).onShowAd();
    }

    public final void openMobsActivity() {
        Intent intent = new Intent(this, ActivityMobs.class);
        startActivityForResult(intent, 2);
        AdMobInterstitial.getInstance(this).onShowAd();
    }

    /**
     * The four fields are copied into the model before the folder check, so a refused save still
     * leaves the model holding the typed values.
     */
    public final void save() {
        if (views.nameField.getText().toString().isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityAddon.this);
            builder.setTitle(R.string.empty_field);
            builder.setMessage(R.string.name_field_empty);
            builder.setCancelable(false);
            builder.setNegativeButton(android.R.string.ok, (dialog, which) -> dialog.cancel());
            builder.create().show();
        } else {
            model.setName(views.nameField.getText().toString());
            model.setAuthor(views.authorField.getText().toString());
            model.setVersion(views.versionField.getText().toString());
            model.setDescription(views.descriptionField.getText().toString());
            // Each addon is expected to own a folder named after it directly under the app root
            // directory.
            final File checkFolder = new File(PackRepository.appRootDir
                    + "/" + model.getName());
            // Clashing with an existing folder is refused unless it is the edited addon's own
            // folder. For example, a name "TNT Mod" is checked against appRootDir + "/TNT Mod".
            boolean isExists = checkFolder.exists() && views.nameField.isLongClickable() && !(editing && model.getName().equals(addonName));
            if (isExists) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityAddon.this);
                builder.setTitle(R.string.name_already_exist);
                builder.setMessage(R.string.addon_exists);
                builder.setNegativeButton(android.R.string.ok, (dialog, which) -> dialog.cancel());
                builder.show();
            } else {
                // On success the result code is 1, the first user-defined code rather than
                // RESULT_OK, and the intent carries the updated model and the caller's position.
                repository.saveAddon(model, elements);
                Intent data = new Intent(this, ActivityCreator.class);
                data.putExtra("model", model);
                data.putExtra("position", position);
                setResult(1, data);
                finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.neworedit_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.itemSave:
                save();
                return true;
            // Up goes through the same save-or-discard dialog as Back before the superclass
            // handles the item.
            case android.R.id.home:
                onBackPressed();
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reads the model again from the same bundle onCreate already used, before the superclass
     * restores view state.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        model = savedInstanceState.getParcelable("Model");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The keys Model, items and edit must match the ones onCreate reads back when recreating.
        savedInstanceState.putParcelable("Model", model);
        savedInstanceState.putParcelableArrayList("items", (ArrayList<? extends Parcelable>) elements);
        savedInstanceState.putBoolean("edit", editing);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Recognises the built-in sample addon only when name, author, icon and description all match
     * exactly, and then builds its single TNT element locally with textures and fire enabled. Any
     * other addon's elements are loaded by addonName from the repository and arrive later through
     * the observer, which replaces the list and refreshes the adapter.
     */
    public final void populateItems() {
        if (model.getName().equals("TNT Mod")
                && model.getAuthor().equals("Sample Addon Studio")
                && model.getIcon().toString()
                .equals("gs://addon-assets.example/mod-maker/default/block/icons/tnt.png")
                && model.getDescription().equals("Increases explosion power by 5x")) {
            elements = new ArrayList<>();
            TNT tnt = new TNT("TNT", "gs://addon-assets.example/mod-maker/default/block/icons/tnt.png");
            tnt.setCausesFire(true);
            tnt.setRadius(20.0);
            tnt.setTextureUri("gs://addon-assets.example/mod-maker/default/block/tnt.png");
            tnt.setSideTexture("blocks/tnt_side.png");
            tnt.setBottomTexture("blocks/tnt_bottom.png");
            tnt.setTopTexture("blocks/tnt_top.png");
            elements.add(tnt);
        } else {
            repository.loadElements(addonName).observe(this, elements -> {
                this.elements = elements;
                adapter.setItems(elements);
            });
        }
    }

    /**
     * Back never finishes directly: Yes runs save, which can still stop on an empty or clashing
     * name, and No finishes without saving; the dialog is not cancelable.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityAddon.this);
        builder.setTitle(R.string.are_you_sure);
        builder.setMessage(R.string.do_you_want_to_save);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.yes, (dialog, which) -> {
            ActivityAddon.this.save();
        });
        builder.setNegativeButton(android.R.string.no, (dialog, which) -> finish());
        builder.create().show();
    }

    /**
     * Request code 0 returns a picked icon, 1 an edited element and 2 a new element; any other
     * code is left to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                ImageView imageView = findViewById(R.id.imageView);
                // The picked image URI becomes the model icon, and the tap hint is swapped for the
                // image view.
                model.setIcon(data.getData());
                Glide.with(this)
                        .load(model.getIcon())
                        .into(imageView);
                views.tapHintView.setVisibility(View.GONE);
                views.iconView.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The edited element replaces the entry at the position read from the result
                // extras; a missing position defaults to 0.
                Element element = data.getParcelableExtra("Element");
                int position = data.getIntExtra("position", 0);
                if (element != null) {
                    elements.set(position, element);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                Element element = data.getParcelableExtra("Element");
                if (element != null) {
                    // An element counts as a duplicate only when an existing one has the same
                    // class and an id equal ignoring case. For example, a Food with id apple is
                    // dropped if a Food Apple exists, but a Block apple is still added.
                    boolean isDuplicate = elements.stream()
                            .anyMatch(input -> (input.getClass().equals(element.getClass())
                            && input.getId().equalsIgnoreCase(element.getId())));
                    if (!isDuplicate) {
                        elements.add(element);
                        adapter.notifyDataSetChanged();
                        bindListView(views.listView);
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Chooses the editor activity by the element's simple class name; any name not listed,
     * including Transport, falls through to TransportActivity.
     */
    @Override
    public void onItemClick(View view, int position) {
        final Element element = elements.get(position);

        final Intent intent;
        switch (element.getClass().getSimpleName()) {
            case "Mob":
                intent = new Intent(this, MobActivity.class);
                break;
            case "Food":
                intent = new Intent(this, FoodActivity.class);
                break;
            case "Armor":
                intent = new Intent(this, ArmorActivity.class);
                break;
            case "Weapon":
                intent = new Intent(this, WeaponActivity.class);
                break;
            case "Block":
                intent = new Intent(this, BlockActivity.class);
                break;
            case "TNT":
                intent = new Intent(this, TNTActivity.class);
                // A TNT element and its position travel inside a nested Bundle under the bundle
                // key, with this class's loader set for unparcelling; every other type gets them
                // as top-level extras below.
                intent.setExtrasClassLoader(ActivityAddon.class.getClassLoader());
                Bundle bundle = new Bundle();
                bundle.putParcelable("Element", element);
                bundle.putInt("position", position);
                intent.putExtra("bundle", bundle);
                break;
            case "Projectile":
                intent = new Intent(this, ProjectileActivity.class);
                break;
            case "Plant":
                intent = new Intent(this, PlantActivity.class);
                break;
            case "Different":
                intent = new Intent(this, DifferentActivity.class);
                break;
            case "Instrument":
                intent = new Intent(this, InstrumentActivity.class);
                break;
            case "Material":
                intent = new Intent(this, MaterialActivity.class);
                break;
            case "Mechanism":
                intent = new Intent(this, MechanismActivity.class);
                break;
            default:
                intent = new Intent(this, TransportActivity.class);
                break;
        }

        if (!element.getClass().getSimpleName().equals("TNT")) {
            intent.putExtra("Element", element);
            intent.putExtra("position", position);
        }

        // Request code 1 makes onActivityResult write the edited element back at its position.
        startActivityForResult(intent, 1);
        AdMobInterstitial.getInstance(this).onShowAd();
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder) {
        // Only element rows are removed, at the holder's adapter position.
        if (viewHolder instanceof ElementAdapter.ElementViewHolder) {
            adapter.removeItem(viewHolder.getAdapterPosition());
        }
    }

    /**
     * Plain holder for the screen's view references, filled in onCreate.
     */
    public static class Views {
        public FloatingActionButton itemFab;
        public FloatingActionButton mobFab;
        public TextView nameField;
        public TextView authorField;
        public TextView versionField;
        public TextView descriptionField;
        public ImageView iconView;
        public ImageView tapHintView;
        public ListView listView;
        public Button addButton;
    }
}
