package com.bravevik.app.ui.homework

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the store of the lazily resolved owner.
 */
internal class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    /**
     * The owner is resolved on the first call and reused after that.
     */
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
