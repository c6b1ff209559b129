/*
 * Wraps the list of coaches, one MyCoachInfo entry each.
 */
package com.fenratia.gkid.network.institution

data class MyCoaches(val my_coach_info: List<MyCoachInfo>)
