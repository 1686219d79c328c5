/*
 * Newer food element with eating settings, three flags, a stack size and nine crafting slot names,
 * carried as a Parcelable. writeToParcel and CREATOR use the same order: id, image, texture,
 * sound, icon, effects, use duration, nutrition, eat sound, the three flags, stack size, then the
 * slot SparseArray. Unlike Food, its strings and its effects list have no initial value and stay
 * null until set.
 */
package com.calrovan.project.apps.addonscreator.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.List;

public class FoodNew extends Element implements Parcelable {

    public String texture, sound, icon, eatSound;
    /**
     * Defaults for a new food; a food read from a parcel has them replaced by the stored values.
     */
    public int useDuration = 32, nutrition = 4, stackSize = 1;
    /**
     * Null until setEffects is called. writeTypedList writes a null list as -1 and
     * createTypedArrayList reads that back as null, so null survives a round trip.
     */
    public List<Effect> effects;
    public boolean hasEffect = false, alwaysEdible, wolfFood;

    public SparseArray<String> textures = new SparseArray<>();

    public FoodNew(String id, String name) {
        super(id, name);
        // The editor reads slots 0-8 of the crafting grid, so each starts as "".
        for (int i = 0; i < 9; i++) {
            textures.put(i, "");
        }
    }

    public void setStackSize(int stackSize) {
        this.stackSize = stackSize;
    }

    public void setHasEffect(boolean hasEffect) {
        this.hasEffect = hasEffect;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public void setEatSound(String eatSound) {
        this.eatSound = eatSound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(super.getId());
        p.writeString(super.getImage());
        p.writeString(texture);
        p.writeString(sound);
        p.writeString(icon);
        p.writeTypedList(effects);
        p.writeInt(useDuration);
        p.writeInt(nutrition);
        p.writeString(eatSound);
        // The three booleans go out as alwaysEdible, wolfFood, hasEffect, and CREATOR reads them
        // in that order; swapping two lines on one side would silently exchange their values.
        p.writeBoolean(alwaysEdible);
        p.writeBoolean(wolfFood);
        p.writeBoolean(hasEffect);
        p.writeInt(stackSize);
        // writeSparseArray stores each key with its value, so keys outside 0-8 also survive the
        // round trip.
        p.writeSparseArray(textures);
    }

    public void setTextures(SparseArray<String> names) {
        this.textures = names;
    }

    public void setUseDuration(int useDuration) {
        this.useDuration = useDuration;
    }

    public SparseArray<String> getTextures() {
        return textures;
    }

    public void setEffects(List<Effect> effects) {
        this.effects = effects;
    }

    public void setNutrition(int nutrition) {
        this.nutrition = nutrition;
    }

    public void setWolfFood(boolean wolfFood) {
        this.wolfFood = wolfFood;
    }

    public void setAlwaysEdible(boolean alwaysEdible) {
        this.alwaysEdible = alwaysEdible;
    }

    public static final Creator<FoodNew> CREATOR = new Creator<FoodNew>() {

        @Override
        public FoodNew createFromParcel(Parcel p) {
            String id = p.readString();
            String name = p.readString();
            // The "" slots filled by the constructor are discarded when setTextures installs the
            // array read further down.
            FoodNew f = new FoodNew(id, name);
            f.setTexture(p.readString());
            f.setSound(p.readString());
            f.setIcon(p.readString());
            f.setEffects(p.createTypedArrayList(Effect.CREATOR));
            f.setUseDuration(p.readInt());
            f.setNutrition(p.readInt());
            f.setEatSound(p.readString());
            f.setAlwaysEdible(p.readBoolean());
            f.setWolfFood(p.readBoolean());
            f.setHasEffect(p.readBoolean());
            f.setStackSize(p.readInt());
            // String's class loader is passed to unmarshal the stored values.
            f.setTextures(p.readSparseArray(String.class.getClassLoader()));
            return f;
        }

        @Override
        public FoodNew[] newArray(int size) {
            return new FoodNew[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
