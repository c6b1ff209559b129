/*
 * Holds the NativeNui client and the AudioRecord used for recognition, together with the flags
 * that AliSpeechCallback reads and writes. The callback is built with this instance, so SDK events
 * update running and dialogActive here and deliver text through resultListener. releaseRecorder
 * and releaseNui each tear down one resource. They log and swallow every failure and null the
 * field afterwards, so calling them again does nothing. The companion helpers use Gson to turn
 * maps into the token and start configuration JSON, and they return an empty string if building
 * fails.
 */
package speech

import android.content.Context
import android.media.AudioRecord
import com.alibaba.idst.nui.NativeNui
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.utils.LogUtils
import com.google.gson.Gson
import java.io.File

/**
 * 这个类是对阿里云语音的一个封装，提供以下的功能：
 * 1. 持有阿里云的NativeNui对象，并负责其释放
 * 2. 持有AudioRecord对象，并且可以将录音数据输出到pcm文件中
 * 3. 构造用于启动识别功能的配置入参
 */
class AliSpeechManager {

    /**
     * Events this callback receives change the fields of this instance.
     */
    val callback: AliSpeechCallback = AliSpeechCallback(this)
    var nuiClient: NativeNui? = null
    var audioRecord: AudioRecord? = null

    /**
     * 是否正在持续识别状态
     */
    var running = false
    /** 识别结果回调  */
    var resultListener: ResultListener? = null
    /** 中断对话标记  */
    var dialogActive = false
    /**
     * 进入onPause状态的时间
     */
    var pauseStartTime: Long = 0

    /**
     * 输出保存录音pcm到指定目录
     */
    val outputDir: File? = null

    /**
     * 识别结果的回调接口
     */
    interface ResultListener {
        /**
         * Gets both partial and final text from the callback.
         */
        fun onResult(result: String)
        fun onError(err: String)
    }

    /**
     * 构造错误信息的json
     */
    object SpeechErrorJson {
        /**
         * Code 1 selects the first message and any other code the second. The result has the form
         * {"code":1,"msg":...}, and key order may vary because the map is a HashMap.
         */
        fun buildErrorJson(code: Int): String {
            val error: MutableMap<String, Any?> = HashMap()
            error["code"] = code
            error["msg"] = if (code == 1) {
                "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u662f\u5426\u5df2\u8fde\u63a5"
            } else {
                "\u8bed\u97f3\u670d\u52a1\u5f02\u5e38"
            }
            return Gson().toJson(error)
        }
    }

    /**
     * Each step has its own try, so release still runs when stop throws. The field is set to null
     * even if both steps fail.
     */
    fun releaseRecorder() {
        try {
            audioRecord?.stop()
        } catch (e: Throwable) {
            LogUtils.exception("AliSpeechManager", e)
        }
        try {
            audioRecord?.release()
        } catch (e: Throwable) {
            LogUtils.exception("AliSpeechManager", e)
        }
        audioRecord = null
    }

    fun releaseNui() {
        try {
            // cancelDialog is only called while dialogActive is set, and the callback clears that
            // flag on EVENT_DIALOG_EX.
            if (dialogActive) {
                nuiClient?.cancelDialog()
            }
        } catch (e: Throwable) {
            LogUtils.exception("AliSpeechManager", e)
        }
        try {
            nuiClient?.release()
        } catch (e: Throwable) {
            LogUtils.exception("AliSpeechManager", e)
        }
        nuiClient = null
    }

    companion object {
        /**
         * 构造token配置
         * @param context context
         * @return config json
         */
        fun buildTokenConfig(
            context: Context,
            token: String,
            workspace: String,
            debugPath: String
        ): String {
            // sample_rate and service_mode are stored as strings, so they serialize as JSON
            // strings, not numbers. If anything throws, for example while getting the device id,
            // the result is an empty string, which callers have to check for.
            return try {
                val nlsConfig: MutableMap<String, Any?> =
                    HashMap()
                nlsConfig["app_key"] = "YOUR_APP_KEY"
                nlsConfig["token"] = token
                nlsConfig["url"] = "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1"
                nlsConfig["device_id"] = NetworkApi.getUdid(context)
                nlsConfig["workspace"] = workspace
                nlsConfig["debug_path"] = debugPath
                nlsConfig["sample_rate"] = "16000"
                nlsConfig["format"] = "opus"
                nlsConfig["service_mode"] = "1"
                Gson().toJson(nlsConfig)
            } catch (e: Exception) {
                LogUtils.exception("AliSpeechManager", e)
                ""
            }
        }

        /**
         * 构造用于启动识别功能的配置入参
         * @return 配置信息的json
         */
        fun buildStartConfig(): String {
            return try {
                val nlsConfig: MutableMap<String, Any?> =
                    HashMap()
                // This requests intermediate results, which the callback passes on through the
                // same onResult as final text.
                nlsConfig["enable_intermediate_result"] = true
                val config: MutableMap<String, Any?> = HashMap()
                config["nls_config"] = nlsConfig
                // service_type is numeric here, unlike the string values in the token config.
                config["service_type"] = 0
                Gson().toJson(config)
            } catch (e: Exception) {
                LogUtils.exception("AliSpeechManager", e)
                ""
            }
        }
    }
}
