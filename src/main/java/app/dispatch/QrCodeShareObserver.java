/*
 * Receives the path of a saved QR code image and shares it. It sends a media scanner broadcast for
 * the file and then opens a share chooser. The chooser carries the file as a FileProvider content
 * URI under the app package name plus ".provider", with a MIME type taken from the path. The
 * activity's isLoaded flag is cleared after a share and on error. Completion and subscription are
 * ignored.
 */
package app.dispatch;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.MimeTypes;
import com.bravevik.app.ui.play.PlanInfoActivity;

import java.io.File;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class QrCodeShareObserver implements Observer {
    public final PlanInfoActivity activity;

    public QrCodeShareObserver(PlanInfoActivity planInfoActivity) {
        this.activity = planInfoActivity;
    }

    @Override
    public final void onError(Throwable th) {
        // Errors only clear the flag; nothing is logged or shown.
        this.activity.isLoaded = false;
    }

    @Override
    public final void onNext(Object obj) {
        String path = (String) obj;
        LogUtils.info("CourseInfoActivity", "qrCode saved in: " + path);
        // The scanner broadcast uses a plain file URI built from the raw path, while the share
        // extra below uses a content URI.
        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + path));
        PlanInfoActivity activity = this.activity;
        activity.sendBroadcast(scanIntent);
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType(MimeTypes.getFileType(path).mimeType);
        shareIntent.putExtra("android.intent.extra.STREAM",
                FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider", new File(path)));
        activity.startActivity(Intent.createChooser(shareIntent, "\u5206\u4eab\u5230"));
        activity.isLoaded = false;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
