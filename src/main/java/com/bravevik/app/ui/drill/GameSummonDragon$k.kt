/*
 * Creates a new DrawableCache as the lazy initializer for drawableLoader.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.DrawableCache

val DrawableLoaderFactory: () -> DrawableCache = ::DrawableCache
