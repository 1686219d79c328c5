/*
 * Edits one mob element on an Android screen. It reads a Mob from the launching intent, shows its
 * values in grouped switches and number fields, lets picker dialogs change its list and
 * single-choice settings, and returns the edited Mob as the activity result. onCreate binds every
 * widget into a MobViews holder, wires show/hide and expand/collapse behaviour, then copies the
 * Mob's values into the widgets. When no position was passed, it also asks the pack repository for
 * a Mob and rewrites the same widgets when that result arrives. Picker dialogs report back through
 * three callback methods, which use the integer request id given to each dialog to pick the Mob
 * setter and write straight into the shared mob field. Text fields are parsed only in saveMob,
 * which the save menu item calls; it writes all widget values into the Mob, sets the result and
 * finishes.
 */
package com.calrovan.project.apps.addonscreator.activity.mobs;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;
import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.ads.admob.AdMobBanner;
import com.calrovan.project.ads.admob.AdMobInterstitial;
import com.calrovan.project.apps.addonscreator.activity.ActivityAddon;
import com.calrovan.project.apps.addonscreator.models.Mob;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.ButtonStyler;
import unnamed.ButtonTheme;
import unnamed.ContentLoader;
import unnamed.ItemPickerCallback;
import unnamed.ListPicker;
import unnamed.PackRepository;
import unnamed.ProjectilePicker;
import unnamed.SkinSelectDialog;
import unnamed.StartupTracker;
import unnamed.ToastHelper;
import unnamed.WindowStyler;

/**
 * Acts as the listener for every picker dialog it opens. Each dialog's setTarget(this, id) routes
 * the user's choice back into onItemsSelected, onItemSelected or onSkinSelected on this same
 * instance, where the id decides which Mob setter receives it.
 */
public class MobActivity extends BaseActivity implements ListPicker.Listener, SkinSelectDialog.SkinSelectListener, ItemPickerCallback, ProjectilePicker.Listener {

    /**
     * Created and started in onCreate and kept for the activity's lifetime.
     */
    public AdMobBanner adBanner;

    /**
     * Open state of the four collapsible sections. Each starts false, so the first tap on a
     * section header expands it and the next tap collapses it. The header click handlers flip the
     * flag before reading it.
     */
    public boolean
            basicExpanded = false,
            featuresExpanded = false,
            attackExpanded = false,
            behaviorExpanded = false;

    /**
     * Holder for the bound widgets. The instance created here is replaced in onCreate before any
     * widget is bound, so every use goes through this field rather than through a reference to the
     * first holder.
     */
    public MobViews views = new MobViews();

    /**
     * The element being edited. It starts as the intent's parcelable and can be replaced by the
     * repository load in onCreate. Click handlers, picker callbacks and saveMob read this field
     * when they run, so they act on whichever object is current at that moment.
     */
    public Mob mob;
    /**
     * Slot of the element in the caller's list, or -1 when the intent carries no position. A value
     * of -1 also selects the repository load in onCreate, and the value is returned unchanged in
     * the result intent.
     */
    public int elementPosition;
    /**
     * Repository bound to this activity. onCreate uses it to load a mob by name, and the breeding
     * and taming buttons use it to load name lists; each result is observed with this activity as
     * owner.
     */
    public PackRepository dataLoader = new PackRepository(this);

    /**
     * Animates a view's height from its current measured height down to zero, then hides it. It
     * relies on the view having been measured already, since it reads getMeasuredHeight without
     * measuring. layoutParams.height is left at the last shrinking value, and expand sets a new
     * height before showing the view again.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame switches to GONE instead of setting height 0, so the collapsed
                // section takes no space in its parent.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // Height shrinks linearly with interpolated time: with an initial 300 px, time
                    // 0.5 gives 300 - 150 = 150 px. requestLayout makes the parent lay out again
                    // with the new height on each frame.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Pixel height divided by screen density gives the height in dp, which is used directly as
        // milliseconds. For example, 480 px at density 3.0 gives a 160 ms animation, and a view
        // measured at 0 px gets a zero-length animation.
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Measures the view at the parent's current width with unbounded height to learn its full
     * content height. It then grows the view from 1 px to that height and switches to WRAP_CONTENT
     * at the end. The parent must already be laid out, because its width is read directly for the
     * measure spec.
     */
    public static void expand(final View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();
        // Height is set to 1 px before the view becomes visible, so the first drawn frame starts
        // small instead of at a previous or full height.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // Intermediate frames scale the target height: 400 px at time 0.25 gives 100 px.
                // The final frame uses WRAP_CONTENT instead of the measured number, so the section
                // can still grow or shrink later when switches inside it show or hide their
                // sub-layouts.
                v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Same timing rule as collapse: one millisecond per dp of the measured target height.
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Order matters here. The layout must be set before any findViewById, the mob must be checked
     * for null before its name is read, and each switch's listener is attached before the switch
     * receives its initial value, so that value can also drive the sub-layout visibility.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_mob_edit);
        WindowStyler.apply(this, true);

        new StartupTracker(getApplicationContext());

        // The four name arrays are merged into one list. That list feeds the family, target-type,
        // avoid-type and transform pickers.
        String[] neutral = getResources().getStringArray(R.array.neutral);
        String[] hostile = getResources().getStringArray(R.array.hostile);
        String[] friendly = getResources().getStringArray(R.array.friendly);
        String[] craft = getResources().getStringArray(R.array.craft);
        List<String> mobs = new ArrayList<>();
        mobs.addAll(Arrays.asList(friendly));
        mobs.addAll(Arrays.asList(neutral));
        mobs.addAll(Arrays.asList(hostile));
        mobs.addAll(Arrays.asList(craft));
        // The banner is set up and an interstitial is asked to load now; saveMob asks for that
        // interstitial to be shown when the screen closes.
        adBanner = new AdMobBanner(MobActivity.this);
        adBanner.onCreate();
        AdMobInterstitial.getInstance(MobActivity.this).onLoadAd();

