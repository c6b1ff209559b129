/*
 * Turns platform BLE scan results into copied observations, checks them against the current
 * session's options, and queues JSON "scanResult" events on the dispatcher. All of this depends on
 * activeScan: results are dropped when it is null or belongs to another session id. Its options
 * decide whether each device is reported once or throttled per MAC. Stopping clears activeScan,
 * stops the platform scan and then queues a STOPPED state event. Lost permission ends the scan
 * through onScanEnded on the main thread.
 */
package app.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.Build
import android.os.SystemClock
import app.ble.bridge.BleEventDispatcher
import app.geometry.AppUtils
import com.fenratia.gkid.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

/**
 * Owns at most one active scan session. Each [ActiveScan] keeps its own
 * duplicate-suppression set and per-MAC throttle.
 */
@SuppressLint("MissingPermission")
class BleScanner(
  internal val adapter: BluetoothAdapter,
  internal val scope: CoroutineScope,
  internal val events: BleEventDispatcher,
  private val onScanEnded: () -> Unit,
) {
  /**
   * The only session whose results are reported; null means no scan is running.
   */
  internal var activeScan: ActiveScan? = null
  internal val sessionIdCounter = AtomicLong(0)

  /** Copies an SDK [ScanResult] into a [ScanObservation]; returns null when the copy fails. */
  internal fun parseScanResult(result: ScanResult): ScanObservation? = try {
    // scanRecord may be null, in which case the lists below stay empty and the record fields
    // become null.
    val record = result.scanRecord
    // Each payload is copied so the observation shares no array with the SDK, and a null payload
    // becomes an empty array.
    val manufacturerData = buildList {
      val sparse = record?.manufacturerSpecificData
      if (sparse != null) {
        for (index in 0 until sparse.size()) {
          add(ManufacturerObservation(
            manufacturerId = sparse.keyAt(index),
            data = sparse.valueAt(index)?.copyOf() ?: ByteArray(0),
          ))
        }
      }
    }
    val serviceData = buildList {
      record?.serviceData?.forEach { (uuid, data) ->
        add(ServiceDataObservation(
          serviceUuid = uuid.uuid,
          data = data?.copyOf() ?: ByteArray(0),
        ))
      }
    }
    // Int.MIN_VALUE is the SDK value for an absent tx power and is turned into null below.
    val txPowerLevel = record?.txPowerLevel
    // The MAC is uppercased with Locale.US so the keys of seenMacs and lastEmitElapsedMs stay
    // consistent, and connectable exists only from API 26 (O), otherwise null.
    ScanObservation(
      mac = result.device.address.uppercase(Locale.US),
      name = record?.deviceName ?: result.device.name,
      rssi = result.rssi,
      connectable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) result.isConnectable else null,
      serviceUuids = record?.serviceUuids?.map { it.uuid } ?: emptyList(),
      manufacturerData = manufacturerData,
      serviceData = serviceData,
      txPower = if (txPowerLevel != Int.MIN_VALUE) txPowerLevel else null,
      rawData = record?.bytes?.copyOf(),
    )
  } catch (error: SecurityException) {
    // The result is dropped and onScanEnded is scheduled; immediate runs it inline when already on
    // the main thread.
    scope.launch(Dispatchers.Main.immediate) { onScanEnded() }
    null
  } catch (error: Throwable) {
    // Other failures only drop this one result; the scan keeps running.
    LogUtils.errorWithThrowable("BleScanner", "Failed to copy BLE scan result", error)
    null
  }

  private fun matchesManufacturer(filter: ManufacturerDataFilter, observation: ScanObservation): Boolean {
    // Only the first entry with the filter's manufacturer id is compared.
    val observed = observation.manufacturerData.firstOrNull { it.manufacturerId == filter.manufacturerId } ?: return false
    // Observed bytes beyond the filter's length are ignored, and a mask of a different length
    // rejects the observation.
    if (observed.data.size < filter.data.size || filter.data.size != filter.mask.size) return false
    // For example, filter byte 0x12 with mask 0xF0 against observed 0x1A gives 0x10 on both sides,
    // so it matches.
    return filter.data.indices.all { index ->
      (observed.data[index].toInt() and filter.mask[index].toInt()) ==
        (filter.data[index].toInt() and filter.mask[index].toInt())
    }
  }

  private fun matchesFilter(filter: BleScanFilter, observation: ScanObservation): Boolean {
    // Within one filter, every set criterion must hold, and a null name fails any prefix check.
    return (filter.serviceUuid == null || observation.serviceUuids.any { it == filter.serviceUuid }) &&
      (filter.namePrefix == null || observation.name?.startsWith(filter.namePrefix) == true) &&
      (filter.manufacturerData == null || matchesManufacturer(filter.manufacturerData, observation))
  }

  internal fun emitScanResult(sessionId: String, observation: ScanObservation) {
    val active = activeScan ?: return
    if (active.sessionId != sessionId) return
    // Filters are alternatives, so passing any single one is enough.
    if (active.options.filters.isNotEmpty() && active.options.filters.none { matchesFilter(it, observation) }) return

    // elapsedRealtime is monotonic, so a wall-clock change cannot distort the throttle.
    val nowElapsedMs = SystemClock.elapsedRealtime()
    if (!active.options.allowDuplicates) {
      // add returns false for a MAC that is already known, so each device is reported once per
      // session.
      if (!active.seenMacs.add(observation.mac)) return
    } else {
      // With duplicates allowed, a device is reported at most once every 500 ms.
      val lastEmittedMs = active.lastEmitElapsedMs[observation.mac]
      // If the last emission was at 1000 ms, a result at 1400 ms is dropped (400 < 500) and one at
      // 1500 ms is sent, which resets the timestamp; dropped results never move it.
      if (lastEmittedMs != null && nowElapsedMs - lastEmittedMs < 500L) return
      active.lastEmitElapsedMs[observation.mac] = nowElapsedMs
    }

    // Binary payloads are sent as base64 because JSON has no byte type.
    val manufacturerDataJson = JSONArray()
    observation.manufacturerData.forEach { value ->
      manufacturerDataJson.put(JSONObject()
        .put("manufacturerId", value.manufacturerId)
        .put("data", AppUtils.base64Encode(value.data)))
    }
    val serviceDataJson = JSONArray()
    observation.serviceData.forEach { value ->
      serviceDataJson.put(JSONObject()
        .put("serviceUuid", value.serviceUuid.toString())
        .put("data", AppUtils.base64Encode(value.data)))
    }
    val serviceUuidsJson = JSONArray()
    observation.serviceUuids.forEach { uuid -> serviceUuidsJson.put(uuid.toString()) }
    val payload = JSONObject()
      .put("scanSessionId", sessionId)
      .put("mac", observation.mac)
      .let { AppUtils.putNullable(it, "name", observation.name) }
      .put("rssi", observation.rssi)
      .let { AppUtils.putNullable(it, "connectable", observation.connectable) }
      .put("serviceUuids", serviceUuidsJson)
      .put("manufacturerData", manufacturerDataJson)
      .put("serviceData", serviceDataJson)
      .let { AppUtils.putNullable(it, "txPower", observation.txPower) }
      .let { AppUtils.putNullable(it, "rawData", observation.rawData?.let(AppUtils::base64Encode)) }
    events.enqueue("scanResult", payload)
  }

  /**
   * isScanning is written as true for whatever session is passed in.
   */
  fun scanStateJson(active: ActiveScan): JSONObject = JSONObject()
    .put("scanSessionId", active.sessionId)
    .put("isScanning", true)
    .put("startedAtMs", active.startedAtMs)
    .put("timeoutAtMs", active.timeoutAtMs)

  /**
   * Unknown or stale ids are ignored, so repeated stops for one session are harmless.
   */
  fun stopScanSession(sessionId: String, reason: String) {
    val active = activeScan ?: return
    if (active.sessionId != sessionId) return
    // activeScan is cleared first so that callbacks arriving during the stop fail the check in
    // emitScanResult.
    activeScan = null
    stopBleScan(active)
    // This event is queued even when stopping the platform scan failed, since stopBleScan only
    // logs errors.
    events.enqueue(
      "scanStateChanged",
      JSONObject().put("scanSessionId", sessionId).put("state", "STOPPED").put("reason", reason),
    )
  }

  /**
   * Called when starting a scan hits a lost permission; ends the scan on the main thread, like a
   * lost permission while reading a result.
   */
  fun onPermissionLost() {
    // Launches onScanEnded on the main thread, the same way a lost permission is handled in
    // parseScanResult.
    scope.launch(Dispatchers.Main.immediate) { onScanEnded() }
  }

  internal fun stopBleScan(active: ActiveScan) {
    // The timeout job is cancelled first so it cannot act on a session that has already ended.
    active.timeoutJob?.cancel()
    try {
      // When bluetoothLeScanner is null, the safe call skips stopScan.
      adapter.bluetoothLeScanner?.stopScan(active.callback)
    } catch (error: SecurityException) {
      LogUtils.errorWithThrowable("BleScanner", "BLE scan stop lost permission", error)
    } catch (error: Throwable) {
      LogUtils.errorWithThrowable("BleScanner", "Failed to stop BLE scan", error)
    }
  }

  /**
   * Per-session state: the duplicate set and throttle map start empty, so a new session reports
   * devices again, and timeoutJob can be assigned after construction.
   */
  data class ActiveScan(
    val sessionId: String,
    val options: BleScanOptions,
    val callback: ScanCallback,
    val startedAtMs: Long,
    val timeoutAtMs: Long,
    val seenMacs: MutableSet<String> = mutableSetOf(),
    val lastEmitElapsedMs: MutableMap<String, Long> = mutableMapOf(),
    var timeoutJob: Job? = null,
  )
}
