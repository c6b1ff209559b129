/*
 * This subclass keeps the generic List<PoseStandardPoints?> type at runtime so that Gson can read
 * it.
 */
package com.bravevik.app.ui.drill

import com.google.gson.reflect.TypeToken

class PoseStandardPointsListTypeAlt : TypeToken<List<PoseStandardPoints?>?>()
