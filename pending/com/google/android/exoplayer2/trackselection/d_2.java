/*
 * One holder of three values serves two callers, and each caller reads the fields as different
 * types. As a track-info factory, b is a track selector, c its parameters and a a flag, all passed
 * with the call's arguments to DefaultTrackSelector.e. As a permission listener, b is the play
 * activity, c a media id and a a flag passed on to sharing or downloading. After a grant, the
 * listener shares a cached report video if one exists. Otherwise it starts a job from the local
 * upload copy, or a loading download if the url is non-empty, or else records a failure and warns
 * the user.
 */
package com.google.android.exoplayer2.trackselection;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;


import com.fenratia.gkid.eventtrack.DownloadVideoEvent;
import com.fenratia.gkid.utils.FileUtils3;
import com.fenratia.gkid.utils.UploadInfoHelper;
import com.fenratia.gsport.ui.base.VideoStorage;
import com.google.android.exoplayer2.source.TrackGroup;
import com.bravevik.app.ui.record.FavPlayActivity;
import com.bravevik.app.widegt.PermissionDialog;

import recordstats.DownloadVideoJob;
import recordstats.DownloadVideoWithLoadingJob;

import java.io.File;
import java.util.List;

public final class d_2 implements DefaultTrackSelector.TrackInfo.Factory, PermissionDialog.PermissionListener {
    public final Object b;
    public final Object c;
    /**
     * Forwarded unchanged in both roles; the listener passes it to shareFile or to the download
     * job.
     */
    public final boolean a;

    public d_2(Object owner, Object extra, boolean flag) {
        b = owner;
        c = extra;
        a = flag;
    }

    @Override
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        return DefaultTrackSelector.e((DefaultTrackSelector) b, (DefaultTrackSelector.Parameters) c, a, i, trackGroup, iArr);
    }

    @Override
    public final void onPermission(boolean z, boolean z2, boolean z3) {
        FavPlayActivity this$0 = (FavPlayActivity) this.b;
        String mediaId = (String) this.c;
        boolean z4 = this.a;
        int defaultCode = FavPlayActivity.defaultCode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Continues when the first or the third flag is true; the second flag is not read.
        if (!z && !z3) {
            return;
        }
        File videoPath = new File(UploadInfoHelper.getVideoPath(VideoStorage.getVideoUploadFolder(this$0, mediaId)));
        File cacheDir = this$0.getCacheDir();
        File drillDir = new File(cacheDir, "drillReport");
        // The report directory under the cache is created on first use.
        if (!drillDir.exists()) {
            drillDir.mkdirs();
        }
        // For media id "abc" this is cache/drillReport/abc.mp4; if that file already exists it is
        // shared straight away and no job runs.
        File drillReportFile = new File(drillDir, mediaId + ".mp4");
        if (drillReportFile.exists()) {
            this$0.shareFile(drillReportFile, z4);
            return;
        }
        // A local upload copy is used before any network download is tried.
        if (videoPath.exists()) {
            FileUtils3.launchCoroutine(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$0), null, new DownloadVideoJob(videoPath, this$0, z4, drillReportFile, null), 3);
            return;
        }
        String url = this$0.url;
        // Throws if url was never assigned, so the code below always sees a non-null value.
        if (url == null) {
            Intrinsics.throwUninitializedPropertyAccessException("url");
            throw null;
        }
        // Only an empty url reaches the failure path below.
        if (!TextUtils.isEmpty(url)) {
            FavPlayActivity this$02 = this$0;
            FileUtils3.launchCoroutine(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$02), null, new DownloadVideoWithLoadingJob(this$0, drillReportFile, z4, null), 3);
            return;
        }
        this$0.addResult("DownloadVideoFail", new DownloadVideoEvent(mediaId, "videoUrl is empty"));
        // Records the failure event first, then shows a long toast saying the video cannot be
        // downloaded.
        this$0.toastLong("无法下载该视频");
    }
}
