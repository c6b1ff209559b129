/*
 * Turns versioned JSON request strings into JSON response envelopes for a Bluetooth LE bridge.
 * handleRequest parses and checks the envelope, then passes action and params to dispatch; the
 * result is wrapped as a success, and any BleBridgeException becomes an error envelope carrying
 * the same requestId. dispatch reads and changes state owned by ActivityBleManager: the scan
 * session and its activeScan, the connections map, and the connect queue made of currentRequest
 * plus pendingRequests. GATT actions validate input, pick a characteristic and hand an operation
 * to the connection's operationQueue. connect suspends on a PendingConnect deferred that the queue
 * processor or a watchdog completes, while private companion helpers enforce strict field types
 * and canonical Base64.
 */
package app.ble.bridge

import android.bluetooth.le.ScanSettings
import android.os.SystemClock
import android.util.Base64
import androidx.lifecycle.lifecycleScope
import app.ble.BleScanCallback
import app.ble.BleScanOptions
import app.ble.BleScanner
import app.ble.ManufacturerDataFilter
import app.ble.BleScanFilter
import app.geometry.AppUtils
import ble.bridge.BleBridgeError
import ble.bridge.BleBridgeException
import ble.bridge.BleConnectionState
import ble.bridge.BleProperty
import ble.bridge.BleWriteType
import ble.errors.bluetoothUnavailable
import ble.errors.connectCancelled
import ble.errors.invalidBase64
import ble.errors.invalidConnectionState
import ble.errors.invalidRequest
import ble.errors.notifyNotSupported
import ble.errors.permissionDenied
import ble.errors.scanStartFailed
import ble.errors.unexpectedError
import ble.errors.unsupportedVersion
import ble.errors.writeNotSupported
import ble.gatt.BleRequirement
import ble.gatt.GattOperation
import ble.gatt.PendingConnect
import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.ble.core.ActivityBleManager
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Parses and validates BLE bridge JSON requests, dispatches each action and
 * wraps the result in a response envelope.
 *
 * [dispatch] consults [bleManager]'s scan session, connections, pending
 * requests and connect queue to implement each action.
 */
class BleBridgeController(private val bleManager: ActivityBleManager) {
    /**
     * Input failures never escape as exceptions: they come back as an errorResponse, and
     * unexpected throwables do too. Only CancellationException propagates. The generation value is
     * passed through untouched to dispatch, where it tags queued connects and GATT operations.
     */
    suspend fun handleRequest(generation: Long, request: String): Any {
        val parsed: JSONObject
        // Stays empty until the requestId passes validation. Errors raised before then, such as a
        // missing, blank or over-long id, go out with an empty requestId, and later errors echo
        // the caller's id.
        var requestId = ""
        // Used only in the log line of the generic catch block, and still empty if the failure
        // happens before the action is read.
        var action = ""

        try {
            // 1. Parse the envelope and validate version. Return envelope parse failures as typed errors.
            parsed = try {
                // A malformed body gets its error envelope right here, with an empty requestId
                // because no id can have been read yet.
                JSONObject(request)
            } catch (_: JSONException) {
                return errorResponse("", invalidRequest("Request must be valid JSON").toJson())
            }

            val parsedRequestId = parsed.requireNonEmptyString("requestId")
            // Length counts UTF-16 chars, so 128 is accepted and 129 is rejected. The id is stored
            // only after this check, so an over-long id is never echoed back.
            if (parsedRequestId.length > 128) {
                throw BleBridgeException(invalidRequest("requestId is too long"))
            }
            requestId = parsedRequestId

            // getIntField accepts 1 or 1.0 but rejects "1", 1.5 or a missing field, each as
            // invalidRequest. Any other integer, such as 2, then fails as unsupportedVersion.
            val version = parsed.getIntField("version")
            if (version != 1) {
                throw BleBridgeException(unsupportedVersion(version))
            }

            action = parsed.requireNonEmptyString("action")

            // params is required and must be a JSON object even for actions that read nothing from
            // it, such as disconnectAll. The dispatch result is then cast to JSONObject, so any
            // other result type ends in the generic catch as an unexpected error.
            val params = parsed.getParams()

            // 2. Dispatch action and serialize result.
            return successResponse(requestId, dispatch(action, params, generation) as JSONObject)
        } catch (_: JSONException) {
            // A JSONException raised after the envelope was parsed is still reported as invalid
            // JSON, now carrying the validated requestId if one was read.
            return errorResponse(requestId, invalidRequest("Request must be valid JSON").toJson())
        } catch (e: BleBridgeException) {
            // Validation helpers and dispatch branches signal client-visible failures by throwing
            // BleBridgeException. Its bridgeError is serialized unchanged into the error envelope.
            return errorResponse(requestId, e.bridgeError.toJson())
        } catch (e: CancellationException) {
            // Must propagate for structured concurrency.
            throw e
        } catch (t: Throwable) {
            // Unexpected failures become a generic error response.
            LogUtils.errorWithThrowable(TAG, "Unexpected BLE Bridge failure for action=$action", t)
            // The throwable's detail goes only to the log. The caller sees a fixed message, with
            // requestId echoed when it had already been validated.
            return errorResponse(requestId, unexpectedError("Unexpected Native BLE error").toJson())
        }
    }

