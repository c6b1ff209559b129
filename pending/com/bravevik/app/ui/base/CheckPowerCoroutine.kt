package com.bravevik.app.ui.base

suspend fun checkPower(wrapper: SoSoJumpRopeBleActivityWrapper, mac: String) {
    // An address with no registered callback returns silently and sends nothing.
    val callback = wrapper.gattCallbacks[mac] ?: return

    val checkBatteryFrame = SoSoJumpRopeBleActivityWrapper.buildHeaderPacket()
    checkBatteryFrame[1] = 0x22.toByte()
    checkBatteryFrame[19] = SoSoJumpRopeBleActivityWrapper.computeChecksum(checkBatteryFrame)
    callback.writeData(checkBatteryFrame)
}
