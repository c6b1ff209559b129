/*
 * Wraps the host's getCanvasHeight as a Kotlin Function0 that returns the int boxed as Integer.
 * The height is read each time invoke runs, not when the supplier is created.
 */
package com.fenratia.gsport.ui.base;

import kotlin.jvm.functions.Function0;

public final class CanvasHeightSupplier implements Function0 {
    public final ScreencapBaseActivity host;

    public CanvasHeightSupplier(ScreencapBaseActivity resultLayoutHost) {
        this.host = resultLayoutHost;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Integer.valueOf(this.host.getCanvasHeight());
    }
}
