package app.ui

import android.graphics.PointF
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Static entry points for the view helpers of ViewUtils.kt, for callers that write
 * ViewUtils.name(view, ...) (Java callers included).
 */
object ViewUtils {

    /** Animates scaleX and scaleY of the view together through the given values. */
    @JvmStatic
    fun scaleAnimator(values: FloatArray, view: View): android.animation.ObjectAnimator =
        android.animation.ObjectAnimator.ofPropertyValuesHolder(
            view,
            android.animation.PropertyValuesHolder.ofFloat(View.SCALE_X, *values),
            android.animation.PropertyValuesHolder.ofFloat(View.SCALE_Y, *values)
        )

    @JvmStatic
    fun getCenterPoint(view: View): PointF = view.getCenterPoint()

    @JvmStatic
    fun getCenter(view: View): PointF = view.getCenterPoint()

    @JvmStatic
    fun getCenterX(view: View): Float = view.getCenterX()

    @JvmStatic
    fun centerX(view: View): Float = view.getCenterX()

    @JvmStatic
    fun getCenterY(view: View): Float = view.getCenterY()

    /** Top edge of the view (its y), e.g. to compare with a judge line. */
    @JvmStatic
    fun getPositionY(view: View): Float = view.y

    @JvmStatic
    fun setCenter(view: View, pos: PointF) = view.setCenter(pos)

    @JvmStatic
    fun centerOn(view: View, pos: PointF) = view.setCenter(pos)

    @JvmStatic
    fun setCenterX(x: Float, view: View) = view.setCenterX(x)

    @JvmStatic
    fun setCenterY(y: Float, view: View) = view.setCenterY(y)

    @JvmStatic
    @JvmOverloads
    fun setMargins(view: View, left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) =
        view.setMargins(left, top, right, bottom)

    @JvmStatic
    @JvmOverloads
    fun setMarginsDefault(view: View, left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) =
        view.setMargins(left, top, right, bottom)

    @JvmStatic
    fun setDebouncedClickListener(view: View, block: (View) -> Unit) =
        view.setDebouncedClickListener(block)

    @JvmStatic
    fun setDebouncedClickListenerWithDelay(view: View, duration: Long, listener: () -> Unit) =
        view.setDebouncedClickListenerWithDelay(duration, listener)

    @JvmStatic
    fun showDialogSafely(dialog: DialogFragment, manager: FragmentManager, fragmentName: String) =
        dialog.showDialogSafely(manager, fragmentName)

    /**
     * A short toast with a bold title line above the message, drawn white on a dark rounded card.
     * The caller sets the gravity and shows it. A null message leaves only the title.
     */
    @JvmStatic
    fun createMessageToast(title: String, message: String?): android.widget.Toast {
        val context = com.blankj.utilcode.util.Utils.getApp()
        val density = context.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        val card = android.widget.LinearLayout(context).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, padding / 2)
            background = android.graphics.drawable.GradientDrawable().apply {
                cornerRadius = 8 * density
                setColor(android.graphics.Color.parseColor("#CC000000"))
            }
        }
        card.addView(android.widget.TextView(context).apply {
            text = title
            setTextColor(android.graphics.Color.WHITE)
            textSize = 16f
            setTypeface(typeface, android.graphics.Typeface.BOLD)
        })
        if (!message.isNullOrEmpty()) {
            card.addView(android.widget.TextView(context).apply {
                text = message
                setTextColor(android.graphics.Color.WHITE)
                textSize = 14f
            })
        }
        return android.widget.Toast(context).apply {
            duration = android.widget.Toast.LENGTH_SHORT
            @Suppress("DEPRECATION")
            view = card
        }
    }
}
