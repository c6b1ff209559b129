// Stand-in for the BubbleSeekBar library (com.xw.repo:bubbleseekbar, not on Maven Central): a working replacement.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal seek bar: a track with optional section marks, a first (buffered) progress, the
 * progress itself and a round thumb that the user can drag. The range is min..max (0..100 unless
 * the layout sets bsb_min / bsb_max); bsb_progress and bsb_section_count are read too.
 */
public class BubbleSeekBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0f;
    private float max = 100f;
    private float progress;
    private float firstProgress;
    private int sectionCount = 10;
    private final float trackSize;
    private final float secondTrackSize;
    private final float thumbRadius;
    private final int trackColor = 0xFFBDBDBD;
    private final int firstTrackColor = 0xFFE0E0E0;
    private final int secondTrackColor = 0xFFFF4081;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackSize = dp(2);
        secondTrackSize = dp(4);
        thumbRadius = dp(7);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("bsb_min".equals(name)) {
                    min = attrs.getAttributeFloatValue(i, min);
                } else if ("bsb_max".equals(name)) {
                    max = attrs.getAttributeFloatValue(i, max);
                } else if ("bsb_progress".equals(name)) {
                    progress = attrs.getAttributeFloatValue(i, progress);
                } else if ("bsb_section_count".equals(name)) {
                    sectionCount = attrs.getAttributeIntValue(i, sectionCount);
                }
            }
        }
        if (max <= min) {
            max = min + 100f;
        }
        progress = clamp(progress);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    public void setProgress(float progress) {
        this.progress = clamp(progress);
        notifyChanged(false);
        invalidate();
    }

    /** The buffered position, drawn between the track and the progress. */
    public void setFirstProgress(float firstProgress) {
        this.firstProgress = clamp(firstProgress);
        invalidate();
    }

    /** Number of equal sections the track is marked into. */
    public void setSectionCount(int sectionCount) {
        this.sectionCount = Math.max(1, sectionCount);
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    private void notifyChanged(boolean fromUser) {
        if (listener != null) {
            listener.onProgressChanged(this, Math.round(progress), progress, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(float value) {
        return left() + (right() - left()) * (value - min) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(trackSize);
        mPaint.setColor(trackColor);
        canvas.drawLine(left(), y, right(), y, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i <= sectionCount; i++) {
            float x = left() + (right() - left()) * i / sectionCount;
            canvas.drawCircle(x, y, trackSize, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(firstTrackColor);
        canvas.drawLine(left(), y, xOf(firstProgress), y, mPaint);
        mPaint.setStrokeWidth(secondTrackSize);
        mPaint.setColor(secondTrackColor);
        float thumbX = xOf(progress);
        canvas.drawLine(left(), y, thumbX, y, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(thumbX, y, thumbRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || right() <= left()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                progress = clamp(min + (max - min) * (event.getX() - left()) / (right() - left()));
                notifyChanged(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.getProgressOnActionUp(this, Math.round(progress), progress);
                    listener.getProgressOnFinally(this, Math.round(progress), progress, true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Progress changes: while changing, when the user lifts the finger, and when it settles. */
    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    /** A listener that ignores every change; subclasses override the ones they need. */
    public abstract static class OnProgressChangedListenerAdapter implements OnProgressChangedListener {
        @Override
        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }

        @Override
        public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        }

        @Override
        public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }
    }
}
