package com.bravevik.app.ui.drill

import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps the generic list type at runtime, so Gson can read nullable elements.
 *
 * TypeToken for Gson deserialization of List<PoseStandardPoints>
 */
class PoseStandardPointsListType : TypeToken<List<PoseStandardPoints?>?>()
