/*
 * Holds a radius, a fire flag and four texture strings on top of the id and name kept by Element,
 * and flattens all of them into an Android Parcel. writeToParcel fixes the field order, and
 * CREATOR.createFromParcel reads the same order back. It builds the object through the
 * four-argument constructor and then the texture setters, so adding or moving a field means
 * changing both in step.
 */
package com.calrovan.project.apps.addonscreator.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TNT extends Element implements Parcelable {

    public static final Creator<TNT> CREATOR = new Creator<TNT>() {
        @Override
        public TNT createFromParcel(Parcel in) {
            // Values are read into locals first because a Parcel returns them strictly in write
            // order, and the constructor needs radius and causesFire, which come after the two
            // strings.
            String id, name, textureUri, bottomTexture, sideTexture, topTexture;
            double radius;
            boolean causesFire;
            id = in.readString();
            name = in.readString();
            radius = in.readDouble();
            // causesFire travels as an int: 1 means true, and any other value reads back as false.
            causesFire = in.readInt() == 1;
            textureUri = in.readString();
            bottomTexture = in.readString();
            sideTexture = in.readString();
            topTexture = in.readString();
            // radius and causesFire go through the constructor. The four strings are set afterwards
            // and replace the "" defaults with what was read, including null.
            TNT tnt = new TNT(id, name, radius, causesFire);
            tnt.setTextureUri(textureUri);
            tnt.setBottomTexture(bottomTexture);
            tnt.setSideTexture(sideTexture);
            tnt.setTopTexture(topTexture);
            return tnt;
        }

        @Override
        public TNT[] newArray(int size) {
            return new TNT[size];
        }
    };

    /**
     * With the two-argument constructor, radius stays 0.0 and causesFire false; the texture fields
     * start as "", so a fresh object holds no null texture.
     */
    public double radius;
    public boolean causesFire;
    public String textureUri = "";
    public String bottomTexture = "";
    public String sideTexture = "";
    public String topTexture = "";

    public TNT(String id, String name) {
        super(id, name);
    }

    public TNT(String id, String name, double radius, boolean causesFire) {
        super(id, name);
        this.radius = radius;
        this.causesFire = causesFire;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setCausesFire(boolean causesFire) {
        this.causesFire = causesFire;
    }

    public double getRadius() {
        return radius;
    }

    public boolean isCausesFire() {
        return causesFire;
    }

    public String getTextureUri() {
        return textureUri;
    }

    public void setTextureUri(String textureUri) {
        this.textureUri = textureUri;
    }

    public void setBottomTexture(String bottomTexture) {
        this.bottomTexture = bottomTexture;
    }

    public void setTopTexture(String topTexture) {
        this.topTexture = topTexture;
    }

    public void setSideTexture(String sideTexture) {
        this.sideTexture = sideTexture;
    }

    public String getSideTexture() {
        return sideTexture;
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: id, name, radius, causesFire, then texture URI, bottom, side
        // and top texture.
        dest.writeString(super.getId());
        // The second slot carries getImage(), and createFromParcel passes whatever arrives there
        // to the constructor as name.
        dest.writeString(super.getImage());
        dest.writeDouble(this.radius);
        // The boolean goes as a 1 or 0 int, the form createFromParcel tests against 1.
        dest.writeInt(this.causesFire ? 1 : 0);
        dest.writeString(this.textureUri);
        dest.writeString(this.bottomTexture);
        dest.writeString(this.sideTexture);
        dest.writeString(this.topTexture);
    }
}
