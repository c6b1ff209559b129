/*
 * Wraps a record identifier string in a one-field object.
 */
package com.fenratia.gkid.network.relay

data class RecordId(val record_id: String)
