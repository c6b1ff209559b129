package speech

/**
 * Readable text for a result code of the NUI speech engine, used only in log lines. The engine's
 * own code table is not bundled here, so any non-zero code is reported by its number.
 */
object SpeechErrorCodes {
    @JvmStatic
    fun getErrorMessage(code: Int): String {
        return if (code == 0) "success" else "nui error $code"
    }
}
