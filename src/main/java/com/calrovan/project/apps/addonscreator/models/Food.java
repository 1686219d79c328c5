/*
 * Food element parceled as id, image, use duration, nutrition, effects list, texture, sound and
 * icon, and CREATOR reads them back in that order. The effects list goes out through
 * writeTypedList and comes back as a new list built by createTypedArrayList with Effect.CREATOR.
 */
package com.calrovan.project.apps.addonscreator.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Element with use duration, nutrition, effects, and texture, sound and icon strings.
 */
public class Food extends Element implements Parcelable {

    public String texture = "";
    public int useDuration = 0, nutrition = 0;
    public String sound = "", icon = "";
    /**
     * Starts empty with the two-argument constructor. The five-argument constructor and setEffects
     * store the caller's list itself, and getEffects returns it, so all of them share one list.
     */
    public List<Effect> effects = new ArrayList<>();

    public Food(String id, String name) {
        super(id, name);
    }

    public Food(String id, String name, int useDuration, int nutrition, List<Effect> effects) {
        super(id, name);
        this.useDuration = useDuration;
        this.nutrition = nutrition;
        this.effects = effects;
    }

    public void setUseDuration(int useDuration) {
        this.useDuration = useDuration;
    }

    public void setNutrition(int nutrition) {
        this.nutrition = nutrition;
    }

    public int getUseDuration() {
        return useDuration;
    }

    public List<Effect> getEffects() {
        return effects;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public int getNutrition() {
        return nutrition;
    }

    public String getSound() {
        return sound;
    }

    public String getTexture() {
        return texture;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(super.getId());
        p.writeString(super.getImage());
        p.writeInt(useDuration);
        p.writeInt(nutrition);
        // A null list is written as length -1, and createTypedArrayList reads it back as null.
        p.writeTypedList(effects);
        p.writeString(texture);
        p.writeString(sound);
        p.writeString(icon);
    }

    public void setEffects(List<Effect> effects) {
        this.effects = effects;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getIcon() {
        return icon;
    }

    public static final Creator<Food> CREATOR = new Creator<Food>() {

        @Override
        public Food createFromParcel(Parcel p) {
            String id = p.readString();
            String name = p.readString();
            int useDuration = p.readInt();
            int nutrition = p.readInt();
            List<Effect> effects = p.createTypedArrayList(Effect.CREATOR);
            String texture = p.readString();
            String sound = p.readString();
            String icon = p.readString();
            // The parceled image goes in as the constructor's second argument, which Element
            // stores as image.
            Food f = new Food(id, name, useDuration, nutrition, effects);
            f.setTexture(texture);
            f.setSound(sound);
            f.setIcon(icon);
            return f;
        }

        @Override
        public Food[] newArray(int size) {
            return new Food[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
