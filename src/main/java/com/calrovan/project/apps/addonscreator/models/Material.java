/*
 * Parcels a material as id, image and texture path; CREATOR reads the same three strings in that
 * order and builds the object from the first two.
 */
package com.calrovan.project.apps.addonscreator.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Material: the image (the texture source) and its catalog path inside the pack's textures folder.
 */
public class Material extends Element implements Parcelable {

    public String texturePath = "";

    public Material(String id, String name) {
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
        // Plant inherits this method, so its own CREATOR must read this same layout.
        p.writeString(texturePath);
    }

    public static final Creator<Material> CREATOR = new Creator<Material>() {

        @Override
        public Material createFromParcel(Parcel p) {
            Material s = new Material(p.readString(), p.readString());
            // Without this read the texture path would stay "".
            s.setTexturePath(p.readString());
            return s;
        }

        @Override
        public Material[] newArray(int size) {
            return new Material[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: no file descriptor is among the values.
        return 0;
    }
}
