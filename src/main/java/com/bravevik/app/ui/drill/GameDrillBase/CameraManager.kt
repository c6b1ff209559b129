package com.bravevik.app.ui.drill.GameDrillBase

import android.graphics.PointF
import android.view.View

/**
 * Virtual camera of a scrolling game scene: the world objects sit inside [cameraView] (a
 * canvas-sized layout) and moving the camera translates that view the opposite way. The camera
 * position is the world point shown at the top-left corner of the [width] x [height] canvas.
 */
class CameraManager(val width: Int, val height: Int, val cameraView: View) {

    private val pos = PointF(0f, 0f)

    /** The world point at the canvas's top-left corner, as (x, y). */
    fun position(): Pair<Float, Float> = Pair(pos.x, pos.y)

    /** The same point as [position], as a copy. */
    fun offset(): PointF = PointF(pos.x, pos.y)

    /** Moves the camera so that world (x, y) is at the canvas's top-left; a null keeps that axis. */
    fun moveTo(x: Number? = null, y: Number? = null) {
        if (x != null) pos.x = x.toFloat()
        if (y != null) pos.y = y.toFloat()
        cameraView.translationX = -pos.x
        cameraView.translationY = -pos.y
    }
}
