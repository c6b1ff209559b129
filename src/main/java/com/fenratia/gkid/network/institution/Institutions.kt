/*
 * Wraps the list returned by getInstitutions as institution_list.
 */
package com.fenratia.gkid.network.institution

data class Institutions(
    val institution_list: List<Institution>
)
