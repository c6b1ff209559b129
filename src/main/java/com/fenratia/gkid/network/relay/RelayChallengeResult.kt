/*
 * Outcome of a relay challenge: whether it succeeded, the metric amount with its display unit, and
 * the race, project and theme.
 */
package com.fenratia.gkid.network.relay

data class RelayChallengeResult(val challenge_result: Boolean,
                                val display_metric_unit: String,
                                val metric_amount: Int,
                                val project: String,
                                val race_id: String,
                                val theme: String)
