/*
 * Base activity for camera pose games: it lays a translucent overlay over the preview, keeps the
 * scene size in viewWidth and viewHeight, and shows short-lived perfect, hit and miss images.
 * findViews adds the overlay and registers this object as an observer of the host activity's
 * lifecycle. Each startDrill reads the size of sceneLayout, and the first start also adds a
 * one-shot layout listener. mapX, mapY, createBounds and the feedback methods all scale against
 * that shared size. Pose frames are posted to the UI thread as tasks only while a drill has
 * started, and every voice hook is left empty.
 */
package com.bravevik.app.ui.drill.GameDrillBase;

import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import anim.LayoutChangeListener;
import app.drill.anim.RemoveViewTask;
import app.drill.anim.ScaledSize;
import app.audio.SoundPoolHelper;
import app.drill3.DrillBaseActivity;
import app.geometry.AppUtils;

import com.fenratia.gsport.human.HumanResult;
import com.bravevik.app.ui.drill.BubbleGameActivity;
import com.bravevik.app.ui.drill.DrillPayloadUiTask;
import com.bravevik.app.ui.drill.DrillKindUiTask;

public class GameDrillBaseActivity extends DrillBaseActivity implements LifecycleObserver {

    public static final int NONE = 0;

    public long lastDrillTime;


    /**
     * 再次测试次数
     */
    public int startCount = 0;
    // 记录View的宽高
    public float viewWidth = 0;
    /**
     * Both stay 0 until startDrill runs; after that only startDrill and the first layout change
     * set them.
     */
    public float viewHeight = 0;


    /**
     * Semi-transparent black (alpha 0x75 out of 0xFF) for the overlay added in findViews; it is
     * not final, so a game can override it.
     */
    public int getOverlayColor() {
        return 0x75000000;
    }

    /**
     * Uses the scene size recorded by startDrill or onLayoutChanged, which is 0 before either has
     * run.
     */
    public final float mapX(float scaledX, boolean mirror) {
        return AppUtils.scaleForLandscape(scaledX, viewWidth, mirror);
    }

    public final float mapY(float scaledY, boolean mirror) {
        return AppUtils.scaleForLayout(scaledY, viewHeight, mirror);
    }

    /**
     * After the base drawing, posts a DrillKindUiTask with argument 7 to the UI thread, but only
     * after the drill has started and not on the drill-end frame.
     */
    @Override
    public final void drawObject(boolean drillEnd) {
        super.drawObject(drillEnd);
        if (!drillEnd && drillStarted()) {
            runOnUiThread(new DrillKindUiTask(this, 7));
        }
    }

    // obfuscated base hook name; no base method of this name is left in the chain
    public final void u0() {
    }

    /**
     * Hook a game calls when one step of its own flow ends without a result (BubbleGame: a shot
     * that cleared nothing). Nothing to do here; games that react override it.
     */
    public void onDrillStep() {
    }

    public void onKeyPointsUpdated(PointF[] keyPoints) {

    }

    public void onValueUpdated(float value) {

    }

