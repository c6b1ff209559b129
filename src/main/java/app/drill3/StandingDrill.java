/*
 * A standing basketball drill that can replace the normal prepare countdown with a
 * dribble-to-start prompt. When the start sound is on and the session is not real-time, it shows a
 * hint, sets countdown to 6 and plays a sound. While that hint shows and countdown is positive,
 * non-mirrored frames are checked for a ball near the body's key points, and a match posts a UI
 * task. timeFrozen stops the drill clock, and extraMillis lengthens it.
 */
package app.drill3;

import ai.ll.detector.od.BBox;

import android.graphics.PointF;
import android.view.View;

import com.ss.bytertc.engine.utils.DrillUiDispatchTask;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Drill;

import app.audio.SoundPoolHelper;
import app.detect.BasketballHintHelper;

import java.util.List;

public class StandingDrill extends DrillBaseActivity {

    public boolean timeFrozen = false;//冻结时间
    public int extraMillis = 0;
    public boolean playStartSound = false;
    public int countdown;

    @Override
    public void findViews() {
        super.findViews();
        // drawHumanAction reads the hint layer on every frame, also before any hint was shown, so
        // the hint views are bound with the others.
        inflateHintViews();
    }

    @Override
    public boolean drawHumanAction(HumanResult result, int perv_width, int perv_height, boolean mirror) {
        if (result != null && !mirror && !preAligning && hintLayout.getVisibility() == View.VISIBLE && countdown > 0) {
            List<BBox> boxes = result.getbBoxes();
            PointF[] points = result.getBodyKeyPoints();
            if (boxes != null && boxes.size() > 0) {
                // The ball is looked up relative to the body rectangle, then checked against the
                // body key points.
                BBox bBox = BasketballHintHelper.findBall(boxes, result.getBodyRect(true));
                if (bBox != null && BasketballHintHelper.check(bBox, points)) {
                    runOnUiThread(new DrillUiDispatchTask(this, 2));
                }
            }
        }

        boolean rt = super.drawHumanAction(result, perv_width, perv_height, mirror);

        // During pre-alignment, once BasketballHintHelper.stillFrames reaches 8, the user is
        // prompted to keep standing, with 500 passed to showHint.
        if (preAligning && BasketballHintHelper.stillFrames >= 8) {
            showHint("保持站立姿势", 500);
        }

        return rt;
    }

    @Override
    public final float getBody_average_visible() {
        // A configured value of 0 counts as unset, so a default applies: 0.45 here, 0.4 for
        // alignment and 0.8 for the head.
        if (currentDrill == null || currentDrill.getBody_average_visible() == 0) {
            return 0.45f;
        }
        return currentDrill.getBody_average_visible();
    }

    @Override
    public final float getBody_align_visible() {
        if (currentDrill == null || currentDrill.getBody_align_visible() == 0) {
            return 0.4f;
        }
        return currentDrill.getBody_align_visible();
    }

    public final float getMinHeadVisible() {
        if (currentDrill == null || currentDrill.getMin_head_visible() == 0) {
            return 0.8f;
        }
        return currentDrill.getMin_head_visible();
    }

    @Override
    public final long getTimeOneDrill() {
        // Example: play_seconds 60 with extraMillis 2000 gives 62,000 ms.
        return getDrillData().play_seconds * 1000 + extraMillis;
    }

    @Override
    public final void refreshDrillTime() {
        if (timeFrozen) {
            return;
        }
        super.refreshDrillTime();
    }

    @Override
    public final void startPrepareCountDown() {
        // extraMillis is reset at every prepare, so time added in an earlier round does not carry
        // over.
        extraMillis = 0;
        if (playStartSound && !isRealtime()) {
            hintLayout.setVisibility(View.VISIBLE);
            hintText.setText("开始运球");
            countdown = 6;
            SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/bball/dribble_to_start.mp3");
            return;
        }
        super.startPrepareCountDown();
    }
}
