/*
 * Configurable row of overlapping avatars loaded from URL strings, inflated from item_users_2.
 * config sets size, gap, padding, maximum shown, colors and shape flags, and setTotalNumber
 * supplies an overall count that may exceed the list. Neither call redraws, so bind must come
 * after them. bind clears the container, adds up to mMaxShown avatars spaced by mGap, then, when
 * the plus marker is enabled and either the list or the total exceeds the maximum, adds a blank
 * placeholder icon (circle mode only) and either an ellipsis layout or a "+N" label.
 */
package com.bravevik.app.widegt

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.fenratia.gkid.R
import com.fenratia.gkid.utils.DensityUtils
import com.fenratia.gkid.utils.DrawableUtils
import com.fenratia.gkid.utils.GlideImageUtil
import androidx.core.content.ContextCompat

class UsersWidget2 : ConstraintLayout {

    /**
     * -1 means unset; the label uses the total only when it is above 0.
     */
    private var totalNumber = -1

    /**
     * 头像尺寸
     */
    private var mWidth = 19f


    /**
     * Distance in dp between left edges of neighboring avatars; with the 19dp default size they
     * overlap by 5dp.
     */
    private var mGap = 14f

    /**
     * 头像最大展示个数
     */
    private var mMaxShown = 3


    /**
     * Inner padding in dp, which in circle mode leaves the border-colored background showing as a
     * ring.
     */
    private var mPadding = 1.5f

    /**
     * 边框色
     */
    private var mBorderColor = 0xFFF3F3F5.toInt()

    /**
     * 字符串背景颜色
     */
    private var mTextBgColor = 0xFFFFFFFF.toInt()

    /**
     * 是否圆形头像
     */
    private var mIsCircle = true


    /**
     * Off by default, so no overflow marker appears unless config turns it on.
     */
    private var mShowPlus =false

    /**
     * Chooses the ellipsis layout instead of the "+N" text for the overflow marker.
     */
    private var showPlusWithDots = false


    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        View.inflate(context, R.layout.item_users_2, this)
    }

    @SuppressLint("SetTextI18n")
    fun bind(users: List<String>?) {
        // Looked up on each call, since bind always works on the inflated container.
        val flPortraitContainer = findViewById<ConstraintLayout>(R.id.flPortraitContainer)

        flPortraitContainer.removeAllViews()

        // On null or empty input the container stays cleared and its visibility is left as it was.
        if (users.isNullOrEmpty()) {
            return
        }

        flPortraitContainer.visibility = View.VISIBLE

        var index = 0

        // Converted at bind time, so sizes changed by config apply from the next bind.
        val iconWidth = DensityUtils.dp2px(context, mWidth)

        val offset = DensityUtils.dp2px(context, mGap)


        users.forEachIndexed { i, item ->

            if (i <= mMaxShown - 1) {

                ImageView(context).apply {

                    layoutParams = LayoutParams(iconWidth, iconWidth)
                        .apply {

                            leftToLeft = flPortraitContainer.id
                            leftMargin = index
                            topToTop = flPortraitContainer.id
                        }

                    // Advanced after the margin is set: avatars sit at 0, 1 and 2 gaps, and index
                    // ends at 3 gaps for the marker.
                    index += offset

                    val padding = DensityUtils.dp2px(context, mPadding)
                    setPadding(padding, padding, padding, padding)

                    flPortraitContainer.addView(this)

                    // Circle mode loads a rounded image over a border-colored background; the
                    // other mode loads the plain image with no background.
                    if (mIsCircle){
                        GlideImageUtil.loadRoundedUrl(this, item)
                        background = DrawableUtils.createColorDrawable(mBorderColor)
                    }else{
                        GlideImageUtil.loadUrl(this, item)
                    }
                }
            }
        }

        // && binds tighter than ||, so this means the marker is on and either count exceeds the
        // maximum; e.g. two URLs with a total of 10 and a max of 3 still get a marker, placed at 2
        // gaps.
        if (mShowPlus && users.size>mMaxShown || mShowPlus && totalNumber>mMaxShown){

            if (mIsCircle){
                // 占位Image
                ImageView(context).apply {

                    layoutParams = LayoutParams(iconWidth, iconWidth)
                        .apply {

                            leftToLeft = flPortraitContainer.id
                            leftMargin = index
                            topToTop = flPortraitContainer.id
                        }

                    val padding = DensityUtils.dp2px(context, mPadding)
                    setPadding(padding, padding, padding, padding)

                    flPortraitContainer.addView(this)

                    // A blank disc in the text background color behind the count, with the same
                    // border as the avatars.
                    setImageDrawable(DrawableUtils.createColorDrawable(mTextBgColor))
                    background = DrawableUtils.createColorDrawable(mBorderColor)
                }

            }


            if (showPlusWithDots){
                // Inflated against this view only for its layout params, then given new params and
                // added to the container.
                LayoutInflater.from(context).inflate(R.layout.item_ellipsis, this, false).apply {
                    layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .apply {
                            leftToLeft = flPortraitContainer.id
                            rightToRight = flPortraitContainer.id
                            leftMargin = index
                            topToTop = flPortraitContainer.id
                            bottomToBottom = flPortraitContainer.id

                        }

                    flPortraitContainer.addView(this)
                }
            }else{

                TextView(context).apply {

                    layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .apply {

                            leftToLeft = flPortraitContainer.id
                            // Starts a quarter gap past the placeholder's left edge and is
                            // centered vertically by its top and bottom constraints.
                            leftMargin = index + offset/4
                            topToTop = flPortraitContainer.id
                            bottomToBottom = flPortraitContainer.id

                        }



                    // E.g. a total of 10 with a max of 3 gives "+7"; with no total, five URLs give
                    // "+2".
                    text = if (totalNumber>0){
                        "+" + (totalNumber-mMaxShown)
                    }else {
                        "+" + (users.size-mMaxShown)
                    }
                    setTextSize(TypedValue.COMPLEX_UNIT_SP,12f)
                    setTextColor(ContextCompat.getColor(context, R.color.white))

                    flPortraitContainer.addView(this)

                }
            }

        }
    }

    /**
     * [width] [borderColor] [isCircle] 默认为圆形头像；
     */
    fun config(
        width: Float? = null,
        padding: Float? = null,
        gap: Float? = null,
        maxShow: Int? = null,
        borderColor: Int? = null,
        textBGColor: Int? = null,
        showPlus: Boolean? = null,
        isCircle: Boolean = true,
        showPlusWithDots: Boolean = false,

    ): UsersWidget2 {
        // Null arguments keep the current value, but isCircle and showPlusWithDots are always
        // overwritten, falling back to true and false when omitted; returns this for chaining
        // before bind.
        width?.let { mWidth = it }
        padding?.let { mPadding = it }
        gap?.let { mGap = it }
        maxShow?.let { mMaxShown = it }
        borderColor?.let { mBorderColor = it }
        textBGColor?.let { mTextBgColor = it }
        showPlus?.let { mShowPlus = it }
        this.mIsCircle = isCircle
        this.showPlusWithDots = showPlusWithDots

        return this
    }

    /**
     * Calling it with no argument resets to -1, so the label goes back to counting the list.
     */
    fun setTotalNumber(num: Int = -1) {
        totalNumber = num
    }
}
