package com.calrovan.project.apps.addonscreator.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base for the item models, carrying the display name (also its id) and the picture.
 */
public class Element implements Parcelable {
    public String name;
    public String image;

    public Element(String name, String image) {
        this.name = name;
        this.image = image;
    }

    public String getId() {
        return name;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(name);
        p.writeString(image);
    }

    public void setId(String id) {
        this.name = id;
    }

    public void setName(String name) {
        this.name = name;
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
     * Reads the fields in the order writeToParcel writes them.
     */
    public Element(Parcel p) {
        name = p.readString();
        image = p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
