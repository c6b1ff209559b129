/*
 * Gives the sugar bullet's collision box: the left tank barrel's view rect, scaled to half its
 * width and 80% of its height.
 */
package com.bravevik.app.ui.drill

import android.graphics.Rect
import app.drill.anim.RectUtil
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil

class SugarBulletRectLambda(private val sugarBullet: DoubleGameSugarBullet): () -> Rect {
    override fun invoke(): Rect {
        return  CollisionUtil.getViewRect(sugarBullet.mLeftTankBarrel).apply {
            RectUtil.scaleWidth(this, 0.5f)
            RectUtil.scaleHeight(this, 0.8f)
        }
    }
}
