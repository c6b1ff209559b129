/*
 * A view that paints only a clipped region of one resource bitmap. loadBitmap decodes the bitmap,
 * stores the target size and scale, and sets ready; onDraw then copies a rectangle from the
 * bitmap's top-left corner into a rectangle at the view's top-left corner. Both rectangles take
 * their width from offsetX through AppUtils.scaleForLandscape, so moving offsetX moves the clip
 * edge. super.onDraw is never called, so the ImageView's own drawable is not painted.
 */
package com.bravevik.app.ui.drill;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import app.geometry.AppUtils;

@SuppressLint("AppCompatCustomView")
public final class ClippedBitmapView extends ImageView {
    public float targetWidth;

    public float targetHeight;
    /**
     * Reset to 0 by loadBitmap; callers change this public field and redraw to change the drawn
     * width.
     */
    public float offsetX;
    public float scale;
    public Bitmap bitmap;
    /**
     * Stays false until loadBitmap runs, so onDraw draws nothing before a bitmap exists.
     */
    public boolean ready = false;
    public Paint paint;

    public ClippedBitmapView(Context context) {
        super(context);
    }

    /**
     * The parameter order is height before width, which is the reverse of the fields above.
     */
    public final void loadBitmap(Context context, int resId, float height, float width, float scale) {
        this.paint = new Paint();
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        ready = true;
        offsetX = 0;
        this.targetHeight = height;
        this.targetWidth = width;
        this.scale = scale;
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        // The save/restore pair leaves the canvas state as it was, even when nothing is drawn.
        canvas.save();
        if (ready) {
            canvas.drawBitmap(bitmap,
                    new Rect(0,
                            0,
                            (int) AppUtils.scaleForLandscape(offsetX, targetWidth, true),
                            (int) AppUtils.scaleForLayout(bitmap.getHeight(), scale, true)),
                    new RectF(0,
                            0,
                            (int) AppUtils.scaleForLandscape(offsetX, targetWidth, true),
                            (int) AppUtils.scaleForLayout(targetHeight, scale, true)),
                    paint);
        }
        canvas.restore();
    }


}
