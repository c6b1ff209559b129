/*
 * Reports the y coordinate of whichever body point bodyIndex selects as the wave value, or null
 * when that point is missing.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Drill;

public final class KneeHeightWaveConfig extends Drill.WaveConfig {
    @Override
    public final Float getWaveValue(HumanResult result) {
        PointF m = result.getBodyPoint(bodyIndex);
        if (m == null) {
            return null;
        }
        return m.y;
    }
}
