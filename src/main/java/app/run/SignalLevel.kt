package app.run

/**
 * GPS signal quality of the outdoor run, in ascending order. SignalIconUpdater picks the icon by
 * ordinal (low, medium, high), so the order must stay as it is.
 */
enum class SignalLevel {
    LOW,
    MEDIUM,
    HIGH
}
