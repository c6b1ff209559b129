/*
 * Packs one deferred UI action into a Runnable: the constructor stores a target, an int, an
 * argument and a kind, and run switches on kind to cast target and argument to the types that case
 * expects and call its methods. Kind 0 shows a short image toast through BaseActivity, kinds 2 to
 * 6 drive drill screens, and any other kind falls to the default branch. Because the fields are
 * untyped, each kind must be paired with a matching target and argument, or run throws
 * ClassCastException. The fields are final, so each call to run repeats the same action.
 */
package com.fenratia.gkid.ui.base;

import android.graphics.PointF;

import com.fenratia.gsport.model.object.Ball;
import com.fenratia.gsport.model.object.Jump;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.bravevik.app.ui.drill.FootballHitPointDrill;
import com.bravevik.app.ui.drill.HitBallOrderDrill;
import com.bravevik.app.ui.drill.LyingLegRaiseActivity;
import com.bravevik.app.ui.drill.DrillResultScreen;
import com.bravevik.app.ui.drill.StandAndReachDrill;
import com.bravevik.app.ui.drill.VolleyballPassDrill;

public final class ScoreAnimTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final int arg;
    public final int kind;

    public ScoreAnimTask(Object target, int arg, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.argument = argument;
    }

    /* Task that forwards to the DRM session event dispatcher */
    public ScoreAnimTask(Object target, DrmSessionEventListener argument, int arg) {
        kind = 1;
        this.target = target;
        this.arg = arg;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kind 1 (ExoPlayer's DrmSessionEventListener.EventDispatcher internal lambda) taken out: no file creates it, the library is on the class path.
        switch (kind) {
            case 0: {
                BaseActivity.showShortImgToastStatic(arg, (BaseActivity) target, (String) argument);
                break;
            }
            case 2: {
                FootballHitPointDrill ego = (FootballHitPointDrill) target;
                ego.playSuccessSound();
                ego.showScoreAnim(arg, ((Ball) argument).getPoint(), true);
                break;
            }
            case 3: {
                HitBallOrderDrill ego = (HitBallOrderDrill) target;
                ego.showScoreAnim(arg, ((Ball) argument).getPoint(), true);
                break;
            }
            case 4: {
                DrillResultScreen ego = (DrillResultScreen) target;
                // Integer division: an arg of 10 passes 2 and any arg below 4 passes 0; the score
                // is refreshed before the animation is shown.
                ego.playSuccessSound(arg / 4);
                ego.refreshDrillScore();
                ego.showScoreAnim(arg, (PointF) argument, true);
                break;
            }
            case 5: {
                LyingLegRaiseActivity ego = (LyingLegRaiseActivity) target;
                // The anchor point is the foot centre of the last entry in the jump's info, not a
                // point carried directly in argument.
                ego.showScoreAnim(arg, ((Jump) argument).getJumpInfo().getLast().getFootCenter(), true);
                break;
            }
            case 6: {
                StandAndReachDrill ego = (StandAndReachDrill) target;
                ego.showScoreAnim(arg, (PointF) argument, true);
                break;
            }
            // Reached for every kind without its own case, which then must carry a
            // VolleyballPassDrill target and a Ball argument.
            default: {
                VolleyballPassDrill ego = (VolleyballPassDrill) target;
                ego.showScoreAnim(arg, ((Ball) argument).getPoint(), true);
                break;
            }
        }
    }
}
