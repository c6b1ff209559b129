/*
 * Open base class holding a nullable team id, unset until assigned.
 */
package com.fenratia.gkid.network.club

open class BaseClub {
    var team_id:String? = null
}
