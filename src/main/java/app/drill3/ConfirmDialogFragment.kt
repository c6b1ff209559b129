/*
 * Shows a dialog whose title, description and button labels come from the fragment arguments, and
 * reports the user's choice as a fragment result under the key "CommonConfirmDialog2" with a
 * boolean "confirm". Either button sets that result and then dismisses, so a caller learns the
 * answer by listening for that key.
 */
package app.drill3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.databinding.FourTextBaseBinding
import app.ui.setDebouncedClickListenerWithDelay
import com.bravevik.app.R

/**
 * 「<b> 通用确认弹窗样式 </b>」
 */
class ConfirmDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it sits in onCreate.
        setStyle(DEFAULT_STYLE, R.style.dialog_red_with_run_launch)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FourTextBaseBinding.inflate(inflater, container, false)
        // Title and description are set even when absent, which gives empty text, while ok and
        // cancel replace the layout's labels only when they are supplied.
        arguments?.run {
            binding.fourthText.text = getString("title")
            binding.secondText.text = getString("desc")
            getString("ok")?.let { binding.tvOk.text = it }
            getString("cancel")?.let { binding.tvCancel.text = it }
        }
        binding.tvCancel.setDebouncedClickListenerWithDelay(1000L) {
            setFragmentResult("CommonConfirmDialog2", bundleOf("confirm" to false))
            dismissAllowingStateLoss()
        }
        binding.tvOk.setDebouncedClickListenerWithDelay(1000L) {
            setFragmentResult("CommonConfirmDialog2", bundleOf("confirm" to true))
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    companion object {
        private const val DEFAULT_STYLE = STYLE_NORMAL
    }
}
