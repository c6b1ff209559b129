package com.bravevik.app.ui.homework

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the view model owner.
 */
internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the fragment given at construction.
     */
    override fun invoke(): Fragment = fragment
}
