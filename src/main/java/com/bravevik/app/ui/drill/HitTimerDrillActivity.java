/*
 * Extends the target-hit drill with a special target. After every five regular spawns made while a
 * ball is detected, the next spawn places a target at a random point, alternating between the two
 * halves of the canvas. Hitting that target opens a window of timeoutMs in which misses are
 * counted and reported. While waiting for the special hit, hideTarget marks the target hit instead
 * of hiding it. The end of the window goes to a task posted on mHandler. Regular spawns without a
 * detected ball are replaced by a ball hint.
 */
package com.bravevik.app.ui.drill;

import android.view.View;
import com.bravevik.app.R;
import android.widget.ImageView;

import app.detect.BasketballHintHelper;
import app.init.TaskRunner;

import java.util.Random;

/**
 * 自动消失演练，出现圆球点击演练
 */
public final class HitTimerDrillActivity extends TargetHitDrillActivity {

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * 有效点击的截止时间
     */
    public long hitDeadline;
    /**
     * 持续出现点击无效提示次数
     */
    public int hitCount;
    /**
     * 错误提示控件
     */
    public ImageView hintView;
    /**
     * 出现球体控制,每5次正常出现后出现1次特殊目标
     */
    public int countdown2 = 5;
    /**
     * 是否等待有效点击
     */
    public boolean waiting = false;
    /**
     * Set when a special target is hit and its hit window opens (as BasketballTargetDrill.countdownStarted).
     */
    public boolean startCount;

    /**
     * Length of the hit window in milliseconds, fixed at 8000 by the constructor.
     */
    public final int timeoutMs;

    public HitTimerDrillActivity() {
        this.timeoutMs = 8000;
    }

    @Override
    public final void onTargetMissed() {
        // A miss counts only while hitDeadline is still ahead and a ball is detected. Each such
        // miss increments hitCount, reports it through onHit(false, ...) and then dispatches a UI
        // task.
        if (System.currentTimeMillis() - this.hitDeadline < 0) {
            if (BasketballHintHelper.hasBall()) {
                onHit(false, ++hitCount);
                this.runOnUiThread(new com.ss.bytertc.engine.utils.DispatchTask(this, 2));
            }
        }
    }

    @Override
    public final void hideTarget() {
        if (waiting) {
            // While waiting for the special target, hiding only marks it as hit and posts a UI
            // task; the base hide logic is skipped.
            targetHit = true;
            this.runOnUiThread(new TaskRunner(this, 2));
        } else {
            super.hideTarget();
        }
    }

    @Override
    public final void spawnTarget() {
        // Special spawn: the counter is set back to 5 and waiting is set.
        if (countdown2 <= 0) {
            countdown2 = 5;
            waiting = true;
            Random r = new Random(System.currentTimeMillis());
            // The vertical range runs from keyPoints[0].y to the midpoint of keyPoints[12] and
            // [13], capped at four-fifths of the canvas height. If max ends up below min, min
            // becomes max minus 100. Example: canvas height 1000, min 300 and midpoint 900 give
            // max 800 and y from 300 to 799.
            int min_y = (int) this.keyPoints[0].y;
            int max_y = (int) (this.keyPoints[12].y + this.keyPoints[13].y) / 2;
            if (max_y > this.getCanvasHeight() * 4 / 5)
                max_y = this.getCanvasHeight() * 4 / 5;
            if (max_y < min_y) {
                min_y = max_y - 100;
            }
            // x falls between 15% and 35% of the canvas width, shifted by a further 50% when
            // rightSide is set. Example: width 1000 gives 150 to 349 on the left, or 650 to 849 on
            // the right.
            float x = r.nextInt(this.getCanvasWidth() * 20 / 100) + (this.getCanvasWidth() * 15 / 100) + (this.rightSide ? this.getCanvasWidth() * 50 / 100 : 0);
            r = new Random(System.currentTimeMillis() >> 1);
            float y = min_y + r.nextInt(max_y - min_y);
            this.targetPoint.x = x;
            this.targetPoint.y = y;
            this.runOnUiThread(new com.ss.bytertc.engine.utils.DrillUiDispatchTask(this, 5));
            // The special target expires 6000 ms after spawning, and rightSide flips so the next
            // one appears on the other half.
            targetDeadlineMs = System.currentTimeMillis() + 6000;
            targetHit = false;
            this.rightSide = !this.rightSide;
        } else if (BasketballHintHelper.hasBall()) {
            waiting = false;
            countdown2--;
            super.spawnTarget();
        } else {
            BasketballHintHelper.showBallHint();
        }
    }

    @Override
    public final void onTargetHit() {
        // Hitting the special target opens the window: hitCount clears, hitDeadline becomes now
        // plus 8000 ms, targetDeadlineMs is set one second beyond that, and extraMillis grows by
        // 8000 ms.
        if (waiting) {
            this.runOnUiThread(new DrillTaskRunnable(this, 2));
            hitCount = 0;
            targetHit = true;
            startCount = true;
            hitDeadline = System.currentTimeMillis() + this.timeoutMs;
            targetDeadlineMs = this.hitDeadline + 1000;
            extraMillis += this.timeoutMs;

            this.runOnUiThread(() -> {

                sceneLayout.setBackgroundColor(getResources().getColor(2131099692));

                showHintWithPriority(2000, 1, 2131689812, "");

            });
            // This task is posted after timeoutMs, so it runs when the hit window ends.
            mHandler.postDelayed(new androidx.appcompat.widget.DrillUiStepTask(this, 26), this.timeoutMs);
        } else {
            super.onTargetHit();
        }
    }

    @Override
    public final void findViews() {
        super.findViews();
        // The wrong-hit image is created invisible and added to sceneLayout after the base views
        // have been found.
        this.hintView = new ImageView(this.getApplicationContext());
        this.hintView.setImageResource(R.mipmap.ic_hit_wrong);
        this.hintView.setVisibility(View.INVISIBLE);
        this.sceneLayout.addView(hintView);
    }
}
