package app.drill3

import android.os.Build
import com.bytedance.common.wschannel.utils.a_2
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.teacher.TeacherManagerRepo
import com.bravevik.app.utils.ByteToHexMapper
import org.json.JSONObject
import java.security.MessageDigest

suspend fun WebSpeechViewModel.verifyWakeupConfig(param: JSONObject) {
    val deviceId = obtainDeviceId()
    val brandModel = Build.MODEL
    val brandName = Build.BRAND
    val responseTea = TeacherManagerRepo.getWakeupVerify(deviceId, brandModel, brandName)
    if (responseTea == null) {
        postResult(-501, "error", JSONObject().putOpt("message", "获取认证配置异常"))
    } else {
        val contentKey =
            (NetworkApi.getInstance().userID ?: "") + "SALT_PLACEHOLDER"
        val md5 = MessageDigest.getInstance("MD5").digest(contentKey.toByteArray())
        val key = md5.joinToString(separator = "", transform = ByteToHexMapper.instance)
        val appId = a_2.p(responseTea.encrypted_appid, key)
        val appKey = a_2.p(responseTea.encrypted_apikey, key)
        val appSecret = a_2.p(responseTea.encrypted_secret, key)
        if (appId.isNullOrEmpty() || appKey.isNullOrEmpty() || appSecret.isNullOrEmpty()) {
            postResult(-502, "error", JSONObject().putOpt("message", "认证配置解析异常"))
        } else {
            resultJson.putOpt("PARAM_APP_ID", appId)
            resultJson.putOpt("PARAM_APP_KEY", appKey)
            resultJson.putOpt("PARAM_APP_SECRET", appSecret)
            initEngine(getEngine(), param, resultJson)
        }
        startTime = 0
    }
}
