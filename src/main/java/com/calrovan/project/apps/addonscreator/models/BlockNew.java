/*
 * Holds the settings of a custom block and carries them between screens as a Parcelable.
 * writeToParcel writes every field in a fixed order, and CREATOR reads them back in that same
 * order through the setters. A field added on one side must therefore be added at the same place
 * on the other. The crafting grid map travels inside a Bundle as a serialized HashMap.
 */
package com.calrovan.project.apps.addonscreator.models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class BlockNew extends Element implements Parcelable {

    public String texture, sound, breakSound;
    /**
     * Defaults for a newly constructed block; a block built from a parcel has every one of these
     * replaced by the stored values.
     */
    public double destroyTime = 1.0, friction = 0.9D, lightAbsorption = 0D, lightEmission = 0.25;
    public int explosionResistance = 1, oreCount = 6, iterations = 6, craftingCount = 1;
    public boolean oreEnabled = false, craftingEnabled = false;

    /**
     * Maps each crafting grid slot to an item name. getMap hands out this same map, so edits made
     * through it change the block.
     */
    public HashMap<Integer, String> map = new HashMap<>();

    public BlockNew(String id, String name) {
        super(id, name);
        // The editor reads slots 0-8 of the crafting grid, so each starts as "".
        for (int i = 0; i < 9; i++) {
            map.put(i, "");
        }
    }

    public void setLightAbsorption(double lightAbsorption) {
        this.lightAbsorption = lightAbsorption;
    }

    public void setDestroyTime(double destroyTime) {
        this.destroyTime = destroyTime;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setBreakSound(String breakSound) {
        this.breakSound = breakSound;
    }

    public int getExplosionResistance() {
        return explosionResistance;
    }

    public double getFriction() {
        return friction;
    }

    public String getTexture() {
        return texture;
    }

    public int getOreCount() {
        return oreCount;
    }

    public HashMap<Integer, String> getMap() {
        return map;
    }

    public boolean getCraftingEnabled() {
        return craftingEnabled;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // The second string is the image kept by Element, which createFromParcel passes back as
        // the constructor's second argument.
        p.writeString(super.getId());
        p.writeString(super.getImage());
        p.writeString(texture);
        p.writeString(sound);
        p.writeString(breakSound);
        p.writeDouble(destroyTime);
        p.writeInt(explosionResistance);
        p.writeDouble(friction);
        p.writeDouble(lightAbsorption);
        p.writeDouble(lightEmission);
        p.writeBoolean(oreEnabled);
        p.writeInt(oreCount);
        p.writeInt(iterations);
        p.writeBoolean(craftingEnabled);
        p.writeInt(craftingCount);
        // HashMap is Serializable, so the whole map fits in one Bundle entry under "map".
        Bundle b = new Bundle();
        b.putSerializable("map", map);
        p.writeBundle(b);
    }

    public static final Creator<BlockNew> CREATOR = new Creator<BlockNew>() {

        @Override
        public BlockNew createFromParcel(Parcel p) {
            String id = p.readString();
            String name = p.readString();
            // The constructor first fills slots 0-8 with "", and setMap below then replaces that
            // map with the one read from the parcel.
            BlockNew s = new BlockNew(id, name);
            s.setTexture(p.readString());
            s.setSound(p.readString());
            s.setBreakSound(p.readString());
            s.setDestroyTime(p.readDouble());
            s.setExplosionResistance(p.readInt());
            s.setFriction(p.readDouble());
            s.setLightAbsorption(p.readDouble());
            s.setLightEmission(p.readDouble());
            s.setOreEnabled(p.readBoolean());
            s.setOreCount(p.readInt());
            s.setIterations(p.readInt());
            s.setCraftingEnabled(p.readBoolean());
            s.setCraftingCount(p.readInt());
            Bundle b = p.readBundle();
            // Unchecked cast: the Bundle returns a Serializable, taken to be the HashMap that
            // writeToParcel stored under "map".
            HashMap<Integer, String> map = (HashMap<Integer, String>) b.getSerializable("map");
            s.setMap(map);
            return s;
        }

        @Override
        public BlockNew[] newArray(int size) {
            return new BlockNew[size];
        }
    };

    public void setCraftingEnabled(boolean craftingEnabled) {
        this.craftingEnabled = craftingEnabled;
    }

    public void setExplosionResistance(int explosionResistance) {
        this.explosionResistance = explosionResistance;
    }

    public double getLightAbsorption() {
        return lightAbsorption;
    }

    public double getDestroyTime() {
        return destroyTime;
    }

    public double getLightEmission() {
        return lightEmission;
    }

    public void setCraftingCount(int craftingCount) {
        this.craftingCount = craftingCount;
    }

    public void setOreEnabled(boolean oreEnabled) {
        this.oreEnabled = oreEnabled;
    }

    public void setLightEmission(double lightEmission) {
        this.lightEmission = lightEmission;
    }

    public void setFriction(double friction) {
        this.friction = friction;
    }

    public void setMap(HashMap<Integer, String> map) {
        this.map = map;
    }

    public void setIterations(int iterations) {
        this.iterations = iterations;
    }

    public void setOreCount(int oreCount) {
        this.oreCount = oreCount;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
