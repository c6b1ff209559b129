package com.bravevik.app.ui.drill;

import android.os.Bundle;

/**
 * Adds nothing to BgMusicTask; initData only delegates.
 */
public final class DrillStageFragment extends BgMusicTask {

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }
}
