/*
 * Scan settings; an empty filter list lets every observation through.
 */
package app.ble

data class BleScanOptions(
  val timeoutMs: Long = 15_000L,
  val allowDuplicates: Boolean = false,
  val filters: List<BleScanFilter> = emptyList(),
)
