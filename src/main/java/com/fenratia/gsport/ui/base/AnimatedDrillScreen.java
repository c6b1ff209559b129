/*
 * Builds a drill activity from stacked layers: foreground, scene, background, a camera background
 * and two optional Lottie layers. initViewStub inflates the layers, findViews binds them,
 * startDrill shows them, endDrill hides them, and onDestroy empties them during a live session or
 * course. After every change to the foreground or scene, the onForegroundReady and
 * onSceneLayoutReady hooks run. drawObject starts a never-ending ValueAnimator as a frame loop
 * whenever needUpdateView() holds, and onPause and onDestroy stop it under the same lock.
 * scaleForCanvas turns sizes from a 375-unit design into pixels.
 */
package com.fenratia.gsport.ui.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gsportuibase.R;


/**
 * 动效场景、前景、背景等图层
 **/
public class AnimatedDrillScreen extends DrillHintActivity {

    /**
     * Animates both axes from the view's current scale to the target over the same duration. Both
     * animators are played in one set, so they start together. A null interpolator keeps the
     * animator's default.
     */
    public static void animateScale(View view, float scale, long duration, OvershootInterpolator interpolator) {
        // view 缩放动画
       AnimatorSet animatorSet = new AnimatorSet();   // 组合动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), scale);   // 属性动画
        scaleX.setDuration(duration);   // 动画时间
        if (interpolator != null) {
            scaleX.setInterpolator(interpolator);
        }
        animatorSet.play(scaleX);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", view.getScaleY(), scale);   // 属性动画
        scaleY.setDuration(duration);   // 动画时间
        if (interpolator != null) {
            scaleY.setInterpolator(interpolator);
        }
        animatorSet.play(scaleY);
        animatorSet.start();   // 开始
    }

    public ConstraintLayout backgroundLayout; // 背景
    public ConstraintLayout cameraBackgroundLayout;   // 摄像头背景
    public ConstraintLayout foregroundLayout;  // 前景
    public ConstraintLayout lottieForeLayout;   // Lottie动画前景图层
    public ConstraintLayout lottieBackLayout;   // Lottie动画后景图层
    public ConstraintLayout outForegroundLayout;
    public ConstraintLayout outSceneLayout;
    public ConstraintLayout sceneLayout;   // 场景布局

    /**
     * The frame loop's shared state; startFrameLoop, onPause and onDestroy change it inside
     * synchronized(this).
     */
    public ValueAnimator animator;
    public boolean isAnimating;
    public int previousValue;

    /**
     * A value of 0 means not yet computed; scaleForCanvas caches the first real value here.
     */
    public float canvasScale = 0;

    @Override
    public void drawObject(boolean animate) {
        super.drawObject(animate);

        // 检查是否需要更新视图
        if (needUpdateView() && !isAnimating) {
            runOnUiThread(this::startFrameLoop);
        }
    }

