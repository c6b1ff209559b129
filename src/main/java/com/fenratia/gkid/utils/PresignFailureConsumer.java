/*
 * Handles a failed signing request for an upload: it logs the throwable, counts the failure on the
 * helper and clears the helper's uploading flag.
 */
package com.fenratia.gkid.utils;

import android.content.Context;

import com.fenratia.gkid.database.bean.UploadInfo;
import com.fenratia.gkid.network.user.ImageUploadSignReq;
import io.reactivex.functions.Consumer;

public final class PresignFailureConsumer implements Consumer {

    public final UploadInfoHelper uploadHelper;

    public PresignFailureConsumer(Context context, UploadInfo uploadInfo, ImageUploadSignReq signRequest, UploadInfoHelper uploadInfoHelper) {
        this.uploadHelper = uploadInfoHelper;
    }

    @Override
    public final void accept(final Object throwable) {
        LogUtils.error("UploadInfoHelper", "presign failed: " + "throwable = [" + throwable + "]");
        // The count grows with each failure here and is set back to 0 by
        // VideoUploadSuccessConsumer.
        uploadHelper.failedCount++;
		uploadHelper.uploading = false;
	}
}
