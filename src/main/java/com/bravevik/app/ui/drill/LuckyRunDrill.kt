package com.bravevik.app.ui.drill

/**
 * Lucky run (playing type "lucky_run"): running in place moves the runner on and collects the
 * lucky props on the way. Run detection, props and scoring are those of [RunningManActivity].
 */
class LuckyRunDrill : RunningManActivity()
