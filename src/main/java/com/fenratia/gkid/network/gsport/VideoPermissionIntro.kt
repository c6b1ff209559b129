/*
 * Holds four required strings, one for each option its fields name.
 */
package com.fenratia.gkid.network.gsport

data class VideoPermissionIntro(
    val novideo: String,
    val private: String,
    val public: String,
    val school: String
)
