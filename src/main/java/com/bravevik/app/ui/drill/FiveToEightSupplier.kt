package com.bravevik.app.ui.drill

import drillanim.randomBetween

@JvmField
val RandomRangeSupplier2: () -> Int = {
    randomBetween(5, 8)
}
