/*
 * A bottom sheet on ItemInfoBinding that leads into enrollment. Its close and disagree buttons
 * only dismiss it, while the action button opens EnrollInfoDialog and then dismisses this sheet.
 * The companion builds the argument bundle carrying matchId and title.
 */
package app.draretec

import android.view.View
import androidx.fragment.app.FragmentManager
import app.drill3.BottomSheetBindingFragment
import app.ui.setDebouncedClickListener
import app.databinding.ItemInfoBinding
import com.bravevik.app.ui.draretec.EnrollInfoDialog

class EnrollDialogFragment : BottomSheetBindingFragment<ItemInfoBinding>(EnrollDialogBindingInflater) {

    override fun findViews(rootView: View?) {
        val vb = binding
        vb.ivClose.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        vb.tvDisagree.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        vb.tvAction.setDebouncedClickListener {
            // Open the enroll info dialog, then close this one
            val enrollInfoDialog = EnrollInfoDialog()
            // This is the activity's manager, not this fragment's child manager, so the new dialog
            // stays shown after this sheet is dismissed on the next line.
            val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
            enrollInfoDialog.show(fragmentManager, "EnrollInfoDialog")
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /** Arguments naming the match to enroll in and its title. */
        fun bundle(matchId: String, title: String): android.os.Bundle =
            androidx.core.os.bundleOf("matchId" to matchId, "title" to title)
    }
}
