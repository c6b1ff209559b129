/*
 * Factory that returns a new AssetLoader for the drill/crazy_vegetable path on every call.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader

internal object CrazyVegetableAssetFactory : Function0<AssetLoader> {
    override fun invoke(): AssetLoader {
        return AssetLoader("drill/crazy_vegetable")
    }
}
