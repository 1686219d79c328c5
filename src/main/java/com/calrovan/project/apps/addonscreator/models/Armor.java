/*
 * Carries one armor set through Android's Parcel. writeToParcel writes the Element id and image,
 * then the six image sources and the six paths, and CREATOR reads them back in the same order
 * through the setters. The getters and setters only read and assign fields, with no checks, so any
 * string, null included, can be stored. A Parcel holds values without names, so the write order
 * and the read order are the only contract between the two halves.
 */
package com.calrovan.project.apps.addonscreator.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Armor set: the image sources of the four pieces and the two model skins, and their catalog paths
 * inside the pack's textures folder. Every string starts as "".
 */
public class Armor extends Element implements Parcelable {

    /**
     * Starting as "" means an unset source survives a parcel round trip as "", because
     * createFromParcel passes each string it reads to a setter.
     */
    public String chestplate = "", helmet = "", leggings = "", boots = "", skin1 = "", skin2 = "";
    /**
     * Each path matches the source above it in declaration order, so pathPlate goes with
     * chestplate; writeToParcel keeps that same order.
     */
    public String pathPlate = "", pathHelmet = "", pathLeggings = "", pathBoots = "", pathSkin1 = "", pathSkin2 = "";

    public Armor(String id, String name) {
        super(id, name);
    }

    public String getChestplate() {
        return chestplate;
    }

    public void setChestplate(String chestplate) {
        this.chestplate = chestplate;
    }

    public String getHelmet() {
        return helmet;
    }

    public void setHelmet(String helmet) {
        this.helmet = helmet;
    }

    public String getLeggings() {
        return leggings;
    }

    public void setLeggings(String leggings) {
        this.leggings = leggings;
    }

    public String getBoots() {
        return boots;
    }

    public void setBoots(String boots) {
        this.boots = boots;
    }

    public String getSkin1() {
        return skin1;
    }

    public void setSkin1(String skin1) {
        this.skin1 = skin1;
    }

    public String getSkin2() {
        return skin2;
    }

    public void setSkin2(String skin2) {
        this.skin2 = skin2;
    }

    public String getPathPlate() {
        return pathPlate;
    }

    public void setPathPlate(String pathPlate) {
        this.pathPlate = pathPlate;
    }

    public String getPathHelmet() {
        return pathHelmet;
    }

    public void setPathHelmet(String pathHelmet) {
        this.pathHelmet = pathHelmet;
    }

    public String getPathLeggings() {
        return pathLeggings;
    }

    public void setPathLeggings(String pathLeggings) {
        this.pathLeggings = pathLeggings;
    }

    public String getPathBoots() {
        return pathBoots;
    }

    public void setPathBoots(String pathBoots) {
        this.pathBoots = pathBoots;
    }

    public String getPathSkin1() {
        return pathSkin1;
    }

    public void setPathSkin1(String pathSkin1) {
        this.pathSkin1 = pathSkin1;
    }

    public String getPathSkin2() {
        return pathSkin2;
    }

    public void setPathSkin2(String pathSkin2) {
        this.pathSkin2 = pathSkin2;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // Fourteen strings in all; a field added to the class must be written here and read at the
        // same position in CREATOR.
        p.writeString(super.getId());
        p.writeString(super.getImage());
        p.writeString(chestplate);
        p.writeString(helmet);
        p.writeString(leggings);
        p.writeString(boots);
        p.writeString(skin1);
        p.writeString(skin2);
        p.writeString(pathPlate);
        p.writeString(pathHelmet);
        p.writeString(pathLeggings);
        p.writeString(pathBoots);
        p.writeString(pathSkin1);
        p.writeString(pathSkin2);
    }

    public static final Creator<Armor> CREATOR = new Creator<Armor>() {

        @Override
        public Armor createFromParcel(Parcel p) {
            // Each readString consumes the next value, so swapping two setter calls would silently
            // move every following string into the wrong field.
            Armor a = new Armor(p.readString(), p.readString());
            a.setChestplate(p.readString());
            a.setHelmet(p.readString());
            a.setLeggings(p.readString());
            a.setBoots(p.readString());
            a.setSkin1(p.readString());
            a.setSkin2(p.readString());
            a.setPathPlate(p.readString());
            a.setPathHelmet(p.readString());
            a.setPathLeggings(p.readString());
            a.setPathBoots(p.readString());
            a.setPathSkin1(p.readString());
            a.setPathSkin2(p.readString());
            return a;
        }

        @Override
        public Armor[] newArray(int size) {
            // Slots start null until the framework fills them when reading a typed array.
            return new Armor[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means none of the written values is a file descriptor.
        return 0;
    }
}
