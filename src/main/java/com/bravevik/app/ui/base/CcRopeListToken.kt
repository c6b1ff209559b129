/*
 * Captures the List<CCRope> generic type so Gson can deserialize rope lists.
 */
package com.bravevik.app.ui.base

import com.google.gson.reflect.TypeToken

class CcRopeListToken : TypeToken<List<CCRope>>()
