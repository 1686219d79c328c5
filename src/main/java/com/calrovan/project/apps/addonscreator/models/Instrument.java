/*
 * An element with a sound and a texture, both "" by default. Its parcel writes sound before
 * texture, the reverse of Different, and createFromParcel reads them in that same order, so the
 * two classes' parcel layouts are not interchangeable.
 */
package com.calrovan.project.apps.addonscreator.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Instrument extends Element implements Parcelable {

    public String sound = "", texture = "";

    public Instrument(String id, String name) {
        super(id, name);
    }

    public String getTexture() {
        return texture;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(super.getId());
        p.writeString(super.getImage());
        p.writeString(sound);
        p.writeString(texture);
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public String getSound() {
        return sound;
    }

    public static final Creator<Instrument> CREATOR = new Creator<Instrument>() {

        @Override
        public Instrument createFromParcel(Parcel p) {
            String id = p.readString();
            String name = p.readString();
            String sound = p.readString();
            String texture = p.readString();
            // The second string is the parceled image, which Element stores as image.
            Instrument i = new Instrument(id, name);
            i.setSound(sound);
            i.setTexture(texture);
            return i;
        }

        @Override
        public Instrument[] newArray(int size) {
            return new Instrument[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
