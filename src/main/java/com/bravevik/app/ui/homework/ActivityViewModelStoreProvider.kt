/*
 * Returns the host activity's ViewModelStore, so ViewModels fetched through it outlive the
 * fragment and are shared.
 */
package com.bravevik.app.ui.homework

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    (() -> ViewModelStore) {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
