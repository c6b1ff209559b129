/*
 * Tunes the base drill for sit-ups. It marks the pose model as sit-up and can lower its large-body
 * frequency, and it reads visibility thresholds and frame rate from currentDrill with fixed
 * fallbacks. It judges alignment over a queue of recent results, and in landscape it widens the
 * pre-align body view before the base align starts.
 */
package app.drill3;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.detect.OrientationState;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;
import com.bravevik.app.ui.drill.SitUpChallengeDrill;
import app.detect.OppoUtil;

public class SitUpDrill extends DrillBaseActivity {

    @Override
    public ModelPara getModelPara() {
        ModelPara modelPara = super.getModelPara();
        modelPara.setSitup(true);
        // Only the exact value 2500000 is replaced, by 2200000 with FPS settings of 20 (small to
        // big) and 10 (big to small); any other frequency from the base is kept.
        if (modelPara.getLargeBodyFreq() == 2500000) {
            modelPara.setLargeBodyFreq(2200000);
            modelPara.setSmallToBigFPS(20.0f);
            modelPara.setBigToSmallFPS(10.0f);
        }
        return modelPara;
    }

    @Override
    public float getBody_align_visible() {
        // A value of 0 counts as unset, so with no drill or 0.0 the threshold falls back to 0.4.
        if (currentDrill != null && currentDrill.getBody_align_visible() != 0.0f) {
            return currentDrill.getBody_align_visible();
        }
        return 0.4f;
    }

    @Override
    public final float getBody_replace_visible() {
        // Same rule with the sit-up value, defaulting to 0.1.
        if (currentDrill != null && currentDrill.getBody_replace_visible_situp() != 0.0f) {
            return currentDrill.getBody_replace_visible_situp();
        }
        return 0.1f;
    }

    @Override
    public final float getBody_average_visible() {
        if (currentDrill != null && currentDrill.getBody_average_visible_situp() != 0.0f) {
            return currentDrill.getBody_average_visible_situp();
        }
        return 0.1f;
    }

    @Override
    public final boolean checkBodyInAlign(HumanResult humanResult, int i, RectF rectF) {
        if (humanResult == null) {
            return false;
        }
        // Each non-null result joins resultQueue before the test, so the check runs on the queue
        // with the align visibility threshold.
        resultQueue.add(humanResult);
        return resultQueue.isInRect(rectF, alignMargin, 1, false, true, getBody_align_visible());
    }

    @Override
    public void startAlign() {
        // Plain sit-up only, not the challenge subclass. When OrientationState.landscape is set or OppoUtil.isOppoLandLargeScreen is
        // true, the align body fills the view with 42dp side and 25dp top and bottom margins.
        if (!(this instanceof SitUpChallengeDrill) && (OrientationState.landscape || OppoUtil.isOppoLandLargeScreen(getActivity()))) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) preAlignView.getIvMoveBack().getLayoutParams();
            // 0 is ConstraintLayout's parent id and -1 clears endToStart, so the move-back image's
            // end pins to the parent's end. The width and height of -1 below are MATCH_PARENT.
            layoutParams.endToEnd = 0;
            layoutParams.endToStart = -1;
            preAlignView.setIvMoveBack(layoutParams);

            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) preAlignView.getIvAlign().getLayoutParams();

            layoutParams2.width = -1;
            layoutParams2.height = -1;
            layoutParams2.setMarginStart(dpToPx(42));
            layoutParams2.setMarginEnd(dpToPx(42));
            layoutParams2.topMargin = dpToPx(25);
            layoutParams2.bottomMargin = dpToPx(25);
            preAlignView.setAlignBody(layoutParams2);
        }
        super.startAlign();
    }

    @Override
    public final long getScreencap_frame_rate() {
        // No drill, or a rate of 0 or below, gives 8.
        if (currentDrill == null || currentDrill.getScreencap_frame_rate() <= 0) {
            return 8;
        } else {
            return currentDrill.getScreencap_frame_rate();
        }
    }

    /**
     * One scored rep (MountainClimbers, LyingArmsExtension post it on the UI thread): success sound,
     * +1 to the record, score refresh and the "+1" at point (nothing drawn when point is null).
     */
    public void onDrillScoreTask(PointF point) { // written from callers
        playSuccessSound();
        onHit(false, 1);
        refreshDrillScore();
        showScoreAnim(1, point);
    }

    public final float getMinHeadVisible() {
        // 0.0 counts as unset, giving 0.2.
        if (currentDrill != null && currentDrill.getMin_head_visible_situp() != 0.0f) {
            return currentDrill.getMin_head_visible_situp();
        }
        return 0.2f;
    }
}
