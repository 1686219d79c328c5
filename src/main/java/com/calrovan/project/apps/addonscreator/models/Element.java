/*
 * Base model whose id and image are the first two values in every subclass parcel shown here. For
 * Element itself they are the whole parcel: writeToParcel writes them and the Parcel constructor
 * reads them back in the same order.
 */
package com.calrovan.project.apps.addonscreator.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base for the item models, carrying id (the display name, which getName also gives) and image
 * (the picture).
 */
public class Element implements Parcelable {
    public String id;
    public String image;

    public Element(String id, String image) {
        this.id = id;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(id);
        p.writeString(image);
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Writes id, since this class keeps no separate name; setName and setId therefore have the
     * same effect.
     */
    public void setName(String name) {
        this.id = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public static final Creator<Element> CREATOR = new Creator<Element>() {

        @Override
        public Element createFromParcel(Parcel p) {
            return new Element(p);
        }

        @Override
        public Element[] newArray(int size) {
            return new Element[size];
        }
    };

    /**
     * Reads id before image, mirroring writeToParcel.
     */
    public Element(Parcel p) {
        id = p.readString();
        image = p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