        // The case-insensitive sort interleaves the four groups: for example, zombie, Creeper and
        // cow come out as cow, Creeper, zombie. Names appearing in more than one array are kept as
        // duplicates.
        Collections.sort(mobs, String::compareToIgnoreCase);
        // A read-only view captured by the click handlers. Each handler copies it into a fresh
        // array with toArray when its dialog opens.
        final List<String> unmodifiableMobs = Collections.unmodifiableList(mobs);

        // The caller passes the element under the key Element and its list slot under position; a
        // missing position reads as -1.
        this.mob = this.getIntent().getParcelableExtra("Element");
        this.elementPosition = this.getIntent().getIntExtra("position", -1);

        // Without a mob there is nothing to show, so the screen reports an error and closes. The
        // return matters because the rest of onCreate reads mob throughout and would fail on null.
        if (this.mob == null) {
            ToastHelper.show(this, R.string.error);
            finish();
            return;
        }
        getTitleBar().setTitle(this.mob.getName());

        // With no list slot, the mob is loaded from the repository by name, passing null and the
        // intent's mob as the other arguments. The callback replaces the mob field and rewrites
        // every switch and number field from the loaded object.
        if (this.elementPosition == -1) {
            dataLoader.loadMob(mob.getName(), null, mob).observe(this, mob -> {
                this.mob = mob;
                // The callback reaches the widgets through the views field at the moment it runs.
                // It therefore writes into the holder bound further down in onCreate, and those
                // widgets must be bound before the callback first fires.
                views.basic.sizeEdit.setText(String.valueOf(this.mob.getScale()));
                views.basic.moveSpeedEdit.setText(Double.valueOf(this.mob.getSpeed()).toString());
                views.basic.healthEdit.setText(Double.valueOf(this.mob.getHealth()).toString());

                views.features.inventorySwitch.setChecked(this.mob.hasInventory());
                views.features.inventorySizeEdit.setText(Integer.valueOf(this.mob.getInventorySize()).toString());
                views.features.pcrSwitch.setChecked(this.mob.isRideable());
                views.features.positionXEdit.setText(Double.valueOf(this.mob.getSeatX()).toString());
                views.features.positionYEdit.setText(Double.valueOf(this.mob.getSeatY()).toString());
                views.features.positionZEdit.setText(Double.valueOf(this.mob.getSeatZ()).toString());
                views.features.teleportSwitch.setChecked(this.mob.canTeleport());
                views.features.teleportDistanceEdit.setText(Double.valueOf(this.mob.getTargetDistance()).toString());
                views.features.teleportRangeEdit.setText(Integer.valueOf(this.mob.getMaxRandomTeleportTime()).toString());
                views.features.waterBreachSwitch.setChecked(this.mob.isBreathable());
                views.features.waterBreachTimesEdit.setText(Integer.valueOf(this.mob.getSuffocateTime()).toString());
                views.features.waterBreachBubblesSwitch.setChecked(this.mob.isGeneratesBubbles());
                views.features.burnsInDaylightSwitch.setChecked(this.mob.isBurnsInDaylight());
                views.features.hurtWhenWetSwitch.setChecked(this.mob.isHurtWhenWet());
                views.features.fireImmuneSwitch.setChecked(this.mob.isFireImmune());

                views.attack.damageSwitch.setChecked(this.mob.isAttack());
                views.attack.damageValueEdit.setText(Integer.valueOf(this.mob.getAttackDamage()).toString());
                views.attack.meleeSwitch.setChecked(this.mob.hasMeleeAttack());
                views.attack.meleeAttackSpeedEdit.setText(Double.valueOf(this.mob.getMeleeSpeedMultiplier()).toString());
                views.attack.meleeTrackTargetSwitch.setChecked(this.mob.isTrackTarget());
                views.attack.rangedAttackSwitch.setChecked(this.mob.hasRangedAttack());
                views.attack.attackSpeedEdit.setText(Double.valueOf(this.mob.getRangedSpeed()).toString());
                views.attack.attackRadiusEdit.setText(Double.valueOf(this.mob.getAttackRadius()).toString());
                views.attack.attackBurstIntervalEdit.setText(Double.valueOf(this.mob.getBurstInterval()).toString());
                views.attack.attackBurstShotsEdit.setText(Double.valueOf(this.mob.getBurstShots()).toString());
                views.attack.nearestAttackableTargetSwitch.setChecked(this.mob.hasNearestTarget());
                views.attack.nearestAttackableTargetRadiusEdit.setText(Integer.valueOf(this.mob.getTargetRadius()).toString());

                views.behavior.avoidOtherMobsSwitch.setChecked(this.mob.isAvoidMobs());
                views.behavior.leapAtTargetSwitch.setChecked(this.mob.canLeap());
                views.behavior.waterFloatSwitch.setChecked(this.mob.canFloat());
                views.behavior.panicSwitch.setChecked(this.mob.canPanic());
                views.behavior.breedableSwitch.setChecked(this.mob.isBreedable());
                views.behavior.tamableSwitch.setChecked(this.mob.isTameable());
                views.behavior.toLSSwitch.setChecked(this.mob.canTransform());
                views.behavior.fleeSunSwitch.setChecked(this.mob.isFleeSun());
                views.behavior.playerCanTameSwitch.setChecked(this.mob.isRideTamed());
                views.behavior.restrictSunSwitch.setChecked(this.mob.isRestrictSun());
                views.behavior.resistFallDamageSwitch.setChecked(this.mob.isFallDamageDisabled());
            });
        }

        // A fresh holder whose four section holders exist but whose widget fields are all null
        // until the findViewById calls below fill them.
        views = new MobViews();
        views.skinImage = findViewById(R.id.skinImage);
        views.nameText = findViewById(R.id.textView);
        views.skinButton = findViewById(R.id.btnSetSkin);

