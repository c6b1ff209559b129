/*
 * Holds one shared Gson instance that the skeleton loader uses for parsing.
 */
package skeleton

import com.google.gson.Gson

val gson = Gson()
