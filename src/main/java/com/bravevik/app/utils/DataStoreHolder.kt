/*
 * Holds one RxJava preferences DataStore named pd_student, built once from the application
 * instance and exposed as a static Java field.
 */
package com.bravevik.app.utils

import androidx.datastore.preferences.rxjava2.RxPreferenceDataStoreBuilder
import com.bravevik.app.App

object DataStoreHolder {
    @JvmField
    val dataStore = RxPreferenceDataStoreBuilder(App.mInstance, "pd_student").build()
}
