/*
 * Describes one fun-mode drill; all five properties are nullable, including is_default.
 */
package com.fenratia.gkid.network.funsport

data class FunModeDrill(val drill_id: String?, val is_default: Boolean?,val display_name:String?,val picture:String?,val intro_video:String?)
