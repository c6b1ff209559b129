package com.bravevik.app.ui.competition;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ss.bytertc.engine.video.impl.DispatchRunnable;

/**
 * Camera overlay of the competition face capture: dims the preview outside a centred guide frame,
 * draws the detected face box, and sweeps a progress border round the frame while a face is held.
 */
public class FaceGuideOverlayView extends View {
    /** Progress value of the idle overlay. */
    public static final int INITIAL_STATE = 0;

    /** Guide frame side as a fraction of the shorter view side. */
    private static final float GUIDE_SIZE_RATIO = 0.7f;

    /** Sweep progress in [0, 1]; 0 draws no progress border. */
    public float progress = INITIAL_STATE;

    /** True from the start of a sweep until stopAnimation(). */
    public boolean animating;

    /** The running sweep animator, or null. */
    public ValueAnimator animator;

    /** Last detected face box in view coordinates, or null when none. */
    public RectF faceRect;

    /** Score of the detected face, used as the face box opacity. */
    public float faceAlpha;

    private final RectF guideRect = new RectF();
    private final Path maskPath = new Path();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FaceGuideOverlayView(Context context) {
        this(context, null);
    }

    public FaceGuideOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceGuideOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        maskPaint.setColor(0x99000000);
        maskPaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f * density);
        progressPaint.setColor(0xFF3DDC84);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4f * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        facePaint.setColor(0xFFFFC107);
        facePaint.setStyle(Paint.Style.STROKE);
        facePaint.setStrokeWidth(2f * density);
    }

    /** The guide frame in view coordinates; the returned rect is the view's own, copy before changing. */
    public RectF getGuideRect() {
        return guideRect;
    }

    /** Ends the sweep: the animator is cancelled on the view's thread and progress goes back to 0. */
    public void stopAnimation() {
        animating = false;
        post(new DispatchRunnable(this, 1));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float side = Math.min(w, h) * GUIDE_SIZE_RATIO;
        float left = (w - side) / 2f;
        float top = (h - side) / 2f;
        guideRect.set(left, top, left + side, top + side);
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0f, 0f, w, h, Path.Direction.CW);
        maskPath.addOval(guideRect, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawOval(guideRect, framePaint);
        if (progress > 0f) {
            canvas.drawArc(guideRect, -90f, 360f * Math.min(progress, 1f), false, progressPaint);
        }
        RectF face = faceRect;
        if (face != null) {
            float alpha = Math.max(0f, Math.min(faceAlpha, 1f));
            facePaint.setAlpha((int) (alpha * 255));
            canvas.drawRect(face, facePaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ValueAnimator running = animator;
        if (running != null) {
            running.cancel();
        }
        animator = null;
        animating = false;
        super.onDetachedFromWindow();
    }
}
