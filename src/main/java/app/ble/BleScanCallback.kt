package app.ble

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ble.errors.scanStartFailed

/**
 * Bound to one scan session; key is that session's id, passed to every emit and stop.
 */
class BleScanCallback(
    private val scanner: BleScanner,
    private val key: String
) : ScanCallback() {

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        // Only launch when the result could be parsed
        val scanResult = scanner.parseScanResult(result) ?: return

        // Emit the scan result on the main thread
        scanner.scope.launch(Dispatchers.Main.immediate) { scanner.emitScanResult(key, scanResult) }
    }

    override fun onBatchScanResults(results: MutableList<ScanResult>) {
        results.forEach { rawScanResult ->
            val scanResult = scanner.parseScanResult(rawScanResult) ?: return@forEach

            // Emit the scan result on the main thread
            scanner.scope.launch(Dispatchers.Main.immediate) { scanner.emitScanResult(key, scanResult) }
        }
    }

    override fun onScanFailed(errorCode: Int) {
        scanner.scope.launch(Dispatchers.Main.immediate) {
            // Only report the error if this callback's session is still the active scan
            if (scanner.activeScan?.sessionId != key) return@launch

            val errorData = scanStartFailed(errorCode).toJson()

            // The error is emitted before the session is stopped, while it is still the active
            // scan.
            scanner.events.enqueue("error", errorData)
            scanner.stopScanSession(key, "platform_error")
        }
    }

}
