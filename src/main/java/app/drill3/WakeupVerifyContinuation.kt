/*
 * Fetches wake-up credentials for this device and, once they decrypt, starts the wake-up engine.
 * The device id and build model and brand are sent to the repository. The reply's three encrypted
 * fields are then decrypted with a key derived from the user id, and the results go into
 * resultJson before initEngine runs. Failures are reported through postResult with code -501 when
 * there is no reply and -502 when decryption gives nothing.
 */
package app.drill3

import android.os.Build
import com.bytedance.common.wschannel.utils.AesUtils
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.teacher.TeacherManagerRepo
import com.bravevik.app.utils.ByteToHexMapper
import org.json.JSONObject
import java.security.MessageDigest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun WebSpeechViewModel.verifyWakeupConfig(param: JSONObject?) {
    val deviceId = obtainDeviceId()
    val brandModel = Build.MODEL
    val brandName = Build.BRAND
    val responseTea = TeacherManagerRepo.getWakeupVerify(deviceId, brandModel, brandName)
    if (responseTea == null) {
        WebSpeechViewModel.postResult(this, -501, "error", JSONObject().putOpt("message", "获取认证配置异常"))
    } else {
        // A missing user id becomes an empty string, so the key then depends only on the constant
        // suffix.
        val contentKey =
            (NetworkApi.getInstance().userID ?: "") + "SALT_PLACEHOLDER"
        val md5 = MessageDigest.getInstance("MD5").digest(contentKey.toByteArray())
        // The 16-byte MD5 digest is joined as text, one mapped string per byte, to form the AES
        // key.
        val key = md5.joinToString(separator = "", transform = ByteToHexMapper)
        val appId = AesUtils.decrypt(responseTea.encrypted_appid, key)
        val appKey = AesUtils.decrypt(responseTea.encrypted_apikey, key)
        val appSecret = AesUtils.decrypt(responseTea.encrypted_secret, key)
        // All three values must be non-empty; one bad field fails the whole setup with -502.
        if (appId.isNullOrEmpty() || appKey.isNullOrEmpty() || appSecret.isNullOrEmpty()) {
            WebSpeechViewModel.postResult(this, -502, "error", JSONObject().putOpt("message", "认证配置解析异常"))
        } else {
            resultJson.putOpt("PARAM_APP_ID", appId)
            resultJson.putOpt("PARAM_APP_KEY", appKey)
            resultJson.putOpt("PARAM_APP_SECRET", appSecret)
            initEngine(engine, param, resultJson)
        }
        // Runs after either branch of a received reply, but not on the -501 path.
        startTime = 0
    }
}

/**
 * The launch block WebSocketBridgeHandler starts for "wakeupStart" while no verified config is
 * cached: runs verifyWakeupConfig with the page's params (null when they were not valid JSON). The
 * third argument is the unused completion of the compiled lambda form.
 */
class WakeupVerifyContinuation(
    private val viewModel: WebSpeechViewModel,
    private val param: JSONObject?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.verifyWakeupConfig(param)
    }
}
