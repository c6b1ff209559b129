/*
 * An image view game object whose RPGObj state lives in the delegate passed to its constructor.
 * The factory supplies a fresh RpgObjectView and runs applyDefaultLayout during construction, so
 * the view starts hidden with WRAP_CONTENT params. It then fills in the world, canvas size, game
 * object, group, category and mParentSize from the activity. mResId and mDrawable set the shown
 * image and skip repeated values.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.fenratia.gsport.ui.base.DelegatingActivity
import com.bravevik.app.ui.drill.GameCategory
import app.drill.anim.PropSize
import app.ui.ScreenScaler

@SuppressLint("ViewConstructor")
open class BaseRPGIVObj<T>(
  activity: DelegatingActivity,
  objImpl: RPGObj<T>,
  initBlock: BaseRPGIVObj<T>.() -> Unit,
) : AppCompatImageView(activity), RPGObj<T> by objImpl {
  companion object {
    val FACTORY = Factory()

    fun <T : Any> create(gameBaseDrill: GameKtBaseActivity, layout: FrameLayout, gameObj: T, dc: GameCategory): BaseRPGIVObj<T> =
      FACTORY.create(gameBaseDrill, layout, gameObj, dc)
  }

  var mContext: Context = activity
  /**
   * Assigned only by Factory.create; a view built another way throws on the first read of it.
   */
  lateinit var mParentSize: ScreenScaler

  init {
    mSelf = this
    initBlock()
  }

  var mResId = 0
    set(value) {
      if (field == value) {
        return
      }
      field = value
      // Zero or a negative id clears the image instead of loading a resource.
      if (value <= 0) {
        setImageDrawable(null)
      } else {
        val drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, value)
        setImageDrawable(drawable)
        if (drawable is AnimationDrawable) {
          drawable.start()
        }
      }
    }

  var mDrawable: Drawable? = null
    set(value) {
      if (field == value) {
        return
      }
      field = value
      // Resetting mResId first clears any resource image, so the new drawable is shown last: with
      // mResId 5, it becomes 0, the view is cleared, then value is set. Unlike with mResId, an
      // AnimationDrawable set here is not started.
      mResId = 0
      setImageDrawable(value)
    }

  class Factory {
    fun <T : Any> create(gameBaseDrill: GameKtBaseActivity,
                         layout: FrameLayout,
                         gameObj: T,
                         dc: GameCategory
    ): BaseRPGIVObj<T> {
      val ret = BaseRPGIVObj<T>(
          gameBaseDrill.activity, RpgObjectView<T>()) {
        applyDefaultLayout(this)
      }.apply {
        mWorld = layout
        mCanvasSize = PropSize(gameBaseDrill.canvasWidth, gameBaseDrill.canvasHeight)
        mGameObj = gameObj
        mParentRPGIVGroup = gameBaseDrill.rpgGroup
        mGameCategory = dc
        mParentSize = ScreenScaler(gameBaseDrill.canvasWidth, gameBaseDrill.canvasHeight)
      }
      return ret
    }

    fun applyDefaultLayout(rpgObj: RPGObj<*>) {
      val params = FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT)
      // The gravity comes from the delegate's mGravity as it stands when this runs, before the
      // factory's apply block.
      params.gravity = rpgObj.mGravity

      rpgObj.apply {
        mSelf.layoutParams = params
        (mSelf as ImageView).scaleType = ImageView.ScaleType.FIT_XY
        mSelf.visibility = View.GONE
      }
    }
  }
}
