package com.bravevik.app.utils

import androidx.datastore.preferences.core.Preferences

/**
 * A missing key reads as an empty string, the same as a stored empty value.
 */
class StringPrefReader(private val key: Preferences.Key<String>) : Function1<Preferences, String> {
    override fun invoke(prefs: Preferences): String {
        return prefs[key] ?: ""
    }
}
