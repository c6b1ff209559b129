package com.fenratia.gkid.network.presign;

import app.geometry.g0_2;

import com.fenratia.gkid.network.user.ImageUploadResultReq;
import com.fenratia.gkid.network.user.ImageUploadSignReq;
import com.fenratia.gkid.network.user.ImageUploadSignRsp;
import com.fenratia.gkid.network.user.LogInfoUploadReq;
import com.fenratia.gkid.network.user.VideoUploadResultReq;

import java.util.List;
import java.util.Map;

import lg.n_2;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit presign and upload-report calls. Each WithToken variant hits the same path as its plain
 * twin but sets Authorization explicitly for that call. presignVideo and presignVideo2 share one
 * endpoint and differ only in how the response is read. signUploadAvatar and presignAvatar also
 * share a path: one expects a SignAvatarRsp object, the other a bare JSON array of string maps.
 * presignVideoUrls is the only path without the api/ prefix.
 */
public interface PresignService {

    /**
     * 运动记录批量签名
     */
    @POST("api/user/drill_record/sign_batch")
    n_2<SignBatchRsp> signBatch(@Body SignBatchReq req);


    /**
     * 运动记录批量签名（带token)
     */
    @POST("api/user/drill_record/sign_batch")
    n_2<SignBatchRsp> signBatchWithToken(@Header("Authorization") String token, @Body SignBatchReq req);

    /**
     * 运动记录信息上报
     */
    @POST("api/user/drill_video_info_upload")
    n_2<g0_2> videoUploadResult(@Body VideoUploadResultReq req);


    /**
     * 运动记录信息上报(带token)
     */
    @POST("api/user/drill_video_info_upload")
    n_2<g0_2> videoUploadResultWithToken(@Header("Authorization") String token, @Body VideoUploadResultReq req);


    /**
     * 预请求上传视频路径
     */
    @POST("api/user/video_upload_sign")
    n_2<g0_2> presignVideo(@Body PresignVideoReq req);


    /**
     * 预请求上传视频路径
     */
    @POST("api/user/video_upload_sign")
    n_2<PresignVideoRsp> presignVideo2(@Body PresignVideoReq req);


    /**
     * 获取视频资源UrlList
     */
    @POST("gkids/download/presign_urls")
    n_2<g0_2> presignVideoUrls(@Body PresignVideoUrlReq req);

    /**
     * 用户头像上传预请求
     */
    @POST("api/user/head_image_upload_sign")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    n_2<SignAvatarRsp> signUploadAvatar(@Body SignAvatarReq req);

    /**
     * 已上传图片信息上报
     */
    @POST("api/user/drill_image_info_upload")
    n_2<g0_2> imageUploadResult(@Body ImageUploadResultReq req);

    /**
     * 用户头像上传预请求
     */
    @POST("api/user/head_image_upload_sign")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    n_2<List<Map<String, String>>> presignAvatar(@Body PresignAvatarReq req);

    /**
     * 图片上传预请求
     */
    @POST("api/user/drill_image_upload_sign")
    n_2<ImageUploadSignRsp> imageUploadSign(@Body ImageUploadSignReq req);

    /**
     * 预请求上传原始视频路径 For AI
     */
    @POST("api/user/raw_video_upload_sign")
    n_2<PresignVideoRsp> presignVideoAi(@Body PresignVideoReq req);

    /**
     * 预请求上传骨骼数据
     */
    @POST("api/user/drill_skeleton_upload_sign")
    n_2<PresignSkeletonRsp> presignSkeleton(@Body PresignSkeletonReq req);

    /**
     * 上传日志文件信息
     */
    @POST("api/ext/client_log_info_upload")
    n_2<g0_2> logInfoUpload(@Body LogInfoUploadReq req);

    /**
     * 预请求上传日志文件
     */
    @POST("api/ext/client_log_sign")
    n_2<PresignLogRsp> presignLog(@Body PresignLogReq req);

    /**
     * 预请求上传视频关键帧
     */
    @POST("api/user/video_key_frames_upload_sign")
    n_2<PresignKeyFramesRsp> presignKeyFrames(@Body PresignKeyFramesReq req);

    /**
     * 预请求上传证书图片文件
     */
    @POST("api/jump_rope/exam_rank_cert_img")
    n_2<SignCertRsp> signCert(@Body SignCertReq req);
}
