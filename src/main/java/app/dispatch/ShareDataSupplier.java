package app.dispatch;

import com.bravevik.app.widegt.ShareData;

import kotlin.jvm.functions.Function0;

/**
 * Supplier that returns the same ShareData instance given at construction on every invoke.
 */
public final class ShareDataSupplier implements Function0 {
    public final ShareData shareData;

    public ShareDataSupplier(ShareData shareData) {
        this.shareData = shareData;
    }

    @Override
    public final Object invoke() {
        return shareData;
    }
}
