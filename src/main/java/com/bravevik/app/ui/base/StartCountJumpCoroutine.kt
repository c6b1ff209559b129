package com.bravevik.app.ui.base

/**
 * @Description 开始计数跳绳
 */
private suspend fun SoSoJumpRopeBleActivityWrapper.startCountJump(params: JumpRopeMacParams) {

    val mac = params.mac
    val bleGattCallback = gattCallbacks[mac]

    // Only the command byte is set; every other byte stays as buildHeaderPacket returned it.
    bleGattCallback?.apply {
        // 构建基础数据包
        val packet = SoSoJumpRopeBleActivityWrapper.buildHeaderPacket()
        // 设置指令类型
        packet[1] = 0x03.toByte()

        // 计算并设置校验和
        packet[19] = SoSoJumpRopeBleActivityWrapper.computeChecksum(packet)
        // 发送数据
        writeData(packet)
    }
}

/**
 * The launch block JumpRopeVolumeHandler type 1 starts for "sosov2JumpCountStart". The last
 * argument is the unused completion of the compiled lambda form.
 */
class StartCountJumpCoroutine(
    private val wrapper: SoSoJumpRopeBleActivityWrapper,
    private val params: JumpRopeMacParams,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        wrapper.startCountJump(params)
    }
}
