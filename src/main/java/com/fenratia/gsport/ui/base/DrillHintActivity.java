/*
 * Adds the drill's on-screen feedback layer on top of BgmActivityV2: a bottom hint and a center
 * hint, plus floating score text, expanding rings and Lottie views. Each hint keeps its own
 * showing flag, expiry time and priority. Show calls update that state on the calling thread and
 * post the view work to the UI thread through helper runnables. Hide calls fade a hint out only
 * when its expiry has passed or the drill is not running. Camera frames pass through
 * drawHumanAction, which fills a rolling body-count window that can raise a multi-person hint, and
 * frame-animation images are prepared on a single-thread executor that onDestroy shuts down.
 */
package com.fenratia.gsport.ui.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import app.detect.OrientationState;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.widget.MyAnimationDrawable;
import com.fenratia.gsportuibase.R;

import app.camera.AnimatorFactory;
import app.collection.BoundedList;
import app.detect.ViewScaler;
import app.dispatch3.DrillHitEffectRunnable;
import voice.DrillModel;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DrillHintActivity extends BgmActivityV2 {
    private static final String TAG = "DrillHintActivity";
    /**
     * Single worker that builds frame-animation drawables off the UI thread for showFrameAnimHint;
     * onDestroy calls shutdownNow, so queued work that has not started by then is dropped.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public ConstraintLayout hintContainerLayout;
    public ConstraintLayout tipLayout;
    public TextView tipTextView;
    public TextView hintTextView;
    public ImageView drillLeftHintImage;
    public TextView countTextView;
    public ConstraintLayout hintLayout;
    public TextView hintText;
    public ImageView hintImage;
    public AnimatorSet hintAnimatorSet;
    public LottieAnimationView lottieView;
    /** Lottie views a drill placed in the foreground / background lottie layers. */
    public final List<LottieAnimationView> lottieFore = new ArrayList<>();
    public final List<LottieAnimationView> lottieBack = new ArrayList<>();
    /**
     * Bottom-hint state: while hintShowing is true, a new hint with a priority below hintPriority
     * is refused, and hideHint keeps the hint up until hintExpireTime as long as the drill runs.
     */
    public long hintExpireTime = 0;
    public boolean hintShowing = false;
    public int hintPriority;
    public AnimationDrawable hintAnimDrawable;
    /**
     * Time of the last multi-person hint; startDrill sets it to the current time, so that hint
     * cannot fire in the first 8 seconds of a drill.
     */
    public long lastMultiBodyHintTime;

    public AnimationDrawable centerHintDrawable;
    public ConstraintLayout centerHintLayout;
    public TextView centerHintText;
    public ImageView centerHintImage;
    /**
     * Center-hint state with the same refuse-lower-priority and keep-until-expiry rules as the
     * bottom hint, used by showCenterHint and hideCenterHint2.
     */
    public long centerHintExpireTime = 0;
    public boolean centerHintShowing = false;
    public int centerHintPriority;

    /**
     * Rolling record of per-frame body counts, created with 90; drawHumanAction judges it only
     * once it holds at least 80 frames.
     */
    public final BoundedList<Integer> bodyCountWindow = new BoundedList<>(90);

    /**
     * Before the drill starts, the center hint hides at once whatever its expiry. The flag is
     * cleared before the fade, so the next showCenterHint is accepted at any priority.
     */
    public void hideCenterHint2() {
        if (!centerHintShowing) {
            return;
        }
        if (System.currentTimeMillis() < centerHintExpireTime && drillStarted()) {
            return;
        }
        LogUtils.debug(TAG, "hideCenterHint() called");
        centerHintShowing = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (centerHintLayout != null) {
                    ObjectAnimator anim = ObjectAnimator.ofFloat(centerHintLayout, "alpha", centerHintLayout.getAlpha(), 0f);
                    anim.setDuration(300L);
                    anim.start();
                }
                if (centerHintDrawable != null) {
                    // Posted with the same 300 ms delay as the fade, so the drawable is handed on
                    // only after the layout has gone transparent.
                    mHandler.postDelayed(new DrillHitEffectRunnable(20, DrillHintActivity.this, centerHintDrawable), 300);
                }
            }
        });
    }

    @Override
    public boolean drawHumanAction(HumanResult result, int orientation, int humanNum, boolean isFrontCamera) {

        if (result != null) {
            // Only rear-camera frames during a running drill are counted.
            if (!isFrontCamera && drillStarted()) {
                bodyCountWindow.add(result.getBodyCount());
                // Example: with 90 frames and the default rate 0.1, at least 9 frames showing more
                // than one body are needed, and more than 8000 ms must also have passed since the
                // last hint.
                if (bodyCountWindow.size() >= 80) {
                    // 检测到多人的帧数
                    int count = 0;
                    ListIterator<Integer> integerListIterator = bodyCountWindow.listIterator();
                    while (integerListIterator.hasNext()) {
                        int bodyCount = integerListIterator.next();
                        if (bodyCount > 1) {
                            count += 1;
                        }
                    }
                    // 多体检测触发比率默认 0.1 ，
                    float multiBodyTriggerRate = getDrill() != null && getDrill().getMulti_body_trigger_rate() != 0
                            ? getDrill().getMulti_body_trigger_rate() : 0.1f;
                    // 多人检测提示上次触发检测间隔以毫秒计数
                    if (count >= bodyCountWindow.size() * multiBodyTriggerRate && Math.abs(System.currentTimeMillis() - lastMultiBodyHintTime) > 8000) {
                        lastMultiBodyHintTime = System.currentTimeMillis();
                        showHint("检测到多人影响", 2000);
                    }
                }
            }
        }
        // The base class always handles the frame, whether or not a hint was raised.
        return super.drawHumanAction(result, orientation, humanNum, isFrontCamera);
    }

    /**
     * Inflates the stub only once; the null check on centerHintLayout turns repeat calls into
     * no-ops.
     */
    public final void inflateCenterHintViews() {
        if (centerHintLayout == null) {
            inflateViewStub(R.id.vs_drill_center_hint);
            centerHintLayout = findViewById(R.id.cl_drill_center_hint);
            centerHintText = findViewById(R.id.tv_drill_center_hint);
            centerHintImage = findViewById(R.id.iv_drill_center_hint);
        }
    }

    public final void showCenterHintText(int hintKind, int duration, int priority, String text) {
        showCenterHint(hintKind, null, null, text, duration, priority);
    }

    /**
     * An equal or higher priority replaces a showing center hint, and a lower one is dropped while
     * one is showing. ContentUpdateRunnable then applies the text, hint kind, scale spec and
     * drawable on the UI thread.
     */
    public final void showCenterHint(int hintKind, AnimationDrawable hintAnimDrawable, ViewScaler.ScaleSpec spec, String text, int duration, int priority) {
        if (centerHintShowing && priority < centerHintPriority) {
            LogUtils.info(TAG, "showHint: priority is low, text = " + text + ", resId = " + hintKind);
            return;
        }
        centerHintPriority = priority;
        centerHintExpireTime = System.currentTimeMillis() + duration;
        centerHintShowing = true;

        DrillHintActivity.this.runOnUiThread(new ContentUpdateRunnable(DrillHintActivity.this, text, hintKind, spec, hintAnimDrawable));
    }

    public final void inflateHintViews() {
        // The null check on hintLayout keeps the stub from being inflated twice.
        if (hintLayout == null) {
            inflateViewStub(R.id.vs_drill_hint);
            hintLayout = findViewById(R.id.cl_drill_hint);
            hintText = findViewById(R.id.tv_drill_hint);
            drillLeftHintImage = findViewById(R.id.iv_drill_left_hint);
            hintImage = findViewById(R.id.iv_drill_hint);
        }
    }

    @Override
    public final void showHint(String text, int duration) {
        // Plain hints use priority 1 and no image, so while a cheat hint at priority 2 or 3 is
        // showing, they cannot replace it.
        showHintWithPriority(duration, 1, 0, text);
    }

    public final void showHintWithPriority(int duration, int priority, int hintImageResId, String text) {
        showHintInternal(duration, text, priority, 0, hintImageResId);
    }


    /**
     * Same hide rule as hideCenterHint2. After the 300 ms fade, the hint image background is
     * cleared only when a frame-animation drawable exists.
     */
    public void hideHint() {
        if (!hintShowing) {
            return;
        }
        if (System.currentTimeMillis() < hintExpireTime && drillStarted()) {
            return;
        }
        hintShowing = false;
        runOnUiThread(() -> {
            if(hintLayout != null) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(hintLayout, "alpha", hintLayout.getAlpha(), 0f);
                anim.setDuration(300);
                anim.start();
            }
            if(hintAnimDrawable != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hintImage.setBackgroundResource(0);
                    }
                }, 300);
            }
        });
    }

    /**
     * hintResId and hintImageResId both go to TextRevealRunnable. showHintWithPriority passes 0 as
     * hintResId, while onFinalShowCheatHint passes its icon there.
     */
    public final void showHintInternal(int duration, String text, int priority, int hintResId, int hintImageResId) {
        if (hintShowing && priority < hintPriority) {
            LogUtils.info(TAG, "showHint: priority is low, text = " + text);
            return;
        }

        hintExpireTime = System.currentTimeMillis() + duration;
        hintPriority = priority;
        hintShowing = true;      // 标记显示存在
        DrillHintActivity.this.runOnUiThread(new TextRevealRunnable(DrillHintActivity.this, text, hintResId, hintImageResId));
    }

    public final void showHintOnUi(long duration, String text, boolean bottom) {
        // Passes bottom, text and duration through to LottieShowRunnable on the UI thread.
        runOnUiThread(new LottieShowRunnable(DrillHintActivity.this, bottom, text, duration));
    }

    /**
     * delay is 33 ms per frame and the hint stays for at least 3000 ms: length 60 gives a delay of
     * 1980 and a duration of 3000, and length 120 gives 3960 for both.
     */
    public final void showFrameAnimHint(int start, int length, String nameFormat) {
        LogUtils.debug(TAG, "showHintAnim() called with: nameFormat = [" + nameFormat + "], size = [" + length + "]");
        int delay = 33 * length;
        int duration = Math.max(delay, 3000);

        if (hintAnimDrawable == null) {
            ArrayList<String> imgResNames = new ArrayList<>(length);
            // Names are formatted from start up to and including length; for example, start 1 and
            // length 3 give indices 1, 2 and 3.
            for (int i = start; i <= length; i++) {
                imgResNames.add(String.format(Locale.CHINA, nameFormat, i));
            }
            // 显示案例图片
            DrillHintActivity.this.executor.submit(new AnimationOrToastRunnable(DrillHintActivity.this,
                    new FrameAnimReadyCallback(DrillHintActivity.this, delay, duration), imgResNames, delay));
        } else {
            // Once a drawable exists it is reused and shown as a center hint at priority 3, scaled
            // to the current canvas metrics.
            showCenterHint(0, hintAnimDrawable, buildCanvasMetrics(), null, duration, 3);
        }
    }

    /**
     * Loads assetsDir/data.json with images under assetsDir/images, sized width by height and
     * constrained on all four sides to the parent (id 0), which centers it. The view is not added
     * to any layout here.
     */
    public final LottieAnimationView createLottieView(int width, int height, String assetsDir) {
        LottieAnimationView lottieAnimationView = new LottieAnimationView(getContext());
        lottieAnimationView.setAnimation(String.format(Locale.CHINA, "%s/data.json", assetsDir));
        lottieAnimationView.setImageAssetsFolder(String.format(Locale.CHINA, "%s/images", assetsDir));
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, height);
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = 0;
        layoutParams.startToStart = 0;
        layoutParams.endToEnd = 0;
        lottieAnimationView.setLayoutParams(layoutParams);
        return lottieAnimationView;
    }

    public interface DrawableCallback {
        void onDrawableReady(MyAnimationDrawable contentDrawable);
    }

    @Override
    public void startDrill() {
        lastMultiBodyHintTime = System.currentTimeMillis();
        super.startDrill();
    }

    @Override
    public void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }

    /**
     * Landscape uses a 1334 by 750 base with an 864 by 750 target area, and portrait swaps each
     * pair; the reference size is the canvas root view's current width and height.
     */
    public final ViewScaler.ScaleSpec buildCanvasMetrics() {
        View ctrlView = getCanvasRootView();
        ViewScaler.ScaleSpec scaleSpec;
        if (OrientationState.landscape) {
            scaleSpec = new ViewScaler.ScaleSpec();
            scaleSpec.baseX = 1334;
            scaleSpec.baseY = 750;
            scaleSpec.targetWidth = 864;
            scaleSpec.targetHeight = 750;
            scaleSpec.refWidth = ctrlView.getWidth();
            scaleSpec.refHeight = ctrlView.getHeight();
        } else {
            scaleSpec = new ViewScaler.ScaleSpec();
            scaleSpec.baseX = 750;
            scaleSpec.baseY = 1334;
            scaleSpec.targetWidth = 750;
            scaleSpec.targetHeight = 864;
            scaleSpec.refWidth = ctrlView.getWidth();
            scaleSpec.refHeight = ctrlView.getHeight();
        }
        return scaleSpec;
    }

    public final void showStatusMessage(DrillModel drillModel, String txt) {
        runOnUiThread(new LottieForeRunnable(this, drillModel, txt));
    }

    @Override
    public final void onShowCheatHint() {
        super.onShowCheatHint();
        // Priority 2 outranks plain hints but not the final cheat hint at priority 3.
        showHintWithPriority(4000, 2, 0, "请注意摇绳动作");
        playSoundPoolAsserts("sound/effect/competition_cheat_attention.mp3");
    }

    @Override
    public void onFinalShowCheatHint() {
        super.onFinalShowCheatHint();
        // The final warning appears only during a running drill, at priority 3 and with an icon.
        if (drillStarted()) {
            showHintInternal(4000, "摇绳检测异常", 3, R.drawable.ic_drill_competition_cheat_orange, 0);
            playSoundPoolAsserts("sound/effect/competition_cheat_warning.mp3");
        }
    }

    @Override
    public final void showScoreAnim(int score, PointF point) {
        showScoreAnim(score, point, true);
    }

    @Override
    public final void showScoreAnim(int score, PointF point, boolean showRing) {
        // A null point draws nothing, not even the ring.
        if (point == null) {
            return;
        }

        TextView scoreView = new TextView(getApplicationContext());
        scoreView.setTextColor(getResources().getColor(score >= 0 ? R.color.white : R.color.red));
        setTypeface(scoreView, getTypeface());
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
        // Non-negative scores get a plus sign: 10 shows "+10", and -5 shows "-5".
        scoreView.setText((score >= 0 ? "+" : "") + score);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = 0;
        // The top edge sits 20 px above the point, and the start edge 20 dp left of it.
        layoutParams.topMargin = (int) (point.y - 20);
        layoutParams.startToStart = 0;
        layoutParams.setMarginStart((int) point.x - DensityUtils.dpToPx(getApplicationContext(), 20));
        scoreView.setLayoutParams(layoutParams);

        // The text rises 15 dp in 300 ms, then rises to 45 dp while fading over 600 ms, so the
        // motion ends at 900 ms and the view is removed at 1000 ms.
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(scoreView, "translationY", 0, -DensityUtils.dpToPx(getContext(), 15));
        animator1.setDuration(300);
        animatorSet.play(animator1);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(scoreView, "translationY", -DensityUtils.dpToPx(getContext(), 15), -DensityUtils.dpToPx(getContext(), 45));
        animator2.setDuration(600);
        animatorSet.play(animator2).after(300L);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(scoreView, "alpha", 1, 0);
        animator3.setDuration(600);
        animatorSet.play(animator3).after(300L);
        View ctrlView = getDrillCtrlView();
        ConstraintLayout clDrillScene = getCl_drill_scene();
        clDrillScene.addView(scoreView);
        animatorSet.start();

        scoreView.postDelayed(() -> {
            clDrillScene.removeView(scoreView);
        }, 1000);
        if (showRing) {
            // The ring has width 8, lasts 1000 ms and is red for negative scores.
            showRingAnim(8, 1000, point, score < 0);
        }
    }

    /**
     * A 60 dp square centered on point grows five-fold and fades over duration; RemoveViewRunnable
     * is then posted on the control view to take it out of the scene when the animation ends.
     */
    public final void showRingAnim(float ringWidth, int duration, PointF point, boolean isError) {
        ImageView imageView = new ImageView(getApplicationContext());
        int size = DensityUtils.dpToPx(getApplicationContext(), 60);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(size, size);
        layoutParams.topToTop = 0;
        layoutParams.topMargin = (int) (point.y - size / 2);
        layoutParams.startToStart = 0;
        layoutParams.setMarginStart((int) (point.x - size / 2));
        imageView.setLayoutParams(layoutParams);
        int bgRes;
        // Exactly 4 selects the thin ring drawables; any other width uses the 8 variants.
        if (ringWidth == 4) {
            bgRes = isError ? R.drawable.ring_red_4 : R.drawable.ring_white_4;
        } else {
            bgRes = isError ? R.drawable.ring_red_8 : R.drawable.ring_white_8;
        }
        imageView.setBackgroundResource(bgRes);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1, 5);
        animator1.setDuration(duration);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1, 5);
        animator2.setDuration(duration);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(imageView, "alpha", 1, 0);
        AnimatorSet animatorSet = AnimatorFactory.withDuration(animator3, duration);
        // Scale X, scale Y and alpha all start together.
        animatorSet.play(animator1).after(0L).with(animator2).after(0L);
        animatorSet.play(animator3).after(0L);
        View ctrlView = getDrillCtrlView();
        ConstraintLayout clDrillScene = getCl_drill_scene();
        clDrillScene.addView(imageView);
        animatorSet.start();

        ctrlView.postDelayed(new RemoveViewRunnable(DrillHintActivity.this, imageView), duration);
    }

    public final void showRing(int duration, PointF point, boolean isError) {
        showRingAnim(8, duration, point, isError);
    }

    /**
     * Same centered grow-and-fade as showRingAnim, but with a drawable supplied by the caller
     * instead of a ring chosen by width and error state.
     */
    public final void showRingAnimWithDrawable(int duration, int drawableId, PointF point) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        ImageView imageView = new ImageView(getApplicationContext());
        int size = DensityUtils.dpToPx(getApplicationContext(), 60);
        layoutParams = new ConstraintLayout.LayoutParams(size, size);
        layoutParams.topToTop = 0;
        layoutParams.topMargin = (int) (point.y - size / 2);
        layoutParams.startToStart = 0;
        layoutParams.setMarginStart((int) (point.x - size / 2));
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundResource(drawableId);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1, 5);
        animator1.setDuration(duration);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1, 5);
        animator2.setDuration(duration);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(imageView, "alpha", 1, 0);
        AnimatorSet animatorSet = AnimatorFactory.withDuration(animator3, duration);
        animatorSet.play(animator1).after(0L).with(animator2).after(0L);
        animatorSet.play(animator3).after(0L);
        View ctrlView = getDrillCtrlView();
        ConstraintLayout clDrillScene = getCl_drill_scene();
        clDrillScene.addView(imageView);
        animatorSet.start();

        ctrlView.postDelayed(new RemoveViewRunnable(this, imageView), duration);
    }

}
