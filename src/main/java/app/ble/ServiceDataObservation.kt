package app.ble

import java.util.UUID

/**
 * Service-specific data from a BLE advertisement.
 *
 * @property serviceUuid The service UUID that the data belongs to.
 * @property data The service-specific data bytes from the advertising packet.
 */
data class ServiceDataObservation(

    /** The service UUID the data belongs to. */
    val serviceUuid: UUID,

    /** Service-specific data bytes from the advertising packet. */
    val data: ByteArray
)
