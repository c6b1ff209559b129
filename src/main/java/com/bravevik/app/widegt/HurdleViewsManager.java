/*
 * Lays two hurdle images and two arrows over a camera canvas and turns body-pose results into
 * hurdle hits. initViews must run first: it adds the layout to the root view and sizes items from
 * the cached scale spec. alignHurdles then moves both hurdles to the players' average foot height.
 * 500 ms later, computeHurdleAreas derives the reference points and hit rectangles that every
 * detection method needs; until then those methods return false. Detected hits are posted to a
 * handler, and the static run…Task methods play an overturn or a shake, chosen from the last
 * recorded walking direction.
 */
package com.bravevik.app.widegt;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.google.gson.Gson;
import com.bravevik.app.R;
import com.bravevik.app.ui.drill.HurdleDrill;

import app.collection.BoundedList;
import app.detect.ViewScaler;
import app.privoria.DispatchRunnable;

import java.util.ArrayList;
import java.util.ListIterator;

public class HurdleViewsManager {
    private static final String TAG = "HurdleViewsManager";
    /**
     * Built lazily by getResizeInfo and reused afterwards, so later canvas size changes do not
     * reach it.
     */
    private ViewScaler.ScaleSpec resizeInfo;
    private float topOffsetRatio = 0.25f; // 视觉区域位于栏杆顶部下方栏杆高度的比例（可调）
    private float leftRightOffsetRatio = 0.16666667f; // 视觉区域的水平半径为栏杆宽度的比例（可调）
    private int canvasWidth;
    private int canvasHeight;
    private ImageView iv_left_hurdle;
    private ImageView iv_right_hurdle;
    private ImageView iv_left_arrow;
    private ImageView iv_right_arrow;
    protected View layout;
    private float itemHeight;
    private float moveDistance;

    private PointF leftPoint;
    private PointF rightPoint;

    private RectF leftArea;
    private RectF rightArea;
    private HurdleDrill.Side direction;

    /**
     * Time of the last detected hit on each side; 0 means none yet. hitHurdleDetect refuses a new
     * hit on that side within 600 ms of it.
     */
    private long leftHitHurdleMills = 0L;
    private long rightHitHurdleMills = 0L;

    private transient ViewGroup rootView;

    public void initViews(ViewGroup rootView, int canvasWidth, int canvasHeight) {
        this.rootView = rootView;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        ViewScaler.ScaleSpec resizeInfo = getResizeInfo();
        Context context = rootView.getContext();
        // Item height in pixels: the 171 target height times the spec's scale factor, converted
        // from dp.
        itemHeight = DensityUtils.dpToPx(context, resizeInfo.targetHeight * resizeInfo.scaleFactor(context));
        // Arrow travel is 30/171 of the item height. For example, an item 342 px tall gives 60 px.
        moveDistance = itemHeight * 30 / 171;

        layout = LayoutInflater.from(rootView.getContext()).inflate(R.layout.layout_hurdle, null, false);
        getResizeInfo().applyToView(layout);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        rootView.addView(layout);
        iv_left_hurdle = layout.findViewById(R.id.iv_left_hurdle);
        iv_right_hurdle = layout.findViewById(R.id.iv_right_hurdle);
        iv_left_arrow = layout.findViewById(R.id.iv_left_arrow);
        iv_right_arrow = layout.findViewById(R.id.iv_right_arrow);

    }


    /**
     * The first call freezes refWidth and refHeight at the current canvas size. This is why
     * initViews stores the canvas size before calling it; a call before initViews would cache
     * zeros.
     */
    public ViewScaler.ScaleSpec getResizeInfo() {
        if (resizeInfo != null) {
            return resizeInfo;
        }
        ViewScaler.ScaleSpec resizeInfo = new ViewScaler.ScaleSpec();
        resizeInfo.baseX = 1280;
        resizeInfo.baseY = 720;
        resizeInfo.targetWidth = 160;
        resizeInfo.targetHeight = 171;
        resizeInfo.refWidth = canvasWidth;
        resizeInfo.refHeight = canvasHeight;
        this.resizeInfo = resizeInfo;
        return resizeInfo;
    }

