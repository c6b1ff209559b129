/*
 * Raw comparator whose code picks the ordering: 0 compares two video track infos through b, and
 * any other value compares two Integers through DefaultTrackSelector.f.
 */
package com.google.android.exoplayer2.trackselection;

import java.util.Comparator;

public final class f_2 implements Comparator {

    public final int a;
    @Override
    public final int compare(Object first, Object second) {
        switch (this.a) {
            case 0:
                return DefaultTrackSelector.VideoTrackInfo.b((DefaultTrackSelector.VideoTrackInfo) first, (DefaultTrackSelector.VideoTrackInfo) second);
            default:
                // Both arguments must be Integers here, or the cast throws.
                return DefaultTrackSelector.f((Integer) first, (Integer) second);
        }
    }

    public f_2(int i) {
        this.a = i;
    }
}
