/*
 * Collects the stored frames that fall in a time window and for which getPoint returns a point,
 * keeping them in time order. getTrack() picks the window from lastDetectMills and the config's
 * min and max durations, and does not move lastDetectMills.
 */
package com.fenratia.gsport.human;

import com.fenratia.gsport.model.Drill;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 轨迹检测
 */
public class TrackDetect extends BaseDetect {

    public TrackDetect(Drill.TrackConfig config) {
        super(config);
    }

    @Override
    public Drill.TrackConfig getConfig() {
        // The constructor only accepts a TrackConfig, so this cast holds for a config set through
        // it.
        return (Drill.TrackConfig)config;
    }

    public List<HumanResult> getTrack() {
        long now_mills = currentTimeMillis();
        // Returns null until min_duration has passed; after that the window reaches back at most
        // max_duration.
        if(now_mills - lastDetectMills < config.getMin_duration()) {
            return null;
        }

        long pick_mil_start = Math.max(lastDetectMills, now_mills - config.getMax_duration());
        return getTrack(pick_mil_start, now_mills);
    }

    public List<HumanResult> getTrack(long pick_mil_start, long pick_mil_end) {

        List<HumanResult> track = new ArrayList<>();

        ListIterator<HumanResult> iterator = humanResults.listIterator();
        // Both bounds are inclusive. The break relies on frames being in ascending time order, and
        // an empty list comes back when nothing matches.
        while (iterator.hasNext()) {
            HumanResult now = iterator.next();

            if( now.mills < pick_mil_start) {
                continue;
            }

            if( now.mills > pick_mil_end) {
                break;
            }

            if(getPoint(now) != null) {
                track.add(now);
            }
        }

        return track;
    }
}
