/*
 * Supplies the host activity's default ViewModel factory when invoked, pairing with the store and
 * extras providers for activity-scoped ViewModels.
 */
package com.bravevik.app.ui.homework

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    (() -> ViewModelProvider.Factory) {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
