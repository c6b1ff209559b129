/*
 * Groups one date's notification messages under that date string.
 */
package com.fenratia.gkid.network.homework

data class SchoolNotification(
    val date: String,
    val messages: List<Message>
)
