/*
 * Carries only an institution uuid, as a single-field data class.
 */
package com.fenratia.gkid.network.institution

data class InstitutionId (val institution_uuid:String)
