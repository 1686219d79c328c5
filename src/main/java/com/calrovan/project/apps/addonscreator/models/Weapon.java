/*
 * Keeps a texture and a sound string alongside the Element id and parcels them as four strings:
 * id, getImage(), texture, sound. createFromParcel reads them in that order, builds the object
 * with the two-argument constructor and applies texture and sound through the setters.
 */
package com.calrovan.project.apps.addonscreator.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Weapon extends Element implements Parcelable {

    public static final Creator<Weapon> CREATOR = new Creator<Weapon>() {
        @Override
        public Weapon createFromParcel(Parcel in) {
            String id, name, texture, sound;
            id = in.readString();
            name = in.readString();
            texture = in.readString();
            sound = in.readString();
            // Values read from the parcel, null included, overwrite the "" defaults once the
            // setters run.
            Weapon weapon = new Weapon(id, name);
            weapon.setTexture(texture);
            weapon.setSound(sound);
            return weapon;
        }

        @Override
        public Weapon[] newArray(int size) {
            return new Weapon[size];
        }
    };

    public String texture = "";
    public String sound = "";

    public Weapon(String id, String name) {
        super(id, name);
    }

    public String getSound() {
        return sound;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(super.getId());
        // Read back on the other side as the constructor's name argument.
        dest.writeString(super.getImage());
        dest.writeString(this.texture);
        dest.writeString(this.sound);
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getTexture() {
        return texture;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
