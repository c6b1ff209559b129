package com.bravevik.app.ui.drill;

import android.os.Bundle;

import com.fenratia.gsport.ui.base.BgmActivityV2;

/**
 * Adds nothing to its background-music base; initData only delegates. Its base,
 * BgMusicTask, is declared nowhere: pointed at the bgm drill base BgmActivityV2 (written
 * from callers).
 */
public final class DrillStageFragment extends BgmActivityV2 {

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }
}
