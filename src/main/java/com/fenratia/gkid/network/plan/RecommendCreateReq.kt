/*
 * Request body pairing a plan type with its recommended-plan content.
 */
package com.fenratia.gkid.network.plan

data class RecommendCreateReq(val plan_type: String, val plan_content: RecommendCreatePlanContent)
