/*
 * Connects a BridgeWebView to native BLE. Each "ble.request" call goes through BleBridgeController
 * to ActivityBleManager, and events come back to JavaScript as "ble.event" through
 * BleEventDispatcher. The manager is given two suspend callbacks for runtime permissions and
 * enabling Bluetooth. Each callback stores a CompletableDeferred in a field, launches an
 * activity-result launcher, and awaits the launcher's callback to complete it. When the activity
 * is destroyed, event delivery stops, pending deferreds are cancelled and the observer is removed.
 */
package com.bravevik.app.ble.bridge

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ble.bridge.BleBridgeController
import app.ble.bridge.BleEventDispatcher
import ble.gatt.PermissionRequestResult
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.ble.core.ActivityBleManager
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.launch
import kotlinx.coroutines.CompletableDeferred
import androidx.lifecycle.lifecycleScope

/**
 * Transport layer connecting the JsBridge to a native BLE connection. Manages the interaction
 * between JavaScript messages and the native BLE manager.
 */
class BleBridgeTransport(
    private val activity: ComponentActivity,
    private val webView: BridgeWebView,
) : LifecycleEventObserver {

    // region Activity Result Launchers
    @JvmField var permissionJob: CompletableDeferred<Map<String, Boolean>>? = null
    internal var enableJob: CompletableDeferred<Boolean>? = null
    /**
     * Registered at construction, because the activity result API requires registration before the
     * activity is STARTED. The callback completes whichever deferred is stored at that moment.
     */
    private val permissionLauncher =
        activity.registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            permissionJob?.complete(result)
            permissionJob = null
        }
    private val enableLauncher =
        activity.registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
            enableJob?.complete(result.resultCode == Activity.RESULT_OK)
            enableJob = null
        }
    // endregion

    private suspend fun requestPermissions(permissions: Array<String>): PermissionRequestResult {
        // An empty request is reported as granted without launching any dialog.
        if (permissions.isEmpty()) {
            return PermissionRequestResult(
                granted = true,
                permanentlyDenied = false,
            )
        }
        val job: CompletableDeferred<Map<String, Boolean>> = kotlinx.coroutines.CompletableDeferred()
        permissionJob = job
        // Read which permissions were requested before, ahead of launching the new request.
        val prefs = activity.getSharedPreferences("ble_bridge_permissions", Context.MODE_PRIVATE)
        // Snapshotted before the launch and before the prefs are written, so the flags reflect
        // earlier requests only.
        val wasRequestedBefore = permissions.associateWith { permission ->
            prefs.getBoolean(permission, false)
        }
        return try {
            permissionLauncher.launch(permissions)
            val result = job.await()
            // Save which permissions have now been requested
            prefs.edit { permissions.forEach { putBoolean(it, true) } }
            // Counts as missing only if the dialog result is not true and the permission is still
            // not granted. A permission absent from the result but already granted is not missing.
            val stillMissing = permissions.filter { permission ->
                result[permission] != true && androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) !=
                    PackageManager.PERMISSION_GRANTED
            }
            // Only call it permanently denied if it was requested before, is still denied now
            // and no rationale should be shown for it.
            val permanentlyDenied = stillMissing.any { permission ->
                wasRequestedBefore[permission] == true &&
                    !androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
            }
            PermissionRequestResult(
                granted = stillMissing.isEmpty(),
                permanentlyDenied = permanentlyDenied,
            )
        } finally {
            // The identity check keeps a newer request's deferred from being cleared by an older
            // call's finally.
            if (permissionJob === job) {
                permissionJob = null
            }
        }
    }

    private suspend fun requestBluetoothEnable(): Boolean {
        val job: CompletableDeferred<Boolean> = kotlinx.coroutines.CompletableDeferred()
        enableJob = job
        return try {
            enableLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            job.await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LogUtils.errorWithThrowable(TAG, "Failed to request Bluetooth enable", e)
            false
        } finally {
            if (enableJob === job) {
                enableJob = null
            }
        }
    }

    /**
     * Events are pushed to the JavaScript "ble.event" handler with no response callback.
     */
    private val bleEventBus =
        BleEventDispatcher(activity.lifecycleScope) { payload ->
            webView.callHandler("ble.event", payload, null)
        }

    private val bleManager =
        ActivityBleManager(
            activity = activity,
            eventSink = bleEventBus,
            permissionRequester = ::requestPermissions,
            enableBluetoothRequester = ::requestBluetoothEnable,
        )
    private val bridgeRequests = BleBridgeController(bleManager)
    private val requestId = AtomicLong(0)

    init {
        activity.lifecycle.addObserver(this)
        webView.registerHandler("ble.request") { payload, callback ->
            val currentRequestId = requestId.incrementAndGet()
            activity.lifecycleScope.launch {
                val result =
                    bridgeRequests.handleRequest(
                        generation = currentRequestId,
                        request = payload ?: "",
                    )

                // Only answer the latest request and only while the activity is alive.
                val shouldPublishResponse =
                    requestId.get() == currentRequestId &&
                        activity.lifecycle.currentState != Lifecycle.State.DESTROYED
                if (shouldPublishResponse) {
                    callback.onCallBack(result.toString())
                }
            }
        }
    }

    /** Called when the WebView starts a new page: fails the BLE requests the old page left queued. */
    fun onPageStarted() {
        bleManager.failPageRequests()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_DESTROY) {
            return
        }
        // Setting stopped first and then clearing the queue and the drain flag under the
        // dispatcher's lock leaves no queued event to drain.
        bleEventBus.stopped = true
        synchronized(bleEventBus.lock) {
            bleEventBus.queue.clear()
            bleEventBus.drainScheduled.set(false)
        }
        // Cancelling makes a suspended requestPermissions or requestBluetoothEnable throw
        // CancellationException instead of waiting forever.
        permissionJob?.cancel(null)
        permissionJob = null
        enableJob?.cancel(null)
        enableJob = null
        activity.lifecycle.removeObserver(this)
    }

    internal companion object {
        private const val TAG = "BleBridgeTransport"
    }
}
