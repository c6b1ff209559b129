package com.fenratia.gkid.utils;

import android.content.Context;
import android.text.TextUtils;

import com.fenratia.gkid.database.bean.UploadInfo;
import com.fenratia.gkid.network.presign.PresignKeyFramesReq;
import com.fenratia.gkid.network.presign.PresignKeyFramesRsp;

import io.reactivex.functions.Consumer;

/**
 * Signed key-frame upload: sends the file at path to the returned upload URL. On success the
 * failure streak resets and the file and its row are removed; either way uploading is cleared so
 * processQueue moves on.
 */
public final class KeyFramesUploadConsumer implements Consumer {
    public final UploadInfoHelper helper;
    public final String path;
    public final PresignKeyFramesReq request;
    public final Context context;
    public final UploadInfo uploadInfo;

    public KeyFramesUploadConsumer(UploadInfoHelper helper, String path, PresignKeyFramesReq request, Context context, UploadInfo uploadInfo) {
        this.helper = helper;
        this.path = path;
        this.request = request;
        this.context = context;
        this.uploadInfo = uploadInfo;
    }

    @Override
    public final void accept(Object obj) {
        PresignKeyFramesRsp rsp = (PresignKeyFramesRsp) obj;
        try {
            PresignKeyFramesRsp.DataBean data = rsp.getData();
            if (data == null || TextUtils.isEmpty(data.getFile_upload_url())) {
                LogUtils.error("UploadInfoHelper", "presign key frames: no upload url, msg = " + rsp.getMsg());
                helper.failedCount++;
            } else {
                String contentType = TextUtils.isEmpty(data.getContenttype()) ? "application/octet-stream" : data.getContenttype();
                // uploadFile counts its own failures.
                if (helper.uploadFile(path, data.getFile_upload_url(), contentType)) {
                    LogUtils.info("UploadInfoHelper", "upload key frames success " + path);
                    helper.failedCount = 0;
                    UploadInfoHelper.cleanupKeyFrames(context, uploadInfo, request);
                }
            }
        } catch (Exception e) {
            LogUtils.exception("UploadInfoHelper", e);
        }
        helper.uploading = false;
    }
}
