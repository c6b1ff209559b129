/*
 * Supplies the host activity's default ViewModel creation extras on demand; requireActivity throws
 * if the fragment is detached at call time.
 */
package com.bravevik.app.ui.homework

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val fragment: Fragment) :
    (() -> CreationExtras) {

    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
