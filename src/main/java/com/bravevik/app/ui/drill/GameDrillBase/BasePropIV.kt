/*
 * Shows a game prop whose image, position, size and elevation are set through property setters
 * that write straight into the view and its layout params. Drawables start at once when they are
 * AnimationDrawables, and non-null statuses go to statusListener. Construction first installs
 * WRAP_CONTENT FrameLayout params with FIT_XY scaling.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.drill.anim.ObjStatus
import app.drill.anim.PropPos
import app.drill.anim.PropSize

open class BasePropIV(context: Context) : AppCompatImageView(context) {
  var mResId: Int = 0
    set(value) {
      field = value
      val drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, value)
      setImageDrawable(drawable)
      if (drawable is AnimationDrawable) {
        drawable.start()
      }
    }

  var mDrawable: Drawable? = null
    set(value) {
      field = value
      setImageDrawable(value)
      if (value is AnimationDrawable) {
        value.start()
      }
    }

  var mScore = 0
  open fun initView() {
    layoutParams = FrameLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    scaleType = ScaleType.FIT_XY
  }

  init {
    initView()
  }

  open var mPos: PropPos? = null
    set(value) {
      value?.apply {
        // The FrameLayout params set by initView are MarginLayoutParams, so this cast holds unless
        // other params are installed; a null position leaves the layout unchanged.
        val lp = this@BasePropIV.layoutParams as ViewGroup.MarginLayoutParams
        lp.leftMargin = this.left
        lp.topMargin = this.top
        layoutParams = lp
      }
      field = value
    }

  // The listener is notified before the new status is stored.
  var mStatus: ObjStatus? = null
    set(value) {
      if (value != null) {
        statusListener?.invoke(value)
      }
      field = value
    }

  var mPropSize = PropSize(0, 0)
    set(value) {
      // Reuses the current params when present, so margins set by mPos survive a size change; the
      // initial PropSize(0, 0) never runs this setter.
      var lp = layoutParams
      val height = value.height
      if (lp != null) {
        lp.width = value.width
        lp.height = height
      } else {
        lp = ViewGroup.MarginLayoutParams(value.width, height)
      }
      layoutParams = lp
      field = value
    }
  var hitRectRatio: Float? = null
  var statusListener: ((ObjStatus) -> Unit)? = null
  var mElevation = 0F
    set(value) {
      field = value
      elevation = value
    }
}
