/*
 * Builds the 0x53 command packet that starts a count-based jump session and writes it through the
 * GATT callback stored for the given MAC. The header gets the scaled timeout from offset 3 and two
 * count bytes at offset 7, and the checksum goes in byte 19 last so it is computed over the
 * finished fields.
 */
package com.bravevik.app.ui.base

import app.drill3.ByteUtils

/**
 * @Description 开始CC计数跳绳
 */
private suspend fun SoSoJumpRopeBleActivityWrapper.startCCCountJump(
    params: CCRopeCountParams
) {

    val mac = params.mac
    val timeout = params.timeout
    val count = params.count
    // An unknown MAC gives null, so the apply block is skipped and nothing is sent.
    val bleGattCallback = gattCallbacks[mac]

    bleGattCallback?.apply {
        // 构建基础数据包
        val packet = SoSoJumpRopeBleActivityWrapper.buildHeaderPacket()
        // 设置指令类型
        packet[1] = 0x53.toByte()

        val countByte = ByteUtils.toBigEndianBytes(count)
        val treePartCountByte = countByte.sliceArray(2..3)
        // The timeout is scaled by 100, e.g. 30 becomes 3000.
        val timeoutByte = ByteUtils.toBigEndianBytes(timeout * 100)
        System.arraycopy(
            timeoutByte,
            0,
            packet,
            3,
            timeoutByte.size
        )

        // 设置跳绳计数
        System.arraycopy(
            treePartCountByte,
            0,
            packet,
            7,
            treePartCountByte.size
        )
        // 计算并设置校验和
        packet[19] = SoSoJumpRopeBleActivityWrapper.computeChecksum(packet)
        // 发送数据
        writeData(packet)
    }
}

/**
 * The launch block JumpRopeBleHandler type 2 starts for "ccJumpCountStart". The last argument is
 * the unused completion of the compiled lambda form.
 */
class StartCCCountJumpCoroutine(
    private val wrapper: SoSoJumpRopeBleActivityWrapper,
    private val params: CCRopeCountParams,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        wrapper.startCCCountJump(params)
    }
}
