/*
 * Packs ints into four big-endian bytes, unpacks byte arrays back into ints in either byte order,
 * and renders bytes as two-digit lowercase hex.
 */
@file:SuppressLint("MissingPermission")

package app.drill3

import android.annotation.SuppressLint
import java.nio.ByteBuffer
import java.nio.ByteOrder

object ByteUtils {

fun toHexString(bytes: ByteArray): String {
    return bytes.joinToString("") { "%02x".format(it) }
}

fun toBigEndianBytes(int: Int): ByteArray {
    val buffer: ByteBuffer = ByteBuffer.allocate(Integer.BYTES)
    buffer.order(ByteOrder.BIG_ENDIAN)
    buffer.putInt(int)
    return buffer.array()
}

fun bytesToInt(bytes: ByteArray, order: ByteOrder): Int {
    val data = if (order == ByteOrder.LITTLE_ENDIAN) bytes.reversed() else bytes.toList()
    // Masking with 0xFF stops negative bytes from sign-extending. For example, 01 02 read as
    // big-endian gives 0x0102 = 258, and with more than four bytes the earliest ones shift out.
    return data.fold(0) { acc, byte ->
        acc shl 8 or (byte.toInt() and 0xFF)
    }
}
}