        views.basic.typeFamilyButton = findViewById(R.id.btnTypeFamily);
        views.basic.healthEdit = findViewById(R.id.editHealth);
        // When a number field loses focus while empty, it is refilled with 0, so saveMob does not
        // parse an empty string from it. The same listener is repeated on every number field
        // below. A field that is still empty while it holds focus, or that holds text that is not
        // a number, can still reach saveMob and fail there.
        views.basic.healthEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                EditText edit = (EditText) v;
                if (edit.getText().toString().isEmpty()) {
                    edit.setText("0");
                }
            }
        });
        views.basic.moveSpeedEdit = findViewById(R.id.editMovespeed);
        views.basic.moveSpeedEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                EditText edit = (EditText) v;
                if (edit.getText().toString().isEmpty()) {
                    edit.setText("0");
                }
            }
        });
        // Size is parsed with Double.valueOf on save, like health and speed above.
        views.basic.sizeEdit = findViewById(R.id.editSize);
        views.basic.sizeEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                EditText edit = (EditText) v;
                if (edit.getText().toString().isEmpty()) {
                    edit.setText("0");
                }
            }
        });

        views.features.inventorySwitch = findViewById(R.id.switchInventory);
        views.features.inventoryLayout = findViewById(R.id.layoutInventory);
        views.features.inventorySizeEdit = findViewById(R.id.editInventorySize);
        // Inventory size is parsed with Integer.valueOf, so a decimal such as 2.5 typed here
        // passes the empty check but fails on save. The same applies to the teleport time,
        // suffocate time, damage and target radius fields.
        views.features.inventorySizeEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                EditText edit = (EditText) v;
                if (edit.getText().toString().isEmpty()) {
                    edit.setText("0");
                }
            }
        });
        views.features.pcrSwitch = findViewById(R.id.switchPCR);
        views.features.pcrLayout = findViewById(R.id.layoutPCR);
        // The seat position is three separate fields, each parsed as a Double on save.
        views.features.positionXEdit = findViewById(R.id.editPositionX);
        views.features.positionXEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                EditText edit = (EditText) v;
                if (edit.getText().toString().isEmpty()) {
                    edit.setText("0");
                }
            }
        });
        views.features.positionYEdit = findViewById(R.id.editPositionY);
        views.features.positionYEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                EditText edit = (EditText) v;
                if (edit.getText().toString().isEmpty()) {
                    edit.setText("0");
                }
            }
        });
        views.features.positionZEdit = findViewById(R.id.editPositionZ);
        views.features.positionZEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                EditText edit = (EditText) v;
                if (edit.getText().toString().isEmpty()) {
                    edit.setText("0");
                }
            }
        });
        views.features.teleportSwitch = findViewById(R.id.switchTeleport);
        views.features.teleportLayout = findViewById(R.id.layoutTeleport);
        // This field feeds setMaxRandomTeleportTime in saveMob, while the distance field below
        // feeds setTargetDistance.
        views.features.teleportRangeEdit = findViewById(R.id.editTeleportRT);
        views.features.teleportRangeEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                EditText edit = (EditText) v;
                if (edit.getText().toString().isEmpty()) {
                    edit.setText("0");
                }
            }
        });
        views.features.teleportDistanceEdit = findViewById(R.id.editTeleportDistance);
        views.features.teleportDistanceEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                EditText edit = (EditText) v;
                if (edit.getText().toString().isEmpty()) {
                    edit.setText("0");
                }
            }
        });
        views.features.waterBreachSwitch = findViewById(R.id.switchWaterBreach);
        views.features.waterBreachLayout = findViewById(R.id.layoutWaterBreach);
        views.features.waterBreachTimesEdit = findViewById(R.id.editWaterBreachTimes);
        views.features.waterBreachTimesEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                EditText edit = (EditText) v;
                if (edit.getText().toString().isEmpty()) {
                    edit.setText("0");
                }
            }
        });
        views.features.waterBreachBubblesSwitch = findViewById(R.id.switchWaterBreachBubbles);
        views.features.burnsInDaylightSwitch = findViewById(R.id.switchBurnsInDayling);
        views.features.hurtWhenWetSwitch = findViewById(R.id.switchHurtWhenWet);
        views.features.fireImmuneSwitch = findViewById(R.id.switchFireImmune);

        views.attack.damageSwitch = findViewById(R.id.switchDamage);
        views.attack.damageLayout = findViewById(R.id.layoutDamage);
        views.attack.damageValueEdit = findViewById(R.id.editDamageValue);
        // Attack damage is a whole number: 5 parses on save, 5.0 throws.
        views.attack.damageValueEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                EditText edit = (EditText) v;
                if (edit.getText().toString().isEmpty()) {
                    edit.setText("0");
                }
            }
        });
        views.attack.meleeSwitch = findViewById(R.id.switchMelee);
        views.attack.meleeLayout = findViewById(R.id.layoutMelee);
        views.attack.meleeAttackSpeedEdit = findViewById(R.id.editMeleeAtkSpeed);
        views.attack.meleeAttackSpeedEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                EditText edit = (EditText) v;
                if (edit.getText().toString().isEmpty()) {
                    edit.setText("0");
                }
            }
        });
        views.attack.meleeTrackTargetSwitch = findViewById(R.id.switchMeleeTrackTarget);
        views.attack.rangedAttackSwitch = findViewById(R.id.switchRangedAttack);
        views.attack.rangedAttackLayout = findViewById(R.id.layoutRangedAttack);
        views.attack.attackSpeedEdit = findViewById(R.id.editAttackSpeed);
        views.attack.attackSpeedEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                EditText edit = (EditText) v;
                if (edit.getText().toString().isEmpty()) {
                    edit.setText("0");
                }
            }
        });
        views.attack.attackRadiusEdit = findViewById(R.id.editAttackRadius);
        views.attack.attackRadiusEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                EditText edit = (EditText) v;
                if (edit.getText().toString().isEmpty()) {
                    edit.setText("0");
                }
            }
        });
        // Burst shots are stored as a Double even though the value counts shots, so both 3 and 3.0
        // parse.
        views.attack.attackBurstShotsEdit = findViewById(R.id.editAttackBurstShots);
        views.attack.attackBurstShotsEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                EditText edit = (EditText) v;
                if (edit.getText().toString().isEmpty()) {
                    edit.setText("0");
                }
            }
        });
        views.attack.attackBurstIntervalEdit = findViewById(R.id.editAttackBurstInterval);
        views.attack.attackBurstIntervalEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                EditText edit = (EditText) v;
                if (edit.getText().toString().isEmpty()) {
                    edit.setText("0");
                }
            }
        });
        views.attack.attackTypesButton = findViewById(R.id.btnAttackTypes);
        views.attack.nearestAttackableTargetSwitch = findViewById(R.id.switchNearestAttackableTarget);
        views.attack.nearestAttackableTargetLayout = findViewById(R.id.layoutNearestAttackableTarget);
        views.attack.nearestAttackableTargetRadiusEdit = findViewById(R.id.editNATwithinRadius);
        views.attack.nearestAttackableTargetRadiusEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                EditText edit = (EditText) v;
                if (edit.getText().toString().isEmpty()) {
                    edit.setText("0");
                }
            }
        });
        views.attack.nearestAttackableTargetTypesButton = findViewById(R.id.btnNATtypes);

        views.behavior.avoidOtherMobsSwitch = findViewById(R.id.switchAvoidOtherMobs);
        views.behavior.avoidOtherMobsLayout = findViewById(R.id.layoutAvoidOtherMobs);
        views.behavior.avoidOtherMobsTypesButton = findViewById(R.id.btnAOMtypes);
        views.behavior.leapAtTargetSwitch = findViewById(R.id.switchLeapAtTarget);
        views.behavior.waterFloatSwitch = findViewById(R.id.switchWaterFloat);
        views.behavior.panicSwitch = findViewById(R.id.switchPanic);
        views.behavior.breedableSwitch = findViewById(R.id.switchBreedable);
        views.behavior.breedableLayout = findViewById(R.id.layoutBreedable);
        views.behavior.breedableItemsButton = findViewById(R.id.btnBreedableItems);
        views.behavior.breedableBabyButton = findViewById(R.id.btnBreedableBaby);
        views.behavior.tamableSwitch = findViewById(R.id.switchTamable);
        views.behavior.tamableLayout = findViewById(R.id.layoutTamable);
        views.behavior.tamableItemsButton = findViewById(R.id.btnTamableItems);
        views.behavior.toLSSwitch = findViewById(R.id.switchToLS);
        views.behavior.toLSLayout = findViewById(R.id.layoutToLS);
        views.behavior.toLSTypeButton = findViewById(R.id.btnToLStype);
        views.behavior.fleeSunSwitch = findViewById(R.id.switchFleeSun);
        views.behavior.playerCanTameSwitch = findViewById(R.id.switchPlayerCanTame);
        views.behavior.restrictSunSwitch = findViewById(R.id.switchRestrictSun);
        views.behavior.resistFallDamageSwitch = findViewById(R.id.switchResistFallDamage);

        // Each feature switch shows its sub-layout when checked and removes it with GONE when
        // unchecked, so hidden options take no space. A CompoundButton calls this listener only
        // when its checked state actually changes. A switch whose initial value matches its layout
        // default therefore leaves the sub-layout at the visibility the layout gives it.
        views.features.inventorySwitch.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                views.features.inventoryLayout.setVisibility(View.VISIBLE);
            } else {
                views.features.inventoryLayout.setVisibility(View.GONE);
            }
        });
        views.features.pcrSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                views.features.pcrLayout.setVisibility(View.VISIBLE);
            } else {
                views.features.pcrLayout.setVisibility(View.GONE);
            }
        });
        views.features.teleportSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                views.features.teleportLayout.setVisibility(View.VISIBLE);
            } else {
                views.features.teleportLayout.setVisibility(View.GONE);
            }
        });
        views.features.waterBreachSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                views.features.waterBreachLayout.setVisibility(View.VISIBLE);
            } else {
                views.features.waterBreachLayout.setVisibility(View.GONE);
            }
        });
        // Hiding a sub-layout only affects display. saveMob still parses and stores the number
        // fields inside it, so they must hold valid numbers even while their switch is off.
        views.attack.damageSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                views.attack.damageLayout.setVisibility(View.VISIBLE);
            } else {
                views.attack.damageLayout.setVisibility(View.GONE);
            }
        });
        views.attack.meleeSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                views.attack.meleeLayout.setVisibility(View.VISIBLE);
            } else {
                views.attack.meleeLayout.setVisibility(View.GONE);
            }
        });
        views.attack.rangedAttackSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                views.attack.rangedAttackLayout.setVisibility(View.VISIBLE);
            } else {
                views.attack.rangedAttackLayout.setVisibility(View.GONE);
            }
        });
        views.attack.nearestAttackableTargetSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                views.attack.nearestAttackableTargetLayout.setVisibility(View.VISIBLE);
            } else {
                views.attack.nearestAttackableTargetLayout.setVisibility(View.GONE);
            }
        });
        // The behaviour switches follow the same show/hide pattern; their sub-layouts hold picker
        // buttons rather than number fields.
        views.behavior.avoidOtherMobsSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                views.behavior.avoidOtherMobsLayout.setVisibility(View.VISIBLE);
            } else {
                views.behavior.avoidOtherMobsLayout.setVisibility(View.GONE);
            }
        });
        views.behavior.breedableSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                views.behavior.breedableLayout.setVisibility(View.VISIBLE);
            } else {
                views.behavior.breedableLayout.setVisibility(View.GONE);
            }
        });
        views.behavior.tamableSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                views.behavior.tamableLayout.setVisibility(View.VISIBLE);
            } else {
                views.behavior.tamableLayout.setVisibility(View.GONE);
            }
        });
        views.behavior.toLSSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                views.behavior.toLSLayout.setVisibility(View.VISIBLE);
            } else {
                views.behavior.toLSLayout.setVisibility(View.GONE);
            }
        });

        // Section bodies are looked up once and captured by the header click handlers below; the
        // ids are used as they are defined in the layout.
        final LinearLayout basicLayout = findViewById(R.id.layoutBasic);
        final LinearLayout featuresLayout = findViewById(R.id.layoutFeathures);
        final LinearLayout attackLayout = findViewById(R.id.layoutAttack);
        final LinearLayout behaviorLayout = findViewById(R.id.layoutBehivior);
        // Each header tap flips its section flag, then expands or collapses the body and swaps the
        // arrow image to match the new state. The four handlers differ only in which flag, layout
        // and arrow they use.
        findViewById(R.id.basic).setOnClickListener(v -> {
            basicExpanded = !basicExpanded;
            if (basicExpanded) {
                expand(basicLayout);
                ((ImageView) findViewById(R.id.arrowBasic)).setImageResource(R.drawable.expandable_arrow_less1);
            } else {
                collapse(basicLayout);
                ((ImageView) findViewById(R.id.arrowBasic)).setImageResource(R.drawable.expandable_arrow_more1);
            }
        });
        findViewById(R.id.attack).setOnClickListener(v -> {
            attackExpanded = !attackExpanded;
            if (attackExpanded) {
                expand(attackLayout);
                ((ImageView) findViewById(R.id.arrowAttack)).setImageResource(R.drawable.expandable_arrow_less1);
            } else {
                collapse(attackLayout);
                ((ImageView) findViewById(R.id.arrowAttack)).setImageResource(R.drawable.expandable_arrow_more1);
            }
        });
        findViewById(R.id.features).setOnClickListener(v -> {
            featuresExpanded = !featuresExpanded;
            if (featuresExpanded) {
                expand(featuresLayout);
                ((ImageView) findViewById(R.id.arrowFeatures)).setImageResource(R.drawable.expandable_arrow_less1);
            } else {
                collapse(featuresLayout);
                ((ImageView) findViewById(R.id.arrowFeatures)).setImageResource(R.drawable.expandable_arrow_more1);
            }
        });
        findViewById(R.id.behavior).setOnClickListener(v -> {
            behaviorExpanded = !behaviorExpanded;
            if (behaviorExpanded) {
                expand(behaviorLayout);
                ((ImageView) findViewById(R.id.arrowBehavior)).setImageResource(R.drawable.expandable_arrow_less1);
            } else {
                collapse(behaviorLayout);
                ((ImageView) findViewById(R.id.arrowBehavior)).setImageResource(R.drawable.expandable_arrow_more1);
            }
        });

        // Image and name are set once here from the current mob field; the repository load
        // callback does not refresh them.
        ContentLoader.showImage(MobActivity.this, mob.getImage(), views.skinImage);
        views.nameText.setText(mob.getName());
        // The skin list is fetched again on each tap. The folder name is the mob name in lower
        // case with spaces turned into underscores, so Iron Golem becomes iron_golem, and the same
        // name is used for the JSON file inside that folder.
        views.skinButton.setOnClickListener(v -> {
            final SkinSelectDialog dialog = new SkinSelectDialog();
            dialog.setTarget(MobActivity.this, 0);
            String skinName = mob.getName().toLowerCase(Locale.ROOT).replace(" ", "_");
            String skinRef = "gs://addon-assets.example/mod-maker/custom/mobs/icons/" + skinName + "/";
            // The JSON file holds the number of numbered skin images in the folder.
            ContentLoader.loadContentObject(MobActivity.this, skinRef + skinName + ".json", jsonObject -> {
                // One file name is built per counted skin, numbered from 1. A count of 3 gives
                // iron_golem1.png, iron_golem2.png and iron_golem3.png; a count of 0 gives an
                // empty array.
                String[] values = new String[jsonObject.optInt("count")];
                for (int i = 0; i < values.length; i++) {
                    values[i] = skinName + (i + 1) + ".png";
                }
                // The dialog is shown from inside the load callback, so it appears only after the
                // count is known and the file names are built.
                dialog.setSkins(values, skinRef);
                dialog.showInActivity(MobActivity.this);
            });
        });

        // Initial values come from the current mob. Whole-number settings are written with Integer
        // and the rest with Double, so each field holds text that the matching Integer.valueOf or
        // Double.valueOf in saveMob can read back. For example, a health of 20 shows as 20.0 and
        // an inventory size of 27 as 27.
        views.basic.sizeEdit.setText(String.valueOf(mob.getScale()));
        views.basic.moveSpeedEdit.setText(Double.valueOf(mob.getSpeed()).toString());
        views.basic.healthEdit.setText(Double.valueOf(mob.getHealth()).toString());
        views.basic.typeFamilyButton.setOnClickListener(view -> {
            final ListPicker dialog = new ListPicker();
            // Request id 0 routes the chosen names to setFamilies in onItemsSelected; the mob's
            // current families are passed along with the full name list.
            dialog.setItems(unmodifiableMobs.toArray(new String[0]), mob.getFamilies());
            dialog.setTarget(MobActivity.this, 0);
            dialog.showInActivity(MobActivity.this);
        });

        // Setting the switches here also runs the visibility listeners attached above whenever a
        // value differs from the switch's current state.
        views.features.inventorySwitch.setChecked(mob.hasInventory());
        views.features.inventorySizeEdit.setText(Integer.valueOf(mob.getInventorySize()).toString());
        views.features.pcrSwitch.setChecked(mob.isRideable());
        views.features.positionXEdit.setText(Double.valueOf(mob.getSeatX()).toString());
        views.features.positionYEdit.setText(Double.valueOf(mob.getSeatY()).toString());
        views.features.positionZEdit.setText(Double.valueOf(mob.getSeatZ()).toString());
        views.features.teleportSwitch.setChecked(mob.canTeleport());
        views.features.teleportDistanceEdit.setText(Double.valueOf(mob.getTargetDistance()).toString());
        views.features.teleportRangeEdit.setText(Integer.valueOf(mob.getMaxRandomTeleportTime()).toString());
        views.features.waterBreachSwitch.setChecked(mob.isBreathable());
        views.features.waterBreachTimesEdit.setText(Integer.valueOf(mob.getSuffocateTime()).toString());
        views.features.waterBreachBubblesSwitch.setChecked(mob.isGeneratesBubbles());
        views.features.burnsInDaylightSwitch.setChecked(mob.isBurnsInDaylight());
        views.features.hurtWhenWetSwitch.setChecked(mob.isHurtWhenWet());
        views.features.fireImmuneSwitch.setChecked(mob.isFireImmune());

        views.attack.damageSwitch.setChecked(mob.isAttack());
        views.attack.damageValueEdit.setText(Integer.valueOf(mob.getAttackDamage()).toString());
        views.attack.meleeSwitch.setChecked(mob.hasMeleeAttack());
        views.attack.meleeAttackSpeedEdit.setText(Double.valueOf(mob.getMeleeSpeedMultiplier()).toString());
        views.attack.meleeTrackTargetSwitch.setChecked(mob.isTrackTarget());
        views.attack.rangedAttackSwitch.setChecked(mob.hasRangedAttack());
        views.attack.attackSpeedEdit.setText(Double.valueOf(mob.getRangedSpeed()).toString());
        views.attack.attackRadiusEdit.setText(Double.valueOf(mob.getAttackRadius()).toString());
        views.attack.attackBurstIntervalEdit.setText(Double.valueOf(mob.getBurstInterval()).toString());
        views.attack.attackBurstShotsEdit.setText(Double.valueOf(mob.getBurstShots()).toString());
        views.attack.nearestAttackableTargetSwitch.setChecked(mob.hasNearestTarget());
        views.attack.nearestAttackableTargetRadiusEdit.setText(Integer.valueOf(mob.getTargetRadius()).toString());
        // Single-choice picker with id 1; onItemSelected stores the choice as the projectile type.
        views.attack.attackTypesButton.setOnClickListener(view -> {
            final ProjectilePicker dialog = new ProjectilePicker();
            dialog.setTarget(MobActivity.this, 1);
            dialog.setItems(getResources().getStringArray(R.array.projectiles), mob.getProjectileType());
            dialog.showInActivity(MobActivity.this);
        });
        // Id 2 sends the chosen names to setTargetTypes.
        views.attack.nearestAttackableTargetTypesButton.setOnClickListener(view -> {
            final ListPicker dialog = new ListPicker();
            dialog.setItems(unmodifiableMobs.toArray(new String[0]), mob.getTargetTypes());
            dialog.setTarget(MobActivity.this, 2);
            dialog.showInActivity(MobActivity.this);
        });

        views.behavior.avoidOtherMobsSwitch.setChecked(mob.isAvoidMobs());
        views.behavior.leapAtTargetSwitch.setChecked(mob.canLeap());
        views.behavior.waterFloatSwitch.setChecked(mob.canFloat());
        views.behavior.panicSwitch.setChecked(mob.canPanic());
        views.behavior.breedableSwitch.setChecked(mob.isBreedable());
        views.behavior.tamableSwitch.setChecked(mob.isTameable());
        views.behavior.toLSSwitch.setChecked(mob.canTransform());
        views.behavior.fleeSunSwitch.setChecked(mob.isFleeSun());
        views.behavior.playerCanTameSwitch.setChecked(mob.isRideTamed());
        views.behavior.restrictSunSwitch.setChecked(mob.isRestrictSun());
        views.behavior.resistFallDamageSwitch.setChecked(mob.isFallDamageDisabled());
        // Id 3 sends the chosen names to setAvoidTypes.
        views.behavior.avoidOtherMobsTypesButton.setOnClickListener(view -> {
            final ListPicker dialog = new ListPicker();
            dialog.setItems(unmodifiableMobs.toArray(new String[0]), mob.getAvoidTypes());
            dialog.setTarget(MobActivity.this, 3);
            dialog.showInActivity(MobActivity.this);
        });
        // The baby choices come from the repository's friendly name list, loaded on each tap. The
        // dialog is built inside the observer so it opens only after the names arrive, and id 4
        // stores the choice as the baby type.
        views.behavior.breedableBabyButton.setOnClickListener(view -> {
            dataLoader.loadElementNames("friendly").observe(MobActivity.this, items -> {
                // The loaded list is copied element by element into an array because setItems
                // takes a String array.
                String[] values = new String[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    values[i] = items.get(i);
                }
                final ProjectilePicker dialog = new ProjectilePicker();
                dialog.setTarget(MobActivity.this, 4);
                dialog.setItems(values, mob.getBabyType());
                dialog.showInActivity(MobActivity.this);
            });
        });
        // Breeding items come from the food name list; id 5 stores them through setBreedItems.
        views.behavior.breedableItemsButton.setOnClickListener(view -> {
            dataLoader.loadElementNames("food").observe(MobActivity.this, items -> {
                String[] values = new String[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    values[i] = items.get(i);
                }
                final ListPicker dialog = new ListPicker();
                dialog.setTarget(MobActivity.this, 5);
                dialog.setItems(values, mob.getBreedItems());
                dialog.showInActivity(MobActivity.this);
            });
        });
        // Taming items use the same food list; id 6 stores them through setTameItems.
        views.behavior.tamableItemsButton.setOnClickListener(view -> {
            dataLoader.loadElementNames("food").observe(MobActivity.this, items -> {
                String[] values = new String[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    values[i] = items.get(i);
                }
                final ListPicker dialog = new ListPicker();
                dialog.setTarget(MobActivity.this, 6);
                dialog.setItems(values, mob.getTameItems());
                dialog.showInActivity(MobActivity.this);
            });
        });
        // The transform target uses the merged mob list with id 7. onItemSelected sends every id
        // other than 1 and 4 to setTransformInto, so 7 lands there.
        views.behavior.toLSTypeButton.setOnClickListener(view -> {
            final ProjectilePicker dialog = new ProjectilePicker();
            dialog.setItems(unmodifiableMobs.toArray(new String[0]), mob.getTransformInto());
            dialog.setTarget(MobActivity.this, 7);
            dialog.showInActivity(MobActivity.this);
        });

        // Applies the same default theme to all nine buttons on this screen that open a dialog.
        ButtonStyler.apply(views.skinButton, ButtonTheme.DEFAULT);
        ButtonStyler.apply(views.attack.attackTypesButton, ButtonTheme.DEFAULT);
        ButtonStyler.apply(views.attack.nearestAttackableTargetTypesButton, ButtonTheme.DEFAULT);
        ButtonStyler.apply(views.basic.typeFamilyButton, ButtonTheme.DEFAULT);
        ButtonStyler.apply(views.behavior.avoidOtherMobsTypesButton, ButtonTheme.DEFAULT);
        ButtonStyler.apply(views.behavior.breedableBabyButton, ButtonTheme.DEFAULT);
        ButtonStyler.apply(views.behavior.breedableItemsButton, ButtonTheme.DEFAULT);
        ButtonStyler.apply(views.behavior.tamableItemsButton, ButtonTheme.DEFAULT);
        ButtonStyler.apply(views.behavior.toLSTypeButton, ButtonTheme.DEFAULT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated save menu visible.
        getMenuInflater().inflate(R.menu.edit_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save runs saveMob and always consumes the event; the home button goes back through
        // onBackPressed.
        switch (item.getItemId()) {
            case R.id.itemSave:
                try {
                    // If parsing fails, the setters before the failing field have already been
                    // applied to mob, but no result is set and the activity stays open.
                    saveMob();
                } catch (NumberFormatException e) {
                    // A number field without a number keeps the screen open with its edits.
                    ToastHelper.show(this, R.string.invalid_number);
                }
                return true;
            case android.R.id.home:
                onBackPressed();
        }
        // Other items reach the base class here, and so does home after onBackPressed, since that
        // case has no return of its own.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies every switch and number field into the mob in a fixed order, then returns the mob
     * with its original position as an OK result and closes. Decimal settings use Double.valueOf
     * and whole-number ones use Integer.valueOf. The first text that does not parse throws
     * NumberFormatException out of this method before setResult is reached. List and single-choice
     * settings are not read here, because the picker callbacks have already written them into mob.
     */
    public final void saveMob() {
        mob.setSpeed(Double.valueOf(views.basic.moveSpeedEdit.getText().toString()));
        mob.setHealth(Double.valueOf(views.basic.healthEdit.getText().toString()));
        mob.setScale(Double.valueOf(views.basic.sizeEdit.getText().toString()));
        mob.setInventory(views.features.inventorySwitch.isChecked());
        // An Integer field rejects decimal text: 27 parses, 27.0 throws.
        mob.setInventorySize(Integer.valueOf(views.features.inventorySizeEdit.getText().toString()));
        mob.setRideable(views.features.pcrSwitch.isChecked());
        mob.setSeatX(Double.valueOf(views.features.positionXEdit.getText().toString()));
        mob.setSeatY(Double.valueOf(views.features.positionYEdit.getText().toString()));
        mob.setSeatZ(Double.valueOf(views.features.positionZEdit.getText().toString()));
        mob.setTeleport(views.features.teleportSwitch.isChecked());
        mob.setMaxRandomTeleportTime(Integer.valueOf(views.features.teleportRangeEdit.getText().toString()));
        mob.setTargetDistance(Double.valueOf(views.features.teleportDistanceEdit.getText().toString()));
        mob.setBreathable(views.features.waterBreachSwitch.isChecked());
        mob.setSuffocateTime(Integer.valueOf(views.features.waterBreachTimesEdit.getText().toString()));
        mob.setGeneratesBubbles(views.features.waterBreachBubblesSwitch.isChecked());
        mob.setBurnsInDaylight(views.features.burnsInDaylightSwitch.isChecked());
        mob.setHurtWhenWet(views.features.hurtWhenWetSwitch.isChecked());
        mob.setFireImmune(views.features.fireImmuneSwitch.isChecked());

        // The attack switches and their fields are stored separately, so a value typed under a
        // switch that is off is still saved.
        mob.setAttack(views.attack.damageSwitch.isChecked());
        mob.setAttackDamage(Integer.valueOf(views.attack.damageValueEdit.getText().toString()));
        mob.setMeleeAttack(views.attack.meleeSwitch.isChecked());
        mob.setMeleeSpeedMultiplier(Double.valueOf(views.attack.meleeAttackSpeedEdit.getText().toString()));
        mob.setTrackTarget(views.attack.meleeTrackTargetSwitch.isChecked());
        mob.setRangedAttack(views.attack.rangedAttackSwitch.isChecked());
        mob.setRangedSpeed(Double.valueOf(views.attack.attackSpeedEdit.getText().toString()));
        mob.setAttackRadius(Double.valueOf(views.attack.attackRadiusEdit.getText().toString()));
        mob.setBurstShots(Double.valueOf(views.attack.attackBurstShotsEdit.getText().toString()));
        mob.setBurstInterval(Double.valueOf(views.attack.attackBurstIntervalEdit.getText().toString()));
        mob.setNearestTarget(views.attack.nearestAttackableTargetSwitch.isChecked());
        mob.setTargetRadius(Integer.valueOf(views.attack.nearestAttackableTargetRadiusEdit.getText().toString()));

        mob.setAvoidMobs(views.behavior.avoidOtherMobsSwitch.isChecked());
        mob.setLeap(views.behavior.leapAtTargetSwitch.isChecked());
        mob.setFloat(views.behavior.waterFloatSwitch.isChecked());
        mob.setPanic(views.behavior.panicSwitch.isChecked());
        mob.setBreedable(views.behavior.breedableSwitch.isChecked());
        mob.setTameable(views.behavior.tamableSwitch.isChecked());
        mob.setTransform(views.behavior.toLSSwitch.isChecked());
        mob.setFleeSun(views.behavior.fleeSunSwitch.isChecked());
        mob.setRideTamed(views.behavior.playerCanTameSwitch.isChecked());
        mob.setRestrictSun(views.behavior.restrictSunSwitch.isChecked());
        mob.setFallDamageDisabled(views.behavior.resistFallDamageSwitch.isChecked());

        // The result uses the same two keys that onCreate reads from the launch intent, Element
        // and position.
        Intent intent = new Intent(this, ActivityAddon.class);
        intent.putExtra("Element", mob);
        intent.putExtra("position", elementPosition);
        // Loads the mob's image into a detached view so it is fetched ahead of time.
        Glide.with(MobActivity.this).load(mob.getSkin()).into(new ImageView(MobActivity.this));

        // setResult comes before finish so the result is delivered when the activity closes. The
        // interstitial is requested after finish has been called.
        setResult(RESULT_OK, intent);
        finish();
        AdMobInterstitial.getInstance(MobActivity.this).onShowAd();
    }

    /**
     * requestId is not checked here, so every skin dialog result lands in the same setter.
     * String.replace changes every occurrence, so mobs/icons/cow/cow2.png would become
     * mobs/skins/cow/cow2.png.
     */
    @Override
    public void onSkinSelected(int requestId, String skin) {
        // The picker returns the icon path; the skin texture sits under "skins" instead.
        mob.setSkin(skin.replace("icons", "skins"));
    }

    /**
     * Dispatches multi-choice results by the id given in setTarget: 0 for families, 2 for target
     * types, 3 for avoid types, 5 for breeding items and 6 for taming items. Any other id is
     * ignored, and the chosen list is passed to the setter as received.
     */
    @Override
    public void onItemsSelected(int requestId, List<String> items) {
        if (requestId == 0) {
            mob.setFamilies(items);
        } else if (requestId == 2) {
            mob.setTargetTypes(items);
        } else if (requestId == 3) {
            mob.setAvoidTypes(items);
        } else if (requestId == 5) {
            mob.setBreedItems(items);
        } else if (requestId == 6) {
            mob.setTameItems(items);
        }
    }

    /**
     * Single-choice results: id 1 sets the projectile type, 4 the baby type, and any other id sets
     * the transform target. onCreate gives the transform picker id 7.
     */
    @Override
    public void onItemSelected(int requestId, String item) {
        if (requestId == 1) {
            mob.setProjectileType(item);
        } else if (requestId == 4) {
            mob.setBabyType(item);
        } else {
            mob.setTransformInto(item);
        }
    }

    /**
     * Groups the screen's widgets by section so onCreate, the load callback and saveMob reach them
     * through one holder. The constructor creates all four section holders, so views.basic and the
     * others are non-null from the start, but every widget field inside them stays null until
     * onCreate binds it.
     */
    public static class MobViews {
        public ImageView skinImage;
        public TextView nameText;
        public Button skinButton;
        public BasicViews basic;
        public AttackViews attack;
        public FeaturesViews features;
        public BehaviorViews behavior;

        public MobViews() {
            this.features = new FeaturesViews();
            this.attack = new AttackViews();
            this.behavior = new BehaviorViews();
            this.basic = new BasicViews();
        }

        /**
         * Behaviour section: switches whose values go straight to boolean setters, the four
         * layouts that some of them reveal, and the buttons that open the avoid, breeding, taming
         * and transform pickers.
         */
        public static class BehaviorViews {
            public SwitchCompat avoidOtherMobsSwitch,
                    leapAtTargetSwitch,
                    waterFloatSwitch,
                    panicSwitch,
                    breedableSwitch,
                    tamableSwitch,
                    toLSSwitch,
                    fleeSunSwitch,
                    playerCanTameSwitch,
                    restrictSunSwitch,
                    resistFallDamageSwitch;
            public LinearLayout avoidOtherMobsLayout,
                    breedableLayout,
                    tamableLayout,
                    toLSLayout;
            public Button avoidOtherMobsTypesButton,
                    breedableBabyButton,
                    breedableItemsButton,
                    tamableItemsButton,
                    toLSTypeButton;

            public BehaviorViews() {
            }
        }

        /**
         * Attack section: five switches, four of which reveal a sub-layout; the seven number
         * fields parsed in saveMob; and the two buttons for the projectile and target-type
         * pickers.
         */
        public static class AttackViews {
            public SwitchCompat damageSwitch,
                    meleeSwitch,
                    meleeTrackTargetSwitch,
                    rangedAttackSwitch,
                    nearestAttackableTargetSwitch;
            public LinearLayout damageLayout,
                    meleeLayout,
                    rangedAttackLayout,
                    nearestAttackableTargetLayout;
            public EditText damageValueEdit,
                    meleeAttackSpeedEdit,
                    attackSpeedEdit,
                    attackRadiusEdit,
                    attackBurstShotsEdit,
                    attackBurstIntervalEdit,
                    nearestAttackableTargetRadiusEdit;
            public Button attackTypesButton, nearestAttackableTargetTypesButton;

            public AttackViews() {
            }
        }

        /**
         * Features section: eight switches, four of which reveal a sub-layout holding some of the
         * seven number fields parsed in saveMob.
         */
        public static class FeaturesViews {
            public SwitchCompat inventorySwitch,
                    pcrSwitch,
                    teleportSwitch,
                    waterBreachSwitch,
                    waterBreachBubblesSwitch,
                    burnsInDaylightSwitch,
                    hurtWhenWetSwitch,
                    fireImmuneSwitch;
            public LinearLayout inventoryLayout,
                    pcrLayout,
                    teleportLayout,
                    waterBreachLayout;
            public EditText inventorySizeEdit,
                    positionXEdit,
                    positionYEdit,
                    positionZEdit,
                    teleportRangeEdit,
                    teleportDistanceEdit,
                    waterBreachTimesEdit;

            public FeaturesViews() {
            }
        }

        /**
         * Basic section: the family picker button and the health, speed and size fields, all three
         * parsed as Double on save.
         */
        public static class BasicViews {
            public Button typeFamilyButton;
            public EditText healthEdit,
                    moveSpeedEdit,
                    sizeEdit;

            public BasicViews() {
            }
        }
    }
}
