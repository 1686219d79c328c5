/*
 * Carries one mob through Android's Parcel. writeToParcel writes every field in a fixed order, and
 * CREATOR reads them back through the setters in that same order, so the two lists of calls must
 * stay aligned line for line. Strings go as strings, numbers as int or double to match the field's
 * type, booleans as 1 or 0, and the five string lists as Parcel string lists. Each boolean switch
 * is declared just before the values that go with it, but nothing here checks or clears those
 * values when the switch is off; they are kept and parcelled as they are.
 */
package com.calrovan.project.apps.addonscreator.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Mob: its skin (the image source), the skin's catalog path inside the pack's textures folder,
 * and one field per entity component the editor sets and the export writes. Health 20 and speed
 * 0.175 are the defaults of an entity without those components; scale 1 is always exported.
 * The lists start empty, never null.
 */
public class Mob extends Element implements Parcelable {

    public String skin = "", skinPath = "";
    public double health = 20.0;
    public double speed = 0.175;
    public double scale = 1.0;
    /**
     * Like the other four lists, this is parcelled as a string list and rebuilt as a new ArrayList
     * on the way back.
     */
    public List<String> families = new ArrayList<>();
    public boolean inventory;
    /**
     * Kept and parcelled even while inventory is false, so a value set earlier survives a round
     * trip with the switch off.
     */
    public int inventorySize;
    public boolean rideable;
    /**
     * The three seat coordinates start at 0 and travel as doubles in X, Y, Z order.
     */
    public double seatX;
    public double seatY;
    public double seatZ;
    public boolean teleport;
    public double targetDistance;
    /**
     * Held as an int and written with writeInt, unlike the double targetDistance above it.
     */
    public int maxRandomTeleportTime;
    public boolean breathable;
    /**
     * suffocateTime is an int that starts at 0; it is written right after the breathable flag.
     */
    public int suffocateTime;
    /**
     * The four switches from generatesBubbles to fireImmune carry no values and travel as four
     * consecutive ints after suffocateTime.
     */
    public boolean generatesBubbles;
    public boolean burnsInDaylight;
    public boolean hurtWhenWet;
    public boolean fireImmune;
    public boolean attack;
    /**
     * attackDamage is an int, so a fractional damage cannot be stored; it is 0 until set.
     */
    public int attackDamage;
    public boolean meleeAttack;
    public double meleeSpeedMultiplier;
    public boolean trackTarget;
    /**
     * The ranged values below, burstInterval through projectileType, sit between this switch and
     * nearestTarget, both in field order and in parcel order.
     */
    public boolean rangedAttack;
    public double burstInterval;
    /**
     * burstShots is a double and is written with writeDouble, so a count of 3 comes back as 3.0.
     */
    public double burstShots;
    public double attackRadius;
    public double rangedSpeed;
    /**
     * Starts as "", like babyType and transformInto, so these three strings are never null unless
     * a setter is given null.
     */
    public String projectileType = "";
    public boolean nearestTarget;
    /**
     * targetRadius is an int, while attackRadius above it is a double.
     */
    public int targetRadius;
    public List<String> targetTypes = new ArrayList<>();
    /**
     * avoidTypes follows its switch directly, both in the fields and in the parcel.
     */
    public boolean avoidMobs;
    public List<String> avoidTypes = new ArrayList<>();
    public boolean leap;
    public boolean floats;
    public boolean panic;
    public boolean breedable;
    public String babyType = "";
    /**
     * breedItems, and tameItems below, start empty and, like every list here, are written even
     * while their switch is off.
     */
    public List<String> breedItems = new ArrayList<>();
    public boolean tameable;
    public List<String> tameItems = new ArrayList<>();
    /**
     * transformInto holds a single string, unlike the list fields, and starts as "".
     */
    public boolean transform;
    public String transformInto = "";
    /**
     * The last four switches have no values attached and travel as four consecutive ints.
     */
    public boolean rideTamed;
    public boolean restrictSun;
    public boolean fallDamageDisabled;
    public boolean fleeSun;

    public Mob(String id, String name) {
        super(id, name);
    }

