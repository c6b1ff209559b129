package com.bravevik.app.ui.drill

import com.bravevik.app.resource.AssetLoader

object EatFattyPropsFactory : () -> AssetLoader {
  /**
   * Each call makes a new AssetLoader rooted at drill/eat_fat.
   */
  override fun invoke(): AssetLoader = AssetLoader("drill/eat_fat")
}
