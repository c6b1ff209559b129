/*
 * Request body listing the tags sent to getRecommendBgm.
 */
package com.fenratia.gkid.network.gsport

data class DrillBgmRequest(val btags:List<String>)
