/*
 * Package-level constant holding one fixed drill id string.
 */
package com.fenratia.gkid.network.plan

const val REST_DRILL_ID = "rest_2007"
