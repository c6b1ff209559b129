/*
 * Supplies the neck keypoint's y coordinate as the value a wave detector using this config tracks.
 */
package com.bravevik.app.ui.drill;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.HumanResult.BodyIndex;
import com.fenratia.gsport.model.Drill;

public final class NeckWaveConfig extends Drill.WaveConfig{
    @Override
    public final Float getWaveValue(HumanResult r){
        return r.getBodyPoint(BodyIndex.neck).y;
    }
}
