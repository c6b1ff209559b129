package app.run

/** Screen lock of the outdoor run page: LOCK hides the run controls behind an unlock button. */
enum class LockState {
    LOCK,
    UNLOCK
}
