/*
 * Runs a fast jumping-jack drill. A jump counts on each change from open to close posture, and the
 * first three jumps play sounds. Each interaction places up to two ball targets at random points
 * in a left and a right strip, in random order. A hit times out every active ball action, and a
 * hit, timeout or start resets the count. After 8 seconds without progress the movement hint is
 * shown.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.RectF;

import app.dispatch2.SetAlignViewRectTask;
import app.gameview.BallViewProxy;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.JumpingJackDetect;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.Ball;
import com.fenratia.gsport.model.object.ObjectModel;
import com.fenratia.gsport.ui.base.ActionRemoveRunnable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 快速开合跳
 */
public final class QuickJumpingJackActivity extends JumpingJackActivity {

    public final String logTag = "QuickJumpingJackActivity";

    public int jumpCount2 = 0;
    public long lastCountTime;

    public RectF leftZone, rightZone;
    public ArrayList zoneOrder;
    /**
     * 绑定Ball和View到显示对象
     */
    public static void bindBallView(QuickJumpingJackActivity act, Ball ball, Action action) {
        BallViewProxy prx = new BallViewProxy(ball);
        if (act.currentDrill != null) {
            // Both highlight flags follow whether the current drill is a basketball one; without a
            // current drill they keep the proxy's defaults.
            prx.isBlinking = prx.isBlueHighlighted = act.currentDrill.isIs_basketball(); // as BaseHitOrderDrill.attachBallProxy
        }
        long duration = action.getDuration(act.record);
        act.getDrillMode();
        prx.createView(act.sceneLayout, act.sceneLayout, duration);
        ball.setViewProxy(prx);
    }

    @Override
    public final void handleJumpInfo(JumpingJackDetect.JumpingJackInfo jumpingJackInfo) {
        // Only the close posture clears inOpenPosture. A jump counts when close follows an open
        // posture in lastJumpInfo, which this method does not update.
        this.inOpenPosture = jumpingJackInfo.postrue != JumpingJackDetect.Postrue.close;
        if (jumpingJackInfo.postrue == JumpingJackDetect.Postrue.close && lastJumpInfo != null
                && lastJumpInfo.postrue == JumpingJackDetect.Postrue.open) {
            jumpCount2++;
            lastCountTime = System.currentTimeMillis();
            // Jumps 1, 2 and 3 play sounds 0, 1 and 4; later jumps play nothing until the count is
            // reset.
            switch (jumpCount2) {
                case 1:
                    playSuccessSound(0);
                    break;
                case 2:
                    playSuccessSound(1);
                    break;
                case 3:
                    playSuccessSound(4);
                    onCountChanged(0);
                    break;
            }
        }
        runOnUiThread(new com.ss.bytertc.engine.utils.DrillUiDispatchTask(this, 24));
    }

    @Override
    public final void checkTooNear(HumanResult human) {
        // 不做距离检查
    }

    @Override
    public final void onInteractionStarted(Interaction interaction) {
        int canvasWidth = getCanvasWidth();
        int canvasHeight = getCanvasHeight();
        // The strips are built once from the canvas size and then reused. On a 1000 by 2000 canvas
        // the left strip spans 150 to 225 across and 400 to 1600 down, and the right strip spans
        // 775 to 850 across.
        if (leftZone == null) {
            leftZone = new RectF(
                    canvasWidth * .15f,
                    canvasHeight * .2f,
                    canvasWidth * .225f,
                    canvasHeight * .8f);
        }
        if (rightZone == null) {
            rightZone = new RectF(
                    canvasWidth * .775f,
                    canvasHeight * .2f,
                    canvasWidth * .85f,
                    canvasHeight * .8f
            );
        }
        zoneOrder = new ArrayList(2);
        if (random.nextBoolean()) {
            zoneOrder.add(leftZone);
            zoneOrder.add(rightZone);
        }
        else {
            zoneOrder.add(rightZone);
            zoneOrder.add(leftZone);
        }
        for (Action action : interaction.getActions()) {
            for (ObjectModel target : action.getTarget_object()) {
                if (target instanceof Ball) {
                    Ball ball = (Ball) target;
                    // Each Ball takes the next strip, so an interaction may hold at most two
                    // Balls. A third Ball would find zoneOrder empty, and remove(0) would throw
                    // IndexOutOfBoundsException.
                    RectF zone = (RectF) zoneOrder.remove(0);
                    // nextInt(1001)/1000 gives a fraction from 0 to 1 in steps of 0.001, with both
                    // edges included. For example, 500 in a 75-wide strip starting at 150 gives x
                    // 187.5.
                    PointF point = new PointF(
                        zone.left + (zone.width() - 0)      * random.nextInt(1001) / 1000f + 0,
                        zone.top + (zone.height() - 0)      * random.nextInt(1001) / 1000f + 0);
                    ball.setPoint(point);
                    runOnUiThread(new SetAlignViewRectTask(this, 7, ball, action));
                }
            }
        }
    }

    public final void onCountChanged(int count) {
        // 计数为1或2时不处理
        if (count == 1 || count == 2) {
            return;
        }
    }

    @Override
    public final void onHit(Interaction interaction, Action action, ObjectModel target) {
        // After the base handling, every target that has a point, in any still-active action of
        // any interaction, is timed out and removed. Targets here are cast to Ball.
        super.onHit(interaction, action, target);
        runOnUiThread(new androidx.fragment.app.ScoreAndIndicatorTask(this, 13, action, target));
        Iterator iterator = interactions.iterator();
        while (iterator.hasNext()) {
            Interaction overlap_interaction = (Interaction) iterator.next();
            for (Action overlap_action: overlap_interaction.getActions()) {
                if (!overlap_action.isActive()) {
                    continue;
                }
                for (ObjectModel target2 : overlap_action.getTarget_object()) {
                    Ball ball = (Ball) target2;
                    if (ball.getPoint() != null) {
                        overlap_action.onTimeout();
                        runOnUiThread(new ActionRemoveRunnable(overlap_action, 1));
                    }
                }
            }
        }
        // The count is reset so that sounds restart from the first and the hint check counts from
        // zero.
        jumpCount2 = 0;
    }

    @Override
    public final void onTimeout(Interaction interaction, Action action) {
        super.onTimeout(interaction, action);
        jumpCount2 = 0;
        lastCountTime = System.currentTimeMillis();
        runOnUiThread(new ActivityRunnable(10, this, action));
    }

    public final void onCleanup() {
        // do nothing
    }

    @Override
    public final void startDrill() {
        // These are reset before super.startDrill, so anything it triggers already sees a zero
        // count and a fresh timer.
        lastCountTime = System.currentTimeMillis();
        jumpCount2 = 0;
        super.startDrill();
    }

    @Override
    public final void tryPlayGuideHint() {
        // For example, two jumps and 9000 ms since lastCountTime show the hint, while three or
        // more jumps never do. Math.abs also lets a clock set backwards trigger it.
        if (jumpCount2 < 3 && Math.abs(System.currentTimeMillis() - lastCountTime) > 8000) {
            // 提示动作步骤
            playGuideHint();
            showFrameAnimHint(0, 25,"quick_jumping_jack_ani_%05d");
        }
    }
}
