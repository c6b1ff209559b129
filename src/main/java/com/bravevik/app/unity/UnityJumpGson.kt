/*
 * Builds one shared Gson in the object's init. Its only custom adapter reads UnityJumpBean as a
 * key string plus the unparsed JSON text of the data field.
 */
package com.bravevik.app.unity

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

object UnityJumpGson {
    @JvmField
    val gson: Gson
    init {
        val deserializer = UnityJumpBeanDeserializer()
        gson = GsonBuilder()
            .registerTypeAdapter(
                UnityJumpBean::class.java,
                deserializer)
            .create()
    }

    /**
     * 将 data 字段保留为原始 JSON 字符串
     */
    internal class UnityJumpBeanDeserializer :
        JsonDeserializer<Any> {
        /**
         * Example: {"key":"open","data":{"id":3}} gives key "open" and data "{\"id\":3}". A string
         * data value keeps its quotes, and an explicit JSON null becomes the text "null".
         * asJsonObject throws if the input is not a JSON object.
         */
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Any {
            val jumpData: UnityJumpBean<*>
            val jsonObject = json.asJsonObject
            val keyElement = jsonObject["key"]
            var key: String? = null
            // An object, array or JSON null key leaves key null; a numeric key is kept as its
            // text.
            if (keyElement != null && keyElement.isJsonPrimitive) {
                key = keyElement.asString
            }
            val dataElement = jsonObject["data"]
            var data: String? = null
            if (dataElement != null) {
                data = dataElement.toString()
            }
            jumpData = UnityJumpBean(key, data)
            return jumpData
        }
    }
}
