/*
 * Saves one pending upload as an UploadInfo row and then queues work on the helper. For a video
 * result, it first looks for a stored row of the same type and record id and reuses that row's id,
 * so saveOrUpdate replaces the row instead of adding a second one. After the save, it sets the
 * helper's cancelled flag and submits a DelayedRetryRunnable with 0L to the helper's background
 * executor.
 */
package com.fenratia.gkid.utils;

import android.content.Context;

import com.fenratia.gkid.database.ManagerFactory;
import com.fenratia.gkid.database.bean.UploadInfo;
import com.fenratia.gkid.database.greendao.UploadInfoDao;
import com.fenratia.gkid.network.user.VideoUploadResultReq;
import com.google.gson.Gson;

import java.util.List;

public final class UploadInfoSaveTask implements Runnable {

    public final UploadInfoHelper uploadHelper;
    public final boolean isVideoInfo;
    public final Object payload;
    public final Context context;
    public final String uploadType;
    public final long timestamp;
    public final boolean needUpload;

    public UploadInfoSaveTask(UploadInfoHelper uploadHelper, boolean isVideoInfo, Object payload, Context context, String uploadType, long timestamp, boolean needUpload) {
        this.uploadHelper = uploadHelper;
        this.isVideoInfo = isVideoInfo;
        this.payload = payload;
        this.context = context;
        this.uploadType = uploadType;
        this.timestamp = timestamp;
        this.needUpload = needUpload;
    }

    @Override
    public final void run() {
        try {
            UploadInfo uploadInfo = new UploadInfo();
            if (isVideoInfo && payload instanceof VideoUploadResultReq.VideoInfosBean) {
                VideoUploadResultReq.VideoInfosBean videoInfosBean = (VideoUploadResultReq.VideoInfosBean) payload;
                // Rows come newest id first, so when ids 9 and 4 both hold the record, id 9 is
                // reused.
                List<UploadInfo> list = ManagerFactory.getInstance().getUploadInfoManager(context).queryBuilder().orderDesc(UploadInfoDao.Properties.Id).list();
                if (list != null) {
                    for (UploadInfo info : list) {
                        if (uploadType.equals(info.getType())) {
                            // Stored JSON is parsed only for rows of the same type. A row whose
                            // JSON parses to null, or a payload without a record id, throws here,
                            // and the whole save is skipped after logging.
                            VideoUploadResultReq.VideoInfosBean bean = new Gson().fromJson(info.getJson(), VideoUploadResultReq.VideoInfosBean.class);
                            if (videoInfosBean.getRecord_id().equals(bean.getRecord_id())) {
                                uploadInfo.setId(info.getId());
                                break;
                            }
                        }
                    }
                }
            }
            uploadInfo.setTimestamp(timestamp);
            uploadInfo.setType(uploadType);
            uploadInfo.setNeedUpload(needUpload);
            // The full payload is stored as JSON whatever its type; only video beans get the
            // duplicate lookup.
            uploadInfo.setJson(new Gson().toJson(payload));
            ManagerFactory.getInstance().getUploadInfoManager(context).saveOrUpdate(uploadInfo);
            uploadHelper.cancelled = true;
            uploadHelper.backgroundExecutor.submit(new DelayedRetryRunnable(uploadHelper, 0L, context));
        } catch (Exception e) {
            LogUtils.exception("UploadInfoHelper", e);
        }
    }
}
