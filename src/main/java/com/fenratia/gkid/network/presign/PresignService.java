/*
 * Retrofit service for signing uploads of videos, images, skeleton data, logs, key frames, avatars
 * and certificates, and for reporting files once they are uploaded. Each method POSTs a request
 * object to a path relative to the base URL. The reply is either decoded into a typed response or
 * handed back as the raw ResponseBody. Several paths have two methods, one with and one without an
 * explicit Authorization header, or one with a raw and one with a typed reply.
 */
package com.fenratia.gkid.network.presign;

import okhttp3.ResponseBody;

import com.fenratia.gkid.network.user.ImageUploadResultReq;
import com.fenratia.gkid.network.user.ImageUploadSignReq;
import com.fenratia.gkid.network.user.ImageUploadSignRsp;
import com.fenratia.gkid.network.user.LogInfoUploadReq;
import com.fenratia.gkid.network.user.VideoUploadResultReq;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The token methods put their String argument straight into the Authorization header, and Retrofit
 * leaves the header out when that argument is null. Methods typed Observable<ResponseBody> skip
 * body conversion, so subscribers parse the bytes and must close the body themselves. presignVideo
 * and presignVideo2 hit the same path with the same request and differ only in reply type.
 * signUploadAvatar and presignAvatar share a path and fixed JSON headers but take different
 * request classes, and presignAvatar decodes its reply as a list of string maps.
 */
public interface PresignService {

    /**
     * 运动记录批量签名
     */
    @POST("api/user/drill_record/sign_batch")
    Observable<SignBatchRsp> signBatch(@Body SignBatchReq req);


    /**
     * 运动记录批量签名（带token)
     */
    @POST("api/user/drill_record/sign_batch")
    Observable<SignBatchRsp> signBatchWithToken(@Header("Authorization") String token, @Body SignBatchReq req);

    /**
     * 运动记录信息上报
     */
    @POST("api/user/drill_video_info_upload")
    Observable<ResponseBody> videoUploadResult(@Body VideoUploadResultReq req);


    /**
     * 运动记录信息上报(带token)
     */
    @POST("api/user/drill_video_info_upload")
    Observable<ResponseBody> videoUploadResultWithToken(@Header("Authorization") String token, @Body VideoUploadResultReq req);


    /**
     * 预请求上传视频路径
     */
    @POST("api/user/video_upload_sign")
    Observable<ResponseBody> presignVideo(@Body PresignVideoReq req);


    /**
     * 预请求上传视频路径
     */
    @POST("api/user/video_upload_sign")
    Observable<PresignVideoRsp> presignVideo2(@Body PresignVideoReq req);


    /**
     * 获取视频资源UrlList
     */
    @POST("gkids/download/presign_urls")
    Observable<ResponseBody> presignVideoUrls(@Body PresignVideoUrlReq req);

    /**
     * 用户头像上传预请求
     */
    @POST("api/user/head_image_upload_sign")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<SignAvatarRsp> signUploadAvatar(@Body SignAvatarReq req);

    /**
     * 已上传图片信息上报
     */
    @POST("api/user/drill_image_info_upload")
    Observable<ResponseBody> imageUploadResult(@Body ImageUploadResultReq req);

    /**
     * 用户头像上传预请求
     */
    @POST("api/user/head_image_upload_sign")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<List<Map<String, String>>> presignAvatar(@Body PresignAvatarReq req);

    /**
     * 图片上传预请求
     */
    @POST("api/user/drill_image_upload_sign")
    Observable<ImageUploadSignRsp> imageUploadSign(@Body ImageUploadSignReq req);

    /**
     * 预请求上传原始视频路径 For AI
     */
    @POST("api/user/raw_video_upload_sign")
    Observable<PresignVideoRsp> presignVideoAi(@Body PresignVideoReq req);

    /**
     * 预请求上传骨骼数据
     */
    @POST("api/user/drill_skeleton_upload_sign")
    Observable<PresignSkeletonRsp> presignSkeleton(@Body PresignSkeletonReq req);

    /**
     * 上传日志文件信息
     */
    @POST("api/ext/client_log_info_upload")
    Observable<ResponseBody> logInfoUpload(@Body LogInfoUploadReq req);

    /**
     * 预请求上传日志文件
     */
    @POST("api/ext/client_log_sign")
    Observable<PresignLogRsp> presignLog(@Body PresignLogReq req);

    /**
     * 预请求上传视频关键帧
     */
    @POST("api/user/video_key_frames_upload_sign")
    Observable<PresignKeyFramesRsp> presignKeyFrames(@Body PresignKeyFramesReq req);

    /**
     * 预请求上传证书图片文件
     */
    @POST("api/jump_rope/exam_rank_cert_img")
    Observable<SignCertRsp> signCert(@Body SignCertReq req);
}
