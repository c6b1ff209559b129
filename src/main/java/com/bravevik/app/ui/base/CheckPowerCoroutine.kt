package com.bravevik.app.ui.base

suspend fun checkPower(wrapper: SoSoJumpRopeBleActivityWrapper, mac: String) {
    // An address with no registered callback returns silently and sends nothing.
    val callback = wrapper.gattCallbacks[mac] ?: return

    val checkBatteryFrame = SoSoJumpRopeBleActivityWrapper.buildHeaderPacket()
    checkBatteryFrame[1] = 0x22.toByte()
    checkBatteryFrame[19] = SoSoJumpRopeBleActivityWrapper.computeChecksum(checkBatteryFrame)
    callback.writeData(checkBatteryFrame)
}

/**
 * The launch block JumpRopeBridgeHandler type 1 starts for "sosov2PowerCheck". The last argument
 * is the unused completion of the compiled lambda form.
 */
class CheckPowerCoroutine(
    private val wrapper: SoSoJumpRopeBleActivityWrapper,
    private val mac: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        checkPower(wrapper, mac)
    }
}
