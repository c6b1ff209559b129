/*
 * Catch check for targets at or right of the canvas middle. Each slot target that is not yet
 * landed is tested against the first right-hand and right-foot trail points. A new catch updates
 * the right-side combo timer and counters on drillView, takes one of four score branches and
 * schedules a slot reset after 300 ms. activeTarget is then tested the same way, and catching it
 * costs 5 points and clears the right-side counters.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import app.dispatch3.DrillUiTaskRunnable;
import effects.ComboScoreTask;

/**
 * 命中检测任务
 */
public final class RightHalfCatchCheckTask implements Runnable {
    public final DrillView drillView;
    public final boolean useLeftPoints;
    public final boolean useRightPoints;
    public final float intensity;
    public RightHalfCatchCheckTask(DrillView drillView, boolean useLeftPoints, boolean useRightPoints, float intensity) {
        this.drillView = drillView;
        this.useLeftPoints = useLeftPoints;
        this.useRightPoints = useRightPoints;
        this.intensity = intensity;
    }

    @Override
    public void run() {
        // 遍历未落地的目标进行命中检测
        for(int i=0;i<drillView.targetSlots.length;i++) {
            FallingObject ball = drillView.targetSlots[i];
            // 球为空或已落地则跳过
            if(ball == null || ball.landed){
                continue;
            }
            if(ball.position.x < drillView.canvasWidth / 2) {
                continue;
            }
            // useLeftPoints selects the hand trail point and useRightPoints the foot point; with
            // both false nothing can be caught.
            if(useLeftPoints) {
                ball.tryCatch(drillView.rightTrailHandPoints[0]);
            }
            if(useRightPoints) {
                ball.tryCatch(drillView.rightTrailFootPoints[0]);
            }
            // Landed slots were skipped above, so landed here means tryCatch caught it during this
            // run.
            if(!drillView.targetSlots[i].landed) {
                continue;
            }
            // 连击计数：距上次接球 <300ms 则累加，否则重置
            if (System.currentTimeMillis() - drillView.rightTimerStart < 300L) {
                drillView.rightMissCount++;
            } else {
                drillView.rightMissCount = 0;
            }
            // The combo wraps after 4: a fifth quick catch makes rightMissCount 5, which is reset
            // to 0, so that catch leaves the combo branch.
            if(drillView.rightMissCount > 4){
                drillView.rightMissCount = 0;
            }
            drillView.rightTimerStart = System.currentTimeMillis();
            drillView.rightHitCount++;
            // 根据 intensity 计算阈值
            int rightThreshold = intensity < 100 && intensity < 100 ? 25 : 12;
            // The bound is 25 below intensity 100 and 12 otherwise, so the drawn threshold is 0–24
            // or 0–11; e.g. rightHitCount 6 against a draw of 3 takes the 4-point branch unless
            // the bomb or combo branch applies first.
            rightThreshold = new java.util.Random().nextInt(rightThreshold);
            FallingObject tmpTarget = drillView.targetSlots[i];
            boolean isBomb = tmpTarget.bounce;
            PointF tmpPos = tmpTarget.position;
            // 判定炸弹/连击/普通命中
            if (isBomb){
                drillView.onHit(false, 5);
                drillView.runOnUiThread(new MixedUiCallbackTask(8,drillView, tmpPos));
                drillView.stageIndex += 5;
            } else if(drillView.rightMissCount > 0){
                // A combo of n scores n+1; e.g. a catch 250 ms after the previous one, with
                // rightMissCount 0, raises it to 1 and scores 2.
                int combo = drillView.rightMissCount;
                drillView.onHit(false, combo+1);
                drillView.runOnUiThread(new ComboScoreTask(drillView, tmpPos, combo));
                drillView.stageIndex += drillView.rightMissCount+1;
            } else if (drillView.rightHitCount > 4 && drillView.rightHitCount > rightThreshold) {
                drillView.leftHitCount = 0;
                drillView.rightHitCount = 0;
                drillView.onHit(false, 4);
                drillView.runOnUiThread(new DrillUiTaskRunnable(27,drillView, tmpPos));
                drillView.stageIndex += 4;
            } else {
                drillView.onHit(false, 1);
                drillView.runOnUiThread(new ResetPoseTask(drillView,2));
                drillView.stageIndex += 1;
            }
            drillView.mHandler.postDelayed(new DelayedResetTask(drillView,i,0), 300);
        }

        if(drillView.activeTarget == null || drillView.activeTarget.landed) {
            return;
        }
        // The main target must be strictly right of the middle, while slot targets exactly at half
        // width are still checked.
        if(drillView.activeTarget.position.x <= drillView.canvasWidth / 2){
            return;
        }
        // 主目标落地检测
        if(useLeftPoints) {
            drillView.activeTarget.tryCatch(drillView.rightTrailHandPoints[0]);
        }
        if(useRightPoints) {
            drillView.activeTarget.tryCatch(drillView.rightTrailFootPoints[0]);
        }
        if(!drillView.activeTarget.landed) {
            return;
        }
        drillView.rightHitCount = 0;
        drillView.rightMissCount = 0;

        drillView.adjustDifficulty(50);
        drillView.onHit(true, -5);
        drillView.stageIndex -= 5;
        drillView.runOnUiThread(new BombSpawnRunnable(drillView, 1));
        drillView.mHandler.postDelayed(new ResetPoseTask(drillView,1), 300);

    }
}
