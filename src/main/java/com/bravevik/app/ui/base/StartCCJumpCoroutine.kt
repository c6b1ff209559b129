package com.bravevik.app.ui.base

import app.drill3.ByteUtils

/**
 * @Description 开始CC跳绳
 */
private suspend fun SoSoJumpRopeBleActivityWrapper.startCCJump(params: JumpRopeParam) {

    val time = params.time
    val mac = params.mac
    val bleGattCallback = gattCallbacks[mac]

    bleGattCallback?.apply {
        // 构建基础数据包
        val packet = SoSoJumpRopeBleActivityWrapper.buildHeaderPacket()
        // 设置指令类型
        packet[1] = 0x52.toByte()

        // The time is scaled by 100, e.g. 60 becomes 6000, and written big-endian from index 3;
        // Int overflow wraps silently.
        val timeoutByte = ByteUtils.toBigEndianBytes(time * 100)
        System.arraycopy(
            timeoutByte,
            0,
            packet,
            3,
            timeoutByte.size
        )

        // 计算并设置校验和
        packet[19] = SoSoJumpRopeBleActivityWrapper.computeChecksum(packet)
        // 发送数据
        writeData(packet)
    }
}

/**
 * The launch block JumpRopeDeviceHandler type 2 starts for "ccJumpTimeStart". The last argument is
 * the unused completion of the compiled lambda form.
 */
class StartCCJumpCoroutine(
    private val wrapper: SoSoJumpRopeBleActivityWrapper,
    private val params: JumpRopeParam,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        wrapper.startCCJump(params)
    }
}
