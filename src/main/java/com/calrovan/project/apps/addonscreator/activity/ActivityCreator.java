/*
 * Lists the user's addon models in a RecyclerView, loading them from a ModelRepository once
 * storage permission is held, and routes creating, editing and importing through activity results
 * keyed by request codes 0, 1 and 2. The models list is the shared state: onActivityResult,
 * loadAddons, the saved-instance bundle and swipe handling replace or change it, then push it to
 * the adapter. A right swipe removes a row from view at once, but the repository only deletes it
 * after the user confirms; cancelling restores it at its old index. Exporting writes an .mcaddon
 * file and passes its path to an external app through a view intent.
 */
package com.calrovan.project.apps.addonscreator.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.activity.ActivitySettings;
import com.calrovan.project.ads.admob.AdMobBanner;
import com.calrovan.project.apps.addonscreator.models.Element;
import com.calrovan.project.apps.addonscreator.models.Model;
import com.calrovan.project.apps.addonscreator.models.TNT;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AddonActionListener;
import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.ButtonStyler;
import unnamed.ButtonTheme;
import unnamed.ModelAdapter;
import unnamed.ModelRepository;
import unnamed.PackRepository;
import unnamed.PackageUtils;
import unnamed.PermissionHelper;
import unnamed.SwipeCallback;
import unnamed.ToastHelper;
import unnamed.WindowStyler;

public class ActivityCreator extends BaseActivity implements AddonActionListener, SwipeCallback.Listener, ModelAdapter.OnItemClickListener, PermissionHelper.Listener {

    public static final String TAG = ActivityCreator.class.getSimpleName();
    /**
     * Static, so the two-second exit window in onBackPressed is measured across instances;
     * starting at 0 means the first press always shows the hint.
     */
    public static long lastBackPressTime = 0;
    public LinearLayout permissionLayout;
    public Button permissionButton;
    /**
     * Set to this activity in onCreate; onRequestPermissionsResult forwards grants through it to
     * onPermissionGranted.
     */
    public PermissionHelper.Listener permissionCallback;
    /**
     * Backing list for the adapter; positions from clicks, swipes and editor results are used as
     * indexes into it.
     */
    public List<Model> models = new ArrayList<>();
    public ModelAdapter adapter;
    public FloatingActionMenu addMenu;
    public FloatingActionButton importButton;
    public FloatingActionButton newButton;
    public ModelRepository addonRepository;
    public AdMobBanner adBanner;
    /**
     * Shown only while there is nothing to list; every path that adds, removes or reloads models
     * updates its visibility.
     */
    public TextView emptyView;

    @Override
    public void onItemClick(int position) {
        // Opens the editor for the tapped row.
        openAddonEditor(position);
    }

