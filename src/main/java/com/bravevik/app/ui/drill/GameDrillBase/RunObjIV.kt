/*
 * Extends BasePropIV with a Float and an Int field, both starting at zero.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import android.content.Context

open class RunObjIV(context: Context) : BasePropIV(context) {

    var mRelativeSpeed: Float = 0f
    var mGroupInterval = 0
}
