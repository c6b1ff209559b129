package com.fenratia.gkid.utils

/** Splits a duration in milliseconds into hours, minutes and seconds. */
fun Long.toHmsTime(): DateUtil.HmsTime = DateUtil.toHmsTime(this)
