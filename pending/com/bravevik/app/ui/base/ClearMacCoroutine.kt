package com.bravevik.app.ui.base

suspend fun clearMac(callback: SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback, wrapper: SoSoJumpRopeBleActivityWrapper) {
    val clearListPkg = SoSoJumpRopeBleActivityWrapper.buildHeaderPacket()
    clearListPkg[1] = 0x61.toByte()
    // Only the command byte is set, so the checksum covers just the header.
    clearListPkg[19] = SoSoJumpRopeBleActivityWrapper.computeChecksum(clearListPkg)
    callback.writeData(clearListPkg)
}
