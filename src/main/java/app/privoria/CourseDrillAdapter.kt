/*
 * Acts as a RecyclerView adapter that shows one card per course drill and highlights the drill at
 * selectedIndex. Each view holder is scaled to the screen once, when it is created.
 * onBindViewHolder then sets the cover, name, score and status labels from the drill's finish flag
 * and from where its position falls relative to selectedIndex. drills and selectedIndex are public
 * and are read on every bind, so a change appears only after the items are rebound.
 */
package app.privoria

import android.animation.ObjectAnimator
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.detect.ViewScaler
import com.fenratia.gkid.network.live.CourseDetailRsp
import com.fenratia.gkid.ui.base.BindingListAdapter
import com.fenratia.gkid.utils.DensityUtils
import com.fenratia.gkid.utils.GlideImageUtil
import com.bravevik.app.R
import databinding.CourseDrillItemBinding

class CourseDrillAdapter(val activity: LiveInfoPanelActivity) : BindingListAdapter() {

    /**
     * Null counts as an empty list: getItemCount returns 0 and onBindViewHolder returns early.
     */
    var drills: List<CourseDetailRsp.CourseDrill>? = null
    /**
     * Index of the highlighted drill; the unfinished drill at selectedIndex + 1 also gets the
     * "next" label.
     */
    @JvmField
    var selectedIndex = 0

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.course_drill_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder2 {
        val bindingViewHolder2 =  super.onCreateViewHolder(parent, viewType)
        val context = parent.context
        val root = bindingViewHolder2.binding.root
        // Scale the item against a 750x375 design size
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        var density = displayMetrics.density
        if (density < 0f) {
            density = 1f
        }
        // Takes the smaller of the width and height ratios in dp so the item fits both ways; e.g.
        // 2340x1080 px at density 3 is 780x360 dp, giving min(1.04, 0.96) = 0.96.
        val scale = Math.min(displayMetrics.widthPixels / density / 750f,
            displayMetrics.heightPixels / density / 375f)
        ViewScaler.ScaleScope()
        if (root != null) {
            // Only the freshly inflated root is scaled, so scaling happens once per holder and not
            // on every rebind.
            ViewScaler.scaleView(scale, displayMetrics.density, root)
        }
        return bindingViewHolder2
    }

    override fun getItemCount(): Int {
        return drills?.size ?: 0
    }

    override fun onBindViewHolder(holder: BindingViewHolder2, position: Int) {
        val bh = holder as BindingViewHolder2

        // Binding stops silently when the holder's binding is another type or the list is null.
        val bi = bh.binding as? CourseDrillItemBinding? ?: return
        val drill = drills?.get(position) ?: return

        val coverUrl = drill.picture

        val radius = DensityUtils.dpToPx(activity.context, 8f)
        GlideImageUtil.loadCropped(radius, bi.cover, coverUrl)
        val dName = drill.drill_name.toString()
        bi.nameText.text = dName

        val indicator = bi.selectedMark
        val scoreView = bi.scoreText
        val nextDrill = bi.nextText
        val statusView = bi.statusText
        // Three states: selected (mark shown, score only if finished), unselected and finished
        // (dimmed "completed" label), unselected and unfinished (only the item right after the
        // selection gets "next").
        if(selectedIndex == position){
            indicator.visibility = View.VISIBLE
            bi.nameText.alpha = 1f
            nextDrill.visibility = View.GONE
            if(drill.finish == true){
                scoreView.visibility = View.VISIBLE
                // A null score shows as "+0".
                scoreView.text = "+${drill.score ?: 0}"
                statusView.visibility = View.VISIBLE
                statusView.text = "分"
                statusView.alpha = 1f
            }else{
                scoreView.visibility = View.GONE
                statusView.visibility = View.GONE
            }
        }else{
            indicator.visibility = View.GONE
            if(drill.finish == true){
                nextDrill.visibility = View.GONE
                scoreView.visibility = View.GONE
                statusView.visibility = View.VISIBLE
                statusView.text = "已完成"
                statusView.alpha = 0.6f
                bi.nameText.alpha = 0.6f
            }else{
                bi.nameText.alpha = 1f
                scoreView.visibility = View.GONE
                statusView.visibility = View.GONE
                // Example: with selectedIndex 2, only position 3 gets the label, and only if that
                // drill is unfinished.
                if(this.selectedIndex + 1 == position){
                    nextDrill.visibility = View.VISIBLE
                    nextDrill.text = "接下来"
                }else{
                    nextDrill.visibility = View.GONE
                }
            }
        }
        // Every branch sets visibility and alpha explicitly because recycled holders keep the
        // values from the drill they showed before.
        val finishIcon = bi.finishIcon
        if (drill.finish == true) {
            finishIcon.visibility = View.VISIBLE
            bi.cover.alpha = 0.6f
            // The flag is stored on the drill object rather than the view, so scrolling away and
            // back does not replay the pop while the same drills list is kept.
            if(drill.animation != true){ // 放大动画，item显示的时候播放一次
                drill.animation = true
                ObjectAnimator.ofFloat(finishIcon, "scaleX", 0f, 1f).setDuration(300).start()
                ObjectAnimator.ofFloat(finishIcon, "scaleY", 0f, 1f).setDuration(300).start()
            }
        } else {
            finishIcon.visibility = View.GONE
            bi.cover.alpha = 1f
        }
    }
}
