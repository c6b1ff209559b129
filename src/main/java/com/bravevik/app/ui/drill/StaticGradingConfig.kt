/*
 * Holds static-pose grading settings parsed from JSON and splits one 0–100 action weight into
 * complementary 0–1 action and stability weights.
 */
package com.bravevik.app.ui.drill

import androidx.annotation.Keep

@Keep
data class StaticGradingConfig(
    // 持续时间
    val duration: Int = 30,
    // 动作评分权重 (0-100)，默认 70
    // 本类注释中凡描述权重数值的，均为 0-100 语义；actionScoreWeight 属性已按比例换算为 0-1。
    val action_score_weight: Int = 70,
    // 动作稳定相关关键点列表
    val stable_ske_indexes: List<Int> = emptyList(),
    // 静态规则列表
    val rules: List<StaticGradingRule> = emptyList(),
    // 左右互换（swap）用的规则列表
    val swap_rules: List<StaticGradingRule> = emptyList(),
    val name: String = "",
) {
    /**
     * For example, 70 gives 0.7 and stability 0.3, while 150 clamps to 1.0 and stability 0.0.
     */
    val actionScoreWeight: Double
        get() = (action_score_weight.coerceIn(0, 100) / 100.0).coerceIn(0.0, 1.0)

    val stabilityScoreWeight: Double
        get() = (1.0 - actionScoreWeight).coerceIn(0.0, 1.0)
}
