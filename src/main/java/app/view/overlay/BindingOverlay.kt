package app.view.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * An [OverlayView] whose view is inflated through a binding; attachToParent is handed to the
 * inflater as is.
 */
open class BindingOverlay<B : ViewBinding> @JvmOverloads constructor(
    anchor: ConstraintLayout,
    private val inflater: (LayoutInflater, ViewGroup?, Boolean) -> B,
    private val attachToParent: Boolean = false,
    designHeight: Int = 375,
) : OverlayView(anchor, designHeight) {

    /** Kept after the view is removed, so removal hooks can still reach the views. */
    var binding: B? = null
        private set

    override fun createView(container: ConstraintLayout): View {
        val b = inflater(LayoutInflater.from(container.context), container, attachToParent)
        binding = b
        return b.root
    }

    fun requireBinding(): B =
        binding ?: throw IllegalStateException("BindingOverlay: the view has not been created yet")
}
