/*
 * Parcels an addon as its four text fields, its icon and its element list. CREATOR reads them back
 * in that order, builds the model from the first five, and then sets the list.
 */
package com.calrovan.project.apps.addonscreator.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One addon: name, author, description, version, icon and its elements. The element list starts
 * empty, never null.
 */
public class Model implements Parcelable {

    /**
     * No defaults: these start as whatever the constructor is given, null included, and a null is
     * parcelled and read back as null.
     */
    public String name, author, description, version;
    public Uri icon;
    /**
     * The constructor leaves this as the fresh empty list; CREATOR replaces it with the list read
     * back.
     */
    public List<Element> elements = new ArrayList<>();

    public Model(String name, String author, String description, String version, Uri icon) {
        this.name = name;
        this.author = author;
        this.description = description;
        this.version = version;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Uri getIcon() {
        return icon;
    }

    public void setIcon(Uri icon) {
        this.icon = icon;
    }

    public List<Element> getElements() {
        return elements;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setElements(List<Element> elements) {
        this.elements = elements;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // Order: name, author, description, version, icon, then the elements, each with its class.
        p.writeString(name);
        p.writeString(author);
        p.writeString(description);
        p.writeString(version);
        // writeParcelable writes the Uri's class name and then the Uri, or a null marker when icon
        // is null, which reads back as null.
        p.writeParcelable(icon, flags);
        // writeList writes the size and then each element through writeValue, which lets the
        // reader find Armor's or Mob's CREATOR for each one.
        p.writeList(elements);
    }

    public static final Creator<Model> CREATOR = new Creator<Model>() {

        @Override
        @SuppressWarnings("unchecked")
        public Model createFromParcel(Parcel p) {
            String name = p.readString();
            String author = p.readString();
            String description = p.readString();
            String version = p.readString();
            Uri icon = p.readParcelable(Uri.class.getClassLoader());
            Model m = new Model(name, author, description, version, icon);
            // readArrayList uses Element's class loader to resolve each element's class; the raw
            // ArrayList it returns is why the unchecked warning is suppressed.
            m.setElements(p.readArrayList(Element.class.getClassLoader()));
            return m;
        }

        @Override
        public Model[] newArray(int size) {
            return new Model[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
