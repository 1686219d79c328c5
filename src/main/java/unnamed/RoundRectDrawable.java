/*
 * Provides static padding calculations for a rounded rectangle and wraps no drawable at
 * construction.
 */
package unnamed;

import android.graphics.Rect;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

public class RoundRectDrawable extends DrawableWrapper {
    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));

    protected RoundRectDrawable() {
        super(null);
    }

    /**
     * Vertical padding is 1.5 × size, plus (1 - cos 45°) × radius when includeCorners is set; size
     * 4 and radius 10 give 6 + 2.93 = 8.93, or 6 without corners.
     */
    public static float calculateVerticalPadding(float size, float radius, boolean includeCorners) {
        if (includeCorners) {
            return (float) (1.5f * size + (1.0d - COS_45) * radius);
        }
        return size * 1.5f;
    }

    /**
     * Horizontal padding has no 1.5 factor: size 4 and radius 10 give 4 + 2.93 = 6.93 with
     * corners, or 4 without.
     */
    public static float calculateHorizontalPadding(float size, float radius, boolean includeCorners) {
        if (includeCorners) {
            size = (float) (size + (1.0d - COS_45) * radius);
        }
        return size;
    }

    public final void setCornerRadius(float radius) {
        throw null;
    }

    public float getCornerRadius() {
        throw null;
    }

    public void setShadowSize(float shadowSize, float maxShadowSize) {
        throw null;
    }

    public void setMaxShadowSize(float size) {
        throw null;
    }

    @Override
    public boolean getPadding(Rect rect) {
        throw null;
    }
}
