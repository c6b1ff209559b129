/*
 * Holds a drill evaluation's grade and score, both as strings.
 */
package com.fenratia.gkid.network.home

data class DrillEvaluationDesc(
    /**
     * 评级
     */
    val grade: String,
    /**
     * 分数
     */
    val score: String,
)
