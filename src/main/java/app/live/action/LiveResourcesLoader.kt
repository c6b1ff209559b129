/*
 * Collects drill ids from a course-resource reply, fetches each drill's intro in order, and passes
 * the drills that unwrap to LiveEntryUtils.launchWithScope with the callback. A null data block
 * returns without calling the callback.
 */
package app.live.action

import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.base.homeService
import com.fenratia.gkid.network.base.unwrap
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.network.live.CourseResourceBean
import com.fenratia.gkid.ui.base.BaseActivity

internal class LiveResourcesLoader(
    private val response: BaseResponse<List<CourseResourceBean>>,
    private val activity: BaseActivity,
    private val callback: (Boolean) -> Unit
) {

    suspend fun load() {
        val data = response.data ?: return
        val ids = ArrayList<String>(data.size)
        data.forEach { bean -> bean.drill_id?.let(ids::add) }

        val drills = ArrayList<BaseDrill>(data.size)

        ids.map {
            homeService.getDrillIntro(it)
        }.forEach {
            // Replies that unwrap to null are skipped, so drills can be shorter than ids.
            val drill = it.unwrap() ?: return@forEach
            drills.add(drill)
        }

        LiveEntryUtils.launchWithScope(activity, drills, preloadFailCallback = null, onResult = callback)
        return
    }

}
