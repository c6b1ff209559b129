/*
 * Receives Android GATT callbacks for one BleConnection and re-runs each handler on the
 * connection's scope with Dispatchers.Main.immediate, so connection fields are read and written
 * from the main thread. Connection-state changes drive the lifecycle. A successful connect starts
 * service discovery. Discovery builds the service and characteristic handles, then launches the
 * coroutine that finishes setup. Disconnects either complete a requested close or fail the
 * connection. Read, write, CCCD-write and RSSI callbacks complete or fail the operation at the
 * head of connection.operationQueue, and only when that operation matches the callback.
 * Notifications go to handleNotification.
 */
package ble.gatt

import ble.core.BleConnection
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.os.Build
import ble.bridge.BleBridgeError
import ble.bridge.BleConnectionState
import ble.bridge.BleProperty
import ble.bridge.BleWriteType
import ble.errors.connectFailed
import ble.errors.gattError
import ble.errors.permissionRequired
import com.fenratia.gkid.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class GattCallback(private val connection: BleConnection) : BluetoothGattCallback() {
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        connection.scope.launch(Dispatchers.Main.immediate) {
            // A callback that arrives after the connection was closed only closes the GATT
            // instance it carries. A failure to close is logged and goes no further.
            if (connection.closed) { gatt?.runCatching { close() }?.onFailure { LogUtils.errorWithThrowable("BleConnection", "Failed to close GATT", it) }; return@launch }
            // The GATT is stored before branching, so the identity checks in the MTU and discovery
            // handlers compare against this instance.
            connection.gatt = gatt
            when {
                newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS -> {
                    connection.setState(BleConnectionState.DISCOVERING, "connected")
                    // A true return means discovery started and the result arrives in
                    // onServicesDiscovered. A SecurityException fails the connection as a
                    // permission problem and then calls onPermissionRevoked.
                    try { if (gatt.discoverServices()) return@launch } catch (e: SecurityException) {
                        connection.failAndClose(permissionRequired(), "permission_revoked"); connection.onPermissionRevoked(); return@launch
                    }
                    // Reached only when discoverServices returned false.
                    connection.failAndClose(BleBridgeError("SERVICE_DISCOVERY_FAILED", "GATT service discovery failed", true, statusDetails(status)), "service_discovery_rejected")
                }
                newState == BluetoothProfile.STATE_DISCONNECTED -> {
                    // DISCONNECTING means the close was requested, so the connection finishes
                    // closing normally and no error is reported.
                    if (connection.connectionState == BleConnectionState.DISCONNECTING) connection.finishClose("request", forced = false)
                    else {
                        // Only a drop from READY counts as a lost link and publishes an "error"
                        // event with the mac. A drop in any other state is reported through
                        // statusError as a failed connect.
                        val unexpected = connection.connectionState == BleConnectionState.READY
                        val error = if (unexpected) BleBridgeError("CONNECTION_LOST", "BLE connection was lost", true, statusDetails(status)) else statusError(status)
                        if (unexpected) connection.eventSink.enqueue("error", error.toJson().put("mac", connection.address))
                        connection.failAndClose(error, if (unexpected) "connection_lost" else "connect_failed")
                    }
                }
                // Covers a non-disconnect state with a failing status, such as STATE_CONNECTED
                // with an error. Any other state with GATT_SUCCESS is ignored.
                status != BluetoothGatt.GATT_SUCCESS -> connection.failAndClose(statusError(status), "gatt_status")
            }
        }
    }

    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        connection.scope.launch(Dispatchers.Main.immediate) {
            // Results from another GATT instance, from a closed connection, or outside DISCOVERING
            // or READY are dropped.
            if (!connection.closed && connection.gatt === gatt && (connection.connectionState == BleConnectionState.DISCOVERING || connection.connectionState == BleConnectionState.READY)) {
                val info = connection.mtuInfo
                // Only accept MTU values within the valid ATT range
                if (status == BluetoothGatt.GATT_SUCCESS && mtu in 23..517) info.mtu = mtu
                // The pending request completes even when the status failed or the value was out
                // of range, so its waiter resumes with the previous MTU. For example, a reported
                // 600 leaves info.mtu unchanged but still completes the request.
                info.pendingRequest?.complete(Unit)
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        connection.scope.launch(Dispatchers.Main.immediate) {
            // timeoutJob is assigned at the end of this handler, so this guard ignores a repeated
            // discovery callback once setup has started.
            if (connection.closed || connection.connectionState != BleConnectionState.DISCOVERING || connection.gatt !== gatt || connection.timeoutJob != null) return@launch
            if (status != BluetoothGatt.GATT_SUCCESS) {
                connection.failAndClose(BleBridgeError("SERVICE_DISCOVERY_FAILED", "GATT service discovery failed", true, statusDetails(status)), "service_discovery_failed"); return@launch
            }
            val services = try { gatt.services.orEmpty() } catch (e: SecurityException) {
                connection.failAndClose(permissionRequired(), "permission_revoked"); connection.onPermissionRevoked(); return@launch
            }
            val serviceHandles = mutableListOf<BleServiceHandle>(); val characteristicHandles = mutableListOf<BleCharacteristicHandle>()
            services.forEachIndexed { serviceIndex, service ->
                val serviceId = "svc_${connection.connectStartMillis}_$serviceIndex"
                service.characteristics.mapIndexed { characteristicIndex, characteristic ->
                    val properties = characteristic.properties
                    // LinkedHashSet keeps the order READ, WRITE, WRITE_WITHOUT_RESPONSE, NOTIFY.
                    // Property bits other than these four are not represented.
                    val propertySet = LinkedHashSet<BleProperty>()
                    if ((properties and BluetoothGattCharacteristic.PROPERTY_READ) != 0) propertySet.add(BleProperty.READ)
                    if ((properties and BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) propertySet.add(BleProperty.WRITE)
                    if ((properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) propertySet.add(BleProperty.WRITE_WITHOUT_RESPONSE)
                    if ((properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) propertySet.add(BleProperty.NOTIFY)
                    // The last argument is the handle's position in the flat list across all
                    // services, taken before the append. If service 0 has three characteristics
                    // they get 0, 1 and 2, and service 1's first gets 3.
                    BleCharacteristicHandle("chr_${connection.connectStartMillis}_${serviceIndex}_$characteristicIndex", serviceId, service.uuid, service.instanceId, characteristic, propertySet, characteristicHandles.size).also { characteristicHandles += it }
                }.also {
                    serviceHandles += BleServiceHandle(serviceId, service, it)
                }
            }
            connection.services = serviceHandles; connection.characteristics = characteristicHandles
            // The lookup map is cleared and refilled so it matches exactly the lists just stored.
            connection.characteristicsById.clear(); characteristicHandles.forEach { connection.characteristicsById[it.characteristicId] = it }
            // Storing the job here is what makes the guard at the start of this handler reject
            // later discovery callbacks.
            connection.timeoutJob = connection.scope.launch(Dispatchers.Main.immediate) {
                // Negotiates the MTU, then announces READY and completes the pending connect.
                connection.servicesDiscoveredCoroutine(gatt)
            }
        }
    }

    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        // The value is read from the characteristic's own buffer and copied before the coroutine
        // hop. This keeps a later update to that buffer from changing what handleNotification
        // receives. A null value becomes an empty array.
        val value = characteristic.value?.copyOf() ?: ByteArray(0)
        connection.scope.launch(Dispatchers.Main.immediate) { connection.handleNotification(characteristic, value) }
    }

    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        // This overload receives the value as a parameter. It is still copied before the hop.
        val copy = value.copyOf(); connection.scope.launch(Dispatchers.Main.immediate) { connection.handleNotification(characteristic, copy) }
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        // A null buffer is treated as an empty read result.
        val value = characteristic.value?.copyOf() ?: ByteArray(0)
        connection.scope.launch(Dispatchers.Main.immediate) { connection.operationQueue.onCharacteristicRead(characteristic, value, status) }
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
        val copy = value.copyOf(); connection.scope.launch(Dispatchers.Main.immediate) { connection.operationQueue.onCharacteristicRead(characteristic, copy, status) }
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        connection.scope.launch(Dispatchers.Main.immediate) {
            // The callback is ignored unless the current operation is a Write on the same
            // characteristic.
            val operation = connection.operationQueue.currentOperation?.operation as? GattOperation.Write ?: return@launch
            if (!operation.handle.isSameCharacteristic(characteristic)) return@launch
            // A successful write is completed through completeRead with a result object.
            // acknowledged is true only for WITH_RESPONSE.
            if (status == BluetoothGatt.GATT_SUCCESS) connection.operationQueue.completeRead(JSONObject().put("mac", connection.address).put("characteristicId", operation.handle.characteristicId).put("bytesWritten", operation.value.size).put("writeType", operation.writeType.wireName).put("acknowledged", operation.writeType == BleWriteType.WITH_RESPONSE))
            else connection.operationQueue.failCurrent(gattError("Characteristic write failed", status))
        }
    }

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        connection.scope.launch(Dispatchers.Main.immediate) {
            val queue = connection.operationQueue
            try {
                // The callback is ignored unless the current operation has a target handle and the
                // descriptor is the CCCD of that same characteristic.
                val operation = queue.currentOperation?.operation ?: return@launch
                val target = operation.handle ?: return@launch; val characteristicId = target.characteristicId
                if (descriptor.uuid != BleConstants.CLIENT_CHARACTERISTIC_CONFIG || !target.isSameCharacteristic(descriptor.characteristic)) return@launch
                if (operation is GattOperation.Subscribe) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        // The registration takes the value in notifySequences for this id, or 0
                        // when none is stored.
                        connection.notifyRegistrations[characteristicId] = BleSubscription(target, connection.notifySequences[characteristicId] ?: 0L)
                        connection.eventSink.enqueue("subscriptionStateChanged", JSONObject().put("mac", connection.address).put("characteristicId", characteristicId).put("subscribed", true).put("reason", "request"))
                        queue.completeRead(queue.notifyResult(target, true))
                    } else {
                        val originalError = gattError("CCCD enable failed", status)
                        // A failed remote enable turns local notification back off. If that
                        // rollback succeeds, only the current operation fails; if it fails, every
                        // queued operation is aborted.
                        if (queue.setNotification(target, false)) queue.failCurrent(originalError) else queue.abortAll(gattError("CCCD enable failed and local rollback failed", status))
                    }
                } else if (operation is GattOperation.Unsubscribe) {
                    when {
                        // The remote status is checked first, then local notification is disabled.
                        // The registration is removed and the event sent only when both steps
                        // succeed.
                        status != BluetoothGatt.GATT_SUCCESS -> queue.failCurrent(gattError("CCCD disable failed", status))
                        !queue.setNotification(target, false) -> queue.abortAll(gattError("CCCD disabled but local Notify disable failed"))
                        else -> {
                            connection.notifyRegistrations.remove(characteristicId)
                            connection.eventSink.enqueue("subscriptionStateChanged", JSONObject().put("mac", connection.address).put("characteristicId", characteristicId).put("subscribed", false).put("reason", "request"))
                            queue.completeRead(queue.notifyResult(target, false))
                        }
                    }
                }
            } catch (e: SecurityException) {
                // A permission loss while handling the CCCD result aborts the whole queue, not
                // just the current operation.
                queue.abortAll(permissionRequired())
            } catch (t: Throwable) {
                // Any other failure is logged and aborts the queue, so no operation is left
                // waiting on this callback.
                LogUtils.errorWithThrowable("BleConnection", "Failed to handle CCCD write callback", t)
                queue.abortAll(gattError("Failed to update Notify registration"))
            }
        }
    }

    override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
        connection.scope.launch(Dispatchers.Main.immediate) {
            // An RSSI result is accepted only while the current operation is a NoopOperation;
            // otherwise it is dropped.
            if (connection.operationQueue.currentOperation?.operation !is GattOperation.NoopOperation) return@launch
            if (status == BluetoothGatt.GATT_SUCCESS) connection.operationQueue.completeRead(JSONObject().put("mac", connection.address).put("rssi", rssi))
            else connection.operationQueue.failCurrent(gattError("RSSI read failed", status))
        }
    }

    /** The GATT status as error details. */
    private fun statusDetails(status: Int): JSONObject = JSONObject().put("status", status)

    /** A connect failure carrying the GATT status. */
    private fun statusError(status: Int): BleBridgeError = connectFailed(status)

    override fun onServiceChanged(gatt: BluetoothGatt) {
        connection.scope.launch(Dispatchers.Main.immediate) {
            // The handler does nothing below API 31.
            if (Build.VERSION.SDK_INT < 31) return@launch
            if (connection.closed) return@launch
            // Any service change on an open connection emits an "error" event and then closes the
            // connection. The handles built at discovery no longer describe the remote database.
            val error = BleBridgeError("SERVICE_CHANGED", "Remote GATT services changed; reconnect is required", true)
            connection.eventSink.enqueue("error", error.toJson().put("mac", connection.address))
            connection.failAndClose(error, "service_changed")
        }
    }

}