    /**
     * Null results and foreground-detection frames skip the hand-off. Otherwise the body key
     * points go to the UI thread in a DrillPayloadUiTask, and only once the drill has started. The
     * base result is returned on every path.
     */
    @Override
    public boolean drawHumanAction(HumanResult humanResult, int width, int height, boolean foregroundDetect) {
        if (humanResult != null && !foregroundDetect) {
            PointF[] keyPoints = humanResult.getBodyKeyPoints();
            if (drillStarted()) {
                DrillPayloadUiTask action = new DrillPayloadUiTask(1, this, keyPoints);
                this.runOnUiThread(action);
            }
        }
        return super.drawHumanAction(humanResult, width, height, foregroundDetect);
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public void playHumanVoiceHint() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        // Ignored
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onActivityCreate() {
        // Ignored
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onActivityStart() {
        // Ignored
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onActivityStop() {
        // Ignored
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        // Ignored
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        // Ignored
    }

    // obfuscated base hook name; no base method of this name is left in the chain
    public void r0() {
    }

    /**
     * 播放提示音（音效）
     *
     * @param assetsPath Assets资源目录
     */
    public final void playSound(String assetsPath) {
        // For example "hit.mp3" becomes "sound/effect/hit.mp3"; a null argument makes concat throw
        // NullPointerException.
        final String path = "sound/effect/".concat(assetsPath);
        SoundPoolHelper.getInstance().play(getApplicationContext(), path);
    }

    @Override
    public void playLastTenSecondVoice() {
    }

    @Override
    public void playTooNearSound() {
    }

    @Override
    public void playEncourageVoice() {

    }

    @Override
    public void playHalfTimeVoice() {

    }


    @Override
    public boolean playHeadTipSound() {
        return false;
    }


    /**
     * Runs the base lookup first, then appends a full-width view in getOverlayColor to
     * id_preview_layout. As the last child, it draws above the children added before it.
     */
    @Override
    public void findViews() {
        super.findViews();
        View mDrillBackground = new View(this.getContext());
        mDrillBackground.setBackgroundColor(getOverlayColor());
        FrameLayout.LayoutParams drillBgParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDrillBackground.setLayoutParams(drillBgParams);
        this.id_preview_layout.addView(mDrillBackground);
        this.activity.getLifecycle().addObserver(this);
    }

    /**
     * The size read here is 0 if sceneLayout has not been laid out yet; the listener added on the
     * first start replaces it at the next layout change. Later starts re-read the size but never
     * add the listener again.
     */
    @Override
    public void startDrill() {
        super.startDrill();
        viewWidth = sceneLayout.getWidth();
        viewHeight = sceneLayout.getHeight();

        if (++startCount == 1) {
            sceneLayout.addOnLayoutChangeListener(layoutChangeListener);
        }
    }

    /*-------------------监听视图大小------------------------*/

    public final LayoutChangeListener layoutChangeListener = new LayoutChangeListener(this);

    /**
     * For example, left 0 and right 1920 give a width of 1920. The listener is then removed, so
     * later resizes are picked up only by the next startDrill.
     */
    public void onLayoutChanged(View v,
                                int left, int top, int right, int bottom,
                                int oldLeft, int oldTop, int oldRight, int oldBottom) {
        viewWidth = right - left;
        viewHeight = bottom - top;
        sceneLayout.removeOnLayoutChangeListener(layoutChangeListener);//只回调一次
    }

    public final ScaledSize createBounds() {
        return new ScaledSize(viewWidth, viewHeight);
    }

    /**
     * Shakes the scene sideways with amplitudes of 30, 20, 10 and 5. The last keyframe is 0, so
     * the scene is back in place after 500 ms.
     */
    public final void shakeView() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(sceneLayout, View.TRANSLATION_X,
                0f, 30f, -30f, 30f, -30f, 20f, -20f, 10f, -10f, 5f, -5f, 0f);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * The three feedback methods differ only in design size and image index. The last ScaledSize
     * argument is false only for BubbleGameActivity.
     */
    public final void showMissFeedback(PointF point) {
        ScaledSize size = new ScaledSize(372f, 306f, viewWidth, viewHeight, !(this instanceof BubbleGameActivity));
        int resId = 3;
        showFeedbackImage(resId, point, size, sceneLayout);
    }

    public final void showHitFeedback(PointF point) {
        ScaledSize size = new ScaledSize(375f, 306f, viewWidth, viewHeight, !(this instanceof BubbleGameActivity));
        int resId = 2;
        showFeedbackImage(resId, point, size, sceneLayout);
    }

    public final void showPerfectFeedback(PointF point) {
        ScaledSize size = new ScaledSize(375f, 306f, viewWidth, viewHeight, !(this instanceof BubbleGameActivity));
        int resId = 1;
        showFeedbackImage(resId, point, size, sceneLayout);
    }

    /**
     * Index 1 is used by perfect, 2 by hit and 3 by miss; any other index keeps imgRes at 0. The
     * image is centred on point: bounds of 375 by 306 and a point at (500, 300) give a top-left
     * corner of (312.5, 147). Each call adds one view, which a main-looper Handler removes 500 ms
     * later.
     */
    public final void showFeedbackImage(int index, PointF point, ScaledSize bounds, ConstraintLayout container) {
        ImageView textImg = new ImageView(getApplicationContext());
        int imgRes = 0;
        switch (index) {
            case 1:
                imgRes = 2131690296;
                break;
            case 2:
                imgRes = 2131690285;
                break;
            case 3:
                imgRes = 2131690220;
                break;
        }
        textImg.setImageResource(imgRes);
        // 取终点向左偏移
        textImg.setX(point.x - bounds.width / 2.0F);
        // 取终点向上偏移
        textImg.setY(point.y - bounds.height / 2f);
        textImg.setLayoutParams(new ConstraintLayout.LayoutParams((int) bounds.width, (int) bounds.height));

        container.addView(textImg);

        // 在特定时间后移除View
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new RemoveViewTask(container, textImg), 500);
    }

}
