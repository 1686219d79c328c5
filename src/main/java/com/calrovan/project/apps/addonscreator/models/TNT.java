package com.calrovan.project.apps.addonscreator.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable model. createFromParcel must read fields in exactly the order writeToParcel writes
 * them, or every later value lands in the wrong field.
 */
public class TNT extends Element implements Parcelable {

    public static final Creator<TNT> CREATOR = new Creator<TNT>() {
        @Override
        public TNT createFromParcel(Parcel in) {
            String id, name, sound_name, particle, texture, explosion_sound;
            double radius;
            boolean primed;
            id = in.readString();
            name = in.readString();
            radius = in.readDouble();
            // primed travels as an int: 1 means true, and any other value reads back as false.
            primed = in.readInt() == 1;
            sound_name = in.readString();
            particle = in.readString();
            texture = in.readString();
            explosion_sound = in.readString();
            // radius and primed go through the constructor. The four strings are set afterwards
            // and replace the "" defaults with what was read, including null.
            TNT tnt = new TNT(id, name, radius, primed);
            tnt.setSoundName(sound_name);
            tnt.setParticle(particle);
            tnt.setTexture(texture);
            tnt.setExplosionSound(explosion_sound);
            return tnt;
        }

        @Override
        public TNT[] newArray(int size) {
            return new TNT[size];
        }
    };

    public double radius;
    public boolean primed;
    /**
     * Strings default to "", so a TNT built with the two-argument constructor parcels empty
     * strings rather than null.
     */
    public String soundName = "";
    public String particle = "";
    public String texture = "";
    public String explosionSound = "";

    public TNT(String id, String name) {
        super(id, name);
    }

    public TNT(String id, String name, double radius, boolean primed) {
        super(id, name);
        this.radius = radius;
        this.primed = primed;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setPrimed(boolean primed) {
        this.primed = primed;
    }

    public double getRadius() {
        return radius;
    }

    public boolean isPrimed() {
        return primed;
    }

    public String getSoundName() {
        return soundName;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public void setParticle(String particle) {
        this.particle = particle;
    }

    public void setExplosionSound(String explosionSound) {
        this.explosionSound = explosionSound;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public String getTexture() {
        return texture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: id, name, radius, primed, then sound, particle, texture
        // and explosion sound.
        dest.writeString(super.getId());
        dest.writeString(super.getImage());
        dest.writeDouble(this.radius);
        dest.writeInt(this.primed ? 1 : 0);
        dest.writeString(this.soundName);
        dest.writeString(this.particle);
        dest.writeString(this.texture);
        dest.writeString(this.explosionSound);
    }
}
