package com.bravevik.app.ui.drill

import com.google.gson.reflect.TypeToken

/**
 * TypeToken for Gson deserialization of List<DetectPoseConfig>
 */
class DetectPoseConfigListType : TypeToken<List<DetectPoseConfig>?>()
