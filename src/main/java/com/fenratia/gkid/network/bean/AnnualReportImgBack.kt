package com.fenratia.gkid.network.bean

import com.google.gson.annotations.SerializedName

//年度报告图片上传信息
data class AnnualReportImgBack(
    val upload_url: String?,
    val http_method: String?,
    @SerializedName("content-type")
    val contentType: String?,
    val pose_img_url: String?,
)
