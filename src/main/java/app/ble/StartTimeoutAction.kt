package app.ble

import kotlinx.coroutines.delay

/**
 * Cancelling the caller's job during the delay skips the timeout stop.
 */
suspend fun startTimeout(options: BleScanOptions, scanner: BleScanner, key: String) {
    // Delay the coroutine for the timeout, acts like a sleep
    delay(options.timeoutMs)

    // When the delay ends, stop the scan
    scanner.stopScanSession(key, "timeout")
}
