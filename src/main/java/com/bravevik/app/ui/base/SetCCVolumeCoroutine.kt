package com.bravevik.app.ui.base

/**
 * @Description 设置CC设备音量
 */
private suspend fun SoSoJumpRopeBleActivityWrapper.setCCVolume(params: CCVolumeParam) {

    val volume = params.volume
    val mac = params.mac
    val bleGattCallback = gattCallbacks[mac]

    // With no callback for this MAC, nothing is sent and no error is raised.
    bleGattCallback?.apply {
        // 构建基础数据包
        val packet = SoSoJumpRopeBleActivityWrapper.buildHeaderPacket()
        // 设置指令类型
        packet[1] = 0x50.toByte()
        // 设置音量控制
        packet[4] = 0x01.toByte()
        // Only the low 8 bits are sent, so a volume of 256 arrives as 0.
        packet[5] = volume.toByte()
        packet[10] = 0xFF.toByte()
        // 计算并设置校验和
        packet[19] = SoSoJumpRopeBleActivityWrapper.computeChecksum(packet)
        // 发送数据
        writeData(packet)
    }
}

/**
 * The launch block JumpRopeBleHandler type 1 starts for "ccSetVolume". The last argument is the
 * unused completion of the compiled lambda form.
 */
class SetCCVolumeCoroutine(
    private val wrapper: SoSoJumpRopeBleActivityWrapper,
    private val params: CCVolumeParam,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        wrapper.setCCVolume(params)
    }
}
