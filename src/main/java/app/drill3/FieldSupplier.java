/*
 * Kotlin function that returns the given WebActivity2's shareData field as it stands at each
 * invoke call.
 */
package app.drill3;

import com.bravevik.app.ui.base.WebActivity2;

public final class FieldSupplier implements kotlin.jvm.functions.Function0 {
    public final WebActivity2 activity;

    public FieldSupplier(WebActivity2 webActivity2) {
        this.activity = webActivity2;
    }

    @Override
    public final Object invoke() {
        return this.activity.shareData;
    }
}
