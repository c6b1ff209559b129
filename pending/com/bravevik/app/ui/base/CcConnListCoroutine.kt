package com.bravevik.app.ui.base

suspend fun ccConnList(callback: SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback, wrapper: SoSoJumpRopeBleActivityWrapper) {
    val connListPkg = SoSoJumpRopeBleActivityWrapper.buildHeaderPacket()
    connListPkg[1] = 0x51.toByte()
    connListPkg[2] = 0x64.toByte()
    // Byte 19 holds the checksum, so it must be set after all other bytes.
    connListPkg[19] = SoSoJumpRopeBleActivityWrapper.computeChecksum(connListPkg)
    callback.writeData(connListPkg)
}
