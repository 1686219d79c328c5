package com.calrovan.project.apps.addonscreator.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plant: the image (the texture source) and its catalog path inside the pack's textures folder.
 */
public class Plant extends Element implements Parcelable {

    public String texturePath = "";

    public Plant(String id, String name) {
        super(id, name);
    }

    public String getTexturePath() {
        return texturePath;
    }

    public void setTexturePath(String texturePath) {
        this.texturePath = texturePath;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(super.getId());
        p.writeString(super.getImage());
        p.writeString(texturePath);
    }

    public static final Creator<Plant> CREATOR = new Creator<Plant>() {

        @Override
        public Plant createFromParcel(Parcel p) {
            Plant s = new Plant(p.readString(), p.readString());
            s.setTexturePath(p.readString());
            return s;
        }

        @Override
        public Plant[] newArray(int size) {
            return new Plant[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
