package com.bravevik.app.ui.base

suspend fun ccConnList(callback: SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback, wrapper: SoSoJumpRopeBleActivityWrapper) {
    val connListPkg = SoSoJumpRopeBleActivityWrapper.buildHeaderPacket()
    connListPkg[1] = 0x51.toByte()
    connListPkg[2] = 0x64.toByte()
    // Byte 19 holds the checksum, so it must be set after all other bytes.
    connListPkg[19] = SoSoJumpRopeBleActivityWrapper.computeChecksum(connListPkg)
    callback.writeData(connListPkg)
}

/**
 * The launch block JumpRopeBleBridgeHandler type 0 (one per connected device) starts for
 * "ccRopeList". The last argument is the unused completion of the compiled lambda form.
 */
class CcConnListCoroutine(
    private val callback: SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback,
    private val wrapper: SoSoJumpRopeBleActivityWrapper,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        ccConnList(callback, wrapper)
    }
}
