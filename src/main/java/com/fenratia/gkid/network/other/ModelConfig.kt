/*
 * Per-model server flags, looked up by model name.
 */
package com.fenratia.gkid.network.other

data class ModelConfig(
    val models: List<Model>?
) {
    fun isOpenFp16(modelName: String?):Boolean{
        // A null list, no matching name, or a null is_hit all give false.
        return  models?.find { it.mode_name==modelName }?.is_hit?:false
    }

    data class Model(
        val is_hit: Boolean?,
        val mode_name: String?
    )
}
