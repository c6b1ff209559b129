package ble.util

/**
 * Holds at most one shared in-flight operation; [current] is null when the slot is free.
 */
class OperationSlot {
    var current: Any? = null
}
