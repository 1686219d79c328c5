package com.calrovan.project.apps.addonscreator.models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Parcelable block model. The defaults below hold until a setter or unparceling replaces them.
 */
public class BlockNew extends Element implements Parcelable {

    public String texture, sound, breakSound;
    public double hardness = 1.0, slipperiness = 0.9D, friction = 0D, blastResistance = 0.25;
    public int lightLevel = 1, mineLevel = 6, burnTime = 6, lightEmission = 1;
    public boolean requiresTool = false, flammable = false;

    public HashMap<Integer, String> map = new HashMap<>();

    public BlockNew(String id, String name) {
        super(id, name);
        // The editor reads slots 0-8 of the crafting grid, so each starts as "".
        for (int i = 0; i < 9; i++) {
            map.put(i, "");
        }
    }

    public void setFriction(double friction) {
        this.friction = friction;
    }

    public void setHardness(double hardness) {
        this.hardness = hardness;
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

    public int getLightLevel() {
        return lightLevel;
    }

    public double getSlipperiness() {
        return slipperiness;
    }

    public String getTexture() {
        return texture;
    }

    public int getMineLevel() {
        return mineLevel;
    }

    public HashMap<Integer, String> getMap() {
        return map;
    }

    public boolean getFlammable() {
        return flammable;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(super.getId());
        p.writeString(super.getImage());
        p.writeString(texture);
        p.writeString(sound);
        p.writeString(breakSound);
        p.writeDouble(hardness);
        p.writeInt(lightLevel);
        p.writeDouble(slipperiness);
        p.writeDouble(friction);
        p.writeDouble(blastResistance);
        // Parcel.writeBoolean and readBoolean exist only from API level 29.
        p.writeBoolean(requiresTool);
        p.writeInt(mineLevel);
        p.writeInt(burnTime);
        p.writeBoolean(flammable);
        p.writeInt(lightEmission);
        // The map travels inside a Bundle as a Serializable, so its keys and values must stay
        // serializable. A null map is stored as null and comes back null.
        Bundle b = new Bundle();
        b.putSerializable("map", map);
        p.writeBundle(b);
    }

    public static final Creator<BlockNew> CREATOR = new Creator<BlockNew>() {

        @Override
        public BlockNew createFromParcel(Parcel p) {
            String id = p.readString();
            String name = p.readString();
            BlockNew s = new BlockNew(id, name);
            s.setTexture(p.readString());
            s.setSound(p.readString());
            s.setBreakSound(p.readString());
            s.setHardness(p.readDouble());
            s.setLightLevel(p.readInt());
            s.setSlipperiness(p.readDouble());
            s.setFriction(p.readDouble());
            s.setBlastResistance(p.readDouble());
            s.setRequiresTool(p.readBoolean());
            s.setMineLevel(p.readInt());
            s.setBurnTime(p.readInt());
            s.setFlammable(p.readBoolean());
            s.setLightEmission(p.readInt());
            Bundle b = p.readBundle();
            // The cast is unchecked. A map holding other types would fail only when its entries
            // are used.
            HashMap<Integer, String> map = (HashMap<Integer, String>) b.getSerializable("map");
            s.setMap(map);
            return s;
        }

        @Override
        public BlockNew[] newArray(int size) {
            return new BlockNew[size];
        }
    };

    public void setFlammable(boolean flammable) {
        this.flammable = flammable;
    }

    public void setLightLevel(int lightLevel) {
        this.lightLevel = lightLevel;
    }

    public double getFriction() {
        return friction;
    }

    public double getHardness() {
        return hardness;
    }

    public double getBlastResistance() {
        return blastResistance;
    }

    public void setLightEmission(int lightEmission) {
        this.lightEmission = lightEmission;
    }

    public void setRequiresTool(boolean requiresTool) {
        this.requiresTool = requiresTool;
    }

    public void setBlastResistance(double blastResistance) {
        this.blastResistance = blastResistance;
    }

    public void setSlipperiness(double slipperiness) {
        this.slipperiness = slipperiness;
    }

    public void setMap(HashMap<Integer, String> map) {
        this.map = map;
    }

    public void setBurnTime(int burnTime) {
        this.burnTime = burnTime;
    }

    public void setMineLevel(int mineLevel) {
        this.mineLevel = mineLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
