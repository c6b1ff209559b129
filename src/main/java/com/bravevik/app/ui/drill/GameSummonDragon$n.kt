/*
 * Builds the AssetLoader for drill/summon_dragon, the lazy initializer for resourceLoader.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader

val ResourceLoaderFactory: () -> AssetLoader = {
    AssetLoader("drill/summon_dragon")
}
