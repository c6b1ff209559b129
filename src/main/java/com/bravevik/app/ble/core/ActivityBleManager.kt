/*
 * Tracks Bluetooth LE state for one activity and serves its BLE requests: permission and adapter
 * readiness, a serial connect queue, and a map of open connections keyed by MAC. prepare asks for
 * missing permissions and adapter enabling under a mutex. checkRequirements checks the same
 * conditions without prompting. Connect requests wait in pendingRequests and are drained one at a
 * time by processConnectQueue, which builds a BleConnection per request and stores it until its
 * onClosed callback removes it. Lifecycle events, permission revocation, disconnectAll and page
 * replacement all fail queued requests through the same pattern: remove, cancel timeoutJob,
 * complete exceptionally. The flags started, destroyed, hadPermissions and permissionRevoked are
 * shared by every check.
 */
package com.bravevik.app.ble.core

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenratia.gkid.utils.LogUtils
import ble.core.BleConnection
import ble.gatt.BluetoothStateReceiver
import ble.gatt.PendingConnect
import ble.gatt.BleRequirement
import ble.gatt.GattClientFactory
import ble.gatt.PermissionRequestResult
import ble.gatt.runConnectResultCoroutine
import ble.errors.bluetoothUnavailable
import ble.errors.connectFailed
import ble.errors.connectTimeout
import ble.errors.destroyed
import ble.errors.notConnected
import ble.errors.permissionDenied
import ble.errors.permissionRequired
import app.ble.bridge.BleEventDispatcher
import java.util.ArrayDeque
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import ble.bridge.BleBridgeError
import ble.bridge.BleBridgeException
import ble.bridge.BleConnectionState
import org.json.JSONArray
import org.json.JSONObject
import app.ble.BleScanner
import app.geometry.AppUtils

/**
 * Manages BLE operations for a single [ComponentActivity].
 * This class is NOT a singleton; an instance is typically tied to the lifecycle of an Activity.
 */
