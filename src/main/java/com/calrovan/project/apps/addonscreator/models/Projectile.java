/*
 * Parcels a projectile as id, image, the two paths, the entity image, power and gravity, three
 * switches, then explosion power and its fire switch; CREATOR reads each back through the setters
 * in that order. The setters assign without checks, so any double, negative or NaN included, is
 * kept and parcelled as given.
 */
package com.calrovan.project.apps.addonscreator.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Projectile: the image is the item texture source; the entity image (null until set) is the
 * texture of the flying entity, which only some projectiles have. Power 1, gravity 0 and
 * explosion power 1 are the defaults of an entity without a projectile component.
 */
public class Projectile extends Element implements Parcelable {

    /**
     * entityImage alone has no initializer, so it starts null while the two paths start as "";
     * writeString and readString carry that null through a round trip.
     */
    public String pathImage = "", pathImageEntity = "", entityImage;
    /**
     * Doubles written with writeDouble come back bit for bit, so the defaults 1, 0 and 1 return
     * unchanged.
     */
    public double power = 1, gravity = 0, explosionPower = 1;
    /**
     * All four start false, Java's default for an unset boolean field.
     */
    public boolean knockback, catchFire, explosive, explosionCausesFire;

    public Projectile(String id, String name) {
        super(id, name);
    }

    public String getPathImage() {
        return pathImage;
    }

    public void setPathImage(String pathImage) {
        this.pathImage = pathImage;
    }

    public void setPathImageEntity(String pathImageEntity) {
        this.pathImageEntity = pathImageEntity;
    }

    public String getEntityImage() {
        return entityImage;
    }

    public void setEntityImage(String entityImage) {
        this.entityImage = entityImage;
    }

    public double getPower() {
        return power;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public double getGravity() {
        return gravity;
    }

    public void setGravity(double gravity) {
        this.gravity = gravity;
    }

    public boolean isKnockback() {
        return knockback;
    }

    public void setKnockback(boolean knockback) {
        this.knockback = knockback;
    }

    public boolean isCatchFire() {
        return catchFire;
    }

    public void setCatchFire(boolean catchFire) {
        this.catchFire = catchFire;
    }

    public boolean isExplosive() {
        return explosive;
    }

    public void setExplosive(boolean explosive) {
        this.explosive = explosive;
    }

    public double getExplosionPower() {
        return explosionPower;
    }

    public void setExplosionPower(double explosionPower) {
        this.explosionPower = explosionPower;
    }

    public boolean isExplosionCausesFire() {
        return explosionCausesFire;
    }

    public void setExplosionCausesFire(boolean explosionCausesFire) {
        this.explosionCausesFire = explosionCausesFire;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // Booleans travel as ints, as in TNT.
        p.writeString(super.getId());
        p.writeString(super.getImage());
        p.writeString(pathImage);
        // pathImageEntity sits between pathImage and entityImage, and only the reader's matching
        // position keeps them apart.
        p.writeString(pathImageEntity);
        p.writeString(entityImage);
        p.writeDouble(power);
        p.writeDouble(gravity);
        p.writeInt(knockback ? 1 : 0);
        p.writeInt(catchFire ? 1 : 0);
        p.writeInt(explosive ? 1 : 0);
        // explosionPower is written between the explosive switch and explosionCausesFire, so the
        // reader must take a double there, not an int.
        p.writeDouble(explosionPower);
        p.writeInt(explosionCausesFire ? 1 : 0);
    }

    public static final Creator<Projectile> CREATOR = new Creator<Projectile>() {

        @Override
        public Projectile createFromParcel(Parcel p) {
            // The first two strings go to the constructor, exactly as they were written first in
            // writeToParcel.
            Projectile s = new Projectile(p.readString(), p.readString());
            s.setPathImage(p.readString());
            s.setPathImageEntity(p.readString());
            s.setEntityImage(p.readString());
            s.setPower(p.readDouble());
            s.setGravity(p.readDouble());
            // Only an int of exactly 1 gives true.
            s.setKnockback(p.readInt() == 1);
            s.setCatchFire(p.readInt() == 1);
            s.setExplosive(p.readInt() == 1);
            s.setExplosionPower(p.readDouble());
            s.setExplosionCausesFire(p.readInt() == 1);
            return s;
        }

        @Override
        public Projectile[] newArray(int size) {
            return new Projectile[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: no file descriptor is written.
        return 0;
    }
}
