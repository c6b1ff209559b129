/*
 * Groups gender, height, weight and birth day, all required and non-null.
 */
package com.fenratia.gkid.network.institution

data class UserInfo(val gender:String, val height: Int, val weight: Int
                    , val birth_day: String )
