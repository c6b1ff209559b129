/*
 * Maps a byte to two lowercase hex digits, e.g. 10 becomes 0a.
 */
package com.bravevik.app.utils

object ByteToHexMapper : (Byte) -> String {
    override fun invoke(b: Byte): String {
        return String.format("%02x", b)
    }
}
