/*
 * Splits one entry's rope list into pairs and writes one frame per pair, each frame holding a slot
 * number and MAC bytes for each rope, sent 100 ms apart.
 */
package com.bravevik.app.ui.base

import kotlinx.coroutines.delay
import okio.ByteString.Companion.decodeHex

suspend fun bindRopes(ropesEntry: Map.Entry<String, List<CCRope>>, callback: SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback,
                              wrapper: SoSoJumpRopeBleActivityWrapper) {
    ropesEntry.value.chunked(2).forEachIndexed { ix, chunkedList ->
        // 重置设备id
        val chunkedMacList = chunkedList.map { it.ropeMac }
        val updateGroup = SoSoJumpRopeBleActivityWrapper.buildHeaderPacket()
        updateGroup[1] = 0x60.toByte()
        for (i in 0 until 2) {
            // When the last chunk holds one rope, the second slot stays unset.
            val mac = chunkedMacList.getOrNull(i) ?: continue
            val macByte = mac.decodeHex().toByteArray()
            // Slot numbers count from 1 across chunks: chunk ix=1 puts slots 3 and 4 at bytes 2
            // and 9.
            updateGroup[if (i == 0) 2 else 9] = (ix * 2 + 1 + i).toByte()
            System.arraycopy(macByte, 0, updateGroup, if (i == 0) 3 else 10, macByte.size)
        }
        // The checksum is computed only after every field is filled.
        updateGroup[19] = SoSoJumpRopeBleActivityWrapper.computeChecksum(updateGroup)
        callback.writeData(updateGroup)
        delay(100L)
    }
}
