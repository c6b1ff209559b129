/*
 * Subclass of CanvasTargetDrill whose only override passes initData straight to the base.
 */
package com.bravevik.app.ui.drill;

import android.os.Bundle;

public final class PlainCanvasTargetDrill extends CanvasTargetDrill {
    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }
}
