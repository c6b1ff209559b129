/*
 * Payload of getRecommendBgm, holding a list of Bgm entries.
 */
package com.fenratia.gkid.network.gsport

data class DrillBgmResponse(val bgm:List<Bgm>)
