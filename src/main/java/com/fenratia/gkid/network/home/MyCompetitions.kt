/*
 * Response model holding a single integer count, activity_count.
 */
package com.fenratia.gkid.network.home

data class MyCompetitions(val activity_count: Int)
