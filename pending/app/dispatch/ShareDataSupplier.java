package app.dispatch;

import com.bravevik.app.widegt.ShareData;

import zh.a_2;

/**
 * Every call returns the same ShareData instance captured at construction.
 */
public final class ShareDataSupplier implements a_2 {
    public final ShareData shareData;

    public ShareDataSupplier(ShareData shareData) {
        this.shareData = shareData;
    }

    @Override
    public final Object invoke() {
        return shareData;
    }
}
