package com.bravevik.app.ui.base

import androidx.activity.o_2
import com.fenratia.gkid.network.base.otherService
import com.fenratia.gkid.network.other.ModelConfig

// 加载模型配置
suspend fun DrillResourceActivity.Companion.loadModelConfig() {
    // Suspends on the network call. The result is stored on the companion, so all instances share
    // it.
    val modelConfigService = otherService
    val modelConfigResult = modelConfigService.getModelConfig()
    val modelConfigResultUnwrapData: ModelConfig = o_2.a0(modelConfigResult)
    modelConfig = modelConfigResultUnwrapData
}
