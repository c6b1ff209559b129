/*
 * Maps four trigger kinds to their string forms, such as ON_TIME to "onTime".
 */
package com.fenratia.gsport.model

enum class TriggerType(val type: String) {
    COLLISION("collision"),
    SCORE("score"),
    ON_TIME("onTime"),
    DISTANCE("distance")
}
