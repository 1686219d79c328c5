/*
 * Parcels a block as id, image, side path and then the three face paths. readPaths holds the
 * reading half, so this CREATOR and Mechanism's share one order: each builds the object first and
 * then calls readPaths on it.
 */
package com.calrovan.project.apps.addonscreator.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Block: the image (the texture source) and its catalog side path inside the pack's textures
 * folder, plus the optional top, bottom and front faces. Paths start as "".
 */
public class Block extends Element implements Parcelable {

    public String texturePath = "", pathTop = "", pathBottom = "", pathFront = "";

    public Block(String id, String name) {
        super(id, name);
    }

    public String getTexturePath() {
        return texturePath;
    }

    /**
     * The side face is the texture the pack writes, so it is kept as texturePath.
     */
    public void setPathSide(String pathSide) {
        this.texturePath = pathSide;
    }

    public void setPathTop(String pathTop) {
        this.pathTop = pathTop;
    }

    public void setPathBottom(String pathBottom) {
        this.pathBottom = pathBottom;
    }

    public void setPathFront(String pathFront) {
        this.pathFront = pathFront;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(super.getId());
        p.writeString(super.getImage());
        p.writeString(texturePath);
        p.writeString(pathTop);
        p.writeString(pathBottom);
        p.writeString(pathFront);
    }

    /** Reads the paths that writeToParcel writes after the id and the image. */
    <T extends Block> T readPaths(Parcel p) {
        setPathSide(p.readString());
        setPathTop(p.readString());
        setPathBottom(p.readString());
        setPathFront(p.readString());
        // The cast is unchecked: T is whatever the call site expects, so it must be this object's
        // class or a supertype, or the call site throws ClassCastException.
        @SuppressWarnings("unchecked") T self = (T) this;
        return self;
    }

    public static final Creator<Block> CREATOR = new Creator<Block>() {

        @Override
        public Block createFromParcel(Parcel p) {
            // The first two strings go to the constructor before readPaths runs, matching the
            // first two writes in writeToParcel.
            return new Block(p.readString(), p.readString()).readPaths(p);
        }

        @Override
        public Block[] newArray(int size) {
            return new Block[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: nothing written is a file descriptor.
        return 0;
    }
}
