/*
 * Carries one optional use_problem string, which is null when absent.
 */
package com.fenratia.gkid.network.home

data class ToWXUrlBean(
    val use_problem: String? = null
)