    @Override
    public void endDrill() {
        super.endDrill();

        // The matching hook runs right after each layer's visibility changes, the same pattern
        // used in findViews, initViewStub, startDrill and onDestroy.
        foregroundLayout.setVisibility(View.GONE);
        onForegroundReady();
        sceneLayout.setVisibility(View.GONE);
        onSceneLayoutReady();
        backgroundLayout.setVisibility(View.GONE);

        // The Lottie fields are assigned in findViews only when their flag is true, so they are
        // touched only under the same check.
        if (hasLottieForeLayer()) {
            lottieForeLayout.setVisibility(View.GONE);
        }

        if (hasLottieBackLayer()) {
            lottieBackLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void findViews() {
        super.findViews();

        foregroundLayout = findViewById(R.id.cl_drill_foreground);
        onForegroundReady();
        sceneLayout = findViewById(R.id.cl_drill_scene);
        onSceneLayoutReady();
        backgroundLayout = findViewById(R.id.cl_drill_background);
        // These lookups depend on the same flags that decide whether initViewStub inflates the
        // Lottie stubs.
        if (hasLottieForeLayer()) {
            lottieForeLayout = findViewById(R.id.cl_drill_lottie_fore);
        }
        if (hasLottieBackLayer()) {
            lottieBackLayout = findViewById(R.id.cl_drill_lottie_back);
        }

        ConstraintLayout outBackgroundLayout = findViewById(R.id.cl_drill_out_background);
        outSceneLayout = findViewById(R.id.cl_drill_out_scene);
        outForegroundLayout = findViewById(R.id.cl_drill_out_foreground);

        cameraBackgroundLayout = findViewById(R.id.cl_camera_background);
    }

    @Override
    public final ConstraintLayout getClDrillForeground() {
        return foregroundLayout;
    }

    @Override
    public final ConstraintLayout getCl_drill_lottie_back() {
        return lottieBackLayout;
    }

    @Override
    public final ConstraintLayout getCl_drill_lottie_fore() {
        return lottieForeLayout;
    }

    @Override
    public final ConstraintLayout getCl_drill_scene() {
        return sceneLayout;
    }

    @Override
    public void initViewStub() {
        super.initViewStub();

        // 前景元素布局
        inflateViewStub(R.id.vs_drill_foreground);
        onForegroundReady();
        // 场景布局
        inflateViewStub(R.id.vs_drill_scene);
        onSceneLayoutReady();
        // 背景元素布局
        inflateViewStub(R.id.vs_drill_background);

        // Lottie动画前景图层
        if (hasLottieForeLayer()) {
            inflateViewStub(R.id.vs_drill_lottie_fore);
        }
        // Lottie动画后景图层
        if (hasLottieBackLayer()) {
            inflateViewStub(R.id.vs_drill_lottie_back);
        }
    }

    // 前景布局准备完毕
    public void onForegroundReady() {

    }

    // 场景布局准备完毕
    // Named apart from ui/drill BaseDrillActivity's own onSceneReady hook (both are declared; its drills add their views from its startDrill, after onSceneStart sized them).
    public void onSceneLayoutReady() {
    }

    // dp转px
    public int dpToPx(float dp) {
        return DensityUtils.dp2px(getApplicationContext(), dp);
    }

    // Lottie后景图层是否可用
    public boolean hasLottieBackLayer() {
        return false;
    }

    public boolean hasLottieForeLayer() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 直播或课程中时清理各图层
        if (isInLive() || isInDrillCourse()) {
            foregroundLayout.removeAllViews();
            foregroundLayout.setBackground(null);
            onForegroundReady();
            sceneLayout.removeAllViews();
            sceneLayout.setBackground(null);
            onSceneLayoutReady();
            backgroundLayout.removeAllViews();
            backgroundLayout.setBackground(null);
            if (hasLottieForeLayer()) {
                lottieForeLayout.removeAllViews();
            }
            if (hasLottieBackLayer()) {
                lottieBackLayout.removeAllViews();
            }
            cameraBackgroundLayout.removeAllViews();
            cameraBackgroundLayout.setBackground(null);
        }

        if (isAnimating) {
            synchronized (this) {
                isAnimating = false;
                // Clearing the field lets the next startFrameLoop build a fresh animator.
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (isAnimating) {
            synchronized (this) {
                isAnimating = false;
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                }
            }
        }
    }

    // 使用之前的缩放比例（如果有），或根据画布大小计算，然后缩放得到实际像素
    public final int scaleForCanvas(float src) {
        // For example, a 750x1334 canvas has a short side of 750, so the scale is 2 and src 20
        // becomes 40. The result is truncated toward zero.
        float scale = canvasScale;
        // 比例尺只计算一次
        if (scale <= 0) {
            // 以短边为参照，按375为基准计算缩放比例
            int shortSide = Math.min(getCanvasWidth(), getCanvasHeight());
            // Falls back to 1 without caching, so a later call computes the real scale once the
            // canvas has a size.
            if (shortSide == 0) {
                // 画布尚无尺寸时不缓存
                scale = 1;
            } else {
                // sizes in this page are based on this scale
                scale = shortSide / 375f;
                canvasScale = scale;
            }
        }

        return (int) (scale * src);
    }

    /**
     * Starts the frame loop that drives onAnimationUpdate while needUpdateView() holds. The
     * animated value is the elapsed time in ms, and previousValue keeps the last frame's value for
     * getFrameDelta. onPause and onDestroy cancel the loop; the next drawObject starts it again.
     */
    public final void startFrameLoop() {
        synchronized (this) {
            if (isAnimating || isFinishing()) {
                return;
            }
            isAnimating = true;
            previousValue = 0;
            // The range and the duration both equal Integer.MAX_VALUE ms, about 24.8 days, so the
            // loop does not end on its own during a drill.
            animator = ValueAnimator.ofInt(0, Integer.MAX_VALUE);
            animator.setDuration(Integer.MAX_VALUE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animation -> {
                onAnimationUpdate(animation);
                // previousValue is updated after onAnimationUpdate, so getFrameDelta called inside
                // the update still sees the previous frame.
                previousValue = (int) animation.getAnimatedValue();
            });
            animator.start();
        }
    }

    // 与上一帧的差值，最大50；未增长时取16
    public final int getFrameDelta(ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        // For example, previous 100 and value 133 give 33; value 300 is capped at 50; the first
        // frame (0 against 0) gives 16.
        return value > previousValue ? Math.min(value - previousValue, 50) : 16;
    }

    @Override
    public void startDrill() {
        super.startDrill();

        // The Lottie layers are shown only when enabled, matching findViews.
        foregroundLayout.setVisibility(View.VISIBLE);
        onForegroundReady();
        sceneLayout.setVisibility(View.VISIBLE);
        onSceneLayoutReady();
        backgroundLayout.setVisibility(View.VISIBLE);

        if (hasLottieForeLayer()) {
            lottieForeLayout.setVisibility(View.VISIBLE);
        }

        if (hasLottieBackLayer()) {
            lottieBackLayout.setVisibility(View.VISIBLE);
        }
    }
}
