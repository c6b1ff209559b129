/*
 * Publishes the received bytes as hex, together with the device address and rope index, as one
 * CCRope.
 */
package com.bravevik.app.ui.base

import app.drill3.ByteUtils

suspend fun sendRope(wrapper: SoSoJumpRopeBleActivityWrapper, callback: SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback, data: ByteArray, ropeIndex: Int){
    wrapper.ropeListFlow.emit(CCRope(callback.device.address, ByteUtils.toHexString(data), ropeIndex))
}
