/*
 * Looks for one wave in a time window: a max frame, then a min frame at or before it, turned into
 * a single WaveInfo through WaveDetect's helpers. getTranslation does nothing until min_duration
 * has passed. It keeps the result only if its height and isWaveEnough pass, then moves
 * lastDetectMills to the wave's end.
 */
package com.fenratia.gsport.human;

import com.fenratia.gsport.model.Drill;

/**
 * 平移过程检测
 */
public class TranslationDetect extends WaveDetect {
    public TranslationDetect(Drill.WaveConfig config) {
        super(config);
    }

    @Override
    public WaveInfo findWave(long mil_start, long mil_end) {
        if(humanResults.size() < 3) {
            return null;
        }

        Drill.WaveConfig config = getConfig();

        HumanResult maxResult = getMaxResult(config, mil_start, mil_end, false);
        if (maxResult == null) {
            return null;
        }
        // The second search ends at the max frame's time, so the min frame is never later than the
        // max frame. The same frame returned by both searches gives null.
        HumanResult minResult = getMaxResult(config, mil_start, maxResult.mills, true);
        if (minResult == null || minResult == maxResult) {
            return null;
        }

        WaveInfo info = new WaveInfo();
        // Only firstInfo is filled in, and a null from getWaveDetectInfo discards the whole wave.
        info.firstInfo = getWaveDetectInfo(config, minResult, maxResult);
        if(info.firstInfo == null) {
            return null;
        }
        return info;
    }

    public WaveInfo getTranslation() {
        long now_mills = currentTimeMillis();
        if(now_mills - lastDetectMills < config.getMin_duration()) {
            return null;
        }

        long rvs_pick_mil_start = Math.max(lastDetectMills, now_mills - config.getMax_duration());
        WaveInfo info = findWave(rvs_pick_mil_start, now_mills);
        if (info == null) {
            return null;
        }

        Drill.WaveConfig config = getConfig();
        float min_wave_height = config.getMinWaveHeight(info);
        // Written as a negated >= so that a NaN height or threshold also fails.
        if (!(info.firstInfo.getWaveHeight(config) >= min_wave_height)) {
            return null;
        }
        if(!isWaveEnough(info)) {
            return null;
        }

        // The next window starts at this wave's end, so the same wave is not reported twice.
        lastDetectMills = info.firstInfo.getEndMills();
        return info;
    }

}
