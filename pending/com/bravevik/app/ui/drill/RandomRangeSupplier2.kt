package com.bravevik.app.ui.drill

import app.drill.anim.PoseUtils

@JvmField
val RandomRangeSupplier2: () -> Int = {
    PoseUtils.randomBetween(5, 8)
}
