/*
 * The random value is returned as Any, so callers do not get its numeric type.
 */
package com.bravevik.app.ui.drill

import drillanim.randomBetween

/**
 * 返回 6 到 10 之间的随机数
 */
object RandomSixToTenProvider : () -> Any {
    override fun invoke(): Any = randomBetween(6, 10)
}
