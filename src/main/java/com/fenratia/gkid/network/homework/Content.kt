/*
 * Pairs a title string with a content string, and both are required.
 */
package com.fenratia.gkid.network.homework

data class Content(val title: String, val content: String)