@SuppressLint("MissingPermission")
class ActivityBleManager(
    internal val activity: ComponentActivity,
    internal val eventSink: BleEventDispatcher,
    private val permissionRequester: suspend (Array<String>) -> PermissionRequestResult,
    private val enableBluetoothRequester: suspend () -> Boolean,
) : LifecycleEventObserver {
    /**
     * The safe cast yields null when the service is absent, so getBluetoothAdapter returns null
     * instead of throwing.
     */
    private val bluetoothManager: BluetoothManager? =
        activity.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
    /**
     * Built on first access with this manager and may be null, so every caller re-checks it before
     * stopping scans.
     */
    internal val session: BleScanner? by lazy { GattClientFactory(this).invoke() }
    /**
     * Keyed by request.mac as given, in insertion order. Entries are added before connecting and
     * removed only by each connection's onClosed callback.
     */
    internal val connections = linkedMapOf<String, BleConnection>()
    /**
     * FIFO of connect requests. processConnectQueue takes from the front, and destroy,
     * disconnectAll, failPageRequests and failPending empty it.
     */
    internal val pendingRequests = ArrayDeque<PendingConnect>()
    /**
     * Incremented once for every BleConnection built in connect.
     */
    private val requestIdCounter = AtomicLong(0L)
    /**
     * Taken only by prepare, so two permission and enable flows cannot interleave. Other methods
     * do not lock it.
     */
    private val mutex = Mutex()
    /**
     * Keeps at most one draining coroutine. It is set before launch and cleared in that
     * coroutine's finally block.
     */
    private var connectQueueRunning = false
    /**
     * The request connect is working on. It is null between requests and after the drain loop
     * ends.
     */
    internal var currentRequest: PendingConnect? = null

    /**
     * Seeded from the current lifecycle state, then kept current by ON_START and ON_STOP.
     * ensureStarted rejects work while it is false.
     */
    private var started = activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    private var destroyed = false
    /**
     * Remembers whether permissions were held, so a later check can tell a revocation (held, now
     * missing) from never granted.
     */
    private var hadPermissions = hasBlePermissions()
    /**
     * A sticky flag set by handlePermissionRevoked and cleared only when prepare obtains the
     * permissions again. While it is set, checkRequirements fails and computeAdapterState reports
     * PERMISSION_REQUIRED.
     */
    internal var permissionRevoked = false
    /**
     * Property initializers run in declaration order. This relies on bluetoothManager above
     * already being set, or isBleSupported would see no adapter and report UNSUPPORTED.
     */
    internal var adapterState = computeAdapterState()
    private val stateReceiver =
        BluetoothStateReceiver(this)

    /**
     * Set only when registration succeeded, so ON_DESTROY unregisters only a receiver that is
     * actually registered.
     */
    private var receiverRegistered = false

    init {
        activity.lifecycle.addObserver(this)
        try {
            val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            // On API 33 and later the receiver is registered as not exported. ACTION_STATE_CHANGED
            // is a system broadcast and still reaches it.
            if (Build.VERSION.SDK_INT >= 33) {
                activity.registerReceiver(stateReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                @Suppress("DEPRECATION")
                activity.registerReceiver(stateReceiver, filter)
            }
            receiverRegistered = true
        } catch (error: Throwable) {
            // Registration failure is only logged. The manager keeps working without adapter-state
            // broadcasts, and receiverRegistered stays false.
            LogUtils.errorWithThrowable("ActivityBleManager", "Failed to register Bluetooth state receiver", error)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                started = true
                val granted = hasBlePermissions()
                // Only the change from granted to missing counts as a revocation. For example, a
                // user removes the permission in settings while the activity is stopped, and the
                // next ON_START fails pending work. A permission that was never granted stays
                // silent.
                if (hadPermissions && !granted) {
                    handlePermissionRevoked()
                }
                hadPermissions = granted
            }
            Lifecycle.Event.ON_STOP -> {
                // Stopping ends only an active scan, through stopScanSession with a reason.
                // Connections and queued requests stay as they are.
                started = false
                val session = session
                if (session != null) {
                    session.activeScan?.let { session.stopScanSession(it.sessionId, "activityStopped") }
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                // A second ON_DESTROY returns here, so teardown and unregistering happen once.
                if (destroyed) return
                destroyed = true
                started = false
                val session = session
                if (session != null) {
                    // Unlike ON_STOP, the scan is stopped with stopBleScan and activeScan is
                    // cleared directly.
                    session.activeScan?.let { session.stopBleScan(it) }
                    session.activeScan = null
                }
                // Each queued request has its timer cancelled and fails with a destroyed error, so
                // no waiting caller is left hanging.
                while (pendingRequests.isNotEmpty()) {
                    pendingRequests.removeFirst().also { request ->
                        request.timeoutJob?.cancel()
                        request.deferred.completeExceptionally(
                            BleBridgeException(destroyed("Activity destroyed")),
                        )
                    }
                }
                // Iterates a copy because onClosed removes entries from connections while the loop
                // is running.
                connections.values.toList().forEach { connection ->
                    connection.disconnectOnError(
                        destroyed("Activity destroyed"),
                        "activity_destroyed",
                    )
                }
                if (receiverRegistered) {
                    try {
                        activity.unregisterReceiver(stateReceiver)
                    } catch (error: Throwable) {
                        LogUtils.errorWithThrowable("ActivityBleManager", "Failed to unregister Bluetooth state receiver", error)
                    }
                    receiverRegistered = false
                }
                // The observer is removed last, after all teardown that still reads
                // lifecycle-driven state.
                activity.lifecycle.removeObserver(this)
            }
            else -> Unit
        }
    }

    fun getBluetoothAdapter(): BluetoothAdapter? = bluetoothManager?.adapter

    internal fun isBleSupported(): Boolean {
        // Requires both the LE system feature and an adapter. A device reporting the feature
        // without an adapter counts as unsupported.
        return activity.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) &&
            getBluetoothAdapter() != null
    }

    /**
     * A SecurityException while reading isEnabled is treated as a lost permission. The revocation
     * handling runs first, then permissionRequired is thrown to the caller.
     */
    private fun isAdapterEnabled(adapter: BluetoothAdapter): Boolean {
        return try {
            adapter.isEnabled
        } catch (e: SecurityException) {
            handlePermissionRevoked()
            throw BleBridgeException(permissionRequired())
        }
    }

    private fun isLocationEnabled(): Boolean {
        // Without a LocationManager the answer is false, which makes the scan location check fail.
        val locationManager =
            activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                ?: return false
        // API 28 and later expose a single flag. Older versions accept either the GPS or the
        // network provider, and any exception counts as disabled.
        return if (Build.VERSION.SDK_INT >= 28) {
            locationManager.isLocationEnabled
        } else {
            @Suppress("DEPRECATION")
            try {
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            } catch (e: Throwable) {
                false
            }
        }
    }

    /**
     * True when no required permission is missing. Below API 23 the required list is empty, so
     * this is always true there.
     */
    internal fun hasBlePermissions(): Boolean = getGrantedPermissions().isEmpty()

    /**
     * Returns the required runtime permissions that have not been granted yet.
     */
    fun getGrantedPermissions(): java.util.ArrayList<String> {
        val permissions = requiredPermissions()
        return permissions
            .filter {
                // Keeps only the ungranted entries. For example, on API 31 with only
                // BLUETOOTH_CONNECT granted, the result is [BLUETOOTH_SCAN].
                ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
            }
            .let { java.util.ArrayList(it) }
    }

    /**
     * On API 31 and later the two Bluetooth runtime permissions are required. API 23 to 30 require
     * fine location for scanning. Older versions need none at runtime.
     */
    private fun requiredPermissions(): List<String> =
        when {
            Build.VERSION.SDK_INT >= 31 ->
                listOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                )
            Build.VERSION.SDK_INT >= 23 ->
                listOf(Manifest.permission.ACCESS_FINE_LOCATION)
            else -> emptyList()
        }

    /**
     * Prepares the manager for BLE operations by requesting necessary permissions
     * and ensuring the Bluetooth adapter is enabled.
     *
     * @return A [JSONObject] describing the ready state.
     * @throws BleBridgeException if permissions are denied or Bluetooth cannot be enabled.
     */
    suspend fun prepare(): JSONObject {
        return mutex.withLock {
            // Runs inside the lock and throws a retryable REQUEST_CANCELLED when the activity is
            // not started or is destroyed.
            ensureStarted()
            if (!isBleSupported()) {
                throw BleBridgeException(bluetoothUnavailable())
            }

            val missingPermissions = getGrantedPermissions()
            if (missingPermissions.isNotEmpty()) {
                // Only the missing permissions are requested. A denial reports whether it was
                // permanent.
                val result = permissionRequester(missingPermissions.toTypedArray())
                if (!result.granted) {
                    throw BleBridgeException(permissionDenied(result.permanentlyDenied))
                }
            }
            // With permissions confirmed, revocation tracking is reset so checkRequirements and
            // handlePermissionRevoked work normally again.
            hadPermissions = true
            permissionRevoked = false
            adapterState = computeAdapterState()

            // The range covers API 23 to 30, where BLE scanning also needs location services
            // switched on. On 31 and later this check is skipped.
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.M..(Build.VERSION_CODES.S - 1) &&
                !isLocationEnabled()
            ) {
                throw BleBridgeException(
                    BleBridgeError(
                        code = "LOCATION_SERVICE_OFF",
                        message = "Location service is required for BLE scan on this Android version",
                        retryable = true,
                    ),
                )
            }

            val adapter = getBluetoothAdapter()
                ?: throw BleBridgeException(bluetoothUnavailable())

            if (!isAdapterEnabled(adapter)) {
                // The requester's return value is ignored. The adapter is queried again, and that
                // answer decides success.
                enableBluetoothRequester()
                if (!isAdapterEnabled(adapter)) {
                    throw BleBridgeException(
                        BleBridgeError(
                            code = "ENABLE_BLUETOOTH_CANCELLED",
                            message = "Bluetooth enable request was cancelled",
                            retryable = true,
                        ),
                    )
                }
            }
            // Set directly because the adapter was just confirmed enabled.
            adapterState = "ON"
            return JSONObject()
                .put("ready", true)
                .put("bleSupported", true)
                .put("adapterState", adapterState)
                .put("permissionState", "GRANTED")
                .put("neverForLocation", true)
        }
    }

    internal fun processConnectQueue() {
        if (connectQueueRunning || destroyed) return
        connectQueueRunning = true
        // Runs on the main dispatcher in the activity's lifecycleScope, so the queue shares the
        // main thread with lifecycle callbacks and stops when that scope is cancelled.
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            try {
                while (!destroyed && pendingRequests.isNotEmpty()) {
                    val request = pendingRequests.removeFirst()
                    // The request's own timeoutJob is cancelled once it leaves the queue. From
                    // here the deadline is enforced by withTimeout in connect, using the time that
                    // is left.
                    request.timeoutJob?.cancel()
                    val acceptedAt = SystemClock.elapsedRealtime()
                    val elapsed = acceptedAt - request.enqueuedElapsedRealtime
                    // For example, with timeoutMs 10000 and a request enqueued 4000 ms ago,
                    // remaining is 6000. After 10000 ms or more of waiting, the request fails with
                    // connectTimeout without an attempt.
                    val remaining = request.timeoutMs - elapsed
                    if (remaining <= 0) {
                        request.deferred.completeExceptionally(
                            BleBridgeException(connectTimeout()),
                        )
                        continue
                    }
                    currentRequest = request
                    // connect suspends until this request settles, so connection attempts run
                    // strictly one after another.
                    connect(remaining, request)
                    currentRequest = null
                }
            } finally {
                currentRequest = null
                connectQueueRunning = false
                // If the loop ended through an exception while requests remain and the activity is
                // still alive, a fresh drain is started.
                if (!destroyed && pendingRequests.isNotEmpty()) {
                    processConnectQueue()
                }
            }
        }
    }

    private suspend fun connect(remaining: Long, request: PendingConnect) {
        val adapter = getBluetoothAdapter()
        if (adapter == null) {
            request.deferred.completeExceptionally(
                BleBridgeException(bluetoothUnavailable()),
            )
            return
        }

        val device = try {
            // getRemoteDevice throws IllegalArgumentException for a malformed address. That case
            // is reported as a retryable DEVICE_NOT_FOUND.
            adapter.getRemoteDevice(request.mac)
        } catch (e: IllegalArgumentException) {
            request.deferred.completeExceptionally(
                BleBridgeException(
                    BleBridgeError(
                        code = "DEVICE_NOT_FOUND",
                        message = "Bluetooth device could not be resolved",
                        retryable = true,
                    ),
                ),
            )
            return
        } catch (e: SecurityException) {
            handlePermissionRevoked()
            request.deferred.completeExceptionally(
                BleBridgeException(permissionRequired()),
            )
            return
        }

        // One BleConnection is built per attempt. onClosed removes it from the map by address, and
        // a permission loss it detects is routed to handlePermissionRevoked.
        val connection =
            BleConnection(
                context = activity,
                device = device,
                address = request.mac,
                connectStartMillis = requestIdCounter.incrementAndGet(),
                scope = activity.lifecycleScope,
                eventSink = eventSink,
                onClosed = { closedConnection ->
                    connections.remove(closedConnection.address)
                },
                onPermissionRevoked = {
                    handlePermissionRevoked()
                },
            )
        // Stored before connecting, so destroy, failPending and disconnectAll can reach an attempt
        // in progress. getConnection still hides it until isReady.
        connections[request.mac] = connection
        try {
            // The deadline is the time left after queueing, not the full timeoutMs.
            val result = withTimeout(remaining) {
                connection.runConnectResultCoroutine(request)
                connection.describeJson()
            }
            request.deferred.complete(result)
        } catch (error: TimeoutCancellationException) {
            // Fail and release a connection attempt that has not settled before the deadline.
            if (!connection.closed) {
                val connectDeferred = connection.connectDeferred
                if (!connectDeferred.isCompleted) {
                    val timeoutError = connectTimeout()
                    connection.setState(BleConnectionState.FAILED, "timeout")
                    connectDeferred.completeExceptionally(BleBridgeException(timeoutError))
                    connection.releaseResources()
                    connection.setState(BleConnectionState.DISCONNECTED, "timeout")
                    connection.onClosed(connection)
                }
            }
            request.deferred.completeExceptionally(
                BleBridgeException(connectTimeout()),
            )
        } catch (error: BleBridgeException) {
            // Bridge errors raised during connecting reach the caller unchanged.
            request.deferred.completeExceptionally(error)
        } catch (error: CancellationException) {
            // Reached when the surrounding scope is cancelled, for example on destroy. The
            // TimeoutCancellationException subclass is caught above. The error is rethrown so
            // cancellation keeps propagating to the queue loop.
            val destroyedError = destroyed("Activity destroyed")
            connection.disconnectOnError(
                destroyedError,
                "activity_destroyed",
            )
            request.deferred.completeExceptionally(
                BleBridgeException(destroyedError),
            )
            throw error
        } catch (error: Throwable) {
            // Any other failure is logged and tears the connection down, and the caller receives a
            // generic connectFailed.
            LogUtils.errorWithThrowable("ActivityBleManager", "Unexpected connect failure", error)
            connection.disconnectOnError(
                connectFailed(null),
                "connect_exception",
            )
            request.deferred.completeExceptionally(
                BleBridgeException(connectFailed(null)),
            )
        }
    }

    /**
     * Retrieves an active BLE connection by its MAC address.
     *
     * @param address The device MAC address.
     * @return The [BleConnection] instance.
     * @throws BleBridgeException if not connected.
     */
    fun getConnection(address: String): BleConnection {
        // The address is normalized before lookup. A connection that is present but not ready is
        // reported as notConnected.
        val normalized = AppUtils.normalizeMacAddress(address)
        return connections[normalized]?.takeIf { it.isReady() }
            ?: throw BleBridgeException(notConnected())
    }

    /**
     * Disconnects all active BLE connections managed by this Activity.
     *
     * @return A [JSONObject] summarizing the disconnection results.
     */
    suspend fun disconnectAll(): JSONObject {
        // coroutineScope returns only after every disconnect child has finished.
        return coroutineScope {
            // Queued connects are failed first, so none of them can start after the disconnects.
            while (pendingRequests.isNotEmpty()) {
                pendingRequests.removeFirst().also { request ->
                    request.timeoutJob?.cancel()
                    request.deferred.completeExceptionally(
                        BleBridgeException(destroyed("disconnectAll")),
                    )
                }
            }
            val results =
                connections.values
                    .toList()
                    .map { connection ->
                        async(Dispatchers.Main.immediate) {
                            try {
                                connection.disconnect()
                                    .put("ok", true)
                            } catch (error: BleBridgeException) {
                                JSONObject()
                                    .put("mac", connection.address)
                                    .put("ok", false)
                                    .put("error", error.bridgeError.toJson())
                            }
                        }
                    }
                    .awaitAll()
            // For example, with two connections where one disconnect fails, results holds one
            // ok:true object and one ok:false object.
            JSONObject().put("results", JSONArray().apply { results.forEach { put(it) } })
        }
    }

    /**
     * The web page was replaced: connects still waiting in the queue and GATT requests not yet
     * started fail as cancelled. Open connections and a running request are kept.
     */
    internal fun failPageRequests() {
        val error = ble.errors.connectCancelled("Page was replaced")
        while (pendingRequests.isNotEmpty()) {
            pendingRequests.removeFirst().also { request ->
                request.timeoutJob?.cancel()
                request.deferred.completeExceptionally(BleBridgeException(error))
            }
        }
        // Only operations still queued on each connection fail. Operations already running
        // continue.
        connections.values.toList().forEach { it.operationQueue.failQueued(error) }
    }

    /**
     * The reason picks the scan handling. adapterOff and permission_revoked end the scan session
     * with a named reason. Any other reason stops the scan and clears activeScan directly.
     */
    internal fun failPending(error: BleBridgeError, reason: String) {
        val session = session
        if (session != null) {
            when (reason) {
                "adapterOff" -> session.activeScan?.let {
                    session.stopScanSession(it.sessionId, "adapterOff")
                }
                "permission_revoked" -> session.activeScan?.let {
                    session.stopScanSession(it.sessionId, "permissionRevoked")
                }
                else -> {
                    session.activeScan?.let { session.stopBleScan(it) }
                    session.activeScan = null
                }
            }
        }
        while (pendingRequests.isNotEmpty()) {
            pendingRequests.removeFirst().also { request ->
                request.timeoutJob?.cancel()
                request.deferred.completeExceptionally(BleBridgeException(error))
            }
        }
        // Iterates a copy because closing connections removes them from the map. Each connection
        // receives the same error and reason.
        connections.values.toList().forEach { it.disconnectOnError(error, reason) }
    }

    internal fun handlePermissionRevoked() {
        // The flag makes repeated calls no-ops until prepare clears it, and nothing is reported
        // after destroy.
        if (permissionRevoked || destroyed) return
        permissionRevoked = true
        hadPermissions = false
        val error = permissionRequired()
        val previous = adapterState
        adapterState = "PERMISSION_REQUIRED"
        // The state-change event is queued before pending work fails, so listeners see
        // PERMISSION_REQUIRED ahead of the resulting errors.
        eventSink.enqueue(
            "adapterStateChanged",
            JSONObject()
                .put("previousState", previous)
                .put("state", adapterState)
                .put("reason", "permission_revoked"),
        )
        failPending(error, "permission_revoked")
    }

    @Throws(BleBridgeException::class)
    fun checkRequirements(requirement: BleRequirement) {
        if (!isBleSupported()) {
            throw BleBridgeException(bluetoothUnavailable())
        }
        if (permissionRevoked) {
            throw BleBridgeException(permissionRequired())
        }
        val granted = hasBlePermissions()
        if (!granted) {
            // Permissions that were never granted give permissionDenied(false). Losing permissions
            // that were held is handled as a revocation and reported as permissionRequired.
            if (!hadPermissions) {
                throw BleBridgeException(permissionDenied(false))
            }
            handlePermissionRevoked()
            throw BleBridgeException(permissionRequired())
        }
        // Only scans on API 23 to 30 need location services. Core checks skip this step.
        if (requirement == BleRequirement.SCAN && Build.VERSION.SDK_INT in Build.VERSION_CODES.M..(Build.VERSION_CODES.S - 1) && !isLocationEnabled()) {
            throw BleBridgeException(
                BleBridgeError(
                    code = "LOCATION_SERVICE_OFF",
                    message = "Location service is required for BLE scan on this Android version",
                    retryable = true,
                ),
            )
        }
        val adapter = getBluetoothAdapter()
            ?: throw BleBridgeException(bluetoothUnavailable())
        // Unlike prepare, a disabled adapter is not enabled here. It fails with a retryable
        // ADAPTER_OFF.
        if (!isAdapterEnabled(adapter)) {
            throw BleBridgeException(
                BleBridgeError(
                    code = "ADAPTER_OFF",
                    message = "Bluetooth adapter is off",
                    retryable = true,
                ),
            )
        }
    }

    internal fun ensureStarted() {
        // Fails both before ON_START and after ON_DESTROY, because destroy also clears started.
        if (!started || destroyed) {
            throw BleBridgeException(
                BleBridgeError(
                    code = "REQUEST_CANCELLED",
                    message = "Activity is not started",
                    retryable = true,
                ),
            )
        }
    }

    /**
     * The first matching condition wins: unsupported, revoked, permissions missing, then the
     * adapter's reported state. A SecurityException while reading the state also gives
     * PERMISSION_REQUIRED.
     */
    internal fun computeAdapterState(): String {
        if (!isBleSupported()) return "UNSUPPORTED"
        if (permissionRevoked) return "PERMISSION_REQUIRED"
        if (!hasBlePermissions()) return "PERMISSION_REQUIRED"
        return try {
            adapterStateName(getBluetoothAdapter()?.state ?: Int.MIN_VALUE)
        } catch (e: SecurityException) {
            "PERMISSION_REQUIRED"
        }
    }

    companion object {
        /**
         * Any value not listed maps to OFF, including STATE_OFF and the Int.MIN_VALUE fallback
         * used when no adapter is present.
         */
        internal fun adapterStateName(state: Int): String = when (state) {
            BluetoothAdapter.STATE_ON -> "ON"
            BluetoothAdapter.STATE_TURNING_ON -> "TURNING_ON"
            BluetoothAdapter.STATE_TURNING_OFF -> "TURNING_OFF"
            else -> "OFF"
        }

        /**
         * Static entry point that runs the CORE requirement checks on the given manager.
         */
        @JvmStatic
        @Throws(BleBridgeException::class)
        fun checkCoreRequirements(manager: ActivityBleManager) {
            manager.checkRequirements(BleRequirement.CORE)
        }
    }
}
