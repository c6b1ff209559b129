/*
 * Runs the pre-drill alignment step, where the user must stand inside an on-screen frame, and in
 * ball modes hold the ball there, before the drill begins. After the rotation hint is dismissed,
 * startAlignCheck either skips alignment through canSkipAlign or calls startAlign, which shows the
 * frame, sets preAligning and registers a light sensor. While preAligning is true, each
 * drawHumanAction frame reaches drawAlignBorders, which feeds resultQueue and draws body and ball
 * boxes. When they fit, it calls onAlignDone, which posts onPreAlignSuccess to the UI thread.
 * addAlignEvent records start, success and mid-align destroy events using alignStartTime, cause
 * and isDark.
 */
package com.fenratia.gsport.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.eventtrack.DrillEvent;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.EventTrackHelper.EventName;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.HumanResultQueue;
import com.fenratia.gsport.widget.LightHintDialog;
import com.fenratia.gsport.widget.PreAlignView;
import com.fenratia.gsportuibase.R;

import app.camera5.CameraRenderer.TrackMode;
import io.reactivex.disposables.Disposable;
import app.detect.SensorListenerProxy;
import app.util.TrackOverrideCreator;

import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 对齐的条件：
 * 光线不能太暗
 * <p>
 * 对齐的判断逻辑：
 * 人体各部位都在框框内
 * 球的部分在框框内
 */
public abstract class DrillPreAlignActivity extends RotationHintActivity {
    public final String tag = "DrillAlignActivity";
    /**
     * Margin handed to resultQueue.isInRect when checking the body against the frame.
     */
    public final int alignMargin = 8;
    /**
     * Timer that hides the align hint text after five seconds; it is disposed in onDestroy and
     * onSplashReady.
     */
    public Disposable timerDisposable;
    public PreAlignView preAlignView;
    public AlignCallback alignCallback;
    public SensorListenerProxy lightSensorHelper;
    /**
     * Set once the light falls below the threshold; this class only ever sets it true, so later
     * startAlign calls skip the sensor.
     */
    public boolean isDark;
    /**
     * True from startAlign until onAlignDone or onPreAlignSuccess; it gates box drawing, light
     * reactions, the hint timer and the failure event on destroy.
     */
    public boolean preAligning = false;
    public Paint alignPaint = new Paint();
    // 是否正在展示灯光提示框
    public boolean lightHintShowing;
    /** Set while a splash video plays; alignment hints stay back meanwhile. */
    public boolean splashPlaying;
    /**
     * Recent human results, constructed with 30; checkBodyInAlign adds to it each frame, and the
     * body and ball checks read from it.
     */
    public final HumanResultQueue resultQueue = new HumanResultQueue(30);
    /**
     * Start time of the current attempt, used for the duration of success and failure events.
     */
    public long alignStartTime;
    /**
     * Why alignment has not yet succeeded: startAlign sets it to "nothing detected", failed checks
     * overwrite it, and success clears it.
     */
    public String cause;
    public ConstraintLayout alignContainer;

