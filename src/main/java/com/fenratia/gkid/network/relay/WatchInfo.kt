/*
 * Holds a mutable list of image strings beside a separately stored count.
 */
package com.fenratia.gkid.network.relay

data class WatchInfo(val head_imgs: MutableList<String>, val number: Int)
