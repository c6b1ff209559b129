/*
 * Gives Gson the nested list-of-lists-of-maps type that a plain class literal cannot express.
 */
package skeleton

import com.google.gson.reflect.TypeToken

class FrameListTypeToken : TypeToken<List<List<Map<String, Any>>>>()
