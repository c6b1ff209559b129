/*
 * Reads the raw user area of an NTAG tag through the ourmifare reader, one page per call.
 * readTagData first reads the capability-container page. No card or an empty card yields null, and
 * any other failing status throws ReadException. A valid container gives the user-area size, and
 * pages from UserAreaStartPage are copied into one buffer before the beep and the ReadResult.
 */
package app.nfc.reader

import com.fenratia.gkid.utils.LogUtils
import com.zalratec.ourmifare

class UsbNfcReader {
    /**
     * The last no-card status already logged, so repeated polls log it once. It is cleared after a
     * successful container read, so the next such status is logged again.
     */
    var lastStatus: Int? = null

    data class ReadResult(
        val uid: ByteArray,
        val cardType: Int,
        val tagBytes: ByteArray,
        val recordCount: Int,
        val dataFormat: String,
    )

    /**
     * retryable is false only for NonRetryableStatus and for an unsupported container. The
     * container failure carries no status or errorCode.
     */
    class ReadException(
        val code: String,
        override val message: String,
        val retryable: Boolean,
        val status: Int? = null,
        val errorCode: Int? = null,
    ) : Exception(message)

    @Throws(ReadException::class)
    fun readTagData(): ReadResult? {
        val uid = ByteArray(7)
        val tagType = ByteArray(4)
        val page = ByteArray(48)
        /**
         * Reads PageCount page at PageOffset into page. Masking with 0xFF turns the signed result
         * into 0..255.
         */
        val status = ourmifare.piccreadexntag(0, uid, tagType, PageOffset.toByte(), PageCount.toByte(), page).toInt() and 0xFF
        /**
         * These two statuses mean there is no card to read yet, so the poll ends quietly with null
         * instead of throwing.
         */
        if (status == CardUnavailableStatus || status == ReadyButEmptyStatus) {
            if (lastStatus != status) {
                LogUtils.info(
                    "UsbNfcReader",
                    "poll: NTAG page read unavailable, page=$PageOffset, status=$status, " +
                        "errorCode=${readErrorCode(status)}",
                )
                lastStatus = status
            }
            return null
        }
        requireNtagPageReadSuccess(status, PageOffset)
        lastStatus = null

        // Capability container byte 2 holds the user-area size in 8-byte units
        val userAreaBytes = (page[2].toInt() and 0xFF) * 8
        /**
         * Byte 0 must equal the container magic and the size must lie in 1..MaxUserAreaBytes. For
         * example, a byte 2 of 0x12 gives 144 bytes, or 36 pages.
         */
        if (page[0].toInt().and(0xFF) != NtagCapabilityContainerMagic ||
            userAreaBytes == 0 ||
            userAreaBytes > MaxUserAreaBytes
        ) {
            throw ReadException(
                code = "USB_TYPE2_CAPACITY_UNSUPPORTED",
                message = "NTAG CC is missing or its capacity is unsupported: $userAreaBytes",
                retryable = false,
                status = null,
                errorCode = null,
            )
        }
        LogUtils.info(
            "UsbNfcReader",
            "NTAG user-area read started: startPage=$UserAreaStartPage, bytes=$userAreaBytes",
        )
        val tagBytes = ByteArray(userAreaBytes)
        /**
         * Each step reads one page, so offset 8 maps to page 6. The largest size, 1008 bytes, ends
         * at page 255, whose toByte is 0xFF. The size is a multiple of 8, so the last page fills
         * the buffer exactly.
         */
        for (byteOffset in 0 until userAreaBytes step PageSize) {
            val pageIndex = UserAreaStartPage + byteOffset / PageSize
            requireNtagPageReadSuccess(
                ourmifare.piccreadexntag(0, uid, tagType, pageIndex.toByte(), PageCount.toByte(), page).toInt() and 0xFF,
                pageIndex,
            )
            page.copyInto(tagBytes, byteOffset, 0, PageSize)
        }

        /**
         * A failed beep is logged and does not fail the read.
         */
        runCatching {
            val beepData = ourmifare.pcdbeep(BeepDurationMs)
            LogUtils.info(
                "UsbNfcReader",
                "beep: duration=$BeepDurationMs, status=${beepData.toInt() and 0xFF}",
            )
        }.onFailure { error ->
            LogUtils.errorWithThrowable("UsbNfcReader", "beep failed: duration=$BeepDurationMs", error)
        }

        LogUtils.info(
            "UsbNfcReader",
            "USB read success: cardType=$Type2CardType, bytes=${tagBytes.size}, format=rawUserPages",
        )
        return ReadResult(
            uid = uid.copyOf(7),
            cardType = Type2CardType,
            tagBytes = tagBytes,
            recordCount = 0,
            dataFormat = "rawUserPages",
        )
    }

    private companion object {
        const val SuccessStatus = 0
        const val NonRetryableStatus = 12
        const val CardUnavailableStatus = 0x08
        const val ReadyButEmptyStatus = 0x17
        const val Type2CardType = 1
        const val BeepDurationMs = 0x26
        const val PageSize = 4
        const val PageCount = 1
        const val PageOffset = 3
        const val NtagCapabilityContainerMagic = 0xE1
        const val UserAreaStartPage = 4
        const val MaxUserAreaBytes = 1008

        /**
         * The error code string reported for a reader status; statuses without a name of their
         * own carry the number.
         */
        fun readErrorCode(status: Int): String = when (status) {
            CardUnavailableStatus -> "USB_CARD_UNAVAILABLE"
            ReadyButEmptyStatus -> "USB_CARD_EMPTY"
            NonRetryableStatus -> "USB_READ_NOT_RETRYABLE"
            else -> "USB_READ_FAILED_$status"
        }

        /**
         * Returns only on SuccessStatus. Any other status is logged and thrown with its code from
         * readErrorCode.
         */
        fun requireNtagPageReadSuccess(status: Int, page: Int) {
            if (status == SuccessStatus) return
            LogUtils.info(
                "UsbNfcReader",
                "NTAG page read failed: page=$page, pages=$PageCount, status=$status",
            )
            throw ReadException(
                code = readErrorCode(status),
                message = "USB NFC reader failed to read NTAG page $page, status=$status",
                retryable = status != NonRetryableStatus,
                status = status,
                errorCode = PageCount,
            )
        }
    }
}
