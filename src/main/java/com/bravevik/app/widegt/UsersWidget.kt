/*
 * Shows how many users have finished something as a title plus a row of overlapping round avatars,
 * built from the widget_users layout through data binding. bind clears the row, writes the title
 * from the first user's nickname and the list size, and hides the row when the list is null or
 * empty. It then adds up to five 28dp avatar icons, each 22dp further right than the last so they
 * overlap by 6dp, and for more than five users a "more" icon plus a "+N" label. Every child is
 * pinned to the row's left and top edges, so only leftMargin sets its position.
 */
package com.bravevik.app.widegt

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.fenratia.gkid.R
import com.fenratia.gkid.network.home.GymRsp
import com.fenratia.gkid.utils.DensityUtils
import com.fenratia.gkid.utils.GlideImageUtil
import app.databinding.ConstraintTextBinding
import androidx.core.content.ContextCompat

class UsersWidget: ConstraintLayout {
    /**
     * Assigned by init, which every constructor calls, so bind can use it right after
     * construction.
     */
    private lateinit var binding: ConstraintTextBinding

    constructor(context : Context) : super(context) {
        init()
    }

    constructor(context : Context, attributeSet: AttributeSet) : super(context,attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr : Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // Attaches the inflated layout to this view, so the binding's views become its children.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.widget_users,this,true,null)
    }

    fun bind(users:List<GymRsp.CompletionPatternUser>?) {
        // Clears icons from any earlier bind so repeated calls don't stack avatars.
        binding.rootLayout.removeAllViews()
        val dataSize = users?.size ?: 0
        binding.titleText.apply {
            if (dataSize > 0) {
                val data = users!!
                // E.g. three users whose first nickname is A gives "A等3人已完成".
                text = "${data[0].nickname}等${data.size}人已完成"
            } else {
                text = "0人已完成"
            }
        }

        binding.rootLayout.visibility = if (dataSize > 0) View.VISIBLE else View.GONE
        // Never reassigned, so every icon and label is placed relative to the row container, not
        // to the icon before it.
        val previous = binding.rootLayout
        // Running left margin in pixels for the next icon.
        var index = 0
        if (dataSize>0){
            val iconWidth = DensityUtils.dp2px(context, 28f)
            val offset = DensityUtils.dp2px(context, 22f)
            users?.forEachIndexed { i, item ->
                if (i <= 4) {

                    ImageView(context).apply {

                        layoutParams = LayoutParams(iconWidth, iconWidth)
                            .apply {
                                leftToLeft = previous.id
                                // Margin is read before it is advanced: icon 0 sits at 0, icon 4
                                // at 4×22dp, and index ends at 5×22dp after five icons.
                                leftMargin = index
                                index += offset
                                topToTop = previous.id
                            }
                        val padding = DensityUtils.dp2px(context, 2f)
                        setPadding(padding,padding,padding,padding)
                        setBackgroundResource(R.drawable.img_report_done)

                        previous.addView(this)

                        // The avatar URL is loaded after the view is in the row.
                        GlideImageUtil.loadRoundedUrl(this, item.avatar)

                    }
                }
            }

            // Reached only with six or more users, after five avatars, so the "more" icon takes
            // the sixth slot at 5×22dp.
            if (users!!.size>5){
                ImageView(context).apply {

                    layoutParams = LayoutParams(iconWidth, iconWidth)
                        .apply {

                            leftToLeft = previous.id
                            leftMargin = index
                            topToTop = previous.id
                        }

                    val padding = DensityUtils.dp2px(context, 2f)
                    setPadding(padding,padding,padding,padding)
                    setBackgroundResource(R.drawable.img_report_done)



                    previous.addView(this)

                    GlideImageUtil.loadResourceIntoView(this,R.drawable.img_more_people)

                }

                TextView(context).apply {

                    layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .apply {

                            leftToLeft = previous.id
                            // The label starts a quarter of the step past the "more" icon's left
                            // edge, and top plus bottom constraints center it vertically in the
                            // row.
                            leftMargin = index + offset/4
                            topToTop = previous.id
                            bottomToBottom = previous.id

                        }



                    // Counts users not shown as avatars, e.g. eight users gives "+3".
                    text = "+" + (users.size-5)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP,12f)
                    setTextColor(ContextCompat.getColor(context,R.color.white))

                    previous.addView(this)

                }
            }
        }
    }

}
