package app.run

/** Whether an outdoor run is being recorded or paused. */
enum class RunState {
    RUN,
    PAUSE,
}
