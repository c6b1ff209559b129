/*
 * Manages one Bluetooth GATT connection to a device and serves its requests to a JSON bridge: it
 * keeps the connection state and the discovered services, characteristics and notify
 * subscriptions, and reports state changes and notifications through the event sink. Requests pass
 * through the inner GattOperationQueue, which runs one GATT operation at a time, limits how many
 * operations and write bytes are in flight, and fails requests that time out. Every close path
 * ends in releaseResources, which sets the one-way closed flag and closes the BluetoothGatt, and
 * then in onClosed. The shared state is read and written without locks, and the queue's timers run
 * on Dispatchers.Main.immediate.
 */
package ble.core

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.os.Build
import android.os.SystemClock
import app.ble.bridge.BleEventDispatcher
import app.geometry.AppUtils
import ble.bridge.BleBridgeError
import ble.bridge.BleBridgeException
import ble.bridge.BleConnectionState
import ble.bridge.BleProperty
import ble.bridge.BleWriteType
import ble.errors.connectionClosedError
import ble.errors.gattError
import ble.errors.notReadyError
import ble.errors.permissionDenied
import ble.gatt.BleCharacteristicHandle
import ble.gatt.BleConstants
import ble.gatt.BleMtuNegotiation
import ble.gatt.BleServiceHandle
import ble.gatt.BleSubscription
import ble.gatt.GattCallback
import ble.gatt.GattOperation
import ble.gatt.OperationState
import ble.gatt.PendingGattOperation
import ble.gatt.WriteBudget
import ble.util.OperationSlot
import com.fenratia.gkid.utils.LogUtils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import java.util.ArrayDeque
import org.json.JSONArray
import org.json.JSONObject

/**
 * One connection's state and request queue; the owner is told through onClosed once the connection
 * is released, and through onPermissionRevoked when a Bluetooth permission is found missing.
 */
