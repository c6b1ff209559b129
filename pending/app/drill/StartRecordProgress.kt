package app.drill

import app.databinding.VideoCardBaseBinding
import kotlinx.coroutines.delay

class StartRecordProgress(
  private val fragment: SkeletonRecordDrill,
  private val initialBinding: VideoCardBaseBinding
) {
  suspend fun startRecord() {
    var startTime = System.currentTimeMillis()
    // one step every 33 ms; the ring fills three times in 300-step rounds
    for (i in 0..900) {
      // i=450 gives 50f.
      initialBinding.progressRing.progress = (i % 300) / 3f
      // The delay is measured against a fixed schedule, so a late step gets a non-positive delay
      // and runs at once.
      startTime += 33L
      val timeDiff = startTime - System.currentTimeMillis()
      delay(timeDiff)
    }
    fragment.finishRecordStart(true)
  }
}
