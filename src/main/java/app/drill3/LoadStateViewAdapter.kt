/*
 * Shows a single footer row for paged lists, built from a binding supplied by the caller. The row
 * looks the same in every state, because binding writes nothing into it.
 */
package app.drill3

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * 自定义 LoadStateViewAdapter
 */
class LoadStateViewAdapter(
    private val bindingFactory: () -> ViewDataBinding
) :
    LoadStateAdapter<LoadStateViewAdapter.BindingViewHolder2>() {
    class BindingViewHolder2(bind: ViewDataBinding) : RecyclerView.ViewHolder(bind.root)

    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        /**
         * The row shows while loading, after an error, and after the last page; it is hidden when
         * idle with more pages left.
         */
        return loadState is LoadState.Loading || loadState is LoadState.Error || (loadState is LoadState.NotLoading && loadState.endOfPaginationReached)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder2,
        loadState: LoadState
    ) {
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): BindingViewHolder2 {
        // Each holder gets a new binding from the factory, so the factory must create a fresh view
        // each call.
        val viewHolder = BindingViewHolder2(bindingFactory())
        return viewHolder
    }
}
