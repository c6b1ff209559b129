/*
 * One notification message; jump_url may be null, and date is nullable and mutable.
 */
package com.fenratia.gkid.network.homework

data class Message(
    val content: List<Content>,
    val description: String,
    val jump_url: String?,
    val title: String,
    var date: String?
)
