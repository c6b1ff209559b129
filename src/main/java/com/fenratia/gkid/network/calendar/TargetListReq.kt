/*
 * POST body carrying the date range for getRopeTargetList.
 */
package com.fenratia.gkid.network.calendar

class TargetListReq(
    val start_day: String,
    val end_day: String,
)
