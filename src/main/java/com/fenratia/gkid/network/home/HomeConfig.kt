/*
 * Holds the home page entrance and icon settings, both non-null.
 */
package com.fenratia.gkid.network.home

data class HomeConfig(val entrance: Entrance, val icon: Icon)
