/*
 * Body for HallService.apply, naming the candidate record to submit.
 */
package com.fenratia.gkid.network.hall

class HallApplyReq(
    val record_id: String,
)
