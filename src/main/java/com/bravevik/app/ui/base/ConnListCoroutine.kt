package com.bravevik.app.ui.base

suspend fun connList(wrapper: SoSoJumpRopeBleActivityWrapper, callback: SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback) {
    // Emits the callback's connection state as read at this moment.
    wrapper.connStateFlow.emit(JumpRopeConnState(callback.device.address, callback.connectionState))
}

/**
 * The launch block JumpRopeConnectHandler type 0 (one per connected device) starts for
 * "sosov2ConnectList". The last argument is the unused completion of the compiled lambda form.
 */
class ConnListCoroutine(
    private val callback: SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback,
    private val wrapper: SoSoJumpRopeBleActivityWrapper,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        connList(wrapper, callback)
    }
}
