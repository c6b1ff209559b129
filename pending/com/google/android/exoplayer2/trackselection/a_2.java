/*
 * Raw comparator whose code picks the ordering: 0 compares text-track selection lists, 1 compares
 * audio-track selection lists, and any other value compares two video track infos through b.
 */
package com.google.android.exoplayer2.trackselection;

import java.util.Comparator;
import java.util.List;

public final class a_2 implements Comparator {

    public final int a;

    @Override
    public final int compare(Object first, Object second) {
        switch (this.a) {
            case 0:
                // Arguments are cast without checks, so elements of the wrong type for the chosen
                // code throw ClassCastException.
                return DefaultTrackSelector.TextTrackInfo.compareSelections((List) first, (List) second);
            case 1:
                return DefaultTrackSelector.AudioTrackInfo.compareSelections((List) first, (List) second);
            default:
                return DefaultTrackSelector.VideoTrackInfo.b((DefaultTrackSelector.VideoTrackInfo) first, (DefaultTrackSelector.VideoTrackInfo) second);
        }
    }

    public a_2(int i) {
        this.a = i;
    }
}
