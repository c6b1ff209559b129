package com.bravevik.app.ui.drill

import com.google.gson.reflect.TypeToken

/**
 * TypeToken for Gson deserialization of List<PoseStandardPoints>
 */
class PoseStandardPointsListType : TypeToken<List<PoseStandardPoints>?>()
