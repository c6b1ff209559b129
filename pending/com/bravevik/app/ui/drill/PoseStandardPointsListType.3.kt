package com.bravevik.app.ui.drill

import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps the generic list type available to Gson at runtime.
 */
class PoseStandardPointsListType : TypeToken<List<PoseStandardPoints?>?>()
