/*
 * Receives the course-resource reply and runs LiveResourcesLoader in the activity's
 * lifecycleScope, so loading is cancelled when the activity is destroyed. The callback receives
 * the launch result.
 */
package app.live.action

import androidx.lifecycle.lifecycleScope
import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.live.CourseResourceBean
import com.fenratia.gkid.ui.base.BaseActivity
import kotlinx.coroutines.launch

internal class ResponseHandler(
    private val activity: BaseActivity,
    private val callback: (Boolean) -> Unit
) : (BaseResponse<List<CourseResourceBean>>) -> Unit {

    override fun invoke(response: BaseResponse<List<CourseResourceBean>>) {
        val scope = activity.lifecycleScope
        scope.launch {
            val loader = LiveResourcesLoader(response, activity, callback)
            loader.load()
        }
        return
    }
}
