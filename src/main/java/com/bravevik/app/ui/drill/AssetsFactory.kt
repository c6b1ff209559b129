/*
 * Supplies the AssetLoader for the bubble fish game's lazy assetLoader delegate.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader

internal object AssetsFactory : Function0<AssetLoader> {
    override fun invoke(): AssetLoader {
        return AssetLoader("drill/bubble_fish")
    }
}
