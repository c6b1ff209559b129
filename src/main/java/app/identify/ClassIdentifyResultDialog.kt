/*
 * A bottom sheet that shows the logged-in user's school, class, name and gender, all read from the
 * login response held by the NetworkApi singleton. Every field is filled once in findViews and is
 * not refreshed while the sheet stays open, and the OK button simply dismisses it.
 */
package app.identify

import android.view.View
import androidx.navigation.GeneralUtils
import app.ui.setDebouncedClickListener
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.ui.base.ViewBindingBottomSheetDialogFragment
import com.fenratia.gkid.utils.DrawableUtils
import com.bravevik.app.R
import app.databinding.StatsBaseBinding
import com.bravevik.app.utils.toGradeText
import androidx.core.content.ContextCompat

class ClassIdentifyResultDialog :
    ViewBindingBottomSheetDialogFragment<StatsBaseBinding>(StatsBaseBinding::inflate) {

    override fun findViews(rootView: View?) {
        binding.tvOk.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        // The card background is a white rounded rectangle with a 12 dp corner radius, converted
        // to pixels for the drawable.
        binding.bgView.background = DrawableUtils.createRoundRectDrawable(
            GeneralUtils.dpToPx(12).toInt(),
            ContextCompat.getColor(requireContext(), R.color.color_FFFFFF)
        )
        binding.tvSchool.text =
            NetworkApi.getInstance().loginRsp.user?.user_school_info?.school
        // Without a class name, fall back to "<grade><class number>班"
        binding.tvClass.text =
            if (NetworkApi.getInstance().loginRsp?.user?.user_school_info?.class_name.isNullOrBlank()) {
                "${
                    (NetworkApi.getInstance().loginRsp?.user?.user_school_info?.grade_no ?: 1)
                        .toGradeText(requireContext())
                }${NetworkApi.getInstance().loginRsp?.user?.user_school_info?.class_no ?: 1}班"
            } else {
                // A non-blank class_name is shown as is. In the fallback, a missing grade_no or
                // class_no each defaults to 1, so class_no 3 with no grade gives the grade-1 text
                // followed by "3班".
                NetworkApi.getInstance().loginRsp?.user?.user_school_info?.class_name
            }
        binding.tvName.text = NetworkApi.getInstance().loginRsp?.user?.user_info?.full_name
        // The check ignores case, so "f" or "F" shows 女, and any other value, including a missing
        // gender, shows 男.
        binding.tvGender.text = if (NetworkApi.getInstance().loginRsp.user?.user_info?.gender?.lowercase() == "f") {
            "女"
        } else {
            "男"
        }
    }
}
