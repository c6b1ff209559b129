/*
 * Publishes one rope's jump count and elapsed value on the wrapper's flow.
 */
package com.bravevik.app.ui.base

suspend fun sendJumpRopeData(wrapper: SoSoJumpRopeBleActivityWrapper, callback: SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback,
                             index: Int, jumpCount: Int, elapsed: Int) {
    // index counts from 1; an unknown device or index gives a null MAC.
    wrapper.ccJumpRopeFlow.emit(JumpRopeData(wrapper.ropeMap[callback.device.address]?.getOrNull(index - 1)?.ropeMac, jumpCount, elapsed))
}
