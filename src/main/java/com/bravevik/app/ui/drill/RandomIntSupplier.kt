/*
 * Supplier that returns a fresh PoseUtils random value between 3 and 5 on each call.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.PoseUtils

val RandomIntSupplier: () -> Any? = {
    PoseUtils.randomBetween(  3,  5)
}