    /**
     * Replaces the field's default paint with a red 8 dp stroke; drawAlignBorders later switches
     * its colour between white and red.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        alignPaint = new Paint();
        alignPaint.setColor(Color.parseColor("#FB1312"));
        alignPaint.setStyle(Paint.Style.STROKE);
        alignPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 8.0F));
    }

    @Override
    public void findViews() {
        super.findViews();
        preAlignView = findViewById(R.id.fl_align);

        // In a drill course, the layout's own align view is swapped for a new PreAlignView that
        // fills cl_align and keeps the same id, so the view found above is discarded.
        if (isInDrillCourse()) {
            alignContainer = findViewById(R.id.cl_align);
            preAlignView = alignContainer.findViewById(R.id.fl_align);
            if (preAlignView != null)
                alignContainer.removeView(preAlignView);

            preAlignView = new PreAlignView(getContext());

            preAlignView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            preAlignView.setId(R.id.fl_align);

            alignContainer.addView(preAlignView);
        }

        // Half-body drills use a half-figure image at an 8:9 ratio; body-and-ball drills use a
        // figure holding a ball, widened to 283 dp in landscape.
        if (isHalfBody()) {
            preAlignView.getIvAlign().setImageResource(R.mipmap.img_half_man_standing);
            preAlignView.setAlignDimensionRatio("8:9");
        } else {
            if (getDetectMode() == TrackMode.bodyAndBall) {
                preAlignView.getIvAlign().setImageResource(R.mipmap.img_man_hold_ball);
                String orientation = getDrillData().orientation;
                if ("landscape".equals(orientation)) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) preAlignView.getIvAlign().getLayoutParams();
                    params.width = DensityUtils.dpToPx(getContext(), 283.0F);
                    preAlignView.setAlignBody(params);
                }
            }
        }
    }

    @Override
    public final boolean isPreAlign() {
        return preAligning;
    }

    /**
     * Decides whether this drill may reuse an earlier alignment, checked in this order. An
     * AlignCallback takes over: onSkip is called and true is returned. A missing last id, type or
     * orientation means no. The same type and orientation means yes. A listed type means no.
     * Otherwise a matching orientation is enough. Example: last "push_up" and now "plank", both
     * "landscape", returns false because plank is listed.
     */
    public boolean canSkipAlign() {
        if (alignCallback != null) {
            alignCallback.onSkip();
            return true;
        }

        BaseDrill drillData = getDrillData();
        if (TextUtils.isEmpty(drillData.last_drill_id) || TextUtils.isEmpty(drillData.last_playing_type) || TextUtils.isEmpty(drillData.last_orientation))
            return false;

        // 同一个规格的 可以 重用
        if (drillData.last_playing_type.equals(drillData.playing_type) && drillData.last_orientation.equals(drillData.orientation)) {
            return true;
        } else {
            switch (drillData.playing_type) {
                case "kneeling_push_up":
                case "sit_and_reach":
                case "sit_up":
                case "lying_leg_raise":
                case "push_up":
                case "plank":
                case "long_jump":
                case "sit_and_reach_physical_test":
                case "long_jump_physical_test":
                    return false;
            }

            return drillData.last_orientation.equals(drillData.orientation);
        }
    }


    public interface AlignCallback {
        void onSkip();
    }

    @Override
    public void setListeners() {
        super.setListeners();

    }

    @Override
    public void onDestroy() {
        // The timer and light sensor are released either way; only a destroy during alignment also
        // records a failure with the current cause and hides the frame.
        super.onDestroy();
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        releaseLightSensor();

        if (preAligning) {
            addAlignEvent(EventName.DrillAlignFail);
        }

        if (preAligning) {
            if (preAlignView != null)
                preAlignView.hide();
        }
    }

    @Override
    public boolean drawHumanAction(HumanResult result, int size, int side, boolean preAlignSuccess) {
        // Boxes are drawn only during alignment and before success; the result still reaches the
        // base class every time.
        if (result != null && !preAlignSuccess && preAligning) {
            drawAlignBorders(alignPaint, result);
        }

        return super.drawHumanAction(result, size, side, preAlignSuccess);
    }

    @Override
    public final void onSplashReady() {
        // Cancelling the timer here means the align hint text is not hidden automatically.
        if (preAligning) {
            if (timerDisposable != null)
                timerDisposable.dispose();
        }
    }

    @Override
    public final void onPendingAction() {
        // Shows the align hint text again and schedules AlignTextHideConsumer on the main thread
        // five seconds later.
        if (preAligning) {
            if (preAlignView != null) {
                preAlignView.getClAlignText().setVisibility(View.VISIBLE);
                timerDisposable = Observable.timer(5L, TimeUnit.SECONDS, Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AlignTextHideConsumer(this));
            }
        }
    }

