/*
 * Holds one read-only, non-null label that must be given at construction.
 */
package com.fenratia.gkid.network.club

class ClubAreaBean (
    val label:String,
)
