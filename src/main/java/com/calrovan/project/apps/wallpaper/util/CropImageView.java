/*
 * Keeps the crop rectangle in bitmap pixels and converts between view and bitmap coordinates with
 * the view's image matrix. onDraw maps the rectangle onto the screen, and onTouchEvent maps finger
 * movement back into bitmap pixels. setImageBitmap must be called first: until then, drawing adds
 * no frame and touches are ignored.
 */
package com.calrovan.project.apps.wallpaper.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture with a crop frame of the screen's shape, as large as the picture allows; dragging moves the frame,
 * and getCroppedImage gives the part inside it (null while there is no picture).
 */
public class CropImageView extends AppCompatImageView {
    private final Paint framePaint = new Paint();
    private final RectF crop = new RectF();
    private Bitmap bitmap;
    /**
     * The finger position from the previous event, kept so that each ACTION_MOVE is measured
     * against it.
     */
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        DisplayMetrics screen = getResources().getDisplayMetrics();
        float ratio = (float) screen.widthPixels / screen.heightPixels;
        // The bitmap must not be null here. For a 1080x1920 screen the ratio is 0.5625, so a
        // 2000x1500 bitmap gets width min(2000, 843.75) = 843.75 and height 1500; the offset then
        // centres the frame at left 578.125, top 0.
        float width = Math.min(bitmap.getWidth(), bitmap.getHeight() * ratio);
        float height = width / ratio;
        crop.set(0, 0, width, height);
        crop.offset((bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2);
        invalidate();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        // Rounding can push left + width one pixel past the edge, so each size is cut to what
        // remains. The floor of 1 avoids a zero size, which createBitmap rejects.
        return Bitmap.createBitmap(bitmap, Math.round(crop.left), Math.round(crop.top),
                Math.max(1, Math.min(Math.round(crop.width()), bitmap.getWidth() - Math.round(crop.left))),
                Math.max(1, Math.min(Math.round(crop.height()), bitmap.getHeight() - Math.round(crop.top))));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        RectF frame = new RectF();
        // The image matrix takes bitmap pixels to the content area, and the padding offset then
        // places the frame within the view. Drawing after super puts the frame on top of the
        // picture.
        getImageMatrix().mapRect(frame, crop);
        frame.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float[] values = new float[9];
            getImageMatrix().getValues(values);
            // FIT_CENTER scales both axes equally, so the x scale alone converts view pixels to
            // bitmap pixels. The zero check guards the division.
            float scale = values[Matrix.MSCALE_X] == 0 ? 1 : values[Matrix.MSCALE_X];
            float dx = (event.getX() - lastX) / scale, dy = (event.getY() - lastY) / scale;
            // This clamp keeps the frame inside the bitmap. With left 10, a drag of -30 becomes
            // -10, so the frame stops at the edge.
            dx = Math.max(-crop.left, Math.min(bitmap.getWidth() - crop.right, dx));
            dy = Math.max(-crop.top, Math.min(bitmap.getHeight() - crop.bottom, dy));
            crop.offset(dx, dy);
            invalidate();
        }
        // The position is updated on every event, ACTION_DOWN included, so the first move is
        // measured from the touch point and not from an old gesture.
        lastX = event.getX();
        lastY = event.getY();
        // Returning true keeps the gesture, so the later ACTION_MOVE events reach this view.
        return true;
    }
}
