/*
 * Decides whether the running device matches fixed device descriptions by comparing them with
 * android.os.Build values. Results are computed lazily on first access and cached, since Build
 * values do not change while the process runs.
 */
package com.fenratia.gkid.utils

object DeviceChecks {

    private val M0007_MODELS = listOf("M00070201", "M00070200")

    val E3_DEVICE = Device(
        manufacturer = "E3",
        brand = "E3",
        models = listOf("21A900", "21A901")  // E3 有多个型号
    )


    val XIAOMI_DEVICES = Device(
        manufacturer = "Xiaomi",
        brand = "Xiaomi",
        models = listOf("25113PN0EC", "25113PN0EG", "25113PN0EI")  // 可以支持多个型号
    )

    val XIAOMI_25098_DEVICE = Device(
        manufacturer = "Xiaomi",
        brand = "Xiaomi",
        models = listOf(
            "25098PN5AC"
        )
    )

    val XIAOMI_2509F_DEVICE = Device(
        manufacturer = "Xiaomi",
        brand = "Xiaomi",
        models = listOf(
            "2509FPN0BC"
        )
    )

    val HONOR_DEVICE = Device(
        manufacturer = "HONOR",
        brand = "HONOR",
        models = listOf(
            "DNN-AN00"
        )
    )

    val e3DeviceMatch by lazy {
        matchesDevice(E3_DEVICE)
    }

    /**
     * True if any of the four descriptions matches; a device reporting manufacturer and brand
     * Xiaomi and model 2509FPN0BC matches XIAOMI_2509F_DEVICE.
     */
    val xiaomiOrHonorMatch by lazy {
        (matchesDevice(XIAOMI_DEVICES) || matchesDevice(XIAOMI_25098_DEVICE) || matchesDevice(XIAOMI_2509F_DEVICE) || matchesDevice(HONOR_DEVICE))
    }

    fun isXiaomiOrHonorDevice(): Boolean {
        return xiaomiOrHonorMatch
    }

    fun matchesDevice(device: Device): Boolean {
        // All three checks must pass, with exact case-sensitive comparisons; a null field skips
        // its check, so Device() with all nulls matches any device.
        return (device.manufacturer == null || device.manufacturer == android.os.Build.MANUFACTURER) &&
                (device.brand == null || device.brand == android.os.Build.BRAND) &&
                (device.models == null || device.models.contains(android.os.Build.MODEL))
    }
}
