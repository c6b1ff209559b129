package com.bravevik.app.ui.drill

import core.sport.app.ui.drill.game.DrawableCache

/**
 * A lazy initializer, so each activity instance gets its own cache.
 */
val DrawableLoaderFactory: () -> DrawableCache = ::DrawableCache
