/*
 * Wraps a list of icon groups, declared non-null.
 */
package com.fenratia.gkid.network.home

data class Icon (
    val icon_group: List<IconGroup>
)
