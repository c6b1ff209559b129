/*
 * Wave setting that feeds wave detection the horizontal position of the buttocks center, or null
 * while no center is found.
 */
package com.bravevik.app.ui.drill;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Drill;

public final class ButtocksWaveConfig extends Drill.WaveConfig {

    // 臀
    @Override
    public final Float getWaveValue(HumanResult r) {
        if (r.getButtocksCenter() == null) return null;
        return r.getButtocksCenter().x;
    }

}
