/*
 * Uploads a file in two steps. It first asks the manager service for a presigned upload for the
 * competition category and the file name. It then sends the bytes to the returned URL and returns
 * the signed fetch URL. Any failed or incomplete step throws an IOException.
 */
package app.competition.ui

import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.manager.ManagerService
import com.fenratia.gkid.utils.upload
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType

internal object CompetitionFaceUploader {

    private const val FILE_CATEGORY = "competition"
    private const val UPLOAD_HTTP_METHOD = "PUT"
    private const val DEFAULT_CONTENT_TYPE = "image/jpeg"

    /**
     * Built on first use from the shared NetworkApi instance and pointed at its manager host.
     */
    private val managerService: ManagerService by lazy {
        NetworkApi.getInstance().let {
            it.buildService(it.managerHost, ManagerService::class.java)
        }
    }

    suspend fun upload(file: File): String {
        val response = managerService.getCompetitionFileUploadPresign(
            FILE_CATEGORY,
            file.name,
        )
        val sign = response.data
        if (!response.getSuccess() || sign == null) {
            throw IOException(response.msg.orEmpty().ifBlank { "获取上传签名失败" })
        }
        val method = sign.http_method.orEmpty()
        // Only PUT is accepted, compared case-insensitively; any other or missing method fails
        // before any bytes are sent.
        if (!method.equals(UPLOAD_HTTP_METHOD, ignoreCase = true)) {
            throw IOException("不支持的上传方式：$method")
        }
        val uploadUrl = sign.file_upload_url.orEmpty()
        if (uploadUrl.isBlank()) {
            throw IOException("上传签名缺少上传地址")
        }
        // An absent or blank content type falls back to image/jpeg.
        val contentType = sign.contenttype.orEmpty().ifBlank { DEFAULT_CONTENT_TYPE }.toMediaType()
        if (!com.fenratia.gkid.utils.upload(file = file, endpoint = uploadUrl, mediaType = contentType)) {
            throw IOException("图片上传失败")
        }
        return sign.fetch_url.orEmpty().ifBlank { throw IOException("上传结果缺少图片地址") }
    }
}
