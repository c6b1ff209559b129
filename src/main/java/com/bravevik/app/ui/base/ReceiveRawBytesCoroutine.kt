/*
 * Sends a header packet through the given GATT callback, with byte 1 holding the command code and
 * byte 19 the checksum.
 */
package com.bravevik.app.ui.base

import com.bravevik.app.ui.base.SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback

// 构建指令包，写入指令字节与校验字节后发送
suspend fun SoSoJumpRopeBleActivityWrapper.receiveRawBytes(gattCallback: SoSoBluetoothGattCallback) {
    val bytes = SoSoJumpRopeBleActivityWrapper.buildHeaderPacket()
    bytes[1] = 0x24
    // Runs after byte 1 is written, so the array passed in already holds the command byte.
    bytes[19] = SoSoJumpRopeBleActivityWrapper.computeChecksum(bytes)
    gattCallback.writeData(bytes)
}
