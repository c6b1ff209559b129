/*
 * Card data for one institution: the uuid and nick name are required, and the picture may be null.
 */
package com.fenratia.gkid.network.institution

data class InstitutionCardInfo(
    val institution_uuid: String,
    val nick_name: String,
    val picture: String?
)
