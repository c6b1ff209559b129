package com.fenratia.gkid.utils;

import android.content.Context;
import android.util.Log;

import com.fenratia.gkid.database.bean.UploadInfo;
import com.fenratia.gkid.network.user.VideoUploadResultReq;

import retrofit2.HttpException;
import io.reactivex.functions.Consumer;

/**
 * Failed submit of a video upload result: counts one more failure and clears the uploading flag.
 * A 412 carried as the cause drops the video and its row, as UploadErrorConsumer does for images.
 */
public final class VideoResultErrorConsumer implements Consumer {
    public final int type;
    public final UploadInfoHelper helper;
    public final Context context;
    public final UploadInfo uploadInfo;
    public final VideoUploadResultReq request;
    public final VideoUploadResultReq.VideoInfosBean bean;

    public VideoResultErrorConsumer(UploadInfoHelper uploadInfoHelper, Context context, UploadInfo uploadInfo,
                                    VideoUploadResultReq request, VideoUploadResultReq.VideoInfosBean bean, int type) {
        this.type = type;
        this.helper = uploadInfoHelper;
        this.context = context;
        this.uploadInfo = uploadInfo;
        this.request = request;
        this.bean = bean;
    }

    @Override
    public final void accept(Object obj) {
        Throwable uploadError = (Throwable) obj;
        LogUtils.error("UploadInfoHelper", "video upload result failed: throwable = [" + uploadError + "]");
        helper.failedCount++;
        try {
            Throwable cause = uploadError.getCause();
            if (cause instanceof HttpException && ((HttpException) cause).code() == 412) {
                Log.i("UploadInfoHelper", "video upload 412 " + bean.getFolderPath());
                UploadInfoHelper.cleanupVideo(context, uploadInfo, bean);
            }
        } catch (Exception exception) {
            LogUtils.exception("UploadInfoHelper", exception);
        }
        helper.uploading = false;
    }
}
