/*
 * A bottom sheet that shows a fixed hint layout with a single done button. That button sends the
 * sheet and a fixed number to ClickDispatcher. Closing the sheet in any way calls
 * onDismissCallback, if one is set.
 */
package app.drill2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.animation.ClickDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bravevik.app.R

class VitalCapacityHintSheet : BottomSheetDialogFragment() {

    companion object{
        const val DEFAULT_FLAG = 0
    }

    var onDismissCallback : (() -> Unit) ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must come before the dialog is created, or the bottom-sheet theme is ignored.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.standard_bottom_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.button_done_drill).setOnClickListener(ClickDispatcher(this@VitalCapacityHintSheet, 11))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after the base class has finished dismissing, so the callback sees a sheet
        // that is already closed.
        onDismissCallback?.invoke()
    }
}
