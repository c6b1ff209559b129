package com.bravevik.app.ui.drill

import app.drill3.DrillBaseActivity

open class BaseDrillActivity : DrillBaseActivity() {

    open fun readConfig() {

    }

    open fun onSceneShow() {

    }

    open fun onSceneStart() {

    }

    open fun onSceneReady() {

    }

    open fun onSceneRelease() {

    }

    fun isLandscape(): Boolean {
        return "landscape" == drillData?.orientation
    }

    /** The bar along the top of the drill screen; body markers are kept below its bottom edge. */
    val topBar: android.view.View
        get() = timeLayout // written from callers: the time bar taken as the top bar

    /**
     * Sizes are given for a 375x667 portrait layout, swapped in landscape. In portrait with
     * canvasWidth 750, 100 becomes 200.
     */
    fun toCanvasWidth(value: Float): Float {
        return (value / (if (isLandscape()) 667f else 375f)) * canvasWidth
    }

    fun toCanvasHeight(value: Float): Float {
        return (value / (if (isLandscape()) 375f else 667f)) * canvasHeight
    }

    /** The same conversions written as 330f.toCanvasHeight(). */
    // Distinct JVM names: as members, the extensions would otherwise clash with the functions
    // above (both compile to toCanvasWidth(F)F).
    @JvmName("floatToCanvasWidth")
    fun Float.toCanvasWidth(): Float = toCanvasWidth(this)

    @JvmName("floatToCanvasHeight")
    fun Float.toCanvasHeight(): Float = toCanvasHeight(this)

    /**
     * The config is read before the scene hooks run.
     */
    override fun startDrill() {
        super.startDrill()
        readConfig()
        onSceneStart()
        onSceneReady()
        onSceneShow()
    }

    override fun endDrill() {
        super.endDrill()
        // Runs before the views are cleared. It also runs again on destroy, so release hooks must
        // tolerate repeat calls.
        onSceneRelease()
        sceneLayout.removeAllViews()
        outSceneLayout?.removeAllViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        onSceneRelease()
    }

}
