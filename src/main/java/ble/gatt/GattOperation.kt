/*
 * Models each queued GATT request as one sealed variant, so a `when` over it can be exhaustive.
 * Read, write, subscribe and unsubscribe each carry a characteristic handle, and a write also
 * carries its bytes and write type.
 */
package ble.gatt

import ble.bridge.BleWriteType

/** Queued GATT 操作描述。 */
sealed class GattOperation(
    open val handle: BleCharacteristicHandle?
) {
    data class Read(
        override val handle: BleCharacteristicHandle
    ) : GattOperation(handle)

    data class Write(
        override val handle: BleCharacteristicHandle,
        val value: ByteArray,
        val writeType: BleWriteType
    ) : GattOperation(handle)

    data class Subscribe(
        override val handle: BleCharacteristicHandle
    ) : GattOperation(handle)

    data class Unsubscribe(
        override val handle: BleCharacteristicHandle
    ) : GattOperation(handle)

    /**
     * This is the only variant whose handle is null.
     */
    object NoopOperation : GattOperation(null)
}
