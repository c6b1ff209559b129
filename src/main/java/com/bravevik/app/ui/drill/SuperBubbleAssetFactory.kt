/*
 * Factory that returns a new AssetLoader for the drill/super_bubble path.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader

internal object SuperBubbleAssetFactory : Function0<AssetLoader> {
    override fun invoke(): AssetLoader = AssetLoader("drill/super_bubble")
}
