/*
 * Holds a single nullable domain_new string.
 */
package com.fenratia.gkid.network.home

data class ConfigAnon(
    val domain_new: String?
)
