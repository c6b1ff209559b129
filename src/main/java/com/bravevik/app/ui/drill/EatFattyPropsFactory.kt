/*
 * Creates a new AssetLoader for drill/eat_fat on every invocation.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader

object EatFattyPropsFactory : () -> AssetLoader {
  override fun invoke(): AssetLoader = AssetLoader("drill/eat_fat")
}
