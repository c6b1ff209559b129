/*
 * Groups a scale, a width and a height with x and y fields for one layout entry.
 */
package com.fenratia.gsport.model

data class ParamsArr(
    val scale: Float,
    val x : X,
    val y : Y,
    val width : Float,
    val height : Float
)
