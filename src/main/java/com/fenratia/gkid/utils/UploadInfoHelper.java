/*
 * Keeps a local queue of pending uploads in the UploadInfo table and drains it one item at a time.
 * enqueueRecord hands records to UploadInfoSaveTask on a single-thread executor. processQueue
 * repeatedly takes the newest row still marked NeedUpload and passes it to dispatchUpload, which
 * decodes the row's JSON by type and starts one asynchronous upload chain. The volatile uploading
 * flag stops a second chain from starting while one is in flight. failedCount sets the wait
 * between passes and ends the loop after three failures. Screenshots and videos follow three
 * steps: get a presigned scene, send the file to its URL, then report the returned key. That key
 * is written back into the row's JSON, so a later pass resumes at the reporting step.
 */
package com.fenratia.gkid.utils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import dispatch.VideoSignErrorConsumer;
import app.util.TableHolder;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.fenratia.gkid.database.ManagerFactory;
import com.fenratia.gkid.database.bean.UploadInfo;
import com.fenratia.gkid.database.greendao.UploadInfoDao;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.presign.PresignKeyFramesReq;
import com.fenratia.gkid.network.presign.SignBatchReq;
import com.fenratia.gkid.network.presign.SignBatchRsp;
import com.fenratia.gkid.network.user.ImageUploadResultReq;
import com.fenratia.gkid.network.user.ImageUploadSignReq;
import com.fenratia.gkid.network.user.VideoUploadResultReq;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class UploadInfoHelper {
    private static final String TAG = "UploadInfoHelper";

    /**
     * Created lazily by getInstance and shared by all callers.
     */
    public static UploadInfoHelper instance;
    /**
     * Runs UploadInfoSaveTask jobs one at a time in the order enqueueRecord submits them.
     */
    public final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * Collects every subscription made by the upload methods here.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The base of the backoff in processQueue, doubled once for each recorded failure.
     */
    public final int retryDelayMs = 10 * 1000; // 10s
    /**
     * Checked once per processQueue pass; processQueue resets it to false when it starts.
     */
    public boolean cancelled = false;
    /**
     * Set to true when an upload chain starts and back to false where the chain ends in this
     * class. While it is true, processQueue only waits and does not dispatch.
     */
    public volatile boolean uploading = false;
    /**
     * Incremented by each failed uploadFile and reset by processQueue and by a successful record
     * upload. It is clamped to 0..5 for the backoff exponent, and a value of 3 or more ends
     * processQueue.
     */
    public volatile int failedCount;

    public UploadInfoHelper() {

    }

    /**
     * Double-checked locking: only the first caller, or callers racing it, take the class lock.
     */
    public static UploadInfoHelper getInstance() {
        if (instance == null) {
            synchronized (UploadInfoHelper.class) {
                if (instance == null) {
                    instance = new UploadInfoHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the cached copy of the video at path, creating it first if the cache file is missing
     * and the source exists. removeOrigin true moves the source instead of copying it. Returns
     * null when no cache file exists afterwards, for example when the source was already gone.
     */
    public static String getOrCopyToCache(Context context, String path, boolean removeOrigin) {
        File cacheFile = getVideoCacheFile(context, path);
        if (!cacheFile.exists() && AppFileUtils.fileExists(path)) {
            String cachePath = cacheFile.getAbsolutePath();
            AppFileUtils.createParentDirs(cachePath);
            if (removeOrigin) {
                AppFileUtils.moveFile(path, cachePath);
                LogUtils.info(TAG, "getOrCopyToCache: move to cachePath = " + cachePath);
                TextProcessor.getInstance().process(path, true);
            } else {
                AppFileUtils.copyFile(path, cachePath);
                LogUtils.info(TAG, "getOrCopyToCache: copy to cachePath = " + cachePath);
            }
        }
        if (cacheFile.exists()) {
            return cacheFile.getAbsolutePath();
        }
        return null;
    }

    /**
     * Picks the external cache only when the storage state is "mounted", falls back to the
     * internal cache, and then to a fixed path under the package name. The result is
     * <cache>/video-cache/<md5 of path>, so the same source path always maps to the same file.
     */
    public static File getVideoCacheFile(Context context, String path) {
        String storageState = "";
        try {
            // If getting the state throws a NullPointerException, storageState stays "" and the
            // internal cache is chosen.
            storageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            // storage state unavailable, fall back to internal cache
        }
        File cacheDir;
        if ("mounted".equals(storageState)) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = null;
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            LogUtils.error("StorageUtils", "Can't define system cache directory! '" + cacheDirPath + "%s' will be used.");
            cacheDir = new File(cacheDirPath);
        }
        String cacheFolderName = "video-cache";
        File file = new File(cacheDir, cacheFolderName);
        String md5 = TableHolder.md5(path);
        return new File(file, md5);
    }

    /**
     * A folder "/a/rec" gives "/a/rec/video.mp4"; uploadVideo and startVideoUpload both find the
     * file this way.
     */
    public static String getVideoPath(String folderPath) {
        return folderPath + "/video.mp4";
    }

    /**
     * Each step is skipped for a null argument and runs on its own, so a failed file delete still
     * lets the row be removed. Errors are only logged.
     */
    public static void cleanupImage(Context context, UploadInfo uploadInfo, ImageUploadSignReq req) {
        // remove local file
        if (req != null) {
            try {
                AppFileUtils.deleteRecursively(req.getFilePath());
            } catch (Exception e) {
                LogUtils.exception(TAG, e);
            }
        }
        // remove database item
        if (uploadInfo != null) {
            try {
                ManagerFactory.getInstance().getUploadInfoManager(context).delete(uploadInfo);
            } catch (Exception e) {
                LogUtils.exception(TAG, e);
            }
        }
    }

    /**
     * Removes the stored presigned scene from the row's JSON so that the next attempt asks for a
     * fresh one. When no scene is stored it returns without writing to the database.
     */
    public static void clearImagePresignScene(Context context, UploadInfo uploadInfo, ImageUploadSignReq req) {
        try {
            if (req.getPresignScene() == null) {
                return;
            }
            req.setPresignScene(null);
            uploadInfo.setJson(new Gson().toJson(req));
            ManagerFactory.getInstance().getUploadInfoManager(context).update(uploadInfo);
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
        }
    }

    /**
     * Same as cleanupImage, but it deletes the whole recording folder taken from the bean.
     */
    public static void cleanupVideo(Context context, UploadInfo uploadInfo, VideoUploadResultReq.VideoInfosBean bean) {
        // remove local file
        if (bean != null) {
            try {
                AppFileUtils.deleteRecursively(bean.getFolderPath());
            } catch (Exception e) {
                LogUtils.exception(TAG, e);
            }
        }
        // remove database item
        if (uploadInfo != null) {
            try {
                ManagerFactory.getInstance().getUploadInfoManager(context).delete(uploadInfo);
            } catch (Exception e) {
                LogUtils.exception(TAG, e);
            }
        }
    }

    /**
     * Video version of clearImagePresignScene; the bean is serialized back into the row with its
     * scene removed.
     */
    public static void clearVideoPresignScene(Context context, UploadInfo uploadInfo, VideoUploadResultReq.VideoInfosBean bean) {
        try {
            if (bean.getPresignScene() == null) {
                return;
            }
            bean.setPresignScene(null);
            uploadInfo.setJson(new Gson().toJson(bean));
            ManagerFactory.getInstance().getUploadInfoManager(context).update(uploadInfo);
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
        }
    }

    /**
     * Deletes the key-frames file and the row, each on its own and with errors only logged.
     */
    public static void cleanupKeyFrames(Context context, UploadInfo uploadInfo, PresignKeyFramesReq req) {
        if (req != null) {
            try {
                AppFileUtils.deleteRecursively(req.getFilePath());
            } catch (Exception e) {
                LogUtils.exception(TAG, e);
            }
        }
        if (uploadInfo != null) {
            try {
                ManagerFactory.getInstance().getUploadInfoManager(context).delete(uploadInfo);
            } catch (Exception e) {
                LogUtils.exception(TAG, e);
            }
        }
    }

    public final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * The creation time is taken here, at call time, not when the queued task runs later.
     */
    public final void enqueueRecord(Context context, String type, Object record, boolean saveToDb, boolean tryUpload) {
        long originCreateTime = System.currentTimeMillis();
        UploadInfoSaveTask uploadInfoSaveTask = new UploadInfoSaveTask(this,
                saveToDb, record, context, type, originCreateTime, tryUpload);
        singleExecutor.submit(uploadInfoSaveTask);
    }

    /**
     * Asks UploadInfoSaveTask not to save to the database and to try the upload.
     */
    public final void addDrillRecord(Context context, String type, Object record) {
        LogUtils.info(TAG, "addDrillRecord: ");
        enqueueRecord(context, type, record, false, true);
    }

    /**
     * Blocks the calling thread for the whole drain, sleeping between passes. Each pass queries
     * the newest pending row again instead of walking a fixed list, because upload callbacks
     * delete rows as they finish.
     */
    public final void processQueue(Context context) {
        this.cancelled = false;
        this.uploading = false;
        failedCount = 0;
        long count = 0;
        try {
            // If the count query fails, count stays 0, so the loop does not run at all.
            count = ManagerFactory.getInstance().getUploadInfoManager(context)
                    .queryBuilder()
                    .where(UploadInfoDao.Properties.NeedUpload.eq(true))
                    .count();
        } catch (Throwable e) {
            LogUtils.exception(TAG, e);
        }
        LogUtils.info(TAG, "count = " + count);
        // The bound gives each row counted at the start about two passes: 3 pending rows allow at
        // most 6 passes. Rows added later do not raise it.
        for (int i = 0; i < 2 * count; ++i) {
            // newest pending item first
            UploadInfo uploadInfo = null;
            try {
                List<UploadInfo> list = ManagerFactory.getInstance().getUploadInfoManager(context).queryBuilder()
                        .where(UploadInfoDao.Properties.NeedUpload.eq(true))
                        .orderDesc(UploadInfoDao.Properties.Id)
                        .limit(1)
                        .list();
                if (list != null && list.size() > 0) {
                    uploadInfo = list.get(0);
                }
            } catch (Throwable e) {
                LogUtils.exception(TAG, e);
            }
            // all upload file task complete
            if (uploadInfo == null) {
                LogUtils.info(TAG, "upload complete");
                break;
            }
            if (cancelled) {
                LogUtils.info(TAG, "cancel upload");
                break;
            }
            // If the previous chain is still running, the pass only waits, and the same newest row
            // is looked at again next time.
            if (!uploading) {
                try {
                    dispatchUpload(context, uploadInfo);
                } catch (Exception e) {
                    LogUtils.exception(TAG, e);
                    // Clearing the flag after a dispatch error lets the next pass try again
                    // instead of waiting forever.
                    uploading = false;
                }
            }
            try {
                // wait for callback, longer after each failure
                int t = failedCount;
                if (t < 0) {
                    t = 0;
                }
                if (t > 5) {
                    t = 5;
                }
                // Wait = 2,000 ms + 10,000 × 2^t. t = 0 gives 12 s, t = 2 gives 42 s, and the cap
                // t = 5 gives 322 s.
                int retryDelay = retryDelayMs * (int) Math.pow(2, t);
                Thread.sleep(20 * 100 + retryDelay);
            } catch (InterruptedException e) {
                LogUtils.exception(TAG, e);
            }
            // Checked after the wait, so a chain that fails for the third time during the sleep
            // ends the loop at once.
            if (failedCount >= 3) {
                LogUtils.info(TAG, "cancel upload for failedCount = " + failedCount);
                break;
            }
        }
    }

    /**
     * The JSON column is decoded into the type each path expects. A type not listed, or JSON that
     * does not parse, starts nothing and leaves the row pending, so the next pass may pick the
     * same row again.
     */
    public final synchronized void dispatchUpload(Context context, UploadInfo uploadInfo) {
        LogUtils.info(TAG, "upload: " + uploadInfo.getType());
        try {
            switch (uploadInfo.getType()) {
                case "drill_record":
                case "local_pk_record":
                case "drill_record_in_live":
                case "ive_record":
                case "live_record":
                    LinkedTreeMap record = new Gson().fromJson(uploadInfo.getJson(), LinkedTreeMap.class);
                    uploadRecord2(context, uploadInfo, record);
                    break;
                case "video_record":
                    VideoUploadResultReq.VideoInfosBean bean = new Gson()
                            .fromJson(uploadInfo.getJson(), VideoUploadResultReq.VideoInfosBean.class);
                    startVideoUpload(context, uploadInfo, bean);
                    break;
                case "screenshot":
                    ImageUploadSignReq imageUploadSignReq = new Gson()
                            .fromJson(uploadInfo.getJson(), ImageUploadSignReq.class);
                    startImageUpload(context, uploadInfo, imageUploadSignReq);
                    break;
                case "key_frames":
                    PresignKeyFramesReq presignKeyFramesReq = new Gson()
                            .fromJson(uploadInfo.getJson(), PresignKeyFramesReq.class);
                    startKeyFramesUpload(context, uploadInfo, presignKeyFramesReq);
                    break;
            }
        } catch (JsonSyntaxException e) {
            LogUtils.exception(TAG, e);
        }
    }

    /**
     * A null bean has no folder to delete, so only the row is removed. A non-empty video_key means
     * the file was already sent, so only the result is reported.
     */
    public final synchronized void startVideoUpload(Context context, UploadInfo uploadInfo, VideoUploadResultReq.VideoInfosBean bean) {
        if (bean == null) {
            LogUtils.error(TAG, "bean == null");
            cleanupVideo(context, uploadInfo, bean);
            return;
        }
        if (bean.isLast()) {
            // the stored json may hold the user token, so only the type is logged
            LogUtils.info(TAG, "upload: " + uploadInfo.getType());
        }
        uploading = true;
        if (!TextUtils.isEmpty(bean.getVideo_key())) {
            submitVideoResult(context, uploadInfo, bean);
        } else {
            String path = getVideoPath(bean.getFolderPath());
            if (!AppFileUtils.fileExists(path)) {
                LogUtils.error(TAG, "upload not find video: " + path);
                cleanupVideo(context, uploadInfo, bean);
                uploading = false;
            } else {
                uploadVideo(context, uploadInfo, bean);
            }
        }
    }

    /**
     * A null request only removes the row; otherwise the flag is set before the asynchronous
     * presign call starts.
     */
    public final synchronized void startKeyFramesUpload(Context context, UploadInfo uploadInfo, PresignKeyFramesReq req) {
        if (req == null) {
            LogUtils.error(TAG, "req == null");
            cleanupKeyFrames(context, uploadInfo, req);
            return;
        }
        uploading = true;
        uploadKeyFrames(context, uploadInfo, req);
    }

    public static final class UploadKey {
        public final String key;

        public UploadKey(String key) {
            this.key = key;
        }
    }

    /**
     * A missing path or file cannot be retried, so the row is dropped and the flag cleared at
     * once. Otherwise the content type is set on the request before it is presigned, and
     * KeyFramesUploadConsumer receives the file path for the upload.
     */
    public final void uploadKeyFrames(Context context, UploadInfo uploadInfo, PresignKeyFramesReq req) {
        final String path = req.getFilePath();
        if (path == null) {
            LogUtils.error(TAG, "filePath == null");
            cleanupKeyFrames(context, uploadInfo, req);
            uploading = false;
            return;
        }
        if (!AppFileUtils.fileExists(path)) {
            LogUtils.error(TAG, "image file not exist: " + path);
            cleanupKeyFrames(context, uploadInfo, req);
            uploading = false;
            return;
        }
        LogUtils.info(TAG, "upload: start " + path);
        req.setContenttype("application/octet-stream");
        Observable observable = NetworkApi.getInstance()
                .presignKeyFrames(req);
        addDisposable(observable
                .subscribe(new KeyFramesUploadConsumer(this,
                                path,
                                req,
                                context,
                                uploadInfo),
                        new UploadErrorConsumer(this,
                                context,
                                uploadInfo,
                                req,
                                0)));
    }

    public final synchronized void startImageUpload(Context context, UploadInfo uploadInfo, ImageUploadSignReq req) {
        if (req == null) {
            LogUtils.error(TAG, "req == null");
            cleanupImage(context, uploadInfo, req);
            return;
        }
        uploading = true;
        // if imageKey is presented, upload result
        if (TextUtils.isEmpty(req.getImage_key())) {
            uploadImage(context, uploadInfo, req);
        } else {
            submitImageResult(context, uploadInfo, req);
        }
    }

    // image_key is null
    public final void uploadImage(Context context, UploadInfo uploadInfo, ImageUploadSignReq req) {
        String filePath = req.getFilePath();
        if (filePath == null) {
            LogUtils.error(TAG, "filePath == null");
            cleanupImage(context, uploadInfo, req);
            uploading = false;
            return;
        }
        if (!AppFileUtils.fileExists(filePath)) {
            LogUtils.error(TAG, "image file not exist: " + filePath);
            cleanupImage(context, uploadInfo, req);
            uploading = false;
            return;
        }
        LogUtils.info(TAG, "upload: start " + filePath);
        if (req.getPresignScene() != null) {
            uploadImageToScene(context, uploadInfo, req, req.getPresignScene(), filePath);
            return;
        }

        // upload image
        java.util.List<SignBatchReq.Scene> scenes = new java.util.ArrayList<>();
        scenes.add(new SignBatchReq.Scene("application/octet-stream", "zip", "drill_image"));
        SignBatchReq signBatchReq = new SignBatchReq(req.getDrill_id(), req.getRecord_id(), scenes);

        Observable observable = NetworkApi.getInstance().signBatch(signBatchReq);
        Disposable disposable = observable
                .subscribe(new ImageUploadSignConsumer(this, context, uploadInfo, req, filePath),
                        new PresignFailureConsumer(context, uploadInfo, req, this));
        addDisposable(disposable);
    }

    /**
     * uploadFile blocks until the transfer ends. image_key is persisted before the local file is
     * deleted, so a later pass still takes the result-only branch of startImageUpload. A failed
     * transfer or an exception drops the stored scene and clears the flag for a later retry.
     */
    public final void uploadImageToScene(Context context, UploadInfo uploadInfo, ImageUploadSignReq req,
                                    SignBatchRsp.Data.Scene scene, String path) {
        try {
            if (uploadFile(path, scene.getUpload_url(), "application/octet-stream")) {
                req.setImage_key(scene.getFile_path());
                try {
                    uploadInfo.setJson(new Gson().toJson(req));
                    ManagerFactory.getInstance().getUploadInfoManager(context).update(uploadInfo);
                    AppFileUtils.deleteRecursively(req.getFilePath());
                } catch (Exception e) {
                    LogUtils.exception(TAG, e);
                }
                submitImageResult(context, uploadInfo, req);
            } else {
                LogUtils.error(TAG, "uploadScreenShot failed");
                clearImagePresignScene(context, uploadInfo, req);
                uploading = false;
            }
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
            clearImagePresignScene(context, uploadInfo, req);
            uploading = false;
        }
    }

    /**
     * Only drill_id, image_key and record_id from the sign request are copied into the result
     * report.
     */
    public final void submitImageResult(Context context, UploadInfo uploadInfo, ImageUploadSignReq imageUploadSignReq) {
        ImageUploadResultReq imageUploadResultReq = new ImageUploadResultReq();
        ImageUploadResultReq.ImageInfoBean info = new ImageUploadResultReq.ImageInfoBean();
        imageUploadResultReq.setImage_info(info);
        info.setDrill_id(imageUploadSignReq.getDrill_id());
        info.setImage_key(imageUploadSignReq.getImage_key());
        info.setRecord_id(imageUploadSignReq.getRecord_id());

        Observable imageUploadResultRspObservable = NetworkApi.getInstance()
                .imageUploadResult(imageUploadResultReq);
        Disposable disposable2 = imageUploadResultRspObservable
                .subscribe(new UploadSuccessConsumer(context,
                                uploadInfo,
                                imageUploadSignReq,
                                this),
                        new UploadErrorConsumer(this,
                                context,
                                uploadInfo,
                                imageUploadSignReq,
                                1));
        addDisposable(disposable2);
    }

    // video_key is null
    public final void uploadVideo(Context context, UploadInfo uploadInfo, VideoUploadResultReq.VideoInfosBean bean) {
        String path = getVideoPath(bean.getFolderPath());
        if (!AppFileUtils.fileExists(path)) {
            LogUtils.error(TAG, "uploadVideo not exist: " + path);
            cleanupVideo(context, uploadInfo, bean);
            uploading = false;
            return;
        }
        LogUtils.info(TAG, "uploadVideo: start " + path);
        if (bean.getPresignScene() != null) {
            uploadVideoToScene(context, uploadInfo, bean, bean.getPresignScene(), path);
            return;
        }
        // upload video
        java.util.List<SignBatchReq.Scene> scenes = new java.util.ArrayList<>();
        scenes.add(new SignBatchReq.Scene("video/mp4", "mp4", "drill_video"));
        SignBatchReq signBatchReq = new SignBatchReq(bean.getDrill_id(), bean.getRecord_id(), scenes);

        Observable observable;
        String userToken = bean.userToken;
        if (userToken != null && !userToken.isEmpty()) {
            observable = NetworkApi.getInstance().signBatchWithToken("Bearer " + userToken, signBatchReq);
        } else {
            observable = NetworkApi.getInstance().signBatch(signBatchReq);
        }
        Disposable disposable = observable
                .subscribe(new DrillPermissionHandler(this, context, uploadInfo, bean, path),
                        new VideoSignErrorConsumer(this, context, uploadInfo, bean));
        addDisposable(disposable);
    }

    /**
     * After a good transfer, video_key is saved first. The video is then moved into the video
     * cache and the recording folder deleted, so the file stays reachable through
     * getOrCopyToCache.
     */
    public final void uploadVideoToScene(Context context, UploadInfo uploadInfo, VideoUploadResultReq.VideoInfosBean bean,
                                    SignBatchRsp.Data.Scene scene, String path) {
        try {
            if (uploadFile(path, scene.getUpload_url(), "video/mp4")) {
                bean.setVideo_key(scene.getFile_path());
                try {
                    uploadInfo.setJson(new Gson().toJson(bean));
                    ManagerFactory.getInstance().getUploadInfoManager(context).update(uploadInfo);
                    getOrCopyToCache(context, path, true);
                    AppFileUtils.deleteRecursively(bean.getFolderPath());
                } catch (Exception e) {
                    LogUtils.exception(TAG, e);
                }
                submitVideoResult(context, uploadInfo, bean);
            } else {
                LogUtils.error(TAG, "uploadVideo failed");
                clearVideoPresignScene(context, uploadInfo, bean);
                uploading = false;
            }
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
            clearVideoPresignScene(context, uploadInfo, bean);
            uploading = false;
        }
    }

    /**
     * Clears local-only fields on the bean in place before it is wrapped as the result request.
     * The row's stored JSON is not rewritten here, so it keeps these fields.
     */
    public final void submitVideoResult(Context context, UploadInfo uploadInfo, VideoUploadResultReq.VideoInfosBean bean) {
        bean.setFolderPath(null);
        bean.setNameFormat(null);
        bean.setMills(null);
        bean.setFrameRate(null);
        bean.setAudioName(null);
        bean.setLast(null);
        bean.setForAi(null);
        bean.setVideoGenInfos(null);
        bean.setPresignScene(null);

        VideoUploadResultReq videoUploadResultReq = new VideoUploadResultReq();
        videoUploadResultReq.setVideo_infos(Collections.singletonList(bean));

        Observable videoUploadResultRspObservable;
        String userToken = bean.userToken;
        if (userToken != null && !userToken.isEmpty()) {
            videoUploadResultRspObservable = NetworkApi.getInstance()
                    .videoUploadResultWithToken("Bearer " + userToken,
                            videoUploadResultReq);
        } else {
            videoUploadResultRspObservable = NetworkApi.getInstance()
                    .videoUploadResult(videoUploadResultReq);
        }
        // The header value was built above, so clearing the field now does not change the request
        // that has already been chosen.
        bean.userToken = null;
        Disposable disposable2 = videoUploadResultRspObservable
                .subscribe(new VideoUploadSuccessConsumer(this, bean, context, uploadInfo, videoUploadResultReq),
                        new VideoResultErrorConsumer(this, context, uploadInfo, videoUploadResultReq, bean, 0));
        addDisposable(disposable2);
    }

    /**
     * A null record cannot be sent, so its row is deleted without setting uploading.
     */
    public final synchronized void uploadRecord2(Context context, UploadInfo uploadInfo, LinkedTreeMap record) {
        if (record == null) {
            LogUtils.error(TAG, "uploadRecord: record == null");
            try {
                ManagerFactory.getInstance().getUploadInfoManager(context).delete(uploadInfo);
            } catch (Exception e) {
                LogUtils.exception(TAG, e);
            }
            return;
        }
        uploading = true;
        Observable observable = NetworkApi.getInstance()
                .uploadRecord(uploadInfo.getType(), record);
        Disposable disposable = observable
                .subscribe(rsp -> {
                            // A success resets the failure streak and removes the uploaded row.
                            LogUtils.info(TAG, "uploadRecord success: record_id = " + record.get("record_id"));
                            failedCount = 0;
                            try {
                                ManagerFactory.getInstance().getUploadInfoManager(context).delete(uploadInfo);
                            } catch (Exception e) {
                                LogUtils.exception(TAG, e);
                            }
                            uploading = false;
                        },
                        new UploadRecordCallback(this,
                                context,
                                uploadInfo,
                                record));
        addDisposable(disposable);
    }

    /**
     * Synchronous POST of the whole file to a presigned URL, using a fresh client with a 10 s
     * connect timeout and 200 s read and write timeouts. It returns true only for a 2xx status. A
     * non-2xx status or an IOException adds one to failedCount, which lengthens processQueue's
     * wait.
     */
    public final boolean uploadFile(String path, String uploadUrl, String contentType) {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.retryOnConnectionFailure(true);
        httpBuilder.connectTimeout(10, TimeUnit.SECONDS);
        httpBuilder.readTimeout(200, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(200, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = new OkHttpClient(httpBuilder);
        MediaType mediaType = MediaType.get(contentType);
        RequestBody body = RequestBody.create(mediaType, new File(path));
        Request.Builder builder = new Request.Builder();
        builder.url(uploadUrl);
        builder.post(body);
        Request build = builder.build();
        try {
            okhttp3.Response response = okHttpClient.newCall(build).execute();
            // The body is read in full only so that it can be logged next to the status.
            String string = response.body().string();
            LogUtils.debug(TAG, "upload file: " + response.isSuccessful() + ", response: " + string);
            if (response.isSuccessful()) {
                return true;
            } else {
                failedCount++;
            }
        } catch (IOException e) {
            failedCount++;
            LogUtils.exception(TAG, e);
        }
        return false;
    }
}
