/*
 * A FrameLayout game object whose RPGObj state is held by a delegated RpgObjectView. The factory
 * builds one from the game activity, copying its canvas size and rpgGroup, along with the target
 * layout, the game object and the category.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import com.fenratia.gsport.ui.base.DelegatingActivity
import com.bravevik.app.ui.drill.GameCategory
import app.drill.anim.PropSize

@SuppressLint("ViewConstructor")
open class BaseRPGFLObj<T>(activity: DelegatingActivity, initBlock: BaseRPGFLObj<T>.() -> Unit)
  : FrameLayout(activity), RPGObj<T> by RpgObjectView() {
  companion object {
    const val DEFAULT_VALUE = 0
    val Factory: Factory = Factory()

    fun create(gameBaseDrill: GameKtBaseActivity, layout: FrameLayout, obj: Any?, dc: GameCategory): BaseRPGFLObj<Any?> =
      this.Factory.create(gameBaseDrill, layout, obj, dc)
  }

  var mContext: Context = activity

  /**
   * mSelf is set before initBlock so the block can reach this view through it.
   */
  init {
    mSelf = this
    initBlock()
  }

  class Factory {
    fun create(gameBaseDrill: GameKtBaseActivity, layout: FrameLayout, obj: Any?, dc: GameCategory):
        BaseRPGFLObj<Any?> {
      // setupLayout runs inside the constructor, before apply assigns the world, canvas size and
      // other fields.
      val ret = BaseRPGFLObj<Any?>(gameBaseDrill.activity) {
        RpgObjectView.setupLayout(this)
      }.apply {
        mWorld = layout
        mCanvasSize = PropSize(gameBaseDrill.canvasWidth, gameBaseDrill.canvasHeight)
        mGameObj = obj
        mParentRPGIVGroup = gameBaseDrill.rpgGroup
        mGameCategory = dc
      }
      return ret
    }
  }
}
