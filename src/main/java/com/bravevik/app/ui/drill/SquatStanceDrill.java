package com.bravevik.app.ui.drill;

import app.drill3.DrillBaseActivity;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.SquatHorseDetect;

/**
 * Horse-stance hold (playing type "squat_stance"). Every frame is judged by SquatHorseDetect; held
 * stance time adds up and each full second of it counts one hit. Standing up clears the time not
 * yet counted.
 */
public class SquatStanceDrill extends DrillBaseActivity {
    public static final long HIT_INTERVAL_MS = 1000;
    /**
     * Longest gap between two frames that is added to the hold, so a stall or the first frame
     * adds at most 100 ms.
     */
    public static final long MAX_FRAME_GAP_MS = 100;
    public SquatHorseDetect detector;
    public long holdTime;
    public long lastFrameTime;

    @Override
    public boolean drawHumanAction(HumanResult result, int width, int height, boolean flag) {
        if (drillActive && result != null && detector != null) {
            SquatHorseDetect.SquatHorseAction action = detector.checkAction(result);
            long now = System.currentTimeMillis();
            if (action != null) {
                // checkAction leaves the last action to its callers; it sets the hysteresis band.
                detector.setMLastAction(action);
                if (action == SquatHorseDetect.SquatHorseAction.SquatHorse) {
                    holdTime += Math.min(now - lastFrameTime, MAX_FRAME_GAP_MS);
                    // The remainder carries over: 1060 ms gives one hit and keeps 60.
                    if (holdTime >= HIT_INTERVAL_MS) {
                        holdTime -= HIT_INTERVAL_MS;
                        onHit(false, 1);
                        playSuccessSound();
                    }
                } else {
                    holdTime = 0;
                }
            }
            lastFrameTime = now;
        }
        return super.drawHumanAction(result, width, height, flag);
    }

    @Override
    public void startDrill() {
        // A new detector every start, so no stance state carries over from an earlier round.
        detector = new SquatHorseDetect();
        holdTime = 0;
        lastFrameTime = System.currentTimeMillis();
        super.startDrill();
    }
}
