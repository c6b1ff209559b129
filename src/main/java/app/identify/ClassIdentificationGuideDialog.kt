/*
 * A bottom-sheet dialog that shows the user's school and class, taken from the login response held
 * by NetworkApi. It offers two paths: skip opens GuideDialog, and start opens
 * StudentIdentifyFragment with the class and school ids, then closes this dialog. It listens on
 * the default EventBus only between onStart and onStop. It also closes itself when an
 * IdentifySuccessEvent or QuitIdentifyEvent arrives.
 */
package app.identify

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.annotation.SuppressLint
import android.view.View
import app.databinding.CounterBinding
import app.ui.setDebouncedClickListener
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.ui.base.ViewBindingBottomSheetDialogFragment
import com.bravevik.app.utils.UiUtils

class ClassIdentificationGuideDialog :
    ViewBindingBottomSheetDialogFragment<CounterBinding>(CounterBinding::inflate) {

    @SuppressLint("SetTextI18n")
    override fun findViews(rootView: View?) {
        // The text is the school name (or empty), followed by class_name when it is non-blank.
        // Otherwise it uses the grade name for grade_no plus class_no and a suffix. For example,
        // null grade_no and class_no 3 give getGradeName(1) + "3" + suffix.
        binding.tvClassInfo.text = "${
            NetworkApi.getInstance().getLoginRsp().getUser()?.user_school_info?.getSchool() ?: ""
        }${
            if (NetworkApi.getInstance().getLoginRsp()?.getUser()?.user_school_info?.getClass_name()
                    .isNullOrBlank()
            ) UiUtils.getGradeName(
                NetworkApi.getInstance().getLoginRsp()?.getUser()?.user_school_info?.getGrade_no() ?: 1,
                requireContext()
            ) + (NetworkApi.getInstance().getLoginRsp()?.getUser()?.user_school_info?.getClass_no() ?: 1) + "班" else NetworkApi.getInstance()
                .getLoginRsp()?.getUser()?.user_school_info?.getClass_name()
        }"

        binding.tvSkip.setDebouncedClickListener {
            // Skipping leaves this dialog open; only the start path and the two events dismiss it.
            GuideDialog().show(parentFragmentManager, "identification_dialog")
        }
        binding.tvStart.setDebouncedClickListener {
            StudentIdentifyFragment().apply {
                // Either id may be null if the login data lacks school info; the fragment receives
                // whatever is there.
                arguments = androidx.core.os.bundleOf(
                    "classId" to NetworkApi.getInstance().getLoginRsp().data?.user_school_info?.getClass_id(),
                    "schoolId" to NetworkApi.getInstance().getLoginRsp().data?.user_school_info?.getSchool_id()
                )
            }.show(requireActivity().supportFragmentManager, "student_identify")
            // The state-loss variant lets the dismiss commit even after the activity state has
            // been saved.
            dismissAllowingStateLoss()
        }
    }

    @Subscribe
    fun onIdentifySuccess(event: IdentifySuccessEvent) {
        dismissAllowingStateLoss()
    }

    @Subscribe
    fun onQuitIdentify(event: QuitIdentifyEvent) {
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop keeps the pair balanced, since EventBus
        // rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }
}
