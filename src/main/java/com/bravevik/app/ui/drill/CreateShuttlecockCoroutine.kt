/*
 * Suspends, then creates an image view at the top edge, adds it to the scene and to the active
 * shuttlecock list, and lowers the spawn counter.
 */
package com.bravevik.app.ui.drill

import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.delay
import com.bravevik.app.R

/**
 * Waits briefly, then drops a new shuttlecock at a random x position.
 */
suspend fun KickShuttlecockActivity.createShuttlecockCoroutine() {
    delay(600L)
    // nextInt(n) returns 0 until n, so bounds of 100 and 500 give x from 100 to 499; rightBoundary
    // must be greater than leftBoundary or nextInt throws.
    val x = this@createShuttlecockCoroutine.random.nextInt(rightBoundary - leftBoundary) + leftBoundary
    val shuttlecockView = ImageView(activity).apply {
        setImageResource(R.drawable.ic_shuttlecock)
        this.x = x.toFloat()
        y = 0f
        visibility = View.VISIBLE
    }
    val shuttlecock = KickShuttlecockActivity.Shuttlecock().apply {
        view = shuttlecockView
    }
    sceneLayout.addView(shuttlecockView)
    activeShuttlecocks.add(shuttlecock)
    // Keeps the counter from going below zero.
    if (spawnedCount > 0) {
        spawnedCount--
    }
}
