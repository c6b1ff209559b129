/*
 * Binds a nullable drill list into item_course_drill rows, each with a rounded image, the drill
 * name and a duration line. The count is 0 while drills is null, and binding stops early on
 * another binding type or a null item.
 */
package app.live.action

import android.text.TextUtils
import app.databinding.IconTextBinding
import com.bravevik.app.R
import com.fenratia.gkid.network.live.CourseDetailRsp
import com.fenratia.gkid.ui.base.BindingListAdapter
import com.fenratia.gkid.utils.DensityUtils
import com.fenratia.gkid.utils.GlideImageUtil
import java.util.ArrayList

class DrillAdapter : BindingListAdapter() {

    var drills: ArrayList<CourseDetailRsp.CourseDrill>? = null

    override fun getItemLayoutId(i: Int): Int {
        return R.layout.item_course_drill
    }

    override fun getItemCount(): Int {
        val list = drills
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: BindingListAdapter.BindingViewHolder2, position: Int) {
        val binding = holder.binding as? IconTextBinding ?: return
        val drill = drills?.get(position) ?: return
        val picture = drill.picture

        binding.apply {
            // A 14dp radius is converted to pixels for the crop.
            val radius = DensityUtils.dp2px(root.context, 14F)
            GlideImageUtil.loadCropped(radius, avatarImage, picture)
            dateText.text = drill.drill_name

            val seconds = drill.duration?.toInt()
            if (null != seconds) {
                // Under a minute shows seconds, otherwise whole minutes: 45 gives 45 seconds, 150
                // gives 2 minutes.
                var duration = if (seconds < 60) {
                    "${seconds}秒"
                } else {
                    val minute = seconds / 60
                    "${minute}分钟"
                }
                // The tag is appended after a middle dot only when it is non-empty.
                if (!TextUtils.isEmpty(drill.tag_name)) {
                    duration = "$duration · ${drill.tag_name}"
                }
                nameText.text = duration
            } else {
                // Cleared so a recycled row does not keep old text.
                nameText.text = ""
            }
            return
        }

    }

}
