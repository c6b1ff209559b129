/*
 * Callback contract through which wake-word results, errors and state changes reach observers.
 */
package app.wakeup

import org.json.JSONObject

interface WakeUpListener {

    /**
     * 唤醒结果回调，code为0表示唤醒成功，负数为错误码
     */
    fun onWakeUpResult(code: Int, message: String?, json: JSONObject)

    fun onStatusChanged(oldStatus: Int, currentStatus: Int)
}
