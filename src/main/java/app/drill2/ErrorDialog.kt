/*
 * A two-button dialog that shows an error title and an error message from its arguments. Each
 * button hands the dialog and a fixed number to its own click handler. Any dismissal, from a
 * button or from outside, ends with dismissListener being told, after the fragment's own dismiss
 * handling.
 */
package app.drill2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import app.animation.ClickListener
import app.animation.PanelClickRouter
import app.databinding.AbstractTwoButtonBinding
import com.bravevik.app.R

class ErrorDialog : AppCompatDialogFragment() {

    companion object{
        const val DEFAULT_FLAG = 0
    }

    var dismissListener : DismissListener?= null

    interface DismissListener{
        fun onDismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, or the custom theme is not
        // applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = AbstractTwoButtonBinding.inflate(inflater, container, false)

        // If there are no arguments the labels show null text. A missing key gives the empty
        // default.
        val secondLabelText = arguments?.getString("KEY_ERR_TITLE", "")
        val firstLabelText = arguments?.getString("KEY_ERR_CONTENT", "")

        binding.secondLabel.text = secondLabelText
        binding.firstLabel.text  = firstLabelText

        binding.firstButton.setOnClickListener(ClickListener(this@ErrorDialog, 12))
        binding.secondButton.setOnClickListener(PanelClickRouter(this@ErrorDialog, 13))

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, and only if a listener was assigned before it.
        dismissListener?.onDismissed()
    }
}
