package com.bravevik.app.ui.drill

import app.drill.anim.PoseUtils

/** 取 6 到 10 之间的随机值。 */
val sixToTenSupplier = { PoseUtils.randomBetween(6, 10) }
