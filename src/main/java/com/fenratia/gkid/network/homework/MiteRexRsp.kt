/*
 * Models a server response listing homework redo records for one date, and turns its raw fields
 * into display text. dateDesc reformats the date and calls weekDayCn for the weekday suffix. Each
 * MiteRexItem carries its annotated video frames (CheatFrame) and an appeal summary
 * (AppealSummary). The item and frame helpers derive a clock time, a redo flag, badge labels and a
 * timestamp from the stored fields.
 */
package com.fenratia.gkid.network.homework

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 补做列表响应对象
 */
data class MiteRexRsp(
    /** "yyyy-MM-dd" 格式的日期 */
    val date: String? = null,
    val release_id: Int = 0,
    val all_homework_redo: Boolean = false,
    val can_do: Boolean? = null,
    val must_do: Boolean = false,
    val penalty_rule: Int = 0,
    val month_cheat_count: Int = 0,
    val has_cheat: Boolean? = null,
    val list: List<MiteRexItem>? = null
) {
    /**
     * 归一化后的日期描述:
     * - 有星期时如 "4月25日 (星期五)"，否则如 "4月25日"
     */
    fun dateDesc(): String {
        // A null or blank date yields an empty string. A string with fewer than three
        // dash-separated parts is returned unchanged.
        val raw = date?.trim().orEmpty()
        if (raw.isEmpty()) return ""

        val parts = raw.split("-")
        if (parts.size < 3) return raw

        // Leading zeros are stripped, so "2025-04-05" becomes "4月5日". The ifEmpty fallback keeps
        // an all-zero part such as "00" rather than producing an empty number.
        val m = parts[1].trimStart('0').ifEmpty { parts[1] }
        val d = parts[2].trimStart('0').ifEmpty { parts[2] }
        // The full trimmed string is parsed again here. If parsing fails, the weekday suffix and
        // its parentheses are omitted.
        val w = weekDayCn(raw)
        return if (w.isEmpty()) "${m}月${d}日" else "${m}月${d}日 ($w)"
    }

    /**
     * 根据 "yyyy-MM-dd" 日期计算对应的中文星期描述，解析失败时返回空串
     */
    private fun weekDayCn(isoDate: String): String {
        // runCatching turns a ParseException into null, which returns an empty string. A new
        // formatter is built on each call because SimpleDateFormat is not thread-safe.
        val parsed = runCatching {
            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(isoDate)
        }.getOrNull() ?: return ""
        val cal = Calendar.getInstance(Locale.CHINA)
        cal.time = parsed
        return when (cal.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> "星期一"
            Calendar.TUESDAY -> "星期二"
            Calendar.WEDNESDAY -> "星期三"
            Calendar.THURSDAY -> "星期四"
            Calendar.FRIDAY -> "星期五"
            Calendar.SATURDAY -> "星期六"
            Calendar.SUNDAY -> "星期日"
            else -> ""
        }
    }

    /**
     * 单条补做记录
     */
    data class MiteRexItem(
        val record_id: String? = null,
        val homework_id: Long = 0L,
        val drill_id: String? = null,
        val drill_name: String? = null,
        val cheat_time: String? = null,
        val cheat_ts: Long = 0L,
        val overall: Boolean? = null,
        val has_redo: Boolean? = null,
        val redo_record_id: String? = null,
        val redo_count: Int = 0,
        val is_checking: Boolean = false,
        /** 申诉概况，状态取值见 APPEAL_* 常量 */
        val appeal: AppealSummary? = null,
        val video_url: String? = null,
        val frames: List<CheatFrame>? = null,
    ) {
        // 取 cheat_time 中第一个空格后的 5 个字符（如 "HH:mm"）
        fun endTimeDesc(): String {
            val raw = cheat_time?.trim().orEmpty()
            val idx = raw.indexOf(' ')
            // For "2025-04-25 18:30:12" the space is at index 10, so the length must be at least
            // 16, and "18:30" is returned. An empty string is returned when there is no space or
            // fewer than five characters follow it.
            if (idx < 0 || idx + 6 > raw.length) return ""
            return raw.substring(idx + 1, idx + 6)
        }

        /** 尚未补做且不在审核中时需要补做 */
        fun needsRedo(): Boolean {
            if (is_checking) return false
            // A null has_redo is treated as not needing a redo. Only an explicit false, with
            // is_checking also false, returns true.
            if (has_redo != false) return false
            return true
        }

        companion object {
            const val STATUS_TODO = "todo"
            const val STATUS_DONE = "done"

            /**
             * These values are compared against AppealSummary.status.
             */
            const val APPEAL_NONE = 0
            const val APPEAL_PENDING = 1
            const val APPEAL_SUCCESS = 2
            const val APPEAL_FAILED = 3
            const val APPEAL_FORBIDDEN = 4
            const val APPEAL_LOCKED = 5
            const val APPEAL_ROUND_LIMIT = 6
        }
    }

    /**
     * 视频上的标注帧
     */
    data class CheatFrame(
        /** "cordless_device" / "fake_jump" / "screen_replay" / "no_rope" */
        val type: String? = null,
        val label: String? = null,
        val second: Int = 0,
        val frame_idx: Int = 0,
        val image_url: String? = null,
    ) {
        /** 角标短标签（例如"设备"），优先使用 label */
        fun badgeText(): String {
            // A blank label falls through to the type mapping. A null or unrecognised type gives
            // an empty string.
            val cn = label?.trim().orEmpty()
            if (cn.isNotEmpty()) return cn
            return when (type) {
                "cordless_device" -> "设备"
                "fake_jump" -> "假人"
                "screen_replay" -> "拍屏"
                "no_rope" -> "无绳"
                else -> ""
            }
        }

        /** 分钟:两位秒，如 "0:26" */
        fun timeDesc(): String {
            // Negative seconds are clamped to zero. For example, 86 seconds gives m=1 and r=26,
            // producing "1:26".
            val s = if (second < 0) 0 else second
            val m = s / 60
            val r = s % 60
            return "$m:${r.toString().padStart(2, '0')}"
        }
    }

    /**
     * 申诉概况
     */
    data class AppealSummary(
        val status: Int = 0,
        val status_text: String? = null,
    )
}
