/*
 * Runs a two-target basketball drill. drawObject starts rounds that add or subtract two digits
 * from 0 to 9 and schedules DribbleNumberTask to place the answer, while drawHumanAction checks
 * each frame with a detected ball for a wrist reaching a target point. The two share
 * lastActionTime and hitPending: a hit sets both and blocks further hits, and a round pushes
 * lastActionTime seven seconds ahead. Reaching that time with no hit pending takes the timeout
 * path. UI changes are posted through runOnUiThread or mHandler instead of being made inline.
 */
package com.bravevik.app.ui.drill;

import ai.ll.detector.od.BBox;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.camera5.CameraRenderer;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.ui.base.SwitchRunnable;
import com.bravevik.app.R;
import app.detect.BasketballHintHelper;
import app.detect.HitTestUtils;
import app.dispatch4.CodecRunnable;
import app.drill3.BasketballStandingDrill;

import java.util.List;
import java.util.Random;

public final class HitTargetDrill extends BasketballStandingDrill {
    /**
     * Slot index passed to ScoreFeedbackTask when a wrong target is hit.
     */
    public static final int DEFAULT_TARGET = 0; // 默认目标索引

    public final PointF[] targetPoints = new PointF[2];     // 目标位置
    public final ImageView[] targetIcons = new ImageView[2]; // 目标图标
    public final TextView[] targetLabels = new TextView[2];  // 目标数字
    /**
     * Copy of the latest key points; the previous frame's copy stays when a result has none.
     */
    public PointF[] bodyKeyPoints;                          // 人体关键点

    public int targetIndex;        // 目标索引
    public long lastActionTime;    // 上次动作时间
    /**
     * Set on a hit or a timeout; while true, no hit test runs and the timeout branch is skipped.
     */
    public boolean hitPending;     // 是否已击中
    public int randomA, randomB;   // 存储随机选中的两个数字

    @Override
    public final void initData(Bundle saveInstanceState) {
        playStartSound = true;

        // 初始化目标位置数组
        for (int i = 0; i < targetPoints.length; i++) {
            targetPoints[i] = new PointF();
        }

        super.initData(saveInstanceState);
    }

    @Override
    public final void findViews() {
        super.findViews();

        // 初始化所有目标图标
        for (int i = 0; i < targetIcons.length; i++) {
            targetIcons[i] = new ImageView(getApplicationContext());
            targetIcons[i].setImageResource(R.mipmap.ic_target);
            targetIcons[i].setVisibility(View.INVISIBLE);
            sceneLayout.addView(targetIcons[i]);

            // 初始化目标数字文字
            targetLabels[i] = new TextView(getApplicationContext());
            targetLabels[i].setVisibility(View.INVISIBLE);
            targetLabels[i].setTypeface(getTypeface());
            targetLabels[i].setTextColor(Color.BLACK);
            sceneLayout.addView(targetLabels[i]);
        }


    }

    @Override
    public final boolean drawHumanAction(
            final HumanResult result,
            int canvasWidth, int canvasHeight,
            boolean hasLayoutSizeChanged
    ) {
        // Frames after a layout size change skip the hit test but still reach super.
        if ((result != null) && !hasLayoutSizeChanged) {
            final List<BBox> bBoxes = result.getbBoxes();
            if (result.getBodyKeyPoints() != null) {
                // Cloned so the drill holds its own array rather than the result's.
                bodyKeyPoints = result.getBodyKeyPoints().clone();
            }
            if (drillActive && bBoxes != null && bBoxes.size() > 0) {
                final BBox ball = BasketballHintHelper.findBall(bBoxes, result.getBodyRect(true));
                if (ball != null) {
                    // 校正球的位置
                    BasketballHintHelper.check(ball, bodyKeyPoints);
                    // Only the first target point the wrist reaches counts before the loop stops;
                    // for example, a hit on slot 1 while targetIndex is 0 scores -5.
                    if (!hitPending) {
                        // 判断是否击中目标
                        for (int i = 0; i < targetPoints.length; i++) {
                            if (HitTestUtils.isWristHitBall(
                                    getCanvasWidth(), getCanvasHeight(),
                                    bodyKeyPoints, targetPoints[i],
                                    0.05f
                            )) {
                                hitPending = true;
                                lastActionTime = System.currentTimeMillis();
                                if (i == targetIndex) {
                                    onHit(false, 10);
                                    runOnUiThread(new SwitchRunnable(i, 1, this));
                                } else {
                                    onHit(true, -5);
                                    runOnUiThread(new ScoreFeedbackTask(
                                            this, i, DEFAULT_TARGET));
                                }
                                runOnUiThread(new com.ss.bytertc.engine.video.impl.DispatchRunnable(
                                        this, 4));
                                break;
                            }
                        }
                    }
                }
            }
        }
        return super.drawHumanAction(result, canvasWidth, canvasHeight, hasLayoutSizeChanged);
    }