@SuppressLint("MissingPermission")
class BleConnection internal constructor(
    internal val context: Context,
    internal val device: BluetoothDevice,
    internal val address: String,
    internal val connectStartMillis: Long,
    internal val scope: CoroutineScope,
    internal val eventSink: BleEventDispatcher,
    internal val onClosed: (BleConnection) -> Unit,
    internal val onPermissionRevoked: () -> Unit,
) {
    /**
     * Null both before a GATT handle is assigned and after releaseResources; startNext treats a
     * null handle as fatal to the connection.
     */
    internal var gatt: BluetoothGatt? = null

    /**
     * setState changes this and emits a connectionStateChanged event; isReady requires READY here
     * and closed to be false.
     */
    internal var connectionState: BleConnectionState = BleConnectionState.DISCONNECTED
    /**
     * Every close path completes this exceptionally if it is still pending, so a caller waiting on
     * connect is released with an error instead of hanging.
     */
    internal val connectDeferred: CompletableDeferred<JSONObject> = CompletableDeferred()
    /**
     * Exists only while a disconnect() call is waiting; it completes with the forced flag, and a
     * second disconnect() call awaits the same signal.
     */
    private var disconnectSignal: CompletableDeferred<Boolean>? = null
    /**
     * One-way latch set by releaseResources; every close method returns early once it is true, so
     * each connection is released and reported to onClosed only once.
     */
    internal var closed = false

    internal var timeoutJob: Job? = null

    private var lastActivity = 0L
    internal var services: List<BleServiceHandle> = emptyList()
    internal var characteristics: List<BleCharacteristicHandle> = emptyList()
    /**
     * Lookup table for findCharacteristic, keyed by characteristicId; releaseResources clears it
     * together with the lists.
     */
    internal val characteristicsById: LinkedHashMap<String, BleCharacteristicHandle> = linkedMapOf()
    /**
     * Keyed by characteristicId; enableNotify and disableNotify check for an entry to decide
     * whether any CCCD write is needed, and handleNotification drops notifications for ids with no
     * entry.
     */
    internal val notifyRegistrations: LinkedHashMap<String, BleSubscription> = linkedMapOf()
    /**
     * Per-characteristic counter of notifications delivered; it is cleared on release, so
     * numbering restarts at 1 for a new connection.
     */
    internal val notifySequences: LinkedHashMap<String, Long> = linkedMapOf()

    internal val mtuInfo = BleMtuNegotiation()
    internal var requestedMtu = 247
    /** Elapsed-realtime deadline of the running connect attempt (accepted time plus its timeout). */
    internal var deadlineElapsed = 0L
    internal val gattCallback = GattCallback(this)
    /**
     * Every read, write, subscribe, unsubscribe and RSSI request goes through this queue, which
     * submits only one GATT operation at a time.
     */
    val operationQueue = GattOperationQueue()

    /**
     * Requests a link disconnect and waits up to 2000 ms for a close path to complete the signal;
     * the result reports whether the close was forced.
     */
    suspend fun disconnect(): JSONObject {
        // Already closed or never connected: nothing to do, so the result says disconnected false
        // with reason not_connected.
        if (closed || connectionState == BleConnectionState.DISCONNECTED) {
            return JSONObject()
                .put("mac", address)
                .put("disconnected", false)
                .put("forced", false)
                .put("reason", "not_connected")
        }

        // A disconnect is already under way, so this call shares its outcome instead of sending a
        // second request.
        disconnectSignal?.let { signal ->
            return disconnectResult(signal.await())
        }

        val signal = CompletableDeferred<Boolean>()
        val disconnectError = connectionClosedError("Connection is disconnecting")
        // Pending and running operations are failed first so their callers are not left waiting on
        // a link that is going away.
        operationQueue.cancelAll(disconnectError)
        timeoutJob?.cancel()
        if (!connectDeferred.isCompleted) {
            connectDeferred.completeExceptionally(BleBridgeException(connectionClosedError("Connect was cancelled")))
        }
        setState(BleConnectionState.DISCONNECTING, "request")
        // The signal is stored before gatt.disconnect() is called, so a close path run during or
        // after that call finds it and completes it.
        disconnectSignal = signal

        try {
            // When gatt is null no request is sent; the wait below then times out after 2000 ms
            // and the close is forced.
            gatt?.disconnect()
        } catch (e: SecurityException) {
            // finishClose completes the stored signal with true, so the await below returns at
            // once instead of waiting out the timeout.
            finishClose("permission_revoked", true)
            onPermissionRevoked()
        } catch (e: Throwable) {
            LogUtils.errorWithThrowable("BleConnection", "disconnect failed", e)
            finishClose("disconnect_exception", true)
        }

        val forced = try {
            // Returns the forced flag from whichever close path finished first; if none does
            // within 2000 ms, the connection is closed here and reported as forced.
            withTimeout(2000L) { signal.await() }
        } catch (e: TimeoutCancellationException) {
            finishClose("disconnect_timeout", true)
            true
        }
        return disconnectResult(forced)
    }

    /**
     * Result of a disconnect that did happen; forced is true when the close was done locally,
     * either because the link did not answer in time or because the request threw.
     */
    fun disconnectResult(forced: Boolean): JSONObject {
        return JSONObject()
            .put("mac", address)
            .put("disconnected", true)
            .put("forced", forced)
    }

    /**
     * Guard for bridge calls that need an established connection; it throws NOT_READY in every
     * other state, including after close.
     */
    fun ensureReady() {
        if (!isReady()) {
            throw BleBridgeException(notReadyError())
        }
    }

    /**
     * Fails every queued and running operation and then releases the connection; the state goes
     * FAILED and then DISCONNECTED, so listeners get two events with the same reason.
     */
    fun failAndClose(error: BleBridgeError, reason: String) {
        if (closed) {
            return
        }
        setState(BleConnectionState.FAILED, reason)
        operationQueue.cancelAll(error)
        if (!connectDeferred.isCompleted) {
            connectDeferred.completeExceptionally(BleBridgeException(error))
        }
        releaseResources()
        setState(BleConnectionState.DISCONNECTED, reason)
        disconnectSignal?.complete(true)
        disconnectSignal = null
        onClosed(this)
    }

    /**
     * Used by the queue after it has already failed its own operations, so it does not cancel the
     * queue again; for a PERMISSION_REVOKED error the owner's permission handler runs after
     * onClosed.
     */
    private fun failWithError(error: BleBridgeError, reason: String) {
        if (closed) {
            return
        }
        val permissionRevoked = error.code == "PERMISSION_REVOKED"
        setState(BleConnectionState.FAILED, reason)
        if (!connectDeferred.isCompleted) {
            connectDeferred.completeExceptionally(BleBridgeException(error))
        }
        releaseResources()
        setState(BleConnectionState.DISCONNECTED, reason)
        onClosed(this)
        if (permissionRevoked) {
            onPermissionRevoked()
        }
    }

    /**
     * Normal end of a close; when the connection is already closed it still completes any waiting
     * disconnect signal, so a disconnect() caller is not left waiting.
     */
    fun finishClose(reason: String, forced: Boolean) {
        if (closed) {
            disconnectSignal?.complete(forced)
            return
        }
        releaseResources()
        setState(BleConnectionState.DISCONNECTED, reason)
        disconnectSignal?.complete(forced)
        disconnectSignal = null
        onClosed(this)
    }

    /**
     * Fails all work, asks the link to disconnect and then releases at once without waiting for
     * the answer; the state goes straight to DISCONNECTED with no FAILED step.
     */
    fun disconnectOnError(error: BleBridgeError, reason: String) {
        if (closed) {
            return
        }
        operationQueue.cancelAll(error)
        if (!connectDeferred.isCompleted) {
            connectDeferred.completeExceptionally(BleBridgeException(error))
        }
        try {
            gatt?.disconnect()
        } catch (_: SecurityException) {
            // Ignored; the connection is released below either way.
        } catch (e: Throwable) {
            LogUtils.errorWithThrowable("BleConnection", "Failed to request GATT disconnect before close", e)
        }
        releaseResources()
        setState(BleConnectionState.DISCONNECTED, reason)
        disconnectSignal?.complete(true)
        disconnectSignal = null
        onClosed(this)
    }

    /**
     * Sets closed before anything else, so a re-entrant call returns early; gatt is set to null
     * before close() is called, so code that runs later sees no handle instead of a closed one.
     */
    fun releaseResources() {
        if (closed) {
            return
        }
        closed = true
        timeoutJob?.cancel()
        notifyRegistrations.clear()
        notifySequences.clear()
        services = emptyList()
        characteristicsById.clear()
        characteristics = emptyList()
        val currentGatt = gatt
        gatt = null
        currentGatt?.let {
            try {
                // A failing close() is only logged; the connection counts as released either way.
                it.close()
            } catch (e: Throwable) {
                LogUtils.errorWithThrowable("BleConnection", "Failed to close GATT", e)
            }
        }
    }

    fun isReady(): Boolean {
        return connectionState == BleConnectionState.READY && !closed
    }

    /**
     * maxWritePayload is the MTU minus 3 bytes of ATT header, capped at 512: an MTU of 247 gives
     * 244, an MTU of 23 gives 20, and an MTU of 517 gives 514, which is capped to 512.
     */
    fun describeJson(): JSONObject {
        if (!isReady()) throw BleBridgeException(notReadyError())
        return JSONObject()
            .put("mac", address)
            .put("state", connectionState.value)
            .put("mtu", mtuInfo.mtu)
            .put("maxWritePayload", minOf(mtuInfo.mtu - 3, 512))
            .put("services", servicesJson())
    }

    /**
     * A null id returns null, while an id not in this connection's table throws, so callers can
     * tell a missing argument from a wrong one.
     */
    fun findCharacteristic(id: String?): BleCharacteristicHandle? {
        if (id == null) return null
        return characteristicsById[id]
            ?: throw BleBridgeException(
                BleBridgeError(
                    "CHARACTERISTIC_NOT_FOUND",
                    "characteristicId does not belong to the current connection",
                ),
            )
    }

    /**
     * Builds a nested array of services, each with its characteristics and each characteristic
     * with its property names and descriptor UUIDs, in the order of the services list.
     */
    fun servicesJson(): JSONArray {
        val serviceArray = JSONArray()
        for (service in services) {
            val characteristicArray = JSONArray()
            for (characteristicHandle in service.characteristics) {
                val descriptorArray = JSONArray()
                for (descriptor in characteristicHandle.characteristic.descriptors) {
                    descriptorArray.put(JSONObject().put("uuid", descriptor.uuid.toString()))
                }
                val properties = JSONArray()
                for (property in characteristicHandle.properties) {
                    properties.put(property.value)
                }
                characteristicArray.put(
                    JSONObject()
                        .put("characteristicId", characteristicHandle.characteristicId)
                        .put("uuid", characteristicHandle.characteristic.uuid.toString())
                        .put("instanceId", characteristicHandle.characteristic.instanceId)
                        .put("properties", properties)
                        .put("descriptors", descriptorArray),
                )
            }
            serviceArray.put(
                JSONObject()
                    .put("serviceId", service.serviceId)
                    .put("uuid", service.service.uuid.toString())
                    .put("instanceId", service.service.instanceId)
                    .put("primary", service.service.type == BluetoothGattService.SERVICE_TYPE_PRIMARY)
                    .put("characteristics", characteristicArray),
            )
        }
        return serviceArray
    }

    /**
     * Setting the same state again is a no-op, so repeated close steps do not emit duplicate
     * events.
     */
    fun setState(newState: BleConnectionState, reason: String) {
        val previous = connectionState
        if (previous == newState) {
            return
        }
        connectionState = newState
        eventSink.enqueue(
            "connectionStateChanged",
            JSONObject()
                .put("mac", address)
                .put("previousState", previous.value)
                .put("state", newState.value)
                .put("reason", reason),
        )
    }

    /**
     * Notifications are dropped when the connection is not ready, when no known characteristic
     * matches, or when the matching id has no notify registration.
     */
    fun handleNotification(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        if (!isReady()) return
        // A linear scan; when more than one handle matches, the first one in the list is used.
        val handle = characteristics.firstOrNull { it.isSameCharacteristic(characteristic) } ?: return
        val id = handle.characteristicId
        val subscription = notifyRegistrations[id] ?: return

        // Numbering starts at 1 for each id: the third notification for an id gets sequence 3,
        // which is also stored on the subscription.
        val notifySequence = (notifySequences[id] ?: 0L) + 1
        notifySequences[id] = notifySequence
        subscription.lastNotifySequence = notifySequence
        eventSink.enqueue(
            "characteristicChanged",
            JSONObject()
                .put("mac", address)
                .put("characteristicId", id)
                .put("serviceUuid", handle.serviceUuid.toString())
                .put("characteristicUuid", handle.characteristic.uuid.toString())
                .put("notifySequence", notifySequence)
                .put("value", AppUtils.base64Encode(value))
        )
    }

    /**
     * Serial GATT queue: currentOperation is the one submitted operation, and pendingOperations
     * holds the others in arrival order. Each request has a 30 s total timer from the moment it is
     * accepted, plus an execution timer once it is submitted. Every result is delivered through
     * completeOperation.
     */
    inner class GattOperationQueue {
        internal val pendingOperations = ArrayDeque<PendingGattOperation>()
        internal var currentOperation: PendingGattOperation? = null
        /**
         * Operation ids start at 1 for each connection.
         */
        private var operationCounter = 0L
        /**
         * Counts the queued operations and write bytes against maxCount and maxBytes; it is
         * reserved in enqueue and released in completeOperation.
         */
        private val inFlightWindow = WriteBudget()

        // Holds the RSSI read in flight so that concurrent requests can share its result.
        private val sharedRssiOperation = OperationSlot()
        /**
         * Once set it is never reset, so after any cancel or abort this queue refuses all further
         * requests.
         */
        private var cancelled = false

        /**
         * Suspends until the operation completes and returns its JSON result, or throws
         * BleBridgeException for NOT_READY, QUEUE_FULL, timeouts and GATT errors.
         */
        suspend fun enqueue(pageGeneration: Long, operation: GattOperation): JSONObject {
            if (cancelled || !isReady()) {
                throw BleBridgeException(notReadyError())
            }
            // NoopOperation is the RSSI read: startNext submits it with readRemoteRssi.
            val isRssiRead = operation is GattOperation.NoopOperation
            if (isRssiRead) {
                (sharedRssiOperation.current as PendingGattOperation?)?.let { return it.deferred.await() }
            }
            val writeBytes = (operation as? GattOperation.Write)?.value?.size ?: 0

            // Reserve one operation slot and the payload bytes in the in-flight budget.
            require(writeBytes >= 0)
            // Both the count and the byte limit must hold: with queuedBytes at maxBytes minus 10,
            // a 10-byte write fits but an 11-byte write does not. Requests that are not writes
            // count 0 bytes.
            val acquired = if (
                inFlightWindow.queuedCount < inFlightWindow.maxCount &&
                writeBytes <= inFlightWindow.maxBytes - inFlightWindow.queuedBytes
            ) {
                inFlightWindow.queuedCount += 1
                inFlightWindow.queuedBytes += writeBytes
                true
            } else {
                false
            }
            if (!acquired) {
                // The third argument marks the error as retryable, so a caller may try again once
                // the queue drains.
                throw BleBridgeException(BleBridgeError("QUEUE_FULL", "GATT operation queue is full", true))
            }

            val pending = PendingGattOperation(
                operationId = ++operationCounter,
                pageGeneration = pageGeneration,
                acceptedElapsedMs = SystemClock.elapsedRealtime(),
                operation = operation,
                writeBytes = writeBytes,
            )
            // If another RSSI read has become the shared one, the budget just reserved is returned
            // and this caller joins that read instead of queuing its own.
            if (isRssiRead) {
                val shared = sharedRssiOperation.current as PendingGattOperation?
                    ?: pending.also { sharedRssiOperation.current = it }
                if (shared !== pending) {
                    inFlightWindow.release(writeBytes)
                    return shared.deferred.await()
                }
            }
            pendingOperations.addLast(pending)
            // Fires 30 s after acceptance: a running operation goes through onOperationTimeout,
            // which closes the connection, while one still waiting is removed and failed with
            // QUEUE_TIMEOUT.
            pending.totalTimeoutJob = scope.launch(Dispatchers.Main.immediate) {
                delay(30000L)
                if (currentOperation === pending) {
                    onOperationTimeout(pending)
                } else if (pendingOperations.remove(pending)) {
                    completeOperation(
                        pending = pending,
                        error = BleBridgeError("QUEUE_TIMEOUT", "GATT request expired before submission", true),
                    )
                }
            }
            // Submits this operation only if nothing is running; otherwise it waits in the queue
            // until the operation ahead of it completes.
            startNext()
            return pending.deferred.await()
        }

        /**
         * Ignores a read result when nothing is running, when the running operation is not a read,
         * or when the result is for another characteristic.
         */
        fun onCharacteristicRead(characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
            val pending = currentOperation ?: return
            val operation = pending.operation as? GattOperation.Read ?: return
            if (!operation.handle.isSameCharacteristic(characteristic)) {
                return
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                completeRead(
                    JSONObject()
                        .put("mac", address)
                        .put("characteristicId", operation.handle.characteristicId)
                        .put("value", AppUtils.base64Encode(value))
                )
            } else {
                failCurrent(gattError("Characteristic read failed", status))
            }
        }

        /**
         * Fails the queued requests that have not started, leaving the running one and the queue
         * open. Used when the web page that issued them is replaced.
         */
        fun failQueued(error: BleBridgeError) {
            while (pendingOperations.isNotEmpty()) {
                // completeOperation cancels both timers and returns the budget for each request
                // failed here.
                completeOperation(pendingOperations.removeFirst(), null, error)
            }
        }

        /**
         * Fails the running operation and every queued one, and marks the queue cancelled so
         * nothing else is accepted or started.
         */
        fun cancelAll(error: BleBridgeError) {
            cancelled = true
            currentOperation?.let { pending ->
                currentOperation = null
                completeOperation(pending, null, error)
            }
            while (pendingOperations.isNotEmpty()) {
                val pending = pendingOperations.removeFirst()
                completeOperation(pending, null, error)
            }
        }

        /**
         * Submits at most one operation per call; a failure or an immediate result calls back into
         * startNext through failCurrent or completeRead, so the queue keeps moving.
         */
        fun startNext() {
            if (cancelled || currentOperation != null || closed) {
                return
            }
            while (pendingOperations.isNotEmpty()) {
                val pending = pendingOperations.removeFirst()
                val queueWaitMs = SystemClock.elapsedRealtime() - pending.acceptedElapsedMs
                // Requests that waited 30 s or more are failed here without being sent, and the
                // loop moves on to the next one.
                if (queueWaitMs >= 30000L) {
                    completeOperation(
                        pending = pending,
                        data = null,
                        error = BleBridgeError(
                            code = "QUEUE_TIMEOUT",
                            message = "GATT request expired before submission",
                            retryable = true,
                        ),
                    )
                    continue
                }

                // Set before submitting, so a result that arrives for this operation finds it as
                // the current one.
                currentOperation = pending
                val operation = pending.operation
                val immediateResult: OperationState

                // Only this operation fails; failCurrent then moves on, and the following
                // operations fail the same way while the connection stays not ready.
                if (!isReady()) {
                    immediateResult = OperationState.Failed(notReadyError())
                } else {
                    val currentGatt = gatt
                    if (currentGatt == null) {
                        // A missing GATT handle while the state is ready is Fatal, which aborts
                        // the whole queue and closes the connection.
                        immediateResult = OperationState.Fatal(gattError("GATT is closed"))
                    } else {
                        immediateResult = try {
                            when (operation) {
                                is GattOperation.Read -> {
                                    if (currentGatt.readCharacteristic(operation.handle.characteristic)) {
                                        OperationState.Idle
                                    } else {
                                        OperationState.Failed(gattError("Characteristic read was rejected"))
                                    }
                                }

                                is GattOperation.Write -> {
                                    if (writeCharacteristic(currentGatt, operation)) {
                                        OperationState.Idle
                                    } else {
                                        OperationState.Failed(gattError("Characteristic write was rejected"))
                                    }
                                }

                                is GattOperation.Subscribe -> enableNotify(currentGatt, operation.handle)
                                is GattOperation.Unsubscribe -> disableNotify(currentGatt, operation.handle)
                                GattOperation.NoopOperation -> {
                                    if (currentGatt.readRemoteRssi()) {
                                        OperationState.Idle
                                    } else {
                                        OperationState.Failed(gattError("RSSI read was rejected"))
                                    }
                                }
                            }
                        } catch (_: SecurityException) {
                            // A missing permission cannot be recovered per request, so it aborts
                            // the queue; failWithError then calls onPermissionRevoked.
                            OperationState.Fatal(permissionDenied())
                        } catch (e: Throwable) {
                            LogUtils.errorWithThrowable("BleConnection", "Failed to submit GATT operation", e)
                            OperationState.Failed(gattError("GATT operation failed to start"))
                        }
                    }
                }

                when (immediateResult) {
                    OperationState.Idle -> {
                        // The execution timeout is 5 s or the rest of the 30 s total, whichever is
                        // less: after a 27000 ms wait it is 3000 ms, and after a 1000 ms wait it
                        // is 5000 ms.
                        val initialTimeoutMs = minOf(5000L, 30000L - queueWaitMs)
                        pending.executionTimeoutJob = scope.launch(Dispatchers.Main.immediate) {
                            delay(initialTimeoutMs)
                            onOperationTimeout(pending)
                        }
                    }
                    is OperationState.Completed -> completeRead(immediateResult.data)
                    is OperationState.Failed -> failCurrent(immediateResult.error)
                    is OperationState.Fatal -> {
                        abortAll(immediateResult.error)
                    }
                }
                // Only one operation runs at a time, so the loop ends once one has been submitted
                // or resolved.
                return
            }
        }

        /**
         * A timed-out operation means the link can no longer be trusted: a Subscribe's local
         * registration is rolled back, the queue is failed and the connection is closed with
         * OPERATION_TIMEOUT.
         */
        private fun onOperationTimeout(pending: PendingGattOperation) {
            // Guards against a late timer for an operation that has already completed.
            if (currentOperation !== pending) return
            currentOperation = null
            val operation = pending.operation
            if (operation is GattOperation.Subscribe) {
                try {
                    setNotification(operation.handle, false)
                } catch (e: Throwable) {
                    LogUtils.errorWithThrowable("BleConnection", "Failed to roll back timed-out Notify registration", e)
                }
            }
            completeOperation(
                pending = pending,
                data = null,
                error = BleBridgeError("OPERATION_TIMEOUT", "GATT operation timed out", true),
            )
            cancelled = true
            while (pendingOperations.isNotEmpty()) {
                val queued = pendingOperations.removeFirst()
                // Queued requests get a connection-closed error, while the timed-out one keeps
                // OPERATION_TIMEOUT.
                completeOperation(queued, null, connectionClosedError("Connection closed after GATT operation timeout"))
            }
            failWithError(
                BleBridgeError("OPERATION_TIMEOUT", "GATT operation timed out", true),
                "operation_timeout",
            )
        }

        /**
         * Fails everything with the same error and closes the connection with reason
         * gatt_state_inconsistent.
         */
        internal fun abortAll(error: BleBridgeError) {
            val current = currentOperation
            currentOperation = null
            if (current != null) {
                completeOperation(current, null, error)
            }
            cancelled = true
            while (pendingOperations.isNotEmpty()) {
                val pending = pendingOperations.removeFirst()
                completeOperation(pending, null, error)
            }
            failWithError(error, "gatt_state_inconsistent")
        }

        /**
         * Fails only the running operation and lets the next one start.
         */
        fun failCurrent(error: BleBridgeError) {
            val pending = currentOperation ?: return
            currentOperation = null
            completeOperation(pending, null, error)
            startNext()
        }

        /**
         * Resolves the running operation with data and starts the next; despite its name it is
         * used for every successful result.
         */
        fun completeRead(data: JSONObject) {
            val pending = currentOperation ?: return
            currentOperation = null
            completeOperation(pending, data, null)
            startNext()
        }

        /**
         * Enables notifications locally first and then writes the CCCD; if that write is not
         * accepted, the local registration is undone, and a failed undo is Fatal because the local
         * and remote states may no longer match.
         */
        private fun enableNotify(
            gatt: BluetoothGatt,
            handle: BleCharacteristicHandle,
        ): OperationState {
            // Already subscribed: reports subscribed true without touching the device.
            if (notifyRegistrations.containsKey(handle.characteristicId)) {
                return OperationState.Completed(notifyResult(handle, true))
            }
            val cccd = handle.characteristic.getDescriptor(BleConstants.CLIENT_CHARACTERISTIC_CONFIG)
                ?: return OperationState.Failed(gattError("Notify characteristic has no CCCD"))
            if (!setNotification(handle, true)) {
                return OperationState.Failed(gattError("Local Notify registration failed"))
            }
            val value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            // From API 33 writeDescriptor returns a status code, and only GATT_SUCCESS counts as
            // submitted; older versions return a boolean after the value is set on the descriptor.
            val writeSubmitted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                gatt.writeDescriptor(cccd, value) == BluetoothGatt.GATT_SUCCESS
            } else {
                @Suppress("DEPRECATION")
                cccd.value = value
                @Suppress("DEPRECATION")
                gatt.writeDescriptor(cccd)
            }
            if (!writeSubmitted) {
                return if (setNotification(handle, false)) {
                    OperationState.Failed(gattError("CCCD enable was rejected"))
                } else {
                    OperationState.Fatal(gattError("CCCD enable was rejected and local rollback failed"))
                }
            }
            return OperationState.Idle
        }

        /**
         * Writes the CCCD disable value; if the id is not subscribed it reports subscribed false
         * without any GATT request.
         */
        private fun disableNotify(
            gatt: BluetoothGatt,
            handle: BleCharacteristicHandle,
        ): OperationState {
            if (!notifyRegistrations.containsKey(handle.characteristicId)) {
                return OperationState.Completed(notifyResult(handle, false))
            }
            val cccd = handle.characteristic.getDescriptor(BleConstants.CLIENT_CHARACTERISTIC_CONFIG)
                ?: return OperationState.Failed(gattError("Notify characteristic has no CCCD"))
            val value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
            val writeSubmitted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                gatt.writeDescriptor(cccd, value) == BluetoothGatt.GATT_SUCCESS
            } else {
                @Suppress("DEPRECATION")
                cccd.value = value
                @Suppress("DEPRECATION")
                gatt.writeDescriptor(cccd)
            }
            return if (writeSubmitted) {
                OperationState.Idle
            } else {
                OperationState.Failed(gattError("CCCD disable was rejected"))
            }
        }

        /**
         * Returns false when there is no GATT handle, as well as when the platform call fails.
         */
        fun setNotification(handle: BleCharacteristicHandle, enabled: Boolean): Boolean {
            return gatt?.setCharacteristicNotification(handle.characteristic, enabled) == true
        }

        fun notifyResult(handle: BleCharacteristicHandle, subscribed: Boolean): JSONObject {
            return JSONObject()
                .put("mac", address)
                .put("characteristicId", handle.characteristicId)
                .put("subscribed", subscribed)
        }

        /**
         * WITH_RESPONSE maps to WRITE_TYPE_DEFAULT, and every other write type maps to
         * WRITE_TYPE_NO_RESPONSE.
         */
        private fun writeCharacteristic(
            gatt: BluetoothGatt,
            operation: GattOperation.Write,
        ): Boolean {
            val writeType = if (operation.writeType == BleWriteType.WITH_RESPONSE) {
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            } else {
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            }

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                gatt.writeCharacteristic(operation.handle.characteristic, operation.value, writeType) ==
                    BluetoothGatt.GATT_SUCCESS
            } else {
                // Before API 33 the write type and value are set on the characteristic object
                // itself before the write call that takes no value.
                @Suppress("DEPRECATION")
                operation.handle.characteristic.writeType = writeType
                @Suppress("DEPRECATION")
                operation.handle.characteristic.value = operation.value
                @Suppress("DEPRECATION")
                gatt.writeCharacteristic(operation.handle.characteristic)
            }
        }

        /**
         * The single place a request ends: it cancels both timers, clears the shared RSSI slot if
         * this request held it, returns its budget, then completes the deferred with data if
         * given, or otherwise with the error.
         */
        private fun completeOperation(
            pending: PendingGattOperation,
            data: JSONObject? = null,
            error: BleBridgeError? = null,
        ) {
            pending.totalTimeoutJob?.cancel()
            pending.executionTimeoutJob?.cancel()
            if (sharedRssiOperation.current === pending) {
                sharedRssiOperation.current = null
            }
            inFlightWindow.release(pending.writeBytes)
            val deferred = pending.deferred as CompletableDeferred<JSONObject>
            when {
                data != null -> deferred.complete(data)
                error != null -> deferred.completeExceptionally(BleBridgeException(error))
            }
        }
    }
}
