package com.bravevik.app.ui.drill

import app.drill.anim.PoseUtils

/** 取 6 到 10 之间的随机值。 */
val randomRangeSupplier3 = { PoseUtils.randomBetween(6, 10) }
