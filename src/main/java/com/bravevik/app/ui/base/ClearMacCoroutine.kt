package com.bravevik.app.ui.base

suspend fun clearMac(callback: SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback, wrapper: SoSoJumpRopeBleActivityWrapper) {
    val clearListPkg = SoSoJumpRopeBleActivityWrapper.buildHeaderPacket()
    clearListPkg[1] = 0x61.toByte()
    // Only the command byte is set, so the checksum covers just the header.
    clearListPkg[19] = SoSoJumpRopeBleActivityWrapper.computeChecksum(clearListPkg)
    callback.writeData(clearListPkg)
}

/**
 * The launch block JumpRopeVolumeHandler type 0 (one per bound CC device) starts for
 * "bindRopeList". The last argument is the unused completion of the compiled lambda form.
 */
class ClearMacCoroutine(
    private val callback: SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback,
    private val wrapper: SoSoJumpRopeBleActivityWrapper,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        clearMac(callback, wrapper)
    }
}
