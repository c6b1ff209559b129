package com.bravevik.app.ui.drill;

import android.os.Bundle;

public final class JumpingJackDrill2 extends CanvasTargetDrill {
    /**
     * Only delegates, so behaviour is that of CanvasTargetDrill.
     */
    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }
}
