/*
 * Rx mapping step for log upload: it takes a presign response, uploads the stored log file to the
 * signed URL, and tracks failures in the LogManager's failedCount. A successful upload deletes the
 * file and resets the count, and a false result adds one. A thrown exception also adds one and is
 * rethrown, so the stream ends in error. The result is an Observable of the URL, which suits
 * flatMap.
 */
package com.fenratia.gkid.utils;

import com.fenratia.gkid.network.presign.PresignLogRsp;

import java.io.File;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class LogUploadFunction implements Function {
    public final LogManager logManager;
    public final File logFile;
    public final String fileName;

    public LogUploadFunction(LogManager logUploader, File file, String str) {
        this.logManager = logUploader;
        this.logFile = file;
        this.fileName = str;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        PresignLogRsp presignLogRsp = (PresignLogRsp) obj;
        LogManager logUploader = this.logManager;
        String url = presignLogRsp.getData().getUrl();
        LogUtils.debug("LogManager", "uploadLog() presign done: url = [" + url + "]");
        File file = this.logFile;
        boolean uploaded;
        try {
            uploaded = LogManager.uploadFile(file.getAbsolutePath(), url);
        } catch (Exception e) {
            logUploader.failedCount++;
            throw e;
        }
        if (uploaded) {
            LogUtils.debug("LogManager", "uploadLog() success: file = [" + this.fileName + "]");
            AppFileUtils.deleteRecursively(file.getAbsolutePath());
            logUploader.failedCount = 0;
        } else {
            logUploader.failedCount++;
        }
        return Observable.just(url);
    }
}