    /**
     * Each branch returns the response data: some forward a manager or queue result unchanged, and
     * others build a JSONObject here. startScan, connect, read, write, subscribe, unsubscribe and
     * readRssi call ensureStarted and a requirements check before acting. prepare, getSnapshot,
     * stopScan, disconnect and disconnectAll make neither call here.
     */
    suspend fun dispatch(action: String, params: JSONObject, generation: Long): Any {
        return when (action) {
            "prepare" -> bleManager.prepare()
            "getSnapshot" -> {
                // Builds one entry per tracked connection, whatever its state. Only READY
                // connections report services and subscriptions; all others get empty arrays.
                val connectionsJson = JSONArray()
                for (connection in bleManager.connections.values) {
                    // Reading the device name can need the Bluetooth connect permission on newer
                    // Android versions. A SecurityException becomes a null name, so the snapshot
                    // still succeeds without that permission.
                    val deviceName = try {
                        connection.device.name
                    } catch (_: SecurityException) {
                        null
                    }
                    val mtuInfo = connection.mtuInfo
                    // maxWritePayload is the MTU minus the 3-byte ATT write header, capped at 512.
                    // An MTU of 247 gives 244, while 517 gives 514, which the cap lowers to 512.
                    // The write branch checks payloads with the same formula.
                    val connectionJson = AppUtils.putNullable(
                        JSONObject().put("mac", connection.address), "name", deviceName
                    )
                        .put("state", connection.connectionState.value)
                        .put("mtu", mtuInfo.mtu)
                        .put("maxWritePayload", minOf(mtuInfo.mtu - 3, 512))
                        .put(
                            "services",
                            if (connection.connectionState == BleConnectionState.READY) {
                                connection.servicesJson()
                            } else {
                                JSONArray()
                            }
                        )
                    // A characteristic is listed only if notifyRegistrations has an entry for its
                    // characteristicId. Unregistered ones are skipped by the continue, which is
                    // why enabled is written as true for each listed entry.
                    val subscriptions = if (connection.connectionState == BleConnectionState.READY) {
                        val readySubscriptions = JSONArray()
                        for (characteristic in connection.characteristics) {
                            val registration =
                                connection.notifyRegistrations[characteristic.characteristicId] ?: continue
                            readySubscriptions.put(
                                JSONObject()
                                    .put("characteristicId", characteristic.characteristicId)
                                    .put("serviceUuid", characteristic.serviceUuid.toString())
                                    .put("characteristicUuid", characteristic.characteristic.uuid.toString())
                                    .put("enabled", true)
                                    .put("lastNotifySequence", registration.lastNotifySequence)
                            )
                        }
                        readySubscriptions
                    } else {
                        JSONArray()
                    }
                    // queueDepth is the number of GATT operations still pending in that
                    // connection's operation queue.
                    connectionsJson.put(
                        connectionJson
                            .put("subscriptions", subscriptions)
                            .put("queueDepth", connection.operationQueue.pendingOperations.size)
                    )
                }
                // permissionState is GRANTED only when the manager has not flagged a revocation
                // and the permission check passes; if either fails it is REQUIRED. isScanning and
                // scanSessionId both come from session?.activeScan, so with no session they read
                // false and JSON null.
                JSONObject()
                    .put(
                        "adapter",
                        JSONObject()
                            .put("bleSupported", bleManager.isBleSupported())
                            .put("adapterState", bleManager.computeAdapterState())
                            .put(
                                "permissionState",
                                if (!bleManager.permissionRevoked && bleManager.hasBlePermissions()) {
                                    "GRANTED"
                                } else {
                                    "REQUIRED"
                                }
                            )
                    )
                    .put(
                        "eventDelivery",
                        JSONObject().put("eventDropCount", bleManager.eventSink.droppedCount.get())
                    )
                    .put(
                        "scan",
                        JSONObject()
                            .put("isScanning", bleManager.session?.activeScan != null)
                            .put("scanSessionId", bleManager.session?.activeScan?.sessionId ?: JSONObject.NULL)
                    )
                    .put("connections", connectionsJson)
            }

            "startScan" -> {
                // Without an explicit value the timeout is 15000 ms. An explicit value must be
                // integral and lie within 1..60000, so 0 or 60001 is rejected while 60000 is
                // accepted.
                val timeoutMs = params.getTimeoutMs(15_000L)
                if (timeoutMs !in 1L..60_000L) {
                    throw BleBridgeException(invalidRequest("timeoutMs must be between 1 and 60000"))
                }
                // An absent key means false. A present value that is not a JSON boolean, including
                // null or the string "true", is rejected rather than coerced.
                val allowDuplicates = if (!params.has("allowDuplicates")) {
                    false
                } else {
                    params.opt("allowDuplicates") as? Boolean
                        ?: throw BleBridgeException(invalidRequest("allowDuplicates must be a boolean"))
                }
                // An absent filters key becomes an empty array, meaning no filters. A present
                // value that is not an array is an error.
                val filtersJson = if (!params.has("filters")) {
                    null
                } else {
                    params.opt("filters") as? JSONArray
                        ?: throw BleBridgeException(invalidRequest("filters must be an array"))
                } ?: JSONArray()

                // Each filter must be an object, and each of its fields is optional. A filter with
                // none of them yields a BleScanFilter whose three fields are all null.
                val filters = (0 until filtersJson.length()).map { index ->
                    val filterJson = filtersJson.opt(index) as? JSONObject
                        ?: throw BleBridgeException(invalidRequest("filters[$index] must be an object"))
                    val serviceUuid = filterJson.optStringField("serviceUuid")?.let { value ->
                        val fieldName = "filters[$index].serviceUuid"
                        try {
                            // UUID.fromString throws IllegalArgumentException on text that is not
                            // a UUID. That is turned into an invalidRequest naming the exact
                            // field, such as filters[0].serviceUuid.
                            UUID.fromString(value)
                        } catch (_: IllegalArgumentException) {
                            throw BleBridgeException(invalidRequest("$fieldName must be a valid UUID"))
                        }
                    }
                    val namePrefix = filterJson.optStringField("namePrefix")
                    val manufacturerJson = if (!filterJson.has("manufacturerData")) {
                        null
                    } else {
                        filterJson.opt("manufacturerData") as? JSONObject
                            ?: throw BleBridgeException(invalidRequest("manufacturerData must be an object"))
                    }
                    val manufacturerData = manufacturerJson?.let { json ->
                        val manufacturerId = json.getIntField("manufacturerId")
                        // Manufacturer IDs must fit in 16 bits, so 0..65535 is allowed, and 65536
                        // or any negative value fails.
                        if (manufacturerId !in 0 until 65_536) {
                            throw BleBridgeException(
                                invalidRequest("filters[$index].manufacturerData.manufacturerId is out of range")
                            )
                        }
                        // enforceRawLimit is false here, so filter data skips the 64 KiB cap that
                        // applies to write payloads, but it must still be strict canonical Base64.
                        val data = json.getPayloadBytes("data", enforceRawLimit = false)
                        // Without a mask every data byte must match exactly.
                        val mask = json.optStringField("mask")?.let { decodeBase64(it) }
                            ?: ByteArray(data.size) { -1 }
                        // A supplied mask goes through the same strict Base64 decoding. A default
                        // mask is built with the length of data, using -1 as the signed form of
                        // 0xFF. Either way, mask and data must end up the same length, so 4 data
                        // bytes need a 4-byte mask.
                        if (mask.size != data.size) {
                            throw BleBridgeException(
                                invalidRequest("manufacturerData mask length must equal data length")
                            )
                        }
                        ManufacturerDataFilter(manufacturerId, data, mask)
                    }
                    BleScanFilter(serviceUuid, namePrefix, manufacturerData)
                }

                // Parsing ends here, before ensureStarted and the SCAN requirement check. A
                // malformed request therefore reports invalidRequest even while Bluetooth is off
                // or permission is missing.
                val options = BleScanOptions(timeoutMs, allowDuplicates, filters)
                bleManager.ensureStarted()
                bleManager.checkRequirements(BleRequirement.SCAN)
                // A session that is still null after the requirement check is reported as
                // bluetoothUnavailable.
                val scanner = bleManager.session ?: throw BleBridgeException(bluetoothUnavailable())

                val active = scanner.activeScan
                if (active != null) {
                    // An active scan is reused only when it was started with identical options.
                    val current = active.options
                    // Options are compared field by field because the byte arrays inside
                    // ManufacturerDataFilter need contentEquals. Filters are compared pairwise in
                    // order, so the same filters listed in another order count as a conflict.
                    // timeoutMs must also match, even though reusing the scan does not reset its
                    // remaining time.
                    val sameOptions = current.timeoutMs == options.timeoutMs &&
                            current.allowDuplicates == options.allowDuplicates &&
                            current.filters.size == options.filters.size &&
                            current.filters.indices.all { index ->
                                val existingFilter = current.filters[index]
                                val requestedFilter = options.filters[index]
                                val existingData = existingFilter.manufacturerData
                                val requestedData = requestedFilter.manufacturerData
                                existingFilter.serviceUuid == requestedFilter.serviceUuid &&
                                        existingFilter.namePrefix == requestedFilter.namePrefix &&
                                        if (existingData == null) {
                                            requestedData == null
                                        } else {
                                            requestedData != null &&
                                                    existingData.manufacturerId == requestedData.manufacturerId &&
                                                    existingData.data.contentEquals(requestedData.data) &&
                                                    existingData.mask.contentEquals(requestedData.mask)
                                        }
                            }
                    if (!sameOptions) {
                        throw BleBridgeException(
                            BleBridgeError(
                                "SCAN_OPTIONS_CONFLICT",
                                "A scan with different options is already active"
                            )
                        )
                    }
                    // The caller receives the running session's state. No second platform scan is
                    // started and no scanStateChanged event is sent.
                    return scanner.scanStateJson(active)
                }

                // bluetoothLeScanner can be null, for example while Bluetooth is turned off. That
                // case is reported as a scan start failure.
                val leScanner = scanner.adapter.bluetoothLeScanner
                    ?: throw BleBridgeException(scanStartFailed(null))
                // Session ids run scan_1, scan_2 and so on from the session's shared counter. The
                // counter advances even if startScan below then fails, so ids can have gaps.
                val scanSessionId = "scan_" + scanner.sessionIdCounter.incrementAndGet()
                // The start time and the planned end time, such as T and T+15000 for a 15000 ms
                // timeout, are wall-clock values stored on the ActiveScan. The actual stop is
                // driven by the delayed job below.
                val startedAt = System.currentTimeMillis()
                val callback = BleScanCallback(scanner, scanSessionId)
                val newScan = BleScanner.ActiveScan(
                    scanSessionId,
                    options,
                    callback,
                    startedAt,
                    startedAt + options.timeoutMs
                )
                try {
                    // The platform scan starts in low-latency mode with no ScanFilter list. The
                    // parsed filters travel only inside the options held by the ActiveScan.
                    leScanner.startScan(
                        null,
                        ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                        callback
                    )
                } catch (_: SecurityException) {
                    // onPermissionLost is called on the session before the permissionDenied error
                    // propagates. activeScan is not set yet, so there is no session to stop.
                    scanner.onPermissionLost()
                    throw BleBridgeException(permissionDenied())
                } catch (t: Throwable) {
                    LogUtils.errorWithThrowable("BleScanner", "Failed to start BLE scan", t)
                    throw BleBridgeException(scanStartFailed(null))
                }
                // activeScan is set only after startScan succeeds. A failed start therefore never
                // leaves a session that stopScan or getSnapshot would report.
                scanner.activeScan = newScan

                // Ends the scan session once its timeout expires.
                newScan.timeoutJob = scanner.scope.launch(Dispatchers.Main.immediate) {
                    // The timer runs on the main dispatcher inside the scanner's scope, so
                    // cancelling that scope also cancels it. It is stored as timeoutJob on the new
                    // scan.
                    delay(options.timeoutMs)
                    scanner.stopScanSession(scanSessionId, "timeout")
                }

                val startedEvent = JSONObject()
                    .put("scanSessionId", scanSessionId)
                    .put("state", "STARTED")
                    .put("reason", "request")
                // The STARTED event with reason request is queued only for a newly started
                // platform scan; a reused scan returned earlier without one.
                scanner.events.enqueue("scanStateChanged", startedEvent)
                scanner.scanStateJson(newScan)
            }

            "stopScan" -> {
                // scanSessionId is required even when nothing is scanning. With no session or no
                // active scan, the reply is stopped=false with reason not_active rather than an
                // error.
                val scanSessionId = params.requireNonEmptyString("scanSessionId")
                val session = bleManager.session ?: return JSONObject()
                    .put("scanSessionId", scanSessionId)
                    .put("stopped", false)
                    .put("reason", "not_active")
                val active = session.activeScan
                if (active == null) {
                    JSONObject()
                        .put("scanSessionId", scanSessionId)
                        .put("stopped", false)
                        .put("reason", "not_active")
                } else if (active.sessionId != scanSessionId) {
                    // An id that does not match the active session is rejected with
                    // SCAN_SESSION_MISMATCH, and the active scan keeps running.
                    throw BleBridgeException(
                        BleBridgeError(
                            "SCAN_SESSION_MISMATCH", "scanSessionId does not match the active scan"
                        )
                    )
                } else {
                    // The reason manual goes both to stopScanSession and into the reply.
                    session.stopScanSession(active.sessionId, "manual")
                    JSONObject()
                        .put("scanSessionId", scanSessionId)
                        .put("stopped", true)
                        .put("reason", "manual")
                }
            }

            "connect" -> {
                // Without explicit values, timeoutMs is 12000 and mtu is 247.
                val mac = params.requireNonEmptyString("mac")
                val timeoutMs = params.getTimeoutMs(12_000L)
                val mtu = if (params.has("mtu")) params.getIntField("mtu") else 247

                // Requirements are checked before the timeout and mtu ranges. A requirement
                // failure is therefore reported ahead of an out-of-range timeout or mtu.
                bleManager.ensureStarted()
                ActivityBleManager.checkCoreRequirements(bleManager)

                // Connect timeouts must lie in 5000..30000 ms and the MTU in 23..517, so for
                // example an mtu of 22 or 518 is rejected.
                if (timeoutMs !in 5_000L..30_000L) {
                    throw BleBridgeException(invalidRequest("timeoutMs must be between 5000 and 30000"))
                }
                if (mtu !in 23..517) {
                    throw BleBridgeException(invalidRequest("mtu must be between 23 and 517"))
                }

                // All lookups below use the normalized form, and the same value is stored as the
                // mac of the PendingConnect.
                val normalizedMac = AppUtils.normalizeMacAddress(mac)
                val existing = bleManager.connections[normalizedMac]
                if (existing != null) {
                    // A connection in transition yields the retryable CONNECT_IN_PROGRESS. An
                    // already READY connection returns its description without reconnecting, and
                    // any other state is reported as invalidConnectionState.
                    when (existing.connectionState) {
                        BleConnectionState.CONNECTING,
                        BleConnectionState.CONNECTED,
                        BleConnectionState.DISCONNECTING,
                        -> throw BleBridgeException(
                            BleBridgeError(
                                "CONNECT_IN_PROGRESS",
                                "A connection to this device is already in progress",
                                retryable = true
                            )
                        )

                        BleConnectionState.READY -> return existing.describeJson()

                        else -> throw BleBridgeException(invalidConnectionState())
                    }
                }

                // Already queued? Don't double-queue it.
                val alreadyPending =
                    bleManager.currentRequest?.mac == normalizedMac ||
                            bleManager.pendingRequests.any { it.mac == normalizedMac }
                // The check covers both the request the processor is handling and the ones still
                // waiting, so this branch never queues the same address twice.
                if (alreadyPending) {
                    throw BleBridgeException(
                        BleBridgeError(
                            "CONNECT_IN_PROGRESS",
                            "A connection to this device is already in progress",
                            retryable = true
                        )
                    )
                }

                // The limit counts the in-flight request too. With 15 waiting plus 1 current the
                // total is 16 and the request is rejected; with 15 waiting and none current, this
                // one is queued as the 16th.
                if (bleManager.pendingRequests.size + (if (bleManager.currentRequest != null) 1 else 0) >= 16) {
                    throw BleBridgeException(
                        BleBridgeError(
                            "CONNECT_QUEUE_FULL",
                            "Too many pending connect requests",
                            retryable = true
                        )
                    )
                }

                // invariants: the connect queue is scan-exclusive. A connect stops
                // any active scan session before it begins.
                bleManager.session?.let { session ->
                    session.activeScan?.let { active ->
                        session.stopScanSession(active.sessionId, "connecting")
                    }
                }

                // The caller's generation is stored with the request. enqueuedElapsedRealtime uses
                // the monotonic elapsed-realtime clock, which is not affected by wall-clock
                // changes.
                val pending = PendingConnect(
                    mac = normalizedMac,
                    timeoutMs = timeoutMs,
                    mtu = mtu,
                    generation = generation,
                    enqueuedElapsedRealtime = SystemClock.elapsedRealtime(),
                )
                bleManager.pendingRequests.addLast(pending)

                // Watchdog: if still queued when its timeout expires, fail with CONNECT_TIMEOUT.
                val scope = bleManager.activity.lifecycleScope
                // The watchdog runs in the activity's lifecycleScope, so it ends if that scope is
                // cancelled. The disconnect branch cancels it through timeoutJob.
                pending.timeoutJob = scope.launch(Dispatchers.Main.immediate) {
                    delay(timeoutMs)
                    // Holding the bleManager monitor makes the current-request check, the removal
                    // and the completion one step against other code that locks the same object.
                    // Once the request has become currentRequest, the watchdog does nothing. If
                    // remove returns false because the request was already taken or cancelled,
                    // completion is skipped as well.
                    synchronized(bleManager) {
                        if (bleManager.currentRequest !== pending) {
                            if (bleManager.pendingRequests.remove(pending) && !pending.deferred.isCompleted) {
                                pending.deferred.completeExceptionally(
                                    BleBridgeException(
                                        BleBridgeError(
                                            "CONNECT_TIMEOUT",
                                            "Connection timed out after ${timeoutMs}ms",
                                            retryable = true
                                        )
                                    )
                                )
                            }
                        }
                    }
                }

                // The queue processor is triggered only after the request and its watchdog are in
                // place, so it can pick the request up at once.
                bleManager.processConnectQueue()

                // Suspend until the queue processor completes or fails the request.
                return pending.deferred.await()
            }

            "disconnect" -> {
                // Queued connects for this address are removed and their waiting callers fail with
                // connectCancelled. currentRequest is left untouched here.
                val mac = params.requireNonEmptyString("mac")
                val normalizedMac = AppUtils.normalizeMacAddress(mac)
                // Cancel any queued connect.
                val iterator = bleManager.pendingRequests.iterator()
                while (iterator.hasNext()) {
                    val request = iterator.next()
                    if (request.mac != normalizedMac) {
                        continue
                    }
                    iterator.remove()
                    // The watchdog is cancelled before the request is failed, so it cannot later
                    // try to complete it again.
                    request.timeoutJob?.cancel()
                    request.deferred.completeExceptionally(
                        BleBridgeException(connectCancelled("Connect was cancelled"))
                    )
                }
                val connection = bleManager.connections[normalizedMac]
                // With no tracked connection the reply is a plain not_connected result, not an
                // error, even if queued connects were just cancelled.
                if (connection == null) {
                    JSONObject()
                        .put("mac", normalizedMac)
                        .put("disconnected", false)
                        .put("forced", false)
                        .put("reason", "not_connected")
                } else {
                    // The connection's own disconnect result is returned as the response data.
                    connection.disconnect()
                }
            }

            "disconnectAll" -> bleManager.disconnectAll()

            "read" -> {
                // characteristicId is optional. If findCharacteristic yields nothing, the first
                // characteristic that advertises READ is used.
                val mac = params.requireNonEmptyString("mac")
                val characteristicId = params.optStringField("characteristicId")
                bleManager.ensureStarted()
                ActivityBleManager.checkCoreRequirements(bleManager)
                val connection = bleManager.getConnection(mac)
                connection.ensureReady()
                val characteristic = connection.findCharacteristic(characteristicId)
                    ?: connection.characteristics.firstOrNull {
                        it.properties.contains(BleProperty.READ)
                    } ?: throw BleBridgeException(
                        BleBridgeError(
                            "READ_NOT_SUPPORTED",
                            "No selected characteristic supports read"
                        )
                    )
                // A characteristic found by id but lacking READ is rejected here with the same
                // READ_NOT_SUPPORTED error.
                if (!characteristic.properties.contains(BleProperty.READ)) {
                    throw BleBridgeException(
                        BleBridgeError(
                            "READ_NOT_SUPPORTED",
                            "No selected characteristic supports read"
                        )
                    )
                }
                // Whatever the queue's enqueue returns for this Read operation becomes the
                // action's result.
                connection.operationQueue.enqueue(generation, GattOperation.Read(characteristic))
            }

            "write" -> {
                val mac = params.requireNonEmptyString("mac")
                val characteristicId = params.optStringField("characteristicId")
                // value must be canonical Base64 that decodes to at most 65536 bytes. writeType is
                // auto when absent.
                val payload = params.getPayloadBytes("value", enforceRawLimit = true)
                val writeType = params.optStringField("writeType") ?: "auto"

                // writeType is compared case-sensitively against each enum entry's value string,
                // so a value that differs only in letter case is rejected.
                val bridgeWriteType = BleWriteType.values().firstOrNull { it.value == writeType } ?: run {
                    throw BleBridgeException(
                        invalidRequest("writeType must be auto, withResponse, or withoutResponse")
                    )
                }

                bleManager.ensureStarted()
                ActivityBleManager.checkCoreRequirements(bleManager)
                val connection = bleManager.getConnection(mac)
                connection.ensureReady()

                // The payload is checked against the current MTU before any characteristic is
                // chosen. With an MTU of 23 the cap is 20 bytes, so a 21-byte payload fails even
                // though it passed the 64 KiB check.
                val maxPayload = minOf(connection.mtuInfo.mtu - 3, 512)
                if (payload.size > maxPayload) {
                    throw BleBridgeException(
                        BleBridgeError(
                            "PAYLOAD_TOO_LARGE",
                            "Decoded payload exceeds maxWritePayload"
                        )
                    )
                }

                // When no characteristic is found by id, the fallback takes the first
                // characteristic that fits the requested type; auto accepts either write property.
                val characteristic = connection.findCharacteristic(characteristicId)
                    ?: when (bridgeWriteType) {
                        BleWriteType.AUTO -> connection.characteristics.firstOrNull {
                            it.properties.contains(BleProperty.WRITE) ||
                                    it.properties.contains(BleProperty.WRITE_WITHOUT_RESPONSE)
                        }

                        BleWriteType.WITH_RESPONSE -> connection.characteristics.firstOrNull {
                            it.properties.contains(
                                BleProperty.WRITE
                            )
                        }

                        BleWriteType.WITHOUT_RESPONSE -> connection.characteristics.firstOrNull {
                            it.properties.contains(BleProperty.WRITE_WITHOUT_RESPONSE)
                        }
                    } ?: throw BleBridgeException(writeNotSupported())

                // auto prefers a write with response when the characteristic supports both. An
                // explicit type must be supported by the chosen characteristic, including one
                // found by id.
                val resolvedWriteType = when (bridgeWriteType) {
                    BleWriteType.AUTO -> when {
                        characteristic.properties.contains(BleProperty.WRITE) -> BleWriteType.WITH_RESPONSE
                        characteristic.properties.contains(BleProperty.WRITE_WITHOUT_RESPONSE) ->
                            BleWriteType.WITHOUT_RESPONSE

                        else -> throw BleBridgeException(writeNotSupported())
                    }

                    BleWriteType.WITH_RESPONSE -> {
                        if (!characteristic.properties.contains(BleProperty.WRITE)) {
                            throw BleBridgeException(writeNotSupported())
                        }
                        BleWriteType.WITH_RESPONSE
                    }

                    BleWriteType.WITHOUT_RESPONSE -> {
                        if (!characteristic.properties.contains(BleProperty.WRITE_WITHOUT_RESPONSE)) {
                            throw BleBridgeException(writeNotSupported())
                        }
                        BleWriteType.WITHOUT_RESPONSE
                    }
                }

                // The payload is copied, so the queued operation holds its own array.
                connection.operationQueue.enqueue(
                    generation,
                    GattOperation.Write(characteristic, payload.copyOf(), resolvedWriteType)
                )
            }

            "subscribe" -> {
                // The fallback picks the first characteristic with NOTIFY. A characteristic found
                // by id without NOTIFY is rejected below as notifyNotSupported.
                val mac = params.requireNonEmptyString("mac")
                val characteristicId = params.optStringField("characteristicId")
                bleManager.ensureStarted()
                ActivityBleManager.checkCoreRequirements(bleManager)
                val connection = bleManager.getConnection(mac)
                connection.ensureReady()
                val characteristic = connection.findCharacteristic(characteristicId)
                    ?: connection.characteristics.firstOrNull {
                        it.properties.contains(BleProperty.NOTIFY)
                    }
                    ?: throw BleBridgeException(notifyNotSupported())
                if (!characteristic.properties.contains(BleProperty.NOTIFY)) {
                    throw BleBridgeException(notifyNotSupported())
                }
                connection.operationQueue.enqueue(generation, GattOperation.Subscribe(characteristic))
            }

            "unsubscribe" -> {
                val mac = params.requireNonEmptyString("mac")
                val characteristicId = params.optStringField("characteristicId")
                bleManager.ensureStarted()
                ActivityBleManager.checkCoreRequirements(bleManager)
                val connection = bleManager.getConnection(mac)
                connection.ensureReady()
                // The characteristic is taken in this order: the one found by id, then the first
                // with a notify registration, then the first characteristic of any kind. Whichever
                // is chosen must still advertise NOTIFY.
                val characteristic = connection.findCharacteristic(characteristicId)
                    ?: connection.characteristics.firstOrNull {
                        connection.notifyRegistrations.containsKey(it.characteristicId)
                    }
                    ?: connection.characteristics.firstOrNull()
                    ?: throw BleBridgeException(notifyNotSupported())
                if (!characteristic.properties.contains(BleProperty.NOTIFY)) {
                    throw BleBridgeException(notifyNotSupported())
                }
                connection.operationQueue.enqueue(generation, GattOperation.Unsubscribe(characteristic))
            }

            "readRssi" -> {
                // Like the other GATT actions, this needs a READY connection, and the enqueue
                // result is returned unchanged.
                val mac = params.requireNonEmptyString("mac")
                bleManager.ensureStarted()
                ActivityBleManager.checkCoreRequirements(bleManager)
                val connection = bleManager.getConnection(mac)
                connection.ensureReady()
                connection.operationQueue.enqueue(generation, GattOperation.NoopOperation)
            }

            else -> throw BleBridgeException(
                BleBridgeError(
                    "UNKNOWN_ACTION",
                    "Unknown BLE action: $action"
                )
            )
        }
    }
    companion object {
        private const val TAG = "BleBridgeController"

        /**
         * Both envelopes carry version 1 and the requestId. ok tells them apart, and the payload
         * sits under error or under data.
         */
        private fun errorResponse(requestId: String, error: JSONObject): JSONObject {
            return JSONObject()
                .put("version", 1)
                .put("requestId", requestId)
                .put("ok", false)
                .put("error", error)
        }

        private fun successResponse(requestId: String, data: JSONObject): JSONObject {
            return JSONObject()
                .put("version", 1)
                .put("requestId", requestId)
                .put("ok", true)
                .put("data", data)
        }

        /**
         * Blank strings such as a lone space are rejected as empty. Absent or JSON null values
         * fail with this message, while present non-string values fail with optStringField's own
         * message.
         */
        private fun JSONObject.requireNonEmptyString(name: String): String {
            return optStringField(name)?.takeIf { it.isNotBlank() }
                ?: throw BleBridgeException(invalidRequest("$name must be a non-empty string"))
        }

        /**
         * An absent key gives null. A present key must hold a String, so JSON null or a number is
         * rejected rather than treated as absent.
         */
        private fun JSONObject.optStringField(name: String): String? {
            if (!has(name)) {
                return null
            }
            return opt(name) as? String
                ?: throw BleBridgeException(invalidRequest("$name must be a string"))
        }

        /**
         * Decoding goes through decodeBase64's strict checks. With enforceRawLimit set, exactly
         * 65536 decoded bytes pass and 65537 fail.
         */
        private fun JSONObject.getPayloadBytes(name: String, enforceRawLimit: Boolean): ByteArray {
            // Reject missing and non-string values.
            if (!has(name) || opt(name) !is String) {
                throw BleBridgeException(invalidRequest("$name must be a string"))
            }
            val encoded = optString(name)
            val decoded = decodeBase64(encoded)
            // Enforce the 64 KiB limit on decoded payloads.
            if (enforceRawLimit && decoded.size > 65_536) {
                throw BleBridgeException(
                    BleBridgeError(
                        "PAYLOAD_LIMIT_EXCEEDED",
                        "Decoded payload exceeds 64 KiB"
                    )
                )
            }
            return decoded
        }

        /**
         * Accepts only canonical standard-alphabet Base64, where padding is optional but must be
         * exact when present. For example, QQ and QQ== pass, QQ= fails the padding comparison, and
         * a 5-character body fails the remainder check.
         */
        private fun decodeBase64(value: String): ByteArray {
            if (!value.matches(base64Pattern)) {
                throw BleBridgeException(invalidBase64())
            }
            val firstPadding = value.indexOf('=')
            if (firstPadding >= 0 && value.substring(firstPadding).any { it != '=' }) {
                throw BleBridgeException(invalidBase64())
            }
            // A single leftover character carries only 6 bits, less than one byte, so no valid
            // encoding can end that way.
            if (value.trimEnd('=').length % 4 == 1) {
                throw BleBridgeException(invalidBase64())
            }
            val unpadded = value.trimEnd('=')
            // Pads up to a multiple of 4: an unpadded length of 6 gets two '=', 7 gets one and 8
            // gets none.
            val normalized = unpadded + "=".repeat((4 - unpadded.length % 4) % 4)
            // Unpadded input is accepted as is. Input that does carry padding must equal the
            // normalized form, so a wrong number of '=' fails.
            if (value.contains('=') && value != normalized) {
                throw BleBridgeException(invalidBase64())
            }
            val decoded = try {
                // The fully padded form is decoded with NO_WRAP, and an IllegalArgumentException
                // from the decoder is mapped to invalidBase64.
                Base64.decode(normalized, Base64.NO_WRAP)
            } catch (_: IllegalArgumentException) {
                throw BleBridgeException(invalidBase64())
            }
            // Re-encode and compare to reject non-canonical final bits.
            if (Base64.encodeToString(decoded, Base64.NO_WRAP) != normalized) {
                // A final character whose unused low bits are set still decodes, but it re-encodes
                // to a different character, so the comparison rejects it.
                throw BleBridgeException(invalidBase64())
            }
            return decoded
        }

        /**
         * Only the standard alphabet is allowed: no URL-safe '-' or '_', no whitespace, and at
         * most two '=' at the very end.
         */
        private val base64Pattern = Regex("^[A-Za-z0-9+/]*={0,2}$")

        /**
         * A missing params key, JSON null or any other non-object value such as an array is
         * rejected.
         */
        private fun JSONObject.getParams(): JSONObject {
            return opt("params") as? JSONObject
                ?: throw BleBridgeException(invalidRequest("params must be an object"))
        }

        /**
         * Accepts integral numbers within Int range: 5 and 5.0 pass, 5.5 fails as a non-integer,
         * and 3000000000 fails as out of range. A missing field reads as null, which is not a
         * Number and so fails as a non-integer.
         */
        private fun JSONObject.getIntField(name: String): Int {
            val raw = opt(name)
            // Reject non-integral and out-of-range numbers.
            if (raw !is Number || raw.toDouble() % 1.0 != 0.0) {
                throw BleBridgeException(invalidRequest("$name must be an integer"))
            }
            val int = raw.toLong()
            if (int !in Int.MIN_VALUE..Int.MAX_VALUE) {
                throw BleBridgeException(invalidRequest("$name is out of range"))
            }
            return int.toInt()
        }

        /**
         * Only checks presence and integrality. Each action applies its own range afterwards, such
         * as 1..60000 for startScan and 5000..30000 for connect.
         */
        private fun JSONObject.getTimeoutMs(default: Long): Long {
            if (!has("timeoutMs")) {
                return default
            }
            val raw = opt("timeoutMs")
            if (raw !is Number || raw.toDouble() % 1.0 != 0.0) {
                throw BleBridgeException(invalidRequest("timeoutMs must be an integer"))
            }
            return raw.toLong()
        }
    }
}
