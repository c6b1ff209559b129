/*
 * Displays candidate students as cards, each built from a pair of a JSON element and a face
 * record, showing the face image, the student and class names and a selection marker. A tap goes
 * through ItemClickAction to selectionHelper, which works on the same dataList as the adapter. A
 * selection-only change arrives as a payload and just toggles the marker views. A full bind also
 * reloads the image and resizes the card according to scale.
 */
package drill

import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.fenratia.gkid.network.manager.StudentFaceListRsp
import com.fenratia.gkid.utils.DensityUtils
import com.fenratia.gkid.utils.GlideImageUtil
import com.google.gson.JsonElement
import app.databinding.IconPairBinding
import com.bravevik.app.widegt.BindingAdapter
import com.bravevik.app.widegt.BindingViewHolder
import com.bravevik.app.widegt.RecyclerViewAdapterHelper
import app.ui.setDebouncedClickListenerWithDelay

class ChooseStudentAdapter : BindingAdapter<Pair<JsonElement, StudentFaceListRsp.StudentFaceItem>, IconPairBinding>({ inflater, parent, attach ->
    IconPairBinding.inflate(inflater, parent, attach)
}) {

    // The helper is given this adapter's own dataList, so the positions it selects are the same
    // positions bound below; ItemClickAction and SelectVerifyAction reach it through this field.
    val selectionHelper = RecyclerViewAdapterHelper<Pair<JsonElement, StudentFaceListRsp.StudentFaceItem>>(this, dataList, false)
    // Multiplies every dp size in the full bind; a new value only shows on cards that are fully
    // rebound afterwards.
    var scale: Float = 1f

    override fun onBindViewHolder(holder: BindingViewHolder<IconPairBinding>, position: Int) {
        // A position past the end gives null, so the bind returns and the view keeps its old
        // content.
        val item = dataList.getOrNull(position) as Pair<JsonElement, StudentFaceListRsp.StudentFaceItem>? ?: return

        val density = holder.itemView.resources.displayMetrics.density

        with(holder.binding as IconPairBinding) {
            bottomText.text = item.second.student_display_name
            topText.text = item.second.class_display_name

            val faceImageUrl = item.second.face_image_url
            try {
                // Rounds only the top corners with a 6dp radius; it runs after CenterCrop in the
                // MultiTransformation, so the rounding applies to the already cropped bitmap.
                val transform = GlideImageUtil.RoundedCornersTransformation(leftIcon.context, DensityUtils.dp2px(leftIcon.context, 6).toFloat())
                transform.skipTopLeft = false
                transform.skipTopRight = false
                transform.skipBottomLeft = true
                transform.skipBottomRight = true
                Glide.with(leftIcon)
                    .load(GlideImageUtil.resolveResizedUrl(leftIcon, faceImageUrl))
                    .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), transform)))
                    .into(leftIcon)
            } catch (e: IllegalStateException) {
                // image loading failures are ignored
            } catch (e: IllegalArgumentException) {
                // image loading failures are ignored
            }

            // The marker views follow the selection state; the payload bind below repeats these
            // two lines without redoing the rest.
            separator.isVisible = selectionHelper.isSelected(position)
            rightIcon.isVisible = selectionHelper.isSelected(position)

            // The action captures the position at bind time, and taps within 1000 ms are
            // debounced.
            root.setDebouncedClickListenerWithDelay(1000L, ItemClickAction(this@ChooseStudentAdapter, position))
            // Example: with density 3 and scale 1 the card is 834 by 1032 px; with scale 0.5 it is
            // 417 by 516 px.
            val w = (278f * density * scale).toInt()
            val h = (344f * density * scale).toInt()

            // resize the card and its texts only when the scaled size changed
            if (w != root.layoutParams.width || h != root.layoutParams.height) {
                // The cast requires the parent to supply MarginLayoutParams; the 16dp margin is
                // applied on all four sides and is scaled the same way, so it is 48 px at density
                // 3 and scale 1.
                root.layoutParams = (root.layoutParams as ViewGroup.MarginLayoutParams).also {
                    it.width = w
                    it.height = h
                    val m = (16f * density * scale).toInt()
                    it.setMargins(m, m, m, m)
                }

                // Sizes are set in raw pixels so that scale applies; at density 2 and scale 1 the
                // texts are 48 px and 36 px.
                bottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24f * density * scale)
                topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, density * 18f * scale)
            }
        }
    }

    // Only the selection payload is handled here; an empty payload list, or one without that
    // payload, falls through to super for a normal bind.
    override fun onBindViewHolder(holder: BindingViewHolder<IconPairBinding>, position: Int, payloads: MutableList<Any>) {
        var handled = false
        payloads.forEach {
            if (it == RecyclerViewAdapterHelper.SELECTION_PAYLOAD) {
                with(holder.binding as IconPairBinding) {
                    separator.isVisible = selectionHelper.isSelected(position)
                    rightIcon.isVisible = selectionHelper.isSelected(position)
                }
                handled = true
            }
        }

        if (!handled) {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
