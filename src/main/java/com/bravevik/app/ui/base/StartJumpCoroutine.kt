package com.bravevik.app.ui.base

import app.drill3.ByteUtils

/**
 * @Description 开始跳绳
 */
private suspend fun SoSoJumpRopeBleActivityWrapper.startJump(params: JumpRopeParam) {

    val time = params.time
    val mac = params.mac
    val bleGattCallback = gattCallbacks[mac]

    bleGattCallback?.apply {
        // 构建基础数据包
        val packet = SoSoJumpRopeBleActivityWrapper.buildHeaderPacket()
        // 设置指令类型
        packet[1] = 0x28.toByte()

        // 设置跳绳时间
        val countBytes = ByteUtils.toBigEndianBytes(time)
        // Only the low 16 bits of the time reach indices 10..11, so 70000 would arrive as 4464.
        val threeBytes = countBytes.sliceArray(2..3)
        System.arraycopy(threeBytes, 0, packet, 10, threeBytes.size)

        // 计算并设置校验和
        packet[19] = SoSoJumpRopeBleActivityWrapper.computeChecksum(packet)
        // 发送数据
        writeData(packet)
    }
}

/**
 * The launch block JumpRopeDisconnectHandler type 1 starts for "sosov2JumpTimeStart". The last
 * argument is the unused completion of the compiled lambda form.
 */
class StartJumpCoroutine(
    private val wrapper: SoSoJumpRopeBleActivityWrapper,
    private val params: JumpRopeParam,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        wrapper.startJump(params)
    }
}
