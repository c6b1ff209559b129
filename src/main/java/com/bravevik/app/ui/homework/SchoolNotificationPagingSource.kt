/*
 * Paging source for school messages, keyed by page number starting at 1. The server returns
 * groups, each with a date and a list of messages. Each load copies the group's date onto its
 * messages, flattens the groups into one list and emits a page whose neighbour keys differ by one.
 */
package com.bravevik.app.ui.homework

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fenratia.gkid.network.base.homeworkService
import com.fenratia.gkid.network.homework.Message

class SchoolNotificationPagingSource : PagingSource<Int, Message>() {

    /**
     * Takes the page nearest the anchor; prevKey+1 or nextKey-1 both give that page's own number.
     * A null anchor gives null, so the refresh starts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Message>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Message> {
        return try {
            val page = params.key ?: 1
            val response = homeworkService.getSchoolMessages(page, params.loadSize)

            // The date must be copied before flattening, because the flattened messages no longer
            // belong to a group.
            response.data?.forEach { msg1 ->
                msg1.messages.forEach { msg2 ->
                    msg2.date = msg1.date
                }
            }

            val items = response.data?.flatMap { it.messages } ?: emptyList()
            // A response that is not successful becomes an Error carrying the server's msg.
            if (response.getSuccess()) {
                LoadResult.Page(
                    data = items,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (items.size < params.loadSize) null else page + 1
                )
            } else {
                LoadResult.Error(Throwable(response.msg))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
