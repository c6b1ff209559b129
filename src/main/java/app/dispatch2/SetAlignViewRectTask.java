package app.dispatch2;

import android.graphics.PointF;

import com.airbnb.lottie.LottieAnimationView;
import com.bravevik.app.ui.drill.HitBallOrderDrill;
import com.bravevik.app.ui.drill.LottieDrillActivity;
import com.bravevik.app.ui.drill.QuickJumpingJackActivity;
import com.bravevik.app.ui.drill.RhythmBaseActivity;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.Ball;

import app.video3.TaskRunnable;
import kotlin.Pair;

/**
 * UI-thread step of the target drills; kind picks the owner and what the two arguments are:
 * <ul>
 * <li>6: HitBallOrderDrill, (Ball, Action): adds the ball's overlay view.</li>
 * <li>7: QuickJumpingJackActivity, (Ball, Action): binds the ball to a new view.</li>
 * <li>8: LottieDrillActivity, (Pair of hit and idle LottieAnimationView, HumanResult): a body
 * point reached a target; a target still waiting (HitState.Nothing) is marked Hit and the hit is
 * scored at the target's centre.</li>
 * <li>9: SquatJacksActivity, (Action, ObjectModel): the hit action's views are removed.</li>
 * </ul>
 */
public final class SetAlignViewRectTask implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object first;
    public final Object second;

    public SetAlignViewRectTask(Object owner, int kind, Object first, Object second) {
        this.owner = owner;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
                ((HitBallOrderDrill) owner).addBallOverlay((Ball) first, (Action) second);
                return;
            case 7:
                QuickJumpingJackActivity.bindBallView((QuickJumpingJackActivity) owner, (Ball) first, (Action) second);
                return;
            case 8: {
                LottieDrillActivity activity = (LottieDrillActivity) owner;
                @SuppressWarnings("unchecked")
                Pair<LottieAnimationView, LottieAnimationView> views = (Pair<LottieAnimationView, LottieAnimationView>) first;
                LottieAnimationView hitView = views.getFirst();
                if (activity.getViewMap().get(hitView) != RhythmBaseActivity.HitState.Nothing) {
                    return;
                }
                activity.getViewMap().put(hitView, RhythmBaseActivity.HitState.Hit);
                LottieAnimationView idleView = views.getSecond();
                PointF center = new PointF(hitView.getX() + hitView.getWidth() / 2f,
                        hitView.getY() + hitView.getHeight() / 2f);
                new TaskRunnable(activity, 6, idleView, center).run();
                return;
            }
            case 9:
                ((Action) first).remove();
                return;
            default:
                throw new IllegalArgumentException("SetAlignViewRectTask: unknown kind " + kind);
        }
    }
}
