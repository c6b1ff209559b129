/*
 * Rx success handler for an image upload: it logs the file path, resets the helper's failedCount
 * to 0, removes the image through cleanupImage and clears the uploading flag.
 */
package com.fenratia.gkid.utils;

import android.content.Context;

import com.fenratia.gkid.database.bean.UploadInfo;
import com.fenratia.gkid.network.user.ImageUploadSignReq;
import io.reactivex.functions.Consumer;

public final class UploadSuccessConsumer implements Consumer {
    public final UploadInfoHelper helper;
    public final ImageUploadSignReq request;
    public final Context context;
    public final UploadInfo uploadInfo;

    public UploadSuccessConsumer(Context context, UploadInfo uploadInfo, ImageUploadSignReq imageUploadSignReq, UploadInfoHelper uploadInfoHelper) {
        this.helper = uploadInfoHelper;
        this.request = imageUploadSignReq;
        this.context = context;
        this.uploadInfo = uploadInfo;
    }

    @Override
    public final void accept(Object obj) {
        okhttp3.ResponseBody response = (okhttp3.ResponseBody) obj;
        UploadInfoHelper uploadInfoHelper = this.helper;
        ImageUploadSignReq imageUploadSignReq = this.request;
        LogUtils.info("UploadInfoHelper", "uploadResult success "+imageUploadSignReq.getFilePath());
        // Resetting to 0 discards the count built up by earlier presign and upload failures.
        uploadInfoHelper.failedCount = 0;
        // This is the same cleanup UploadErrorConsumer runs when an upload is rejected with HTTP
        // 412.
        UploadInfoHelper.cleanupImage(this.context, uploadInfo, imageUploadSignReq);
        uploadInfoHelper.uploading = false;
    }
}
