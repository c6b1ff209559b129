package sharing;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.QRCodeUtils;
import com.bravevik.app.ui.record.AiCourseReportPunchDialog;
import com.bravevik.app.utils.ShareUtils;

/**
 * Receives the share link (with its share code) for the punch report dialog and redraws the
 * dialog's QR code from it, at the same pixel size as the local one.
 */
public final class ShareResolveListener implements ShareUtils.ShareCallback {
    public final AiCourseReportPunchDialog dialog;
    public final int size;

    public ShareResolveListener(AiCourseReportPunchDialog dialog, int size) {
        this.dialog = dialog;
        this.size = size;
    }

    @Override
    public void onUrlReady(String url) {
        if (dialog.qrCodeView == null) {
            return;
        }
        Bitmap qrCodeBmp = QRCodeUtils.createQrCode(url, size, size, Color.BLACK, Color.WHITE);
        GlideImageUtil.loadBitmap(dialog.qrCodeView, qrCodeBmp);
    }
}