    /**
     * Averages the y of each result's foot center and lifts both hurdles by the distance from that
     * average to the canvas bottom. Results without a foot center are skipped, and nothing changes
     * when none remain.
     */
    public void alignHurdles(BoundedList<HumanResult> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        ArrayList<PointF> ppList = new ArrayList<>();
        ListIterator<HumanResult> iterator = list.listIterator();
        while (iterator.hasNext()) {
            HumanResult result = iterator.next();
            PointF p = result.getFootCenter(0.12f);
            if (p == null) {
                continue;
            }
            ppList.add(p);
        }
        if (ppList.size() == 0) {
            return;
        }
        float sum = 0;
        for (PointF p : ppList) {
            sum += p.y;
        }
        float avg = sum / ppList.size();
        // Clamp example with canvasHeight 720: average 600 gives 120. Average 300 gives 420, which
        // is capped at 240 (720/3). Average 800 gives -80, which is raised to 0.
        int left = canvasHeight - ((int) avg);
        if (left < 0) {
            left = 0;
        }
        if (left > canvasHeight / 3) {
            left = canvasHeight / 3;
        }
        setBottomMargin(iv_left_hurdle, left);
        setBottomMargin(iv_right_hurdle, left);
        // The areas are computed once the new margins are laid out.
        iv_left_hurdle.postDelayed(() -> runAlignHurdlesTask(this), 500);
    }

    private void computeHurdleAreas() {
        // Each reference point sits at the hurdle's horizontal center, topOffsetRatio of its
        // height above the vertical center, so y = top + height × (0.5 − ratio). With the top at
        // 400, height 160 and ratio 0.25, y is 440.
        leftPoint = new PointF(iv_left_hurdle.getX() + iv_left_hurdle.getWidth() / 2f, iv_left_hurdle.getY() + iv_left_hurdle.getHeight() / 2f - iv_left_hurdle.getHeight() * topOffsetRatio);
        rightPoint = new PointF(iv_right_hurdle.getX() + iv_right_hurdle.getWidth() / 2f, iv_right_hurdle.getY() + iv_right_hurdle.getHeight() / 2f - iv_right_hurdle.getHeight() * topOffsetRatio);
        // Both areas take their half-width from the left hurdle's width. A 150 px hurdle with
        // ratio 1/6 gives 25, so each area is 50 px wide and runs from its point down to the
        // canvas bottom.
        float w = iv_left_hurdle.getWidth() * leftRightOffsetRatio;
        leftArea = new RectF(leftPoint.x - w,
                leftPoint.y,
                leftPoint.x + w,
                canvasHeight);
        rightArea = new RectF(rightPoint.x - w,
                rightPoint.y,
                rightPoint.x + w,
                canvasHeight);
        LogUtils.debug(TAG, "alignHurdles() called with: leftArea = [" + new Gson().toJson(leftArea) + "], rightArea = [" + new Gson().toJson(rightArea) + "]");
    }

    /**
     * Static entry called by the delayed task in alignHurdles. It reads view positions, so it runs
     * after layout has placed the moved hurdles.
     */
    public static void runAlignHurdlesTask(HurdleViewsManager t0) {
        t0.computeHurdleAreas();
    }

    public boolean hitCenter(HumanResult result) {
        if (result == null || leftPoint == null || rightPoint == null) {
            return false;
        }
        // The higher of the two points (the smaller y) is the line a foot must be below.
        float topLimit = Math.min(leftPoint.y, rightPoint.y);
        PointF curPointLeft = result.getBodyPoint(HumanResult.BodyIndex.left_foot);
        // When the left foot is found, its result alone decides; the right foot is checked only if
        // the left one is missing. The x band is the middle 40% of the canvas, e.g. 384 to 896 on
        // a width of 1280.
        if (curPointLeft != null) {
            return curPointLeft.x > canvasWidth * 0.3 && curPointLeft.x < canvasWidth * 0.7 && curPointLeft.y > topLimit;
        }
        PointF curPointRight = result.getBodyPoint(HumanResult.BodyIndex.right_foot);
        if (curPointRight != null) {
            if (curPointRight.x > canvasWidth * 0.3 && curPointRight.x < canvasWidth * 0.7 && curPointRight.y > topLimit) {
                return true;
            }
        }
        return false;
    }

