/*
 * Starts a coroutine tied to the activity lifecycle that hides the video controls three seconds
 * later, and returns its Job so the pending hide can be cancelled.
 */
package pelvenex.drill

import android.view.View
import app.databinding.VideoPlayerBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HideVideoLauncher(
        private val activity: PelveNexDrillCourseActivity,
        private val binding: VideoPlayerBinding
) : Function0<Job> {

    override fun invoke(): Job {
        return activity.getActivity().lifecycleScope.launch {
            delay(3000L)
            binding.controlsContainer.visibility = View.GONE
        }
    }
}
