/*
 * A basic element with a texture and a sound, both starting as "". createFromParcel reads the four
 * strings in the order writeToParcel writes them: id, image, texture, sound.
 */
package com.calrovan.project.apps.addonscreator.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Different extends Element implements Parcelable {

    /**
     * An element that is never given a texture or sound holds "" here rather than null.
     */
    public String texture = "", sound = "";

    public Different(String id, String name) {
        super(id, name);
    }

    public String getSound() {
        return sound;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(super.getId());
        p.writeString(super.getImage());
        p.writeString(texture);
        p.writeString(sound);
    }

    public static final Creator<Different> CREATOR = new Creator<Different>() {

        @Override
        public Different createFromParcel(Parcel p) {
            String id = p.readString();
            String name = p.readString();
            String texture = p.readString();
            String sound = p.readString();
            // The second string read is the image written by writeToParcel; Element stores it as
            // image.
            Different s = new Different(id, name);
            s.setTexture(texture);
            s.setSound(sound);
            return s;
        }

        @Override
        public Different[] newArray(int size) {
            return new Different[size];
        }
    };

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
