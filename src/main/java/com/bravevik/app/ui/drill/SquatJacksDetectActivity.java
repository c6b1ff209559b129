/*
 * Turns pose results into counted reps by pairing an action hit from the parent detector with a
 * feet-open-then-close cycle. detectHit stores the latest model and time the parent reports and
 * tracks the feet state. It posts a UI task on each feet change. It returns the stored model only
 * when the feet close within 500 ms of that hit; otherwise it returns null.
 */
package com.bravevik.app.ui.drill;

import android.graphics.Rect;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.SquatJacksCloseDetect;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.ObjectModel;

public final class SquatJacksDetectActivity extends SquatJacksActivity {
    public ObjectModel lastModel;
    public long lastTime;
    public JumpingJackActivity.HeartEffect helper;
    public boolean feetOpen = false;

    public final void createDetector() {
        this.squatDetector = new SquatJacksCloseDetect(resolveConfig());
    }

    public final void setScoreByRate(Action action, float weight) {
        // A lower weight earns more: 0.5 gives 6, 0.65 gives 4 and 0.8 gives 2. The bounds 0.6 and
        // 0.7 fall into the higher band.
        if (weight <= 0.6f) {
            action.setScore(6.0d);
        } else if (weight <= 0.7f) {
            action.setScore(4.0d);
        } else {
            action.setScore(2.0d);
        }
    }

    @Override
    public final void findViews() {
        super.findViews();
        this.helper = new JumpingJackActivity.HeartEffect(this.sceneLayout);
    }

    @Override
    public final ObjectModel detectHit(Interaction interaction, Action action, Rect rect, HumanResult result) {
        ObjectModel model = super.detectHit(interaction, action, rect, result);
        if (model != null) {
            this.lastModel = model;
            this.lastTime = System.currentTimeMillis();
        }
        // The feet must be seen open before a close can count. Each transition flips feetOpen
        // exactly once.
        if (this.feetOpen) {
            if (SquatJacksCloseDetect.isFootClose(result)) {
                this.feetOpen = false;
                runOnUiThread(new com.google.android.exoplayer2.audio.HeartMarginUpdateTask(1, this, this.feetOpen));
                // A rep counts only if the feet close shortly after an action was detected
                if (this.lastModel != null && Math.abs(System.currentTimeMillis() - this.lastTime) < 500) {
                    // Zeroing lastTime makes the next close fail the 500 ms check until the parent
                    // reports a new hit, so one hit yields at most one rep.
                    this.lastTime = 0;
                    return this.lastModel;
                }
            }
        } else if (SquatJacksCloseDetect.isFootOpen(result)) {
            this.feetOpen = true;
            runOnUiThread(new com.google.android.exoplayer2.audio.HeartMarginUpdateTask(1, this, this.feetOpen));
        }
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.helper != null) {
            this.helper.stopAnimation();
        }
    }
}
