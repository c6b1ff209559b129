/*
 * A ConstraintLayout that, on each onDraw, can also paint itself onto a second canvas obtained
 * from a ViewToGLRenderer and logs each draw with its process, thread and main-thread status. When
 * a renderer is held, onDrawViewBegin supplies the target canvas, the layout is drawn into it
 * scaled to that canvas's width, and onDrawViewEnd follows. The on-screen draw by super.onDraw
 * always happens first, independent of the renderer.
 */
package com.fenratia.gsport.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.utils.LogUtils;

public class MyConstraintLayout extends ConstraintLayout implements GLRenderable{

    private static final String TAG = "MyConstraintLayout";

    private ViewToGLRenderer viewToGLRenderer;

    public MyConstraintLayout(Context context) {
        super(context);
        init();
    }

    public MyConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    public ViewToGLRenderer getViewToGLRenderer() {
        return viewToGLRenderer;
    }

    @Override
    public void setViewToGLRenderer(ViewToGLRenderer viewToGLRenderer) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtils.debug(TAG, "onDraw() called with: canvas = [" + canvas + "], this = [" + this + "]");
        // Logs pid, tid and whether the call runs on the main looper's thread, to tell which
        // thread drives drawing.
        LogUtils.debug(TAG, "onDraw() called with: pid = [" + android.os.Process.myPid() + "], tid = [" + android.os.Process.myTid() + "], isMain = [" + (Thread.currentThread() == Looper.getMainLooper().getThread()) + "]");
        // Any exception from the renderer or the second draw is printed and swallowed, so the
        // on-screen draw still finishes and the end log is written.
        try {
            if(viewToGLRenderer != null) {
                Canvas surfaceCanvas = viewToGLRenderer.onDrawViewBegin();
                if(surfaceCanvas != null) {
                    // Maps view width to surface width: a 540 px view onto a 1080 px surface gives
                    // scale 2.0, applied on both axes to keep proportions.
                    float scale = surfaceCanvas.getWidth() / (float) canvas.getWidth();
                    surfaceCanvas.scale(scale, scale);
                    super.draw(surfaceCanvas);
                }
                // Called even when no canvas came back, so each onDrawViewBegin is paired with an
                // onDrawViewEnd.
                viewToGLRenderer.onDrawViewEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtils.debug(TAG, "onDraw() end: canvas = [" + canvas + "], this = [" + this + "]");
    }
}
