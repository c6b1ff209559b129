package com.bravevik.app.ui.base

/**
 * @Description 结束跳绳
 */
private suspend fun SoSoJumpRopeBleActivityWrapper.stopJump(mac: String) {

    val bleGattCallback = gattCallbacks[mac]

    bleGattCallback?.apply {
        // 构建基础数据包
        val packet = SoSoJumpRopeBleActivityWrapper.buildHeaderPacket()
        // 设置指令类型
        packet[1] = 0x28.toByte()
        // 设置结束标志符
        packet[2] = 0x02.toByte()

        // 计算并设置校验和
        packet[19] = SoSoJumpRopeBleActivityWrapper.computeChecksum(packet)
        // 发送数据
        writeData(packet)
    }
}

/**
 * The launch block JumpRopeBleBridgeHandler type 1 starts for "sosov2JumpTimeStop". The last
 * argument is the unused completion of the compiled lambda form.
 */
class StopJumpCoroutine(
    private val wrapper: SoSoJumpRopeBleActivityWrapper,
    private val mac: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        wrapper.stopJump(mac)
    }
}
