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
}
