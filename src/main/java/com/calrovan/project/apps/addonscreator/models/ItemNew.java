/*
 * Parcels a new item as id, image, identifier, texture, crafting count, a recipe flag as 1 or 0,
 * and the slot map; CREATOR reads them back in that order.
 */
package com.calrovan.project.apps.addonscreator.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * New item: its identifier (without the "pa:" prefix, which the export adds), texture, crafting
 * count and the nine crafting-grid slots of its recipe, each starting as "".
 */
public class ItemNew extends Element implements Parcelable {

    public String identifier = "", texture = "";
    public int craftingCount;
    public boolean recipe;
    public SparseArray<String> recipeMap = new SparseArray<>();

    public ItemNew(String id, String name) {
        super(id, name);
        // Puts "" into keys 0 to 8, one per crafting-grid slot, so get(i) never returns null for a
        // fresh item.
        for (int i = 0; i < 9; i++) {
            recipeMap.put(i, "");
        }
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public void setCraftingCount(int craftingCount) {
        this.craftingCount = craftingCount;
    }

    public boolean hasRecipe() {
        return recipe;
    }

    public SparseArray<String> getRecipe() {
        return recipeMap;
    }

    /**
     * Stores the array itself, not a copy; getRecipe likewise hands out the live array.
     */
    public void setRecipe(SparseArray<String> recipeMap) {
        this.recipeMap = recipeMap;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(super.getId());
        p.writeString(super.getImage());
        p.writeString(identifier);
        p.writeString(texture);
        p.writeInt(craftingCount);
        p.writeInt(recipe ? 1 : 0);
        // The Parcel writes the size and then each key and value, so slots holding "" travel too.
        p.writeSparseArray(recipeMap);
    }

    public static final Creator<ItemNew> CREATOR = new Creator<ItemNew>() {

        @Override
        public ItemNew createFromParcel(Parcel p) {
            ItemNew s = new ItemNew(p.readString(), p.readString());
            s.setIdentifier(p.readString());
            s.setTexture(p.readString());
            s.setCraftingCount(p.readInt());
            // True only when the int is exactly 1, matching the 1 or 0 that was written.
            s.recipe = p.readInt() == 1;
            // The array read back replaces the nine slots the constructor filled, so it holds
            // exactly the keys that were written.
            s.setRecipe(p.readSparseArray(String.class.getClassLoader()));
            return s;
        }

        @Override
        public ItemNew[] newArray(int size) {
            return new ItemNew[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
