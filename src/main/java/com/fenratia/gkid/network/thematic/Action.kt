/*
 * Two-constant enum that tells a Create action apart from a Cancel action.
 */
package com.fenratia.gkid.network.thematic

enum class Action{
    Create,Cancel
}
