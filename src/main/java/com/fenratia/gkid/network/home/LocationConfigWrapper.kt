/*
 * Wraps a nullable location_config, so an absent config can be represented.
 */
package com.fenratia.gkid.network.home

data class LocationConfigWrapper(val location_config: LocationConfig?)
