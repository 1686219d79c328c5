/*
 * Writes an addon model holding a mob and a projectile into an Android Parcel under Robolectric,
 * then reads it back through Model.CREATOR. It checks that the element list keeps its order and
 * that each element returns as its own subclass, with the fields set before writing. Fields that
 * were never set must come back with their defaults.
 */
package com.calrovan.project.apps.addonscreator.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** An addon travels between the screens as a parcel: its elements come back with their own classes and fields. */
@RunWith(RobolectricTestRunner.class)
public class ModelParcelTest {
    @Test
    public void addonParcelKeepsEachElementsClassAndFields() {
        Mob zombie = new Mob("Zombie", "gs://b/mod-maker/default/mobs/zombie.png");
        zombie.setSkinPath("entity/zombie/zombie.png");
        zombie.setTargetTypes(Arrays.asList("player", "villager"));
        zombie.setRangedSpeed(2);
        zombie.setFallDamageDisabled(true);
        zombie.setFleeSun(true);
        Projectile arrow = new Projectile("Arrow", "gs://b/arrow.png");
        arrow.setExplosionCausesFire(true);
        Model addon = new Model("Zoo", "Me", "mobs", "1.0.0", Uri.parse("file:///icon.png"));
        addon.getElements().add(zombie);
        addon.getElements().add(arrow);

        Parcel parcel = Parcel.obtain();
        addon.writeToParcel(parcel, 0);
        // Rewinds to the start; writing leaves the position at the end, so reading without this
        // would begin past the data.
        parcel.setDataPosition(0);
        Model back = Model.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("Zoo", back.getName());
        assertEquals("1.0.0", back.getVersion());
        assertEquals(Uri.parse("file:///icon.png"), back.getIcon());
        // The casts fail with a ClassCastException unless each element is rebuilt as its own
        // subclass, in the order it was added.
        Mob mob = (Mob) back.getElements().get(0);
        assertEquals("Zombie", mob.getName());
        assertEquals("gs://b/mod-maker/default/mobs/zombie.png", mob.getImage());
        assertEquals("entity/zombie/zombie.png", mob.getSkinPath());
        assertEquals(Arrays.asList("player", "villager"), mob.getTargetTypes());
        assertEquals(2, mob.getRangedSpeed(), 0);
        // Scale was never set, so 1.0 must come through as the default; likewise the projectile's
        // explosion power of 1 and its null entity image below.
        assertEquals(1.0, mob.getScale(), 0);
        assertTrue(mob.isFallDamageDisabled() && mob.isFleeSun());
        Projectile projectile = (Projectile) back.getElements().get(1);
        assertTrue(projectile.isExplosionCausesFire());
        assertEquals(1, projectile.getExplosionPower(), 0);
        assertNull(projectile.getEntityImage());
    }
}
