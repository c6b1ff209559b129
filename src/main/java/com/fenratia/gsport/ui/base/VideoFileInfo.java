/*
 * Holds one recorded video's metadata, upload state and file location; getVideoPath returns
 * videoPath when it is set and otherwise builds a path from dirPath and "/video.mp4" through
 * DebugLog.appendPath.
 */
package com.fenratia.gsport.ui.base;

import android.text.TextUtils;

import com.fenratia.gkid.network.user.VideoUploadResultReq;

import app.platform.DebugLog;
import render.SurfaceVideoRecorder;

public final class VideoFileInfo {
    public long duration;
    public String title;
    public String coverPath;
    public VideoUploadResultReq.VideoInfosBean videoInfo;
    public SurfaceVideoRecorder uploadHelper;
    public boolean pending = false;
    public boolean isCompressed;
    public String fileId;
    public boolean isSaved;
    public String dirPath;
    public String fileName;
    public String videoPath;
    public boolean isLocal;

    public final String getVideoPath() {
        if (!TextUtils.isEmpty(this.videoPath)) {
            return this.videoPath;
        }
        // A null or empty videoPath both lead here.
        return DebugLog.appendPath(new StringBuilder(), this.dirPath, "/video.mp4");
    }
}
