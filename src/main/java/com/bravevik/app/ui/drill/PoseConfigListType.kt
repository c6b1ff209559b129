/*
 * Gson type token that keeps the generic list type of pose configs for parsing.
 */
package com.bravevik.app.ui.drill

import com.google.gson.reflect.TypeToken

class PoseConfigListType : TypeToken<List<DetectPoseConfig?>?>()