    private void setBottomMargin(View v, int margin) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) v.getLayoutParams();
        params.bottomMargin = margin;
        v.setLayoutParams(params);
    }

    public boolean hitHurdleDetect(HumanResult lastResult, HumanResult curResult, boolean runLeft, Handler handler) {
        if (lastResult == null || curResult == null) {
            return false;
        }
        // With the initial 0, Math.abs lets the first hit through. After a hit, the same side is
        // ignored for 600 ms. The left side is tested first, and a left hit returns before the
        // right side is tried in that call.
        if (Math.abs(System.currentTimeMillis() - leftHitHurdleMills) > 600) {
            if (hitHurdleDetect(true, lastResult, curResult, HumanResult.BodyIndex.left_foot)
                    || hitHurdleDetect(true, lastResult, curResult, HumanResult.BodyIndex.right_foot)) {
                // The reaction is posted to the handler rather than run inside detection.
                handler.post(new DispatchRunnable(this, 6));
                leftHitHurdleMills = System.currentTimeMillis();
                return true;
            }
        }
        if (Math.abs(System.currentTimeMillis() - rightHitHurdleMills) > 600) {
            if (hitHurdleDetect(false, lastResult, curResult, HumanResult.BodyIndex.left_foot)
                    || hitHurdleDetect(false, lastResult, curResult, HumanResult.BodyIndex.right_foot)) {
                handler.post(new DeferredActionRunnable(this, 1));
                rightHitHurdleMills = System.currentTimeMillis();
                return true;
            }
        }
        return false;
    }

    /**
     * Here leftArea is the boolean choice, and the rectangle fields are reached through this. The
     * method returns false until computeHurdleAreas has run.
     */
    public boolean hitHurdleDetect(boolean leftArea, HumanResult lastResult, HumanResult curResult, HumanResult.BodyIndex lastIndex) {
        if (leftPoint == null || rightPoint == null || this.leftArea == null || this.rightArea == null) {
            return false;
        }
        PointF lastPoint = lastResult.getBodyPoint(lastIndex);
        PointF curPoint = curResult.getBodyPoint(lastIndex);
        if (lastPoint != null && curPoint != null) {
            // Side effect: direction is updated from the foot's horizontal move even when the area
            // test fails. It is left unchanged when either frame lacks the point. A rising x
            // counts as moving right.
            direction = lastPoint.x < curPoint.x ? HurdleDrill.Side.right : HurdleDrill.Side.left;
        }
        RectF theArea = leftArea ? this.leftArea : this.rightArea;
        if (curPoint == null) {
            return false;
        }

        return theArea.contains(curPoint.x, curPoint.y);
    }

    /**
     * Both offset setters take effect only at the next computeHurdleAreas; existing areas are not
     * rebuilt.
     */
    public void setLeftRightOffsetRatio(float leftRightOffsetRatio) {
        this.leftRightOffsetRatio = leftRightOffsetRatio;
    }

    public void setTopOffsetRatio(float topOffsetRatio) {
        this.topOffsetRatio = topOffsetRatio;
    }

    public float getTopOffsetRatio() {
        return topOffsetRatio;
    }

    public float getLeftRightOffsetRatio() {
        return leftRightOffsetRatio;
    }

    /**
     * Zero lets the next hit on either side pass the 600 ms gate at once.
     */
    public void clearHitMills() {
        leftHitHurdleMills = 0;
        rightHitHurdleMills = 0;
    }

    public void overTurn(boolean isLeft) {
        View hurdle = isLeft ? iv_left_hurdle : iv_right_hurdle;
        // Tips the hurdle about a pivot near its bottom-left corner: to -90 degrees over 500 ms,
        // then back to 0 in 100 ms starting at 500 ms, 600 ms in all.
        hurdle.setPivotX(hurdle.getWidth() * 0.1f);
        hurdle.setPivotY(hurdle.getHeight() * 0.9f);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(hurdle, "rotation", 0, -90);
        objectAnimator.setDuration(500);
        animatorSet.play(objectAnimator);
        objectAnimator = ObjectAnimator.ofFloat(hurdle, "rotation", -90, 0);
        objectAnimator.setDuration(100);
        animatorSet.play(objectAnimator).after(500);
        animatorSet.start();
    }

    public void shake(boolean isLeft) {
        ImageView hurdle = isLeft ? iv_left_hurdle : iv_right_hurdle;

        // The blue image is shown during the shake. The end listener then sets the red one,
        // whatever the hurdle showed before.
        hurdle.setImageResource(R.drawable.hurdles_top_blue);
        hurdle.setPivotX(hurdle.getWidth() / 2f);
        hurdle.setPivotY(hurdle.getHeight() / 2f);
        // The keyframes take 100 ms per run. A repeat count of 3 gives four runs, so 400 ms in
        // all.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(hurdle, "rotation", new float[]{0, 10, 0, -10, 0});
        objectAnimator.setDuration(100);
        objectAnimator.setRepeatCount(3);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hurdle.setImageResource(R.drawable.hurdles_top_red);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();

    }

    public static void runHitHurdleLeftTask(HurdleViewsManager t0) {
        t0.detectLeftHit();
    }

    private void detectLeftHit() {
        // Any value other than left, including null before any movement was seen, leads to a
        // shake.
        if (direction == HurdleDrill.Side.left) {
            overTurn(true);
        } else {
            shake(true);
        }
    }

    public static void runHitHurdleRightTask(HurdleViewsManager t0) {
        t0.detectRightHit();
    }

    private void detectRightHit() {
        // Uses the same shared direction as the left side, so the latest foot movement decides for
        // either hurdle.
        if (direction == HurdleDrill.Side.left) {
            overTurn(false);
        } else {
            shake(false);
        }
    }

    public void showDirection(boolean isLeft) {
        if (isLeft) {
            showArrow(iv_left_arrow, true);
            hideArrow(iv_right_arrow);
        } else {
            showArrow(iv_right_arrow, false);
            hideArrow(iv_left_arrow);
        }

    }


    public void showArrow(ImageView v, boolean toLeft) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators start together. Each call restarts the translation from 0, so the arrow
        // jumps back before sliding moveDistance outward while it fades in.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "translationX", 0, toLeft ? -moveDistance : moveDistance);
        objectAnimator.setDuration(500);
        animatorSet.play(objectAnimator);
        objectAnimator = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
        objectAnimator.setDuration(500);
        animatorSet.play(objectAnimator);
        animatorSet.start();
    }

    public void hideArrow(ImageView v) {

        // Fades from the current alpha, so an arrow that is already hidden stays at 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "alpha", v.getAlpha(), 0);
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    public boolean hitDetect(HumanResult result, boolean isLeft){
        if(result == null){
            return false;
        }
        // Both feet are required here, while in hitCenter one foot is enough. A missing foot point
        // counts as no hit.
        if (hitDetect(result, isLeft, HumanResult.BodyIndex.left_foot) && hitDetect(result, isLeft, HumanResult.BodyIndex.right_foot)) {
            return true;
        }
        return false;
    }

    public boolean hitDetect(HumanResult result, boolean isLeft, HumanResult.BodyIndex index) {
        PointF p = result.getBodyPoint(index);
        if (p == null) {
            return false;
        }
        if(leftPoint == null || rightPoint == null){
            return false;
        }
        if (isLeft) {
            // The zones are the outer quarters of the width, below the matching reference point.
            // On a 1280 canvas that is x under 320 or over 960.
            return p.x < canvasWidth * 0.25f && p.y > leftPoint.y;
        } else {
            return p.x > canvasWidth * 0.75f && p.y > rightPoint.y;
        }
    }


}
