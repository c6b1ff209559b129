/*
 * Pairs a battery reading with the reporting device's address and emits it on powerFlow, so
 * collectors know which rope sent it.
 */
package com.bravevik.app.ui.base

import com.bravevik.app.ui.base.SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback

suspend fun SoSoJumpRopeBleActivityWrapper.receivePowerResult(
    gattCallback: SoSoBluetoothGattCallback,
    batteryValue: Int
) {
    powerFlow.emit(
        JumpRopePowerResult(
            gattCallback.device.address,
            batteryValue
        )
    )
}
