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

/**
 * The launch block JumpRopeDisconnectHandler type 2 starts for "ccJumpStop". The last argument is
 * the unused completion of the compiled lambda form.
 */
class StopCCJumpCoroutine(
    private val wrapper: SoSoJumpRopeBleActivityWrapper,
    private val mac: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        wrapper.stopCCJump(mac)
    }
}
