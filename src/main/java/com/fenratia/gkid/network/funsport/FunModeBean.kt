/*
 * Wraps a nullable list of FunModeDrill entries with a nullable Long timestamp.
 */
package com.fenratia.gkid.network.funsport

data class FunModeBean(val drills: List<FunModeDrill>?, val updated_ts: Long?)
