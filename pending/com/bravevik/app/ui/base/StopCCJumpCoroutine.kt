package com.bravevik.app.ui.base

/**
 * @Description 结束CC跳绳
 */
private suspend fun SoSoJumpRopeBleActivityWrapper.stopCCJump(mac: String) {

    val bleGattCallback = gattCallbacks[mac]

    bleGattCallback?.apply {
        // 构建基础数据包
        val packet = SoSoJumpRopeBleActivityWrapper.buildHeaderPacket()
        // 设置指令类型
        packet[1] = 0x54.toByte()

        // 计算并设置校验和
        packet[19] = SoSoJumpRopeBleActivityWrapper.computeChecksum(packet)
        // 发送数据
        writeData(packet)
    }
}
