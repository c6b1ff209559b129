/*
 * Exposes paged school notifications. The Pager gets a new SchoolNotificationPagingSource from the
 * factory object for each generation. The flow is cached in viewModelScope, so collectors that
 * resubscribe while the view model lives reuse pages already loaded instead of reloading them.
 */
package com.bravevik.app.ui.homework

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.fenratia.gkid.network.homework.Message
import kotlinx.coroutines.flow.Flow

class SchoolNotificationViewModel : ViewModel() {

    /**
     * Each call must return a fresh instance, because Paging does not reuse an invalidated source.
     */
    private object SchoolNotificationPagingSourceFactory : () -> SchoolNotificationPagingSource {
        override fun invoke() = SchoolNotificationPagingSource()
    }

    val notifications: Flow<PagingData<Message>> =
        Pager(
            config = PagingConfig(
                pageSize = 20,
                // Pages are numbered, so the first load takes one page too, and page 2 follows it.
                initialLoadSize = 20,
            ),
            pagingSourceFactory = SchoolNotificationPagingSourceFactory,
        ).flow
            .cachedIn(viewModelScope)
}
