/*
 * Gives creation extras for the lazily resolved owner: its default extras when it implements
 * HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty. Each call reads lazy.value,
 * which resolves the owner on first use.
 */
package com.bravevik.app.ui.homework

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the owner's default creation extras, or empty extras.
 */
internal class ViewModelCreationExtrasProvider(private val lazy: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras =
        getWithExtras()?.defaultViewModelCreationExtras ?: CreationExtras.Empty

    @Suppress("NOTHING_TO_INLINE")
    private inline fun getWithExtras() = lazy.value as? HasDefaultViewModelProviderFactory
}
