/*
 * Creates the DrawableCache used by the game's lazy imageLoader delegate.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.DrawableCache

internal object ImageLoaderFactory : Function0<DrawableCache>{
    override fun invoke(): DrawableCache {
        return DrawableCache()
    }
}
