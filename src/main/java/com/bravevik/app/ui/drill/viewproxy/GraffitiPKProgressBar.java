/*
 * Draws a progress bar from two bitmaps: a background strip, and a progress image stretched to the
 * fraction progress / max. The float values set through setProgress1 and setMax1 are separate from
 * ProgressBar's own int progress. Nothing is drawn until ready is true and max is nonzero.
 */
package com.bravevik.app.ui.drill.viewproxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class GraffitiPKProgressBar extends ProgressBar {
    public float progress;
    public float max;
    public Paint paint;
    public Bitmap backgroundBitmap, progressBitmap;
    public float viewWidth, viewHeight;
    public boolean ready = false;// 宽高是否初始化


    public GraffitiPKProgressBar(Context context) {
        this(context, null);
    }

    public GraffitiPKProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setMax1(float max1) {
        this.max = max1;
    }

    public float getMax1() {
        return max;
    }

    public void setProgress1(float progress1) {
        this.progress = progress1;
    }

    public float getProgress1() {
        return progress;
    }

    public GraffitiPKProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // The max check avoids dividing by zero. Both bitmaps must be set before ready becomes
        // true, since both are dereferenced below.
        if (ready && getMax1() != 0) {
            int realGradientWidth = (int) (viewWidth - getPaddingLeft() - getPaddingRight());
            int progressHeight = (int) (viewHeight - getPaddingTop() - getPaddingBottom());
            // Example: inner width 200, progress 30 and max 100 give 200 - (int)(0.7 * 200) = 60
            // pixels. Nothing clamps progress, so values above max draw wider than the inner
            // width.
            int progressWidth = realGradientWidth - (int) ((1 - getProgress1() * 1.0f / getMax1()) * realGradientWidth);

            int progresX = 0 + getPaddingLeft();

            Rect src_background = new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
            // The background spans the full view width, ignoring padding, in a fixed strip 50
            // pixels tall, while the progress image fills the padded height.
            RectF dst_background = new RectF(0, 0, viewWidth, 50);
            canvas.drawBitmap(backgroundBitmap, src_background, dst_background, paint);

            Rect src_progress = new Rect(0, 0, progressBitmap.getWidth(), progressBitmap.getHeight());
            RectF dst_progress = new RectF(progresX, 0, progressWidth + progresX, progressHeight);
            canvas.drawBitmap(progressBitmap, src_progress, dst_progress, paint);
        }
        canvas.restore();
    }

}
