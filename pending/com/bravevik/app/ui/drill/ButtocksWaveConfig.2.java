package com.bravevik.app.ui.drill;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Drill;

/**
 * 以臀部中心的 y 坐标作为波动值的检测配置。
 */
public final class ButtocksWaveConfig extends Drill.WaveConfig {

    /**
     * 返回臀部中心的 y 坐标进行波检测。
     *
     * @param humanResult 当前姿势检测结果
     * @return 臀部中心的 y 值，如果没有检测到則返回 {@code null}
     */
    @Override
    public final Float getWaveValue(HumanResult humanResult) {
        // A frame without a buttocks center yields null instead of a value, and this check must
        // stay ahead of the dereference.
        if (humanResult.getButtocksCenter() == null) return null;
        return humanResult.getButtocksCenter().y;
    }
}
