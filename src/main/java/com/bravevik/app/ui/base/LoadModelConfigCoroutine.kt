/*
 * Fetches the model configuration from otherService and stores the unwrapped result in the
 * companion's modelConfig, which is null when unwrap yields no data.
 */
package com.bravevik.app.ui.base

import com.fenratia.gkid.network.base.unwrap
import com.fenratia.gkid.network.base.otherService
import com.fenratia.gkid.network.other.ModelConfig

// 加载模型配置
suspend fun DrillResourceActivity.Companion.loadModelConfig() {
    val modelConfigService = otherService
    val modelConfigResult = modelConfigService.getModelConfig()
    val modelConfigResultUnwrapData: ModelConfig? = modelConfigResult.unwrap()
    modelConfig = modelConfigResultUnwrapData
}
