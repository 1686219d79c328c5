/*
 * Holds texture, sound and animation strings, a list of Effect objects, numeric and boolean
 * settings with defaults, and a SparseArray of names keyed 0 to 8, and carries all of it through
 * an Android Parcel. The write sequence in writeToParcel is the format. CREATOR reads the same
 * fields in the same order and applies each through its setter, so changing one side without the
 * other shifts every later value.
 */
package com.calrovan.project.apps.addonscreator.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.List;

public class WeaponNew extends Element implements Parcelable {

    public static final Creator<WeaponNew> CREATOR = new Creator<WeaponNew>() {
        @Override
        public WeaponNew createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first string read becomes id and the
            // second becomes name.
            WeaponNew weapon = new WeaponNew(in.readString(), in.readString());

            weapon.setTexture(in.readString());
            weapon.setSound(in.readString());
            weapon.setAnimation(in.readString());

            // Effect's class loader lets the list's Effect items be rebuilt; a null list written
            // by writeList comes back as null.
            weapon.setEffects(in.readArrayList(Effect.class.getClassLoader()));

            weapon.setCooldown(in.readInt());
            // Parcel.readBoolean and writeBoolean exist only from API level 29, so this format
            // needs that level on both the writing and the reading side.
            weapon.setSilent(in.readBoolean());
            weapon.setAutoFire(in.readBoolean());
            weapon.setDurability(in.readInt());
            weapon.setReach(in.readInt());
            weapon.setAccuracy(in.readDouble());
            weapon.setHidden(in.readBoolean());
            weapon.setAmmo(in.readInt());
            // The array read here replaces the one the constructor filled, so the slots present
            // afterwards are exactly those that were written.
            weapon.setNames(in.readSparseArray(String.class.getClassLoader()));
            return weapon;
        }

        @Override
        public WeaponNew[] newArray(int size) {
            return new WeaponNew[size];
        }
    };

    /**
     * Unlike the fields below, these four have no initializer and stay null until a setter or a
     * parcel read assigns them.
     */
    public String texture;
    public String sound;
    public String animation;
    public List<Effect> effects;
    public int cooldown = 1000;
    public boolean silent = false;
    public boolean autoFire = false;
    public int durability = 1000;
    public int reach = 22;
    public double accuracy = 0.1;
    public boolean hidden = false;
    public int ammo = 1;
    public SparseArray<String> names = new SparseArray<>();

    public WeaponNew(String id, String name) {
        super(id, name);
        // The editor reads slots 0-8 of the crafting grid, so each starts as "".
        for (int i = 0; i < 9; i++) {
            names.put(i, "");
        }
    }

    public void setEffects(List<Effect> effects) {
        this.effects = effects;
    }

    public void setCooldown(int cooldown) {
        this.cooldown = cooldown;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setAutoFire(boolean autoFire) {
        this.autoFire = autoFire;
    }

    public void setDurability(int durability) {
        this.durability = durability;
    }

    public void setReach(int reach) {
        this.reach = reach;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setAmmo(int ammo) {
        this.ammo = ammo;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(super.getId());
        dest.writeString(super.getImage());
        dest.writeString(texture);
        dest.writeString(sound);
        dest.writeString(animation);
        // written with writeList so that readArrayList in CREATOR can read it back
        dest.writeList(effects);
        dest.writeInt(cooldown);
        dest.writeBoolean(silent);
        dest.writeBoolean(autoFire);
        dest.writeInt(durability);
        dest.writeInt(reach);
        dest.writeDouble(accuracy);
        dest.writeBoolean(hidden);
        dest.writeInt(ammo);
        dest.writeSparseArray(names);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setNames(SparseArray<String> names) {
        this.names = names;
    }

    /**
     * Returns the stored array itself, so a caller's changes show up in this object and in the
     * next parcel write.
     */
    public SparseArray<String> getNames() {
        return this.names;
    }
}
