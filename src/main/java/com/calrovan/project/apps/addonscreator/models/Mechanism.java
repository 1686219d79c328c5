/*
 * Adds nothing to Block: writeToParcel is inherited, and its own CREATOR builds a Mechanism, so
 * unparcelling keeps the subclass.
 */
package com.calrovan.project.apps.addonscreator.models;

import android.os.Parcel;

/**
 * Mechanism: a block of the mechanism catalog, with the same image, side path and faces.
 */
public class Mechanism extends Block {

    public Mechanism(String id, String name) {
        super(id, name);
    }

    public static final Creator<Mechanism> CREATOR = new Creator<Mechanism>() {

        @Override
        public Mechanism createFromParcel(Parcel p) {
            // readPaths infers T as Mechanism here, so its unchecked cast matches.
            return new Mechanism(p.readString(), p.readString()).readPaths(p);
        }

        @Override
        public Mechanism[] newArray(int size) {
            return new Mechanism[size];
        }
    };
}
