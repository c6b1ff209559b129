package com.fenratia.gsport.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Translucent SurfaceView stacked over a video surface. It draws one drawable, centred at its
 * intrinsic size (or stretched when it has none), and otherwise stays clear, so it also works as a
 * tap target over the video.
 */
public class DrawableSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private Drawable drawable;

    public DrawableSurfaceView(Context context) {
        this(context, null);
    }

    public DrawableSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setZOrderMediaOverlay(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        getHolder().addCallback(this);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        drawFrame(getHolder());
    }

    private void drawFrame(SurfaceHolder holder) {
        if (holder.getSurface() == null || !holder.getSurface().isValid()) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            if (drawable != null) {
                int w = canvas.getWidth();
                int h = canvas.getHeight();
                int dw = drawable.getIntrinsicWidth();
                int dh = drawable.getIntrinsicHeight();
                if (dw > 0 && dh > 0) {
                    int left = (w - dw) / 2;
                    int top = (h - dh) / 2;
                    drawable.setBounds(left, top, left + dw, top + dh);
                } else {
                    drawable.setBounds(0, 0, w, h);
                }
                drawable.draw(canvas);
            }
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawFrame(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        drawFrame(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
