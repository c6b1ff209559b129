/*
 * Pairs a url with an md5 string, both declared non-null.
 */
package com.fenratia.gkid.network.home

data class LocationConfig(val md5: String, val url: String)
