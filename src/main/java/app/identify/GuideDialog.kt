/*
 * A confirm dialog whose title, body and button labels can be overridden through fragment
 * arguments, with any label not passed keeping the layout's own text. Quitting posts a
 * QuitIdentifyEvent on the default EventBus, then dismisses. Continuing dismisses too, and when
 * the dialog was opened with from set to "homework" it first shows ClassIdentificationGuideDialog.
 * Tapping outside the card closes the dialog without posting anything.
 */
package app.identify

import org.greenrobot.eventbus.EventBus
import android.view.View
import app.ui.setDebouncedClickListener
import com.fenratia.gkid.ui.base.BindingDialogFragment
import com.bravevik.app.R
import app.databinding.FourTextBindingBase

class GuideDialog : BindingDialogFragment<FourTextBindingBase>() {
    /**
     * from falls back to "guide" when there are no arguments or no key, and only "homework"
     * changes what the continue button does.
     */
    private val from by lazy { arguments?.getString("from") ?: "guide" }

    private val title by lazy {
        arguments?.getString("title")
    }

    private val content by lazy {
        arguments?.getString("content")
    }

    private val negativeText by lazy {
        arguments?.getString("negativeText")
    }
    private val positiveText by lazy {
        arguments?.getString("positiveText")
    }

    override fun findViews(rootView: View) {
        binding.root.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }

        // Swallow clicks on the dialog body so they don't reach the root
        binding.clDialog.setDebouncedClickListener { }

        title?.let {
            binding.labelFour.text = it
        }

        content?.let {
            binding.labelTwo.text = it
        }

        negativeText?.let {
            binding.tvQuit.text = it
        }

        positiveText?.let {
            binding.tvContinue.text = it
        }

        binding.tvQuit.setDebouncedClickListener {
            EventBus.getDefault().post(QuitIdentifyEvent())
            dismissAllowingStateLoss()
        }

        binding.tvContinue.setDebouncedClickListener {
            if (from == "homework") {
                // The guide is shown on the activity's fragment manager, so it is not tied to this
                // dialog, which is dismissed on the next line.
                ClassIdentificationGuideDialog().show(requireActivity().supportFragmentManager,"student_identify")
            }
            dismissAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int = R.layout.class_identification_quit_confirm_dialog_frag
}
