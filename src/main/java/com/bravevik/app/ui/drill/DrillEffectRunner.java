/*
 * Runs one of two UI-side effects for a DrillSpawnHost when posted as a Runnable: mode 0 plays the
 * bomb-appear sound effect, and any other mode hides every ball view and resizes the ball and
 * shadow views through ViewScaler specs. It keeps no state beyond the host and mode captured at
 * construction. It reads the host's sceneLayout size at run time, so the sizing branch depends on
 * that layout having been measured.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

import app.audio.SoundPoolHelper;
import app.detect.ViewScaler;

public final class DrillEffectRunner implements Runnable {
    public final int mode;
    public final DrillSpawnHost target;

    public DrillEffectRunner(DrillSpawnHost at, int mode) {
        this.mode = mode;
        this.target = at;
    }

    @Override
    public final void run() {
        DrillSpawnHost captured = this.target;
        int m = this.mode;
        // Only the value 0 selects the sound branch; every other mode value, not just 1, falls to
        // the sizing branch.
        switch (m) {
            case 0: 
                SoundPoolHelper.getInstance().play(captured.getApplicationContext(), "sound/effect/bomb_appear.mp3");
                return;
            default: 
                // All three specs share the 667 by 375 base and take their reference size from
                // sceneLayout's current width and height; if this runs before layout, both
                // reference values are 0.
                final ViewScaler.ScaleSpec normalScale = new ViewScaler.ScaleSpec();
                normalScale.baseX = 667.0f;
                normalScale.baseY = 375.0f;
                normalScale.targetWidth = 120.0f;
                normalScale.targetHeight = 120.0f;
                normalScale.refWidth = captured.sceneLayout.getWidth();
                normalScale.refHeight = captured.sceneLayout.getHeight();
                final ViewScaler.ScaleSpec largeScale = new ViewScaler.ScaleSpec();
                largeScale.baseX = 667.0f;
                largeScale.baseY = 375.0f;
                largeScale.targetWidth = 72.0f;
                largeScale.targetHeight = 72.0f;
                largeScale.refWidth = captured.sceneLayout.getWidth();
                largeScale.refHeight = captured.sceneLayout.getHeight();
                final ViewScaler.ScaleSpec smallScale = new ViewScaler.ScaleSpec();
                smallScale.baseX = 667.0f;
                smallScale.baseY = 375.0f;
                smallScale.targetWidth = 74.0f;
                smallScale.targetHeight = 52.0f;
                smallScale.refWidth = captured.sceneLayout.getWidth();
                smallScale.refHeight = captured.sceneLayout.getHeight();
                int idx = 0;
                // Each ball is made invisible before it is scaled. The view at index 12 gets the
                // 72 by 72 spec and every other index gets 120 by 120; with fewer than 13 balls,
                // no view gets the 72 by 72 spec.
                while (idx < captured.ballViews.length) {
                    captured.ballViews[idx].setVisibility(View.INVISIBLE);
                    if (idx == 12) {
                        largeScale.applyToImage(captured.ballViews[idx]);
                    }
                    else {
                        normalScale.applyToImage(captured.ballViews[idx]);
                    }
                    ++idx;
                }
                int si = 0;
                // Every shadow view gets the same 74 by 52 spec, whatever the number of balls.
                while (si < captured.shadowViews.length) {
                    smallScale.applyToImage(captured.shadowViews[si]);
                    ++si;
                }
                return;
        }
    }
}