    @Override
    public final void drawObject(boolean hasLayoutSizeChanged) {
        super.drawObject(hasLayoutSizeChanged);

        if (!hasLayoutSizeChanged && drillActive) {

            // More than 1000 ms past lastActionTime: either ask for a ball or start a new round.
            if (System.currentTimeMillis() - lastActionTime > 1000) {
                if (!BasketballHintHelper.hasBall()) {
                    // 出球
                    BasketballHintHelper.showBallHint();
                } else {
                    timeFrozen = true;
                    extraMillis += 2000;
                    // Seven seconds ahead, so the next round waits eight seconds and the timeout
                    // branch can fire from seven seconds on if no hit is pending.
                    lastActionTime = System.currentTimeMillis() + 7000;

                    // 随机决定加法或减法规则（50%概率）
                    Random randomOp = new Random(System.currentTimeMillis());
                    boolean isAddition = randomOp.nextInt(100) < 50;

                    // 生成两个0-9的随机数
                    Random random1 = new Random(System.currentTimeMillis() >> 2);
                    Random random2 = new Random(System.currentTimeMillis() >> 3);

                    randomA = random1.nextInt(10);
                    randomB = random2.nextInt(10);

                    // 决定最终目标值
                    int targetValue;
                    if (isAddition) {
                        // 加法：A + B
                        targetValue = randomA + randomB;
                    } else {
                        // Swapping keeps subtraction non-negative: A=3, B=7 becomes 7 - 3 = 4;
                        // addition ranges from 0 to 18.
                        if ((!isAddition) && (randomA < randomB)) {
                            int temp = randomA;
                            randomA = randomB;
                            randomB = temp;
                        }

                        // 减法：A - B（保证结果非负）
                        targetValue = randomA - randomB;
                    }

                    // 设置目标
                    runOnUiThread(new CodecRunnable(this, isAddition));

                    int mainWidth = getCanvasWidth();
                    int mainHeight = getCanvasHeight();

                    // The answer and operation go to DribbleNumberTask, which runs 2000 ms later
                    // on mHandler with the canvas size read now.
                    mHandler.postDelayed(
                            // 2秒后生成目标
                            new DribbleNumberTask(this, mainWidth, mainHeight, targetValue, isAddition),
                            2000
                    );
                }

            } else if ((System.currentTimeMillis() - lastActionTime >= 0) && !hitPending) {
                // 超时未击中目标
                hitPending = true;
                runOnUiThread(new DrillTaskRunnable(this, 3));
                // DribbleRestartTask is posted 200 ms after the timeout feedback.
                mHandler.postDelayed(new DribbleRestartTask(this, 0), 200);
            }
        }

    }

    @Override
    public final void startDrill() {
        getApplicationContext();
        BasketballHintHelper.setBallVisible(getBall_visible());

        // Pushes the first timing check one second into the future.
        lastActionTime = System.currentTimeMillis() + 1000;

        runOnUiThread(new com.ss.bytertc.engine.utils.DispatchTask(this, 3));

        super.startDrill();
    }

    @Override
    public final CameraRenderer.TrackMode getDetectMode() {
        // The hit test needs both body and ball tracking.
        return CameraRenderer.TrackMode.bodyAndBall;
    }

}
