/*
 * Masks secrets in log text by running a fixed sequence of replacements: JSON string values of
 * sensitive keys, JWTs, mainland phone numbers, Bearer and access_token values, then key=value or
 * key: value pairs. The order matters because later patterns also see text left by earlier ones.
 * The JSON pass comes first because the key-value patterns need the separator right after the key,
 * and the closing quote of a JSON key blocks them.
 */
package com.fenratia.gkid.utils

import java.util.regex.Pattern

/**
 * 对字符串中的敏感数据脱敏，返回脱敏后的副本。
 *
 * 覆盖：JSON 内敏感键、JWT、中国大陆手机号、URL 中的 token 参数、Bearer、常见键值对形式。
 */
object SensitiveDataRedactor {

    private val JWT_PATTERN =
        Pattern.compile("eyJ[\\w-]*\\.eyJ[\\w-]*\\.[\\w-]+")

    private val PHONE_PATTERN = "(?<![0-9])(1[3-9]\\d{9})(?![0-9])".toRegex()

    private val BEARER_PATTERN =
        Pattern.compile("(?i)(Bearer\\s+)(\\S+)")

    private val ACCESS_TOKEN_PATTERN =
        Pattern.compile("(?i)(access_token=)([^&\\s]+)")

    private val TOKEN_KV_PATTERN = "(?i)\\b(token|jwt_token|jwt|accessToken|refreshToken|access_token|refresh_token|inviteToken|invite_token|groupToken|group_token|uploadToken|upload_token|session_id|phone_token|phoneToken)\\b(\\s*[:=]\\s*)\\[?([^\\]\\s,;\"']+)".toRegex()

    private val PASSWORD_KV_PATTERN =
        "(?i)(password|pwd|passphrase|secret|client_secret|cls\\s*pwd)(\\s*[:=]\\s*)\\[?([^\\]\\s,;\"']+)".toRegex()

    private val USERNAME_KV_PATTERN =
        "(?i)(username|user_name|login_name|account)(\\s*[:=]\\s*)\\[?([^\\]\\s,;\"']+)".toRegex()

    private val SENSITIVE_KEYS = arrayOf(
        "token", "access_token", "refresh_token", "phone_token", "phone", "mobile",
        "password", "pwd", "openid", "unionid", "secret", "uploadToken", "jwt_token",
        "session_id", "sms_code", "verification_code",
    )

    /**
     * 把 token 类长串缩成短预览，便于区分但不必暴露完整值。
     */
    fun maskSecret(value: String?): String {
        // For example, abcdefghijkl gives abcd…ijkl(len=12); values of 8 characters or fewer are
        // hidden whole, since a 4+4 preview would show most of them.
        if (value.isNullOrBlank()) return "***"
        val t = value.trim()
        if (t.length <= 8) return "***"
        return "${t.take(4)}…${t.takeLast(4)}(len=${t.length})"
    }

    fun redactSensitive(input: String?): String {
        if (input.isNullOrEmpty()) return ""
        var s: String = input
        for (key in SENSITIVE_KEYS) {
            // Only quoted string values are replaced, with escaped characters inside them allowed;
            // spaces around the colon are dropped, and unquoted values are left to later passes.
            s = Pattern.compile("\"$key\"\\s*:\\s*\"([^\"\\\\]|\\\\.)*\"").matcher(s)
                .replaceAll("\"$key\":\"***\"")
        }
        s = JWT_PATTERN.matcher(s).replaceAll("[REDACTED_JWT]")
        // Matches 11 digits starting with 1 and then 3-9, not next to other digits; 13812345678
        // becomes 138****5678.
        s = PHONE_PATTERN.replace(s) { m: MatchResult ->
            val p = m.groupValues[1]
            if (p.isBlank()) {
                ""
            } else {
                val digits = p.trim()
                if (digits.length < 7) "***" else "${digits.take(3)}****${digits.takeLast(4)}"
            }
        }
        s = BEARER_PATTERN.matcher(s).replaceAll("$1[REDACTED]")
        s = ACCESS_TOKEN_PATTERN.matcher(s).replaceAll("$1[REDACTED]")
        // Token values keep a short preview from maskSecret, e.g. token=abcdefghij becomes
        // token=abcd…ghij(len=10), while password and username values below are replaced whole.
        s = TOKEN_KV_PATTERN.replace(s) { m: MatchResult ->
            val p = m.groupValues
            "${p[1]}${p[2]}${maskSecret(p[3])}"
        }
        // This pattern has no leading word boundary, so a key like newpwd=x also becomes
        // newpwd=***.
        s = PASSWORD_KV_PATTERN.replace(s) { m: MatchResult ->
            val p = m.groupValues
            "${p[1]}${p[2]}***"
        }
        s = USERNAME_KV_PATTERN.replace(s) { m: MatchResult ->
            val p = m.groupValues
            "${p[1]}${p[2]}***"
        }
        return s
    }
}
