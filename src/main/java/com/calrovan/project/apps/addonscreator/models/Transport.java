/*
 * Holds a texture and a sound string on top of the Element id, and moves them through an Android
 * Parcel as four strings in the order writeToParcel writes them: id, getImage(), texture, sound.
 * createFromParcel reads them in that order, builds the object with the two-argument constructor
 * and then calls the setters.
 */
package com.calrovan.project.apps.addonscreator.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Transport extends Element implements Parcelable {

    public static final Creator<Transport> CREATOR = new Creator<Transport>() {
        @Override
        public Transport createFromParcel(Parcel in) {
            String id, name, texture, sound;
            id = in.readString();
            name = in.readString();
            texture = in.readString();
            sound = in.readString();
            // The setters run after construction, so the values read, null included, replace the
            // "" field defaults.
            Transport transport = new Transport(id, name);
            transport.setTexture(texture);
            transport.setSound(sound);
            return transport;
        }

        @Override
        public Transport[] newArray(int size) {
            return new Transport[size];
        }
    };

    public String texture = "";
    public String sound = "";

    public Transport(String id, String name) {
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
        // createFromParcel reads this second string back as the constructor's name.
        dest.writeString(super.getImage());
        dest.writeString(texture);
        dest.writeString(sound);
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