    public String getSkin() {
        return skin;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    /**
     * The catalog path of the skin, relative to the pack's textures folder.
     */
    public String getSkinPath() {
        return skinPath;
    }

    public void setSkinPath(String skinPath) {
        this.skinPath = skinPath;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public List<String> getFamilies() {
        return families;
    }

    /**
     * Stores the list it is given, not a copy; the other list setters do the same, so a null
     * passed in is kept and parcelled as null.
     */
    public void setFamilies(List<String> families) {
        this.families = families;
    }

    public boolean hasInventory() {
        return inventory;
    }

    public void setInventory(boolean inventory) {
        this.inventory = inventory;
    }

    public int getInventorySize() {
        return inventorySize;
    }

    public void setInventorySize(int inventorySize) {
        this.inventorySize = inventorySize;
    }

    public boolean isRideable() {
        return rideable;
    }

    public void setRideable(boolean rideable) {
        this.rideable = rideable;
    }

    public double getSeatX() {
        return seatX;
    }

    public void setSeatX(double seatX) {
        this.seatX = seatX;
    }

    public double getSeatY() {
        return seatY;
    }

    public void setSeatY(double seatY) {
        this.seatY = seatY;
    }

    public double getSeatZ() {
        return seatZ;
    }

    public void setSeatZ(double seatZ) {
        this.seatZ = seatZ;
    }

    public boolean canTeleport() {
        return teleport;
    }

    public void setTeleport(boolean teleport) {
        this.teleport = teleport;
    }

    public double getTargetDistance() {
        return targetDistance;
    }

    public void setTargetDistance(double targetDistance) {
        this.targetDistance = targetDistance;
    }

    public int getMaxRandomTeleportTime() {
        return maxRandomTeleportTime;
    }

    public void setMaxRandomTeleportTime(int maxRandomTeleportTime) {
        this.maxRandomTeleportTime = maxRandomTeleportTime;
    }

    public boolean isBreathable() {
        return breathable;
    }

    public void setBreathable(boolean breathable) {
        this.breathable = breathable;
    }

    public int getSuffocateTime() {
        return suffocateTime;
    }

    public void setSuffocateTime(int suffocateTime) {
        this.suffocateTime = suffocateTime;
    }

    public boolean isGeneratesBubbles() {
        return generatesBubbles;
    }

    public void setGeneratesBubbles(boolean generatesBubbles) {
        this.generatesBubbles = generatesBubbles;
    }

    public boolean isBurnsInDaylight() {
        return burnsInDaylight;
    }

    public void setBurnsInDaylight(boolean burnsInDaylight) {
        this.burnsInDaylight = burnsInDaylight;
    }

    public boolean isHurtWhenWet() {
        return hurtWhenWet;
    }

    public void setHurtWhenWet(boolean hurtWhenWet) {
        this.hurtWhenWet = hurtWhenWet;
    }

    public boolean isFireImmune() {
        return fireImmune;
    }

    public void setFireImmune(boolean fireImmune) {
        this.fireImmune = fireImmune;
    }

    public boolean isAttack() {
        return attack;
    }

    public void setAttack(boolean attack) {
        this.attack = attack;
    }

    public int getAttackDamage() {
        return attackDamage;
    }

    public void setAttackDamage(int attackDamage) {
        this.attackDamage = attackDamage;
    }

    public boolean hasMeleeAttack() {
        return meleeAttack;
    }

    public void setMeleeAttack(boolean meleeAttack) {
        this.meleeAttack = meleeAttack;
    }

    public double getMeleeSpeedMultiplier() {
        return meleeSpeedMultiplier;
    }

    public void setMeleeSpeedMultiplier(double meleeSpeedMultiplier) {
        this.meleeSpeedMultiplier = meleeSpeedMultiplier;
    }

    public boolean isTrackTarget() {
        return trackTarget;
    }

    public void setTrackTarget(boolean trackTarget) {
        this.trackTarget = trackTarget;
    }

    public boolean hasRangedAttack() {
        return rangedAttack;
    }

    public void setRangedAttack(boolean rangedAttack) {
        this.rangedAttack = rangedAttack;
    }

    public double getBurstInterval() {
        return burstInterval;
    }

    public void setBurstInterval(double burstInterval) {
        this.burstInterval = burstInterval;
    }

    public double getBurstShots() {
        return burstShots;
    }

    public void setBurstShots(double burstShots) {
        this.burstShots = burstShots;
    }

    public double getAttackRadius() {
        return attackRadius;
    }

    public void setAttackRadius(double attackRadius) {
        this.attackRadius = attackRadius;
    }

    public double getRangedSpeed() {
        return rangedSpeed;
    }

    public void setRangedSpeed(double rangedSpeed) {
        this.rangedSpeed = rangedSpeed;
    }

    public String getProjectileType() {
        return projectileType;
    }

    public void setProjectileType(String projectileType) {
        this.projectileType = projectileType;
    }

    public boolean hasNearestTarget() {
        return nearestTarget;
    }

    public void setNearestTarget(boolean nearestTarget) {
        this.nearestTarget = nearestTarget;
    }

    public int getTargetRadius() {
        return targetRadius;
    }

    public void setTargetRadius(int targetRadius) {
        this.targetRadius = targetRadius;
    }

    public List<String> getTargetTypes() {
        return targetTypes;
    }

    public void setTargetTypes(List<String> targetTypes) {
        this.targetTypes = targetTypes;
    }

    public boolean isAvoidMobs() {
        return avoidMobs;
    }

    public void setAvoidMobs(boolean avoidMobs) {
        this.avoidMobs = avoidMobs;
    }

    public List<String> getAvoidTypes() {
        return avoidTypes;
    }

    public void setAvoidTypes(List<String> avoidTypes) {
        this.avoidTypes = avoidTypes;
    }

    public boolean canLeap() {
        return leap;
    }

    public void setLeap(boolean leap) {
        this.leap = leap;
    }

    public boolean canFloat() {
        return floats;
    }

    public void setFloat(boolean floats) {
        this.floats = floats;
    }

    public boolean canPanic() {
        return panic;
    }

    public void setPanic(boolean panic) {
        this.panic = panic;
    }

    public boolean isBreedable() {
        return breedable;
    }

    public void setBreedable(boolean breedable) {
        this.breedable = breedable;
    }

    public String getBabyType() {
        return babyType;
    }

    public void setBabyType(String babyType) {
        this.babyType = babyType;
    }

    public List<String> getBreedItems() {
        return breedItems;
    }

    public void setBreedItems(List<String> breedItems) {
        this.breedItems = breedItems;
    }

    public boolean isTameable() {
        return tameable;
    }

    public void setTameable(boolean tameable) {
        this.tameable = tameable;
    }

    public List<String> getTameItems() {
        return tameItems;
    }

    public void setTameItems(List<String> tameItems) {
        this.tameItems = tameItems;
    }

    public boolean canTransform() {
        return transform;
    }

    public void setTransform(boolean transform) {
        this.transform = transform;
    }

    public String getTransformInto() {
        return transformInto;
    }

    public void setTransformInto(String transformInto) {
        this.transformInto = transformInto;
    }

    public boolean isRideTamed() {
        return rideTamed;
    }

    public void setRideTamed(boolean rideTamed) {
        this.rideTamed = rideTamed;
    }

    public boolean isRestrictSun() {
        return restrictSun;
    }

    public void setRestrictSun(boolean restrictSun) {
        this.restrictSun = restrictSun;
    }

    public boolean isFallDamageDisabled() {
        return fallDamageDisabled;
    }

    public void setFallDamageDisabled(boolean fallDamageDisabled) {
        this.fallDamageDisabled = fallDamageDisabled;
    }

    public boolean isFleeSun() {
        return fleeSun;
    }

    public void setFleeSun(boolean fleeSun) {
        this.fleeSun = fleeSun;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // Order: id, image, skin, skin path, then the fields as declared; booleans travel as ints.
        p.writeString(super.getId());
        p.writeString(super.getImage());
        p.writeString(skin);
        p.writeString(skinPath);
        p.writeDouble(health);
        p.writeDouble(speed);
        p.writeDouble(scale);
        // writeStringList writes the size and then each string; a null list is written as size -1.
        p.writeStringList(families);
        p.writeInt(inventory ? 1 : 0);
        p.writeInt(inventorySize);
        p.writeInt(rideable ? 1 : 0);
        // Seat X, Y and Z go as three consecutive doubles; the reader must take them in the same
        // order or the coordinates swap.
        p.writeDouble(seatX);
        p.writeDouble(seatY);
        p.writeDouble(seatZ);
        p.writeInt(teleport ? 1 : 0);
        // targetDistance is a double and maxRandomTeleportTime an int, so neighbouring values use
        // different write methods.
        p.writeDouble(targetDistance);
        p.writeInt(maxRandomTeleportTime);
        p.writeInt(breathable ? 1 : 0);
        p.writeInt(suffocateTime);
        p.writeInt(generatesBubbles ? 1 : 0);
        p.writeInt(burnsInDaylight ? 1 : 0);
        p.writeInt(hurtWhenWet ? 1 : 0);
        p.writeInt(fireImmune ? 1 : 0);
        p.writeInt(attack ? 1 : 0);
        p.writeInt(attackDamage);
        p.writeInt(meleeAttack ? 1 : 0);
        p.writeDouble(meleeSpeedMultiplier);
        p.writeInt(trackTarget ? 1 : 0);
        p.writeInt(rangedAttack ? 1 : 0);
        p.writeDouble(burstInterval);
        p.writeDouble(burstShots);
        p.writeDouble(attackRadius);
        p.writeDouble(rangedSpeed);
        // projectileType falls between the ranged values and the targeting switch, and its read
        // must sit at the same place.
        p.writeString(projectileType);
        p.writeInt(nearestTarget ? 1 : 0);
        p.writeInt(targetRadius);
        p.writeStringList(targetTypes);
        p.writeInt(avoidMobs ? 1 : 0);
        p.writeStringList(avoidTypes);
        p.writeInt(leap ? 1 : 0);
        p.writeInt(floats ? 1 : 0);
        p.writeInt(panic ? 1 : 0);
        p.writeInt(breedable ? 1 : 0);
        p.writeString(babyType);
        p.writeStringList(breedItems);
        p.writeInt(tameable ? 1 : 0);
        p.writeStringList(tameItems);
        p.writeInt(transform ? 1 : 0);
        p.writeString(transformInto);
        p.writeInt(rideTamed ? 1 : 0);
        p.writeInt(restrictSun ? 1 : 0);
        p.writeInt(fallDamageDisabled ? 1 : 0);
        // fleeSun is written last; a new field must be appended here and read at the same position
        // at the end of createFromParcel.
        p.writeInt(fleeSun ? 1 : 0);
    }

    public static final Creator<Mob> CREATOR = new Creator<Mob>() {

        @Override
        public Mob createFromParcel(Parcel p) {
            // Each read consumes the next value, so a read of the wrong type, or one out of order,
            // misreads every later field.
            Mob m = new Mob(p.readString(), p.readString());
            m.setSkin(p.readString());
            m.setSkinPath(p.readString());
            // health, speed and scale are read as doubles in that order; a mob parcelled before
            // they were set carries 20.0, 0.175 and 1.0.
            m.setHealth(p.readDouble());
            m.setSpeed(p.readDouble());
            m.setScale(p.readDouble());
            // createStringArrayList returns a new ArrayList, or null when size -1 was written, so
            // an empty list stays empty and a null stays null.
            m.setFamilies(p.createStringArrayList());
            // Exactly 1 means true; 0, or any other int, means false.
            m.setInventory(p.readInt() == 1);
            m.setInventorySize(p.readInt());
            m.setRideable(p.readInt() == 1);
            m.setSeatX(p.readDouble());
            m.setSeatY(p.readDouble());
            m.setSeatZ(p.readDouble());
            m.setTeleport(p.readInt() == 1);
            m.setTargetDistance(p.readDouble());
            m.setMaxRandomTeleportTime(p.readInt());
            m.setBreathable(p.readInt() == 1);
            m.setSuffocateTime(p.readInt());
            m.setGeneratesBubbles(p.readInt() == 1);
            m.setBurnsInDaylight(p.readInt() == 1);
            m.setHurtWhenWet(p.readInt() == 1);
            m.setFireImmune(p.readInt() == 1);
            m.setAttack(p.readInt() == 1);
            m.setAttackDamage(p.readInt());
            m.setMeleeAttack(p.readInt() == 1);
            m.setMeleeSpeedMultiplier(p.readDouble());
            m.setTrackTarget(p.readInt() == 1);
            m.setRangedAttack(p.readInt() == 1);
            m.setBurstInterval(p.readDouble());
            m.setBurstShots(p.readDouble());
            m.setAttackRadius(p.readDouble());
            m.setRangedSpeed(p.readDouble());
            // projectileType, babyType and transformInto come back as "" when they were "" and as
            // null when they were null.
            m.setProjectileType(p.readString());
            m.setNearestTarget(p.readInt() == 1);
            m.setTargetRadius(p.readInt());
            // targetTypes is read right after targetRadius and before the avoidMobs flag,
            // mirroring the write.
            m.setTargetTypes(p.createStringArrayList());
            m.setAvoidMobs(p.readInt() == 1);
            m.setAvoidTypes(p.createStringArrayList());
            m.setLeap(p.readInt() == 1);
            m.setFloat(p.readInt() == 1);
            m.setPanic(p.readInt() == 1);
            m.setBreedable(p.readInt() == 1);
            m.setBabyType(p.readString());
            m.setBreedItems(p.createStringArrayList());
            // tameable is read before tameItems and breedable before babyType and breedItems: each
            // switch comes ahead of its values, as written.
            m.setTameable(p.readInt() == 1);
            m.setTameItems(p.createStringArrayList());
            m.setTransform(p.readInt() == 1);
            m.setTransformInto(p.readString());
            m.setRideTamed(p.readInt() == 1);
            m.setRestrictSun(p.readInt() == 1);
            m.setFallDamageDisabled(p.readInt() == 1);
            m.setFleeSun(p.readInt() == 1);
            // The returned mob shares no list with the parcelled one, because every list is
            // freshly built.
            return m;
        }

        @Override
        public Mob[] newArray(int size) {
            // Slots start null until the framework fills them.
            return new Mob[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: none of the written values is a file descriptor.
        return 0;
    }
}
