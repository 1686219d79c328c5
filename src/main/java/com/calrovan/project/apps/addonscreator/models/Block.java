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

    public static final Creator<Block> CREATOR = new Creator<Block>() {

        @Override
        public Block createFromParcel(Parcel p) {
            Block b = new Block(p.readString(), p.readString());
            b.setPathSide(p.readString());
            b.setPathTop(p.readString());
            b.setPathBottom(p.readString());
            b.setPathFront(p.readString());
            return b;
        }

        @Override
        public Block[] newArray(int size) {
            return new Block[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
