package app.draretec

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import app.dispatch2.AccountResultCallbacks
import app.drill3.BottomSheetBindingFragment
import app.ui.setDebouncedClickListener
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.utils.GlideImageUtil
import com.bravevik.app.R
import app.databinding.ProfileBaseBinding
import com.bravevik.app.ui.drill.DrillPayloadUiTask
import com.bravevik.app.utils.ShareUtils
import com.bravevik.app.utils.UiUtils

/**
 * Entry certificate dialog of an online match.
 * Displays match image, background color, enroll number, title, group, avatar, name, gender and school.
 */
class EnrollInfoFragment : BottomSheetBindingFragment<ProfileBaseBinding>(EntryCertificateBindingInflater) {

    // Companion object constant
    companion object {
        const val zero: Int = 0
    }

    // Lazy delegate for Intent extra string: bgImg
    private val bgImg by lazy {
        // Read from the host activity's intent. A missing extra becomes an empty string.
        requireActivity().intent.getStringExtra("bgImg").orEmpty()
    }

    // Lazy delegate for Intent extra string: title
    private val title by lazy {
        requireActivity().intent.getStringExtra("title").orEmpty()
    }

    // Lazy delegate for grade text computed from NetworkApi
    private val gradeText by lazy {
        // Requires login data with school info. The grade name gets "组" appended.
        val index = NetworkApi.getInstance().loginRsp.data.user_school_info.grade_no
        "${UiUtils.getGradeName(index, requireContext())}组"
    }

    // Lazy delegate for Bundle arguments: enrollNo
    private val enrollNo by lazy {
        // "-" is shown when no enroll number was passed.
        arguments?.getString("enrollNo") ?: "-"
    }

    // Lazy delegate for Bundle arguments: color
    private val color by lazy {
        // Must be a string Color.parseColor accepts, or it throws when the view is bound.
        arguments?.getString("color") ?: "#0C2962"
    }

    override fun findViews(rootView: View?) {
        binding.ivClose.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvAction.setDebouncedClickListener {
            // Posted so it runs after the row is laid out. The code 21 matches the share callback
            // registered below.
            binding.actionRow.post(DrillPayloadUiTask(21, binding, this))
        }
    }

    override fun initDataLater() {
        val info = NetworkApi.getInstance().loginRsp.data
        GlideImageUtil.loadUrl(binding.ivMatch, bgImg)
        binding.rootLayout.background = ColorDrawable(Color.parseColor(color))
        binding.textSix.text = enrollNo
        binding.textFour.text = title
        binding.textThree.text = gradeText
        GlideImageUtil.loadWithPlaceholder(R.drawable.ic_hg_64, binding.ivAvatar, info.user_info?.head_img_url)
        binding.textFive.text = NetworkApi.getInstance().nameIntelligently

        val gender = info.user_info?.gender?.uppercase()
        // Anything but "F", including a missing gender, is shown as male.
        binding.textTwo.text = if (gender == "F") "女" else "男"
        binding.textSeven.text = info.user_school_info?.school

        // The share link carries the qd=schoolgames channel, and the same key is passed to the
        // share resolver.
        val shareUrl = "${NetworkApi.getInstance().h5TzyDLBaseUrl}?qd=schoolgames"
        ShareUtils.resolveShareCode(requireContext(), shareUrl, "schoolgames", AccountResultCallbacks(this, 21))
    }

}
