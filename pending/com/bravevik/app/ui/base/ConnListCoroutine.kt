package com.bravevik.app.ui.base

suspend fun connList(wrapper: SoSoJumpRopeBleActivityWrapper, callback: SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback) {
    // Emits the callback's connection state as read at this moment.
    wrapper.connStateFlow.emit(JumpRopeConnState(callback.device.address, callback.connectionState))
}
