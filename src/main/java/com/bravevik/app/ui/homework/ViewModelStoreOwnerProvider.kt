package com.bravevik.app.ui.homework

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the owner produced by [provider] as a [ViewModelStoreOwner].
 */
internal class ViewModelStoreOwnerProvider(private val provider: () -> Any?) :
    () -> ViewModelStoreOwner {
    /**
     * Throws if the provider returns null or an object that is not an owner.
     */
    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
