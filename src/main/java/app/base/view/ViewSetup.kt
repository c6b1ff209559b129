/*
 * Setup function that passes any View to DrillSprite.initConfig.
 */
package app.base.view

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

typealias ViewSetup = (View) -> Unit
val viewSetup : ViewSetup = {
    DrillSprite.initConfig(it)
}
