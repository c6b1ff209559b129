package dispatch;

import android.content.Context;

import com.fenratia.gkid.database.bean.UploadInfo;
import com.fenratia.gkid.network.user.VideoUploadResultReq;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.UploadInfoHelper;

import io.reactivex.functions.Consumer;

/**
 * Failed signing of a video upload: counts one more failure and clears the uploading flag, like
 * PresignFailureConsumer does for images. context, uploadInfo and bean are accepted but not kept.
 */
public final class VideoSignErrorConsumer implements Consumer {

    public final UploadInfoHelper uploadHelper;

    public VideoSignErrorConsumer(UploadInfoHelper uploadInfoHelper, Context context, UploadInfo uploadInfo, VideoUploadResultReq.VideoInfosBean bean) {
        this.uploadHelper = uploadInfoHelper;
    }

    @Override
    public final void accept(final Object throwable) {
        LogUtils.error("UploadInfoHelper", "video presign failed: " + "throwable = [" + throwable + "]");
        uploadHelper.failedCount++;
        uploadHelper.uploading = false;
    }
}
