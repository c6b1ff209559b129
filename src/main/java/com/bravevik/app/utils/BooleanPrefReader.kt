/*
 * Reads one boolean preference under a fixed key and gives false when the key is absent.
 */
package com.bravevik.app.utils

import androidx.datastore.preferences.core.Preferences

class BooleanPrefReader(private val key: Preferences.Key<Boolean>) : Function1<Preferences, Boolean> {
    override fun invoke(prefs: Preferences): Boolean {
        return prefs[key] ?: false
    }
}
