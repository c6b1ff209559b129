/*
 * Wraps a race identifier string in a one-field object.
 */
package com.fenratia.gkid.network.relay

data class RaceId(val race_id: String)
