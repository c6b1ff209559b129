package com.bravevik.app.ui.drill.GameDrillBase

import android.graphics.PointF
import android.view.ViewGroup
import app.base.view.ItemRegistry
import app.base.view.ItemSize

/**
 * Shows the icon [resId] centred on [pos] over the scene (e.g. the prop a fish carried in
 * GameNetFish) and fades it out over [duration] seconds; the sprite is recycled at the end.
 * Written from callers (GameNetFish).
 */
fun SceneHelper.showPropIcon(
    pos: PointF,
    resId: Int,
    duration: Float,
    scene: ViewGroup,
    pool: ItemRegistry,
    group: AnimGroup,
) {
    val icon = DrillSprite.create(scene, pool)
    icon.imageView().setImageResource(resId)
    icon.view.elevation = 30f
    val drawable = icon.imageView().drawable
    icon.setSize(ItemSize(drawable?.intrinsicWidth ?: 0, drawable?.intrinsicHeight ?: 0))
    icon.setCenter(pos)
    val anim = DrillAnimations.fadeScaleAnim(icon, group, scaleEnable = false, fadeInOnly = false, durationTime = duration)
    anim.onEnd = { icon.recycle() }
    icon.addAnim("iconAnim", anim)
    icon.attach()
    anim.start()
}
