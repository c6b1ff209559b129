package androidx.fragment.app;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.bravevik.app.ui.drill.LegTargetDrill;
import com.bravevik.app.ui.drill.QuickJumpingJackActivity;
import com.bravevik.app.ui.drill.TargetIndicator;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.Ball;
import com.fenratia.gsport.model.object.ObjectModel;

import java.util.Random;

/**
 * Merged UI runnable. Kind 14 is posted by TargetIndicator's constructor once its icon is added
 * (start = the drill's canvas width and height). Written from callers (LegTargetDrill.drawObject,
 * DispatchTask kind 25, TargetIndicator.isInZone): hitRange is the icon width and lastOffset its
 * height (drawObject rests the target at canvasHeight - lastOffset); the target starts at the
 * canvas bottom with isFinished set, so drawObject raises it 30 px per frame, and lastTimeMs
 * starts its 5 s lifetime.
 * Kind 13 is posted by QuickJumpingJackActivity.onHit with the hit action and its Ball: written
 * from the BaseHitOrderDrill twin (onBallScored, same arguments), the score is shown at the ball,
 * without a sound (this drill already plays one per jump count).
 */
public final class ScoreAndIndicatorTask implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object arg;
    public final Object extra;

    public ScoreAndIndicatorTask(TargetIndicator indicator, int kind, Point start, LegTargetDrill drill) {
        this.owner = indicator;
        this.kind = kind;
        this.arg = start;
        this.extra = drill;
    }

    public ScoreAndIndicatorTask(QuickJumpingJackActivity drill, int kind, Action action, ObjectModel target) {
        this.owner = drill;
        this.kind = kind;
        this.arg = action;
        this.extra = target;
    }

    @Override
    public final void run() {
        if (this.kind == 13) {
            QuickJumpingJackActivity activity = (QuickJumpingJackActivity) this.owner;
            activity.showScoreAnim(activity.getScore((Action) this.arg), ((Ball) this.extra).getPoint(), true);
            return;
        }
        if (this.kind != 14) {
            throw new IllegalStateException("unknown kind " + this.kind);
        }
        TargetIndicator indicator = (TargetIndicator) this.owner;
        Point start = (Point) this.arg;
        View view = indicator.indicatorView;
        // The size comes from the layout params ViewScaler set right after this was posted; the
        // view may not be laid out yet.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int width = lp != null && lp.width > 0 ? lp.width : view.getWidth();
        int height = lp != null && lp.height > 0 ? lp.height : view.getHeight();
        indicator.hitRange = width;
        indicator.lastOffset = height;
        // written from callers: a random x that keeps the whole icon on the canvas (position.x is
        // the icon's centre, as DispatchTask kind 25 and isInZone use it).
        indicator.position.x = width / 2f + new Random().nextInt(Math.max(1, start.x - width));
        indicator.position.y = start.y;
        indicator.lastTimeMs = System.currentTimeMillis();
        indicator.isFinished = true;
        view.setX(indicator.position.x - width / 2f);
        view.setY(indicator.position.y);
        view.setVisibility(View.VISIBLE);
    }
}
