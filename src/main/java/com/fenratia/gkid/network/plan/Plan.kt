/*
 * One plan entry in a category list, with its home_training_id, a picture URL, a title and a
 * subtitle.
 */
package com.fenratia.gkid.network.plan

data class Plan(
    val home_training_id: String,
    val picture_url: String,
    val subtitle: String,
    val title: String
)
