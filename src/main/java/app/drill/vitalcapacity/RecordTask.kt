/*
 * Runs on the recorder's main-thread handler every tickIntervalMs. On each tick it forwards the
 * latest volume and flow samples to the listener and adds the flow sample to totalScore. It stops
 * reposting itself once recording turns false.
 */
package app.drill.vitalcapacity


    class RecordTask(private val cv: VitalCapacityRecorder) : Runnable {
        override fun run() {
            if (!cv.recording) return
            cv.elapsedTime += cv.tickIntervalMs / 1000.0
            cv.volumeSamples.lastOrNull()?.let { cv.listener?.onVolume(it) }
            cv.flowSamples.lastOrNull()?.let {
                cv.totalScore += it
                cv.listener?.onFlow(it)
                cv.listener?.onComplete()
            }

            cv.handler.postDelayed(this, cv.tickIntervalMs)
        }
    }
