/*
 * Carries only a msg_type string, which must be non-null when constructed.
 */
package com.fenratia.gkid.network.clazz

data class DetailInfo(val msg_type: String)
