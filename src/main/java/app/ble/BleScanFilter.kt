/*
 * Describes one scan filter, where each null field places no constraint.
 */
package app.ble

import java.util.UUID

data class BleScanFilter(
  val serviceUuid: UUID?,
  val namePrefix: String?,
  val manufacturerData: ManufacturerDataFilter?,
)
