/*
 * Rx error handler for the image upload flow of UploadInfoHelper. Both paths log, add one to the
 * helper's failedCount and clear its uploading flag. A failed upload whose cause is an HTTP 412
 * also removes the image through cleanupImage, as a successful upload does in
 * UploadSuccessConsumer.
 */
package com.fenratia.gkid.utils;

import android.content.Context;
import android.util.Log;

import com.fenratia.gkid.database.bean.UploadInfo;
import com.fenratia.gkid.network.user.ImageUploadSignReq;

import retrofit2.HttpException;
import io.reactivex.functions.Consumer;

public final class UploadErrorConsumer implements Consumer {
    public final int type;
    public final UploadInfo uploadInfo;
    public final UploadInfoHelper helper;
    public final Context context;
    /**
     * Read only on the upload path, where it must be an ImageUploadSignReq; the presign path
     * ignores it.
     */
    public final Object request;

    public UploadErrorConsumer(UploadInfoHelper uploadInfoHelper, Context context, UploadInfo uploadInfo, Object request, int type) {
        this.type = type;

        this.helper = uploadInfoHelper;
        this.context = context;
        this.uploadInfo = uploadInfo;
        this.request = request;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.type;
        UploadInfo uploadInfo = this.uploadInfo;
        Context context = this.context;
        UploadInfoHelper uploadInfoHelper = this.helper;
        // type 0 handles a failed presign, any other type a failed upload
        switch (type) {
            case 0:
                Throwable presignError = (Throwable) obj;
                LogUtils.error("UploadInfoHelper", "presign failed: throwable = [" + presignError + "]");
                uploadInfoHelper.failedCount++;
                uploadInfoHelper.uploading = false;
                return;
            default:
                ImageUploadSignReq imageUploadSignReq = (ImageUploadSignReq) this.request;
                Throwable uploadError = (Throwable) obj;
                LogUtils.error("UploadInfoHelper", "upload failed: throwable = [" + uploadError + "]");
                uploadInfoHelper.failedCount++;
                try {
                    Throwable cause = uploadError.getCause();
                    // Only a 412 wrapped as the cause counts; a bare HttpException passed as obj
                    // itself does not match.
                    if (cause != null && (cause instanceof HttpException) && ((HttpException) cause).code() == 412) {
                        Log.i("UploadInfoHelper", "upload 412 " + imageUploadSignReq.getFilePath());
                        UploadInfoHelper.cleanupImage(context, uploadInfo, imageUploadSignReq);
                    }
                } catch (Exception exception) {
                    LogUtils.exception("UploadInfoHelper", exception);
                }
                // Cleanup errors are logged and then fall through, so uploading is cleared on
                // every upload failure.
                uploadInfoHelper.uploading = false;
        }
    }
}