    /**
     * Sends the model's fields and its list position to the editor under request code 1. The
     * position comes back in the result so onActivityResult can replace the same entry. getIcon()
     * must be non-null, because its toString() is taken.
     */
    public final void openAddonEditor(int position) {
        Intent intent = new Intent(this, ActivityAddon.class);
        intent.putExtra("name", models.get(position).getName());
        intent.putExtra("author", models.get(position).getAuthor());
        intent.putExtra("description", models.get(position).getDescription());
        intent.putExtra("version", models.get(position).getVersion());
        intent.putExtra("uri", models.get(position).getIcon().toString());
        intent.putExtra("position", position);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == 1) {
                Model m = data.getParcelableExtra("model");
                if (m != null) {
                    // Appends, so a new addon appears last; notifyDataSetChanged rebinds the whole
                    // list.
                    this.models.add(m);
                    emptyView.setVisibility(View.GONE);
                    this.adapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == 1) {
                Model m = data.getParcelableExtra("model");
                // Falls back to 0 when the editor returns no position extra.
                int position = data.getIntExtra("position", 0);
                if (m != null) {
                    this.models.set(position, m);
                    adapter.notifyItemChanged(position);
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // The repository reports the import outcome as an int: 0 shows an addon-not-found
                // dialog, 1 a no-network dialog, 2 reloads the full model list; any other value is
                // ignored.
                addonRepository.observeProgress(data.getData()).observe(this, status -> {
                    if (status == 0) {
                        // The dialog is built and shown on the main thread, whichever thread
                        // delivered the status.
                        runOnUiThread(() -> {
                            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                            alertDialog.setTitle(R.string.import_failed);
                            alertDialog.setMessage(R.string.addon_not_found);
                            alertDialog.setCancelable(false);
                            alertDialog.setNegativeButton(android.R.string.ok, (dialogInterface, i) -> dialogInterface.cancel());
                            alertDialog.create().show();
                        });
                    } else if (status == 1) {
                        runOnUiThread(() -> {
                            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                            alertDialog.setTitle(R.string.import_failed);
                            alertDialog.setMessage(R.string.no_network);
                            alertDialog.setCancelable(false);
                            alertDialog.setNegativeButton(android.R.string.ok, (dialogInterface, i) -> dialogInterface.cancel());
                            alertDialog.create().show();
                        });
                    } else if (status == 2) {
                        // Replaces models with the repository's whole list instead of adding only
                        // the imported model.
                        addonRepository.getModels().observe(this, models -> {
                            this.models = models;
                            adapter.setModels(this.models);
                            runOnUiThread(() -> emptyView.setVisibility(View.GONE));
                        });
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (AppConfig.isStandalone) {
            // Require a second press within two seconds to exit
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                // Example: presses at 10.0 s and 11.5 s; the first finds more than 2000 ms since
                // the stored 0, so it shows the toast and stores 10.0 s; the second finds 1500 ms
                // and finishes.
                Toast.makeText(this, R.string.back_pressed, Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } else {
            // Outside standalone mode, back behaves normally with a single press.
            super.onBackPressed();
        }
    }

    /**
     * Builds an empty adapter, wires the views, restores any saved list, and loads from the
     * repository only if permission is already held. Otherwise the permission layout stays visible
     * until its button's request with code 100 succeeds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_creator);
        WindowStyler.apply(this, !AppConfig.isStandalone);
        addonRepository = new ModelRepository(getApplicationContext());
        adapter = new ModelAdapter(this, new ArrayList<>());
        permissionCallback = this;
        adBanner = new AdMobBanner(this);
        adBanner.onCreate();
        permissionLayout = findViewById(R.id.layout_permission);
        permissionButton = findViewById(R.id.buttonPermission);
        ButtonStyler.apply(permissionButton, ButtonTheme.DEFAULT);
        // Code 100 is the only request code onPermissionGranted acts on.
        permissionButton.setOnClickListener(v -> PermissionHelper.requestPermission(ActivityCreator.this, 100));
        emptyView = findViewById(R.id.empty);
        addMenu = findViewById(R.id.btnAdd);
        importButton = findViewById(R.id.fabItemImport);
        importButton.setOnClickListener(v -> importAddon());
        newButton = findViewById(R.id.fabItemNew);
        newButton.setOnClickListener(v -> openNewAddon());
        // A restored list shows at once; if permission is already held, loadAddons later replaces
        // it with the repository's list.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("items")) {
                models = savedInstanceState.getParcelableArrayList("items");
                if (!models.isEmpty()) {
                    findViewById(R.id.empty).setVisibility(View.GONE);
                }
                adapter.setModels(models);
            }
        }
        adapter.setOnItemClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.lvMain);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hide the add menu while scrolling down, show it again when scrolling up
                if (dy > 0 && ActivityCreator.this.addMenu.getVisibility() == View.VISIBLE) {
                    ActivityCreator.this.addMenu.setVisibility(View.GONE);
                } else if (dy < 0 && ActivityCreator.this.addMenu.getVisibility() != View.VISIBLE) {
                    ActivityCreator.this.addMenu.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(this.adapter);
        // Right swipes are reported to this activity, whose onSwiped handles the delete
        // confirmation.
        SwipeCallback touchCallback = new SwipeCallback(0, ItemTouchHelper.RIGHT, this);
        new ItemTouchHelper(touchCallback).attachToRecyclerView(recyclerView);

        if (PermissionHelper.hasPermission(this)) {
            permissionLayout.setVisibility(View.GONE);
            addMenu.setVisibility(View.VISIBLE);
            loadAddons();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The settings menu exists only in standalone mode; onOptionsItemSelected opens
        // ActivitySettings for it.
        if (AppConfig.isStandalone) {
            menuInflater.inflate(R.menu.main_menu_creator, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.settings) {
            startActivity(new Intent(this, ActivitySettings.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty permissions array means the request was interrupted, so nothing changes.
        if (permissions.length == 0) {
            return;
        }
        // Only the first result is checked. On denial the list is cleared and the adapter emptied,
        // so no stale addons stay visible.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (permissionCallback != null) {
                permissionCallback.onPermissionGranted(requestCode);
            }
        } else {
            models = new ArrayList<>();
            adapter.setModels(models);
            Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The cast requires models to be an ArrayList of Parcelable Model objects; onCreate reads
        // it back under the same "items" key.
        outState.putParcelableArrayList("items", (ArrayList<? extends Parcelable>) models);
        super.onSaveInstanceState(outState);
    }

    /**
     * Opens the editor with no extras under request code 0; onActivityResult appends the model it
     * returns.
     */
    public final void openNewAddon() {
        startActivityForResult(new Intent(this, ActivityAddon.class), 0);
    }

    /**
     * Opens a chooser for any content type under request code 2; onActivityResult passes the
     * chosen Uri to the repository for import.
     */
    public final void importAddon() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            Intent openIntent = new Intent("android.intent.action.GET_CONTENT");
            openIntent.setType("*/*");
            openIntent.setAction("android.intent.action.GET_CONTENT");
            startActivityForResult(Intent.createChooser(openIntent, ""), 2);
        } else {
            Intent openIntent = new Intent("android.intent.action.GET_CONTENT");
            openIntent.setType("*/*");
            openIntent.setAction("android.intent.action.GET_CONTENT");
            startActivityForResult(Intent.createChooser(openIntent, ""), 2);
        }
    }

    /**
     * Observes the repository's model list and, each time it emits, replaces models and pushes it
     * to the adapter. When the repository holds no addons, a sample addon with one TNT element is
     * inserted at index 0, so the list is never empty after a load and the empty view is hidden.
     */
    public final void loadAddons() {
        Log.d(TAG, "onUpdateRecyclerView");
        addonRepository.getModels().observe(this, m -> runOnUiThread(() -> {
            models = m;
            if (models.isEmpty()) {
                // Seed the empty list with a sample TNT addon
                findViewById(R.id.empty).setVisibility(View.GONE);
                Model model = new Model("TNT Mod", "Sample Addon Studio",
                        "Increases explosion power by 5x", "0.0.1",
                        Uri.parse("gs://addon-assets.example/mod-maker/default/block/icons/tnt.png"));
                List<Element> elements = new ArrayList<>();
                TNT tntMod = new TNT("TNT", "gs://addon-assets.example/mod-maker/default/block/icons/tnt.png");
                // Sample values: fire on, radius 20.0, and separate side, bottom and top textures
                // besides the main texture Uri.
                tntMod.setCausesFire(true);
                tntMod.setRadius(20.0);
                tntMod.setTextureUri("gs://addon-assets.example/mod-maker/default/block/tnt.png");
                tntMod.setSideTexture("blocks/tnt_side.png");
                tntMod.setBottomTexture("blocks/tnt_bottom.png");
                tntMod.setTopTexture("blocks/tnt_top.png");
                elements.add(tntMod);
                model.setElements(elements);
                models.add(0, model);
            }
            adapter.setModels(models);
        }));
    }

    @Override
    public void onItemExport(int position) {
        addonRepository.exportAddon(models.get(position), success -> {
            if (success) {
                if (PackageUtils.isMinecraftInstalled(this)) {
                    File addonPathFile = new File(PackRepository.appRootDir + "/" + models.get(position).getName() + ".mcaddon");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("minecraft://?import=" + Uri.parse(addonPathFile.toString())));
                    startActivity(intent);
                } else {
                    ToastHelper.show(this, R.string.minecraft_not_installed);
                }
            } else {
                ToastHelper.show(this, R.string.error);
            }
        });
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        Log.d(TAG, "onPermissionSuccessResult");
        if (requestCode == 100) {
            permissionLayout.setVisibility(View.GONE);
            addMenu.setVisibility(View.VISIBLE);
            loadAddons();
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ModelAdapter.ModelViewHolder) {
            final Model deleted = models.get(viewHolder.getAdapterPosition());
            final int deletedIndex = viewHolder.getAdapterPosition();
            adapter.removeItem(viewHolder.getAdapterPosition());
            // Shows the empty view as soon as the last row is swiped away, before the user
            // confirms.
            if (models.isEmpty()) {
                findViewById(R.id.empty).setVisibility(View.VISIBLE);
            }

            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.are_you_sure));
            alertDialog.setMessage(getString(R.string.do_you_want_delete));
            // Confirming deletes from the repository by name and shows the add menu again, which
            // scrolling may have hidden.
            alertDialog.setPositiveButton(R.string.delete, (dialog, which) -> {
                addonRepository.deleteAddon(deleted.getName());
                addMenu.setVisibility(View.VISIBLE);
            });
            alertDialog.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                adapter.restoreItem(deleted, deletedIndex);
                findViewById(R.id.empty).setVisibility(View.GONE);
            });
            // Not cancelable, so the dialog ends only through delete or cancel and the swiped row
            // is either deleted or restored.
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }
}
