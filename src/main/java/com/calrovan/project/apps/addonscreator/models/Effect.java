/*
 * One effect entry with a name, a chance, a duration and an amplifier, parceled in that order so
 * that Food and FoodNew can carry lists of them with writeTypedList.
 */
package com.calrovan.project.apps.addonscreator.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Effect implements Parcelable {

    public String name;
    /**
     * These initializers never take effect, because the only constructor assigns all four fields.
     */
    public double chance = 0.3;
    public int duration = 0, amplifier = 0;

    public Effect(String name, double chance, int duration, int amplifier) {
        this.name = name;
        this.chance = chance;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public int getAmplifier() {
        return amplifier;
    }

    public double getChance() {
        return chance;
    }

    public int getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Returns the bare name, so a null name gives null.
        return name;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(name);
        p.writeDouble(chance);
        p.writeInt(duration);
        p.writeInt(amplifier);
    }

    public static final Creator<Effect> CREATOR = new Creator<Effect>() {

        @Override
        public Effect createFromParcel(Parcel p) {
            String name = p.readString();
            double chance = p.readDouble();
            int dur = p.readInt();
            int amp = p.readInt();

            // All four values are read in write order before construction, because the constructor
            // needs every one of them.
            return new Effect(name, chance, dur, amp);
        }

        @Override
        public Effect[] newArray(int size) {
            return new Effect[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
