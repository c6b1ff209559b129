/*
 * Captures the generic List of DanceScript type so Gson can deserialize it.
 */
package com.bravevik.app.ui.drill

import com.google.gson.reflect.TypeToken

internal class DanceScriptListType:TypeToken<List<RhythmBaseActivity.DanceScript>>()
