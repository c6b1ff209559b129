/*
 * Pairs an institution's uuid with its name, both non-null strings.
 */
package com.fenratia.gkid.network.institution

data class Institution (val institution_uuid:String, val name:String)