    @Override
    public void onPreAlignSuccess() {
        // Cleared first so box drawing, sensor callbacks and onDestroy treat alignment as over.
        preAligning = false;

        if (apiListener != null)
            apiListener.onDrillEnd();
        alignDetectView.clear();
        preAlignView.hide();

        showPrepareAfterAlign();
        super.onPreAlignSuccess();
    }

    /** Runs before a page's own startAlign; nothing to do here (written from callers). */
    protected void beforeStartAlign() {
    }

    @Override
    public void startAlign() {
        super.startAlign();
        if (getPrepareView() != null)
            getPrepareView().setVisibility(View.GONE);

        // Only single-person mode shows the frame. Users at level 3 or below see the hint text for
        // five seconds, higher levels lose it at once, and without login info it is left as it is.
        if (!getModelPara().isMulti()) {
            preAlignView.show();
            LoginRsp loginRsp = NetworkApi.getInstance().getLoginRsp();
            if (loginRsp != null) {
                LoginRsp.User user = loginRsp.getUser();
                if (user != null) {
                    LoginRsp.UserInfo userInfo = user.getUser_info();
                    if (userInfo != null) {
                        int levelNo = userInfo.getLevel_no();
                        if (levelNo <= 3) {
                            timerDisposable = Observable.timer(5L, TimeUnit.SECONDS, Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new AlignTextHideConsumer(this));
                        } else {
                            preAlignView.getClAlignText().setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        // Each attempt starts from an empty queue and a default cause, so frames from earlier
        // attempts cannot count toward this one.
        resultQueue.clear();
        cause = "nothing detected";
        if (apiListener != null)
            apiListener.onCancel();
        preAligning = true;
        alignStartTime = System.currentTimeMillis();
        addAlignEvent(EventName.DrillStartAlign);

        // The sensor is set up only while it is not dark; any previous helper is released first,
        // so only one listener stays registered.
        if (!isDark) {
            releaseLightSensor();
            SensorListenerProxy proxy = new SensorListenerProxy();
            lightSensorHelper = proxy;
            Context applicationContext = getApplicationContext();
            SensorEventListener lightListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    if (isFinishing()) return;
                    if (!preAligning) return;

                    if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                        float light_strength = event.values[0];
                        LogUtils.debug(tag, "onSensorChanged() called with: light_strength = [" + light_strength + "]");

                        // The threshold defaults to 1 and uses the drill's min_light_strength when
                        // that is non-zero; for example, with 20 set, a reading of 15 counts as
                        // dark.
                        int strength = 1;
                        if (getDrill() != null) {
                            int min_strength = getDrill().getMin_light_strength();
                            if (min_strength != 0) {
                                strength = min_strength;
                            }
                        }

                        if (light_strength < strength) {
                            if (isDark) return;
                            // While the rhythm dialog is up, isDark stays false, so a later
                            // reading can still raise the hint.
                            if (isRhythmDialogShowing()) return;

                            isDark = true;
                            try {
                                lightHintShowing = true;
                                // The hint is shown at most once, because isDark now blocks
                                // repeats. lightHintShowing pauses box drawing until the dialog is
                                // dismissed. The sensor is released whether or not showing the
                                // dialog succeeded.
                                Dialog dialog = new LightHintDialog(getActivity());
                                dialog.setOnDismissListener(d -> lightHintShowing = false);
                                dialog.show();
                            } catch (Throwable e) {
                                lightHintShowing = false;
                                LogUtils.exception(tag, e);
                            }
                            releaseLightSensor();
                        }
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };
            proxy.delegate = null;
            SensorManager oldManager = proxy.sensorManager;
            if (oldManager != null) {
                oldManager.unregisterListener(proxy);
                proxy.sensorManager = null;
            }
            // The proxy is what gets registered; lightListener is held as its delegate, which
            // releaseLightSensor clears.
            proxy.delegate = lightListener;
            SensorManager sensorManager = (SensorManager) applicationContext.getSystemService(Context.SENSOR_SERVICE);
            proxy.sensorManager = sensorManager;
            sensorManager.registerListener(proxy, sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /** Set once the align check has begun; a later direction change does not restart it. */
    public boolean alignCheckBegun;

    /** The phone faces the drill's way: the align check comes next, once per drill. */
    @Override
    public void onRotationHintDismissed() {
        super.onRotationHintDismissed();
        // The check is also skipped once the drill has started.
        if (!alignCheckBegun && !drillStarted()) {
            alignCheckBegun = true;
            startAlignCheck();
        }
    }

    @Override
    public void startAlignCheck() {
        // A skip goes straight to onPreAlignSuccess, so this class records no start or success
        // event for it.
        if (canSkipAlign()) {
            onPreAlignSuccess();
        } else {
            startAlign();
        }
    }

    public boolean isAlignBlocked() {
        // While any of these is true, drawAlignBorders returns before queueing the frame or
        // drawing anything.
        return lightHintShowing || splashPlaying || isRhythmDialogShowing();
    }


    public void drawAlignBorders(Paint paint, HumanResult result) {
        if (isAlignBlocked()) return;
        if (result == null) return;

        RectF rect = preAlignView.getViewRect();
        if (rect == null) return;

        // A frame smaller than 10 px in either direction falls back to the whole canvas.
        if (rect.width() < 10 || rect.height() < 10) {
            rect = new RectF(0f, 0f, getCanvasWidth(), getCanvasHeight());
        }

        alignDetectView.postInvalidate();
        int borderType = 0;

        // checkBodyInAlign adds this frame to resultQueue first, so the ball check below sees it
        // too; success in either branch ends alignment without drawing.
        if (checkBodyInAlign(result, borderType, rect)) {
            if (isBallDetectMode()) {
                boolean is_ball_in_rect = resultQueue.isBallInRect(rect, 5, 1, getBall_align_visible());
                if (!is_ball_in_rect) {
                    cause = "ball not in align";
                }
                if (is_ball_in_rect) {
                    onAlignDone();
                    return;
                }

            } else {
                onAlignDone();
                return;
            }
        }

        // Otherwise the best recent body box is drawn, using the main body only for half-body
        // drills. It is scaled by 1.02 against the canvas size and drawn white when the frame
        // contains it, red when not.
        RectF bestRect = null;
        if (isHalfBody()) {
            bestRect = resultQueue.getMainBodyRect(getBody_align_visible(), 3, 3);
        } else {
            bestRect = resultQueue.getBodyRect(false, true, getBody_align_visible(), 3, 3);
        }

        preAlignView.checkAlignBorderWarning(getActivity(), getCanvasHeight(), bestRect, isHalfBody());

        boolean body_in_rect = false;
        if (bestRect != null) {
            HumanResult.scale(bestRect, 1.02f, getCanvasWidth(), getCanvasHeight());
            // The corner radius is 0.02 times a value TrackOverrideCreator derives from the canvas
            // height and width.
            float radius = (float) TrackOverrideCreator.sqrtOfPowerPlus(getCanvasHeight(), 2, Math.pow(getCanvasWidth(), 2)) * 0.02f;
            body_in_rect = rect.contains(bestRect);
            if (body_in_rect) {
                alignPaint.setColor(Color.parseColor("#FFFFFF"));
            } else {
                alignPaint.setColor(Color.parseColor("#FB1312"));
            }

            alignDetectView.drawRoundRect(bestRect, radius, alignPaint);
        }

        boolean ball_in_rect = false;
        if (isBallDetectMode()) {
            RectF ballRect = resultQueue.getBallRect(getBall_align_visible(), 3, 3);
            if (ballRect != null) {
                ball_in_rect = rect.contains(ballRect);

                if (ball_in_rect) {
                    alignPaint.setColor(Color.parseColor("#FFFFFF")); // 白色
                } else {
                    alignPaint.setColor(Color.parseColor("#FB1312"));
                }

                // Ball corners use a sixth of the box width; for example, a 60 px wide box gives
                // 10 px, and abs keeps the radius non-negative.
                float padding = ballRect.width() / 6f;
                padding = Math.abs(padding);
                alignDetectView.drawRoundRect(ballRect, padding, alignPaint);
            }
        }

        boolean finalBody_in_rect = body_in_rect;
        boolean finalBall_in_rect = ball_in_rect;

        // The tip is updated on the UI thread with whether the body and ball boxes fit; both stay
        // false when no box was found.
        runOnUiThread(new TipRunnable(DrillPreAlignActivity.this, finalBody_in_rect, finalBall_in_rect));
    }

    public final boolean isBallDetectMode() {
        return getDetectMode() == TrackMode.bodyAndBall || getDetectMode() == TrackMode.ball;
    }

    @Override
    public void drawObject(boolean preAlignSuccess) {
        super.drawObject(preAlignSuccess);

        // While aligning, the border warning is hidden when there is no last result or it is more
        // than 2000 ms old.
        if (preAligning) {
            if (lastHumanResult == null) {
                runOnUiThread(() -> hideBorderWarning());
            } else if (Math.abs(System.currentTimeMillis() - lastHumanResult.getMills()) > 2000) {
                runOnUiThread(() -> hideBorderWarning());
            }
        }
    }

    public boolean checkBodyInAlign(HumanResult result, int borderType, RectF rect) {
        if (result == null) return false;
        // The result is queued before the check, so the answer covers this frame together with
        // earlier ones.
        resultQueue.add(result);
        boolean in_rect = resultQueue.isInRect(rect, borderType, alignMargin, 2, false, true, getBody_align_visible(), isHalfBody());
        if (!in_rect) {
            cause = "body not in align";
        }
        return in_rect;
    }

    public void onAlignDone() {
        // State is cleared and the success event recorded before the UI-thread hop, so frames
        // arriving in between no longer draw boxes.
        preAligning = false;
        cause = null;
        alignDetectView.clear();
        addAlignEvent(EventName.DrillAlignSucc);

        releaseLightSensor();
        runOnUiThread(() -> onPreAlignSuccess());
    }

    public void showPrepareAfterAlign() {
        showPrepareAfterPreAlign();
    }

    /**
     * Does nothing without a helper; otherwise it clears the delegate, unregisters the helper and
     * drops it so startAlign can register a fresh one.
     */
    public final void releaseLightSensor() {
        SensorListenerProxy helper = lightSensorHelper;
        if (helper != null) {
            helper.delegate = null;
            SensorManager sensorManager = helper.sensorManager;
            if (sensorManager != null) {
                sensorManager.unregisterListener(helper);
                helper.sensorManager = null;
            }
            lightSensorHelper = null;
        }
    }

    public void hideBorderWarning() {
        // Only single-person mode touches the frame, matching the condition in startAlign.
        if (!getModelPara().isMulti()) {
            preAlignView.hideBorderWaring();
        }
    }

    /**
     * Builds a tracking event. Every event except the start one carries the time since
     * alignStartTime and the current cause; for example, starting at 1000 ms and ending at 4500 ms
     * gives 3500. Drill type and name are added when drill data exists, and darkness when isDark
     * is set.
     */
    public final void addAlignEvent(EventName action) {
        DrillEvent drillEvent = new DrillEvent();
        if (action != EventName.DrillStartAlign) {
            long alignDuration = System.currentTimeMillis() - alignStartTime;
            drillEvent.setDurationMills(alignDuration);
        }
        if (getDrillData() != null) {
            drillEvent.setPlaying_type(getDrillData().playing_type);
            drillEvent.setDrill_id(getDrillData().name);
        }

        if (isDark)
            drillEvent.setDark(true);

        if (action != EventName.DrillStartAlign)
            drillEvent.setCause(cause);
        addResult(action.name(), drillEvent);
    }
}
