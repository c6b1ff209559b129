/*
 * Event payload holding a per-minute count; the field is package-private and reads 0 until set.
 */
package com.fenratia.gkid.eventtrack;

import com.fenratia.gkid.ui.base.BaseEvent;

public class RhythmEvent extends BaseEvent {

    int count_per_min;

    public RhythmEvent setCount_per_min(int count_per_min) {
        this.count_per_min = count_per_min;
        return this;
    }
}
