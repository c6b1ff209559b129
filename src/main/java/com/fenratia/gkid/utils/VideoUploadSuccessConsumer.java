/*
 * Finishes a video upload once the server confirms it. The response value is not read, and accept
 * does its steps in a fixed order.
 */
package com.fenratia.gkid.utils;

import android.content.Context;

import com.fenratia.gkid.database.bean.UploadInfo;
import com.fenratia.gkid.network.user.VideoUploadResultReq;
import io.reactivex.functions.Consumer;

/**
 * On success, resets the failure count, cleans up the video and clears uploading. Then it passes
 * an UploadKey for the record to EventBus.getDefault().post.
 */
public final class VideoUploadSuccessConsumer implements Consumer {

    public final UploadInfoHelper uploadHelper;
    public final VideoUploadResultReq.VideoInfosBean videoInfosBean;
    public final Context context;
    public final UploadInfo uploadInfo;

    public VideoUploadSuccessConsumer(UploadInfoHelper uploadHelper, VideoUploadResultReq.VideoInfosBean videoInfosBean, Context context, UploadInfo uploadInfo, VideoUploadResultReq resultRequest) {
        this.uploadHelper = uploadHelper;
        this.videoInfosBean = videoInfosBean;
        this.context = context;
        this.uploadInfo = uploadInfo;
    }

    @Override
    public final void accept(final Object s) {
        LogUtils.info("UploadInfoHelper", "upload success " + videoInfosBean.getRecord_id());
        uploadHelper.failedCount = 0;
        // cleanupVideo runs before uploading is cleared and before the UploadKey is posted, so
        // subscribers hear of the record after its cleanup call has returned.
        UploadInfoHelper.cleanupVideo(context, uploadInfo, videoInfosBean);
        uploadHelper.uploading = false;
        // The posted key carries only the record id.
        org.greenrobot.eventbus.EventBus.getDefault().post(new UploadInfoHelper.UploadKey(videoInfosBean.getRecord_id()));
    }
}
