/*
 * Reports as the wave value the image y of the body point picked by the inherited bodyIndex, or
 * null when the frame lacks that point.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Drill;

public final class BodyYWaveConfig extends Drill.WaveConfig {
    @Override
    public Float getWaveValue(HumanResult humanResult) {
        PointF point = humanResult.getBodyPoint(bodyIndex);
        if (point == null) {
            return null;
        }
        return point.y;
    }
}
