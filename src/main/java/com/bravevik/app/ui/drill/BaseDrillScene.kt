package com.bravevik.app.ui.drill

/**
 * Drill screen whose game views live in the scene layers. startAlign clears the scene, so the
 * views are attached again through addSceneViews when the prepare countdown starts.
 */
open class BaseDrillScene : BaseDrillActivity() {

    /** Attaches the scene views; may run more than once, so implementations skip attached views. */
    open fun addSceneViews() {
    }

    override fun startPrepareCountDown() {
        super.startPrepareCountDown()
        addSceneViews()
    }
}
