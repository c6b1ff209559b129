/*
 * Raw comparator whose code picks the ordering: 0 compares video-track selection lists, 1 compares
 * two video track infos through a, and any other value compares two formats.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;

import java.util.Comparator;
import java.util.List;

public final class c_2 implements Comparator {

    public final int a;

    @Override
    public final int compare(Object first, Object second) {
        switch (this.a) {
            case 0:
                return DefaultTrackSelector.VideoTrackInfo.compareSelections((List) first, (List) second);
            case 1:
                return DefaultTrackSelector.VideoTrackInfo.a((DefaultTrackSelector.VideoTrackInfo) first, (DefaultTrackSelector.VideoTrackInfo) second);
            default:
                // Every code other than 0 and 1 lands here, so both arguments must be formats.
                return BaseTrackSelection.a((Format) first, (Format) second);
        }
    }

    public c_2(int i) {
        this.a = i;
    }
}
