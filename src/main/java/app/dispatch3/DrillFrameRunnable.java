/*
 * Runs one deferred callback picked by an integer tag. The constructor stores the tag and two
 * untyped operands, and run() casts those operands to the types that tag expects before calling
 * into a drill screen or helper. The fields are final and set only in the constructor, so each
 * instance always performs the same single call. Tags 13, 14, 16, 22, 24, 26 and 28 have their own
 * cases.
 */
package app.dispatch3;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import com.fenratia.gkid.utils.UploadInfoHelper;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.ui.galtaren.GaltaRenImageView;
import com.fenratia.gsport.ui.base.InteractionDrillActivity;
import com.ss.bytertc.engine.mediaio.CountDownLatchI420Buffer;
import com.bravevik.app.ui.drill.BarrierJumpActivity;
import com.bravevik.app.ui.drill.BoxingSquatHookActivity;
import com.bravevik.app.ui.drill.JumpRopeCooperationDrill;
import com.bravevik.app.ui.drill.JumpingJackDrill;

/**
 * Runs one of several deferred callbacks; {@link #type} selects which one,
 * {@link #receiver} and {@link #argument} carry its two operands.
 */
public final class DrillFrameRunnable
        implements Runnable {
    /**
     * Must agree with the runtime classes of receiver and argument, because run casts them without
     * checking and a mismatch throws ClassCastException.
     */
    public final int type;
    public final Object receiver;
    public final Object argument;

    /**
     * Nothing is validated here, so a wrong tag or operand pairing only fails later, when run
     * executes.
     */
    public DrillFrameRunnable(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int value = this.type;
        int count = 0;
        int first = 1;
        // Any type without its own case runs the jump-rope branch.
        // Kinds 0-10, 12, 15, 17-21, 23, 25 and 27 were taken out because nothing creates them.
        switch (value) {
            default: {
                JumpRopeCooperationDrill jumpRopeCooperationDrill = (JumpRopeCooperationDrill)this.receiver;
                HumanResult humanResult = (HumanResult)this.argument;
                value = JumpRopeCooperationDrill.defaultCount;
                jumpRopeCooperationDrill.refreshDrillScore();
                // Shows a score animation of 1 anchored at the knee center, so the argument must
                // be a non-null HumanResult.
                jumpRopeCooperationDrill.showScoreAnim(1, humanResult.getKneeCenter(), false);
                return;
            }
            case 28: {
                HumanResult humanResult = (HumanResult)this.argument;
                // The static call takes the activity as an explicit first parameter, so the
                // receiver must be that activity instance.
                BoxingSquatHookActivity.onHumanResult((BoxingSquatHookActivity)this.receiver, humanResult);
                return;
            }
            case 26: {
                BarrierJumpActivity barrierJumpActivity = (BarrierJumpActivity)this.receiver;
                // Index 12 is read below, so the array needs at least 13 points or an
                // ArrayIndexOutOfBoundsException follows.
                PointF[] points = (PointF[])this.argument;
                barrierJumpActivity.playSuccessSound();
                barrierJumpActivity.refreshDrillScore();
                barrierJumpActivity.showSideEffect(1);
                value = barrierJumpActivity.hitCombo;
                // hitCombo is read after showSideEffect, so the animation gets the value as it stands
                // after this hit.
                barrierJumpActivity.showScoreAnim(value, points[12], true);
                barrierJumpActivity.playHitAnimation(true);
                return;
            }
            case 24: {
                JumpingJackDrill jumpingJackDrill = (JumpingJackDrill)this.receiver;
                PointF pointF = (PointF)this.argument;
                // View.VISIBLE is 0, so the layout is switched on only when it is currently
                // invisible or gone.
                if (jumpingJackDrill.heartEffectLayout.getVisibility() != 0) {
                    jumpingJackDrill.heartEffectLayout.setVisibility(View.VISIBLE);
                }
                float x = pointF.x;
                // Lifts the anchor by half the right heart's height. For example, a point at (200,
                // 500) with a right heart 40 high gives y = 480, and a left heart 30 wide gets x =
                // 185.
                float y = pointF.y - jumpingJackDrill.heartImageRight.getHeight() / 2.0f;
                ImageView imageView = jumpingJackDrill.heartImageLeft;
                imageView.setX(x - imageView.getWidth() / 2.0f);
                imageView = jumpingJackDrill.heartImageLeft;
                // Dividing by 1.8 rather than 2 sets the left heart slightly higher. A height of
                // 36 subtracts 20 instead of 18.
                imageView.setY(y - imageView.getHeight() / 1.8f);
                imageView = jumpingJackDrill.heartImageRight;
                imageView.setX(x - imageView.getWidth() / 2.0f);
                imageView = jumpingJackDrill.heartImageRight;
                imageView.setY(y - imageView.getHeight() / 2.0f);
                imageView = jumpingJackDrill.heartImageMiddle;
                imageView.setX(x - imageView.getWidth() / 2.0f);
                imageView = jumpingJackDrill.heartImageMiddle;
                imageView.setY(y - imageView.getHeight() / 2.0f);
                return;
            }
            case 22: {
                CountDownLatchI420Buffer countDownLatchI420Buffer = (CountDownLatchI420Buffer)this.receiver;
                Runnable runnable = (Runnable)this.argument;
                CountDownLatchI420Buffer.a(countDownLatchI420Buffer, runnable);
                return;
            }
            case 16: {
                InteractionDrillActivity interactionDrillActivity = (InteractionDrillActivity)this.receiver;
                Action action = (Action)this.argument;
                // The score is refreshed while the action is still present, and the action is
                // removed afterwards.
                interactionDrillActivity.refreshDrillScore();
                action.remove();
                return;
            }
            case 14: {
                GaltaRenImageView galtaRenImageView = (GaltaRenImageView)this.receiver;
                HumanResult humanResult = (HumanResult)this.argument;
                // A null result counts as zero key points, so the view ends up hidden.
                count = humanResult != null ? humanResult.getBodyKeyPointsNum() : 0;
                // Visible only when at least 14 body key points were detected.
                count = count >= 14 ? 1 : 0;
                // 0 is View.VISIBLE and 8 is View.GONE, so a hidden view also gives up its layout
                // space. For example, 13 key points gives count 0 and the view becomes GONE.
                galtaRenImageView.setVisibility(count != 0 ? 0 : 8);
                return;
            }
            case 13: {
                UploadInfoHelper uploadInfoHelper = (UploadInfoHelper)this.receiver;
                Context context = (Context)this.argument;
                // The argument must be a Context, because it is handed straight to the helper's
                // queue processing.
                uploadInfoHelper.processQueue(context);
                return;
            }
        }
    }
}
