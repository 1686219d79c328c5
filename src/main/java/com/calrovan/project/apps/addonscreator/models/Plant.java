/*
 * Has the same parcel layout as Material, whose writeToParcel it inherits; its own CREATOR only
 * makes unparcelling return a Plant.
 */
package com.calrovan.project.apps.addonscreator.models;

import android.os.Parcel;

/**
 * Plant: an element of the plant catalog, with the same image and texture path as a Material.
 */
public class Plant extends Material {

    public Plant(String id, String name) {
        super(id, name);
    }

    public static final Creator<Plant> CREATOR = new Creator<Plant>() {

        @Override
        public Plant createFromParcel(Parcel p) {
            Plant s = new Plant(p.readString(), p.readString());
            // Read in the order Material's writeToParcel writes it: after the first two strings.
            s.setTexturePath(p.readString());
            return s;
        }

        @Override
        public Plant[] newArray(int size) {
            return new Plant[size];
        }
    };
}
