// Stand-in for androidx.datastore:datastore-preferences-rxjava2, which only Google's Maven serves: builds a
// preferences RxDataStore over the real PreferenceDataStoreFactory, in the app's files dir under the given name.
package androidx.datastore.preferences.rxjava2

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.datastore.rxjava2.RxDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class RxPreferenceDataStoreBuilder(private val context: Context, private val name: String) {
    fun build(): RxDataStore<Preferences> {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val store = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile(name) }
        return RxDataStore(store, scope)
    }
}
