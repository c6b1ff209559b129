/*
 * Keeps a backing list and a set of selected positions for a RecyclerView adapter. Each change to
 * the list or the selection is followed by the matching notify call. The three payload objects
 * tell binders whether a row changed by swap, by update or by selection, so they can rebind it
 * partly. Selection is stored as positions, not items, and works in single- or multiple-choice
 * mode.
 */
package com.bravevik.app.widegt

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

@SuppressLint("NotifyDataSetChanged")
open class RecyclerViewAdapterHelper<T>(
    val adapter: RecyclerView.Adapter<*>,
    val dataList: ArrayList<T>,
    //是否是多选
    var multipleChoice: Boolean = false
) {
    //已经选择的下标
    private val selects = HashSet<Int>()

    companion object {
        // Each payload is a distinct Any, so binders can tell them apart only by identity.
        val SWAP_PAYLOAD = Any()
        val UPDATE_PAYLOAD = Any()
        val SELECTION_PAYLOAD = Any()
    }

    fun selectSize(): Int {
        return this.selects.size
    }

    fun isSelected(position: Int): Boolean {
        return this.selects.contains(position)
    }

    /**
     * Returns null when nothing is selected; otherwise returns the positions in ascending order.
     */
    fun getsSelectPositions(): List<Int>? {
        if (this.selects.isEmpty()) {
            return null
        }
        val list = ArrayList(this.selects)
        list.sort()
        return list
    }

    fun peekSelect(): T? {
        return this.getSelectList()?.firstOrNull()
    }

    /**
     * Returns the items in position order and skips any selected position past the end of the
     * list.
     */
    fun getSelectList(): List<T>? {
        val positions = this.getsSelectPositions() ?: return null
        val list = ArrayList<T>()
        for (pos in positions) {
            val obj = this.dataList.getOrNull(pos)
            obj?.let {
                list.add(obj)
            }
        }

        return list
    }

    open fun addDataList(listData: List<T>?) {
        if (listData == null || listData.isEmpty()) {
            return
        }

        val size = this.dataList.size

        val changeSize = listData.size

        this.dataList.addAll(listData)
        // Sends the insert notice only while the adapter has observers.
        if (this.adapter.hasObservers()) {
            this.adapter.notifyItemRangeInserted(size, changeSize)
        }
    }

    open fun updateItemData(data: T, index: Int) {
        if (index < 0 || index >= this.dataList.size) {
            return
        }
        this.dataList[index] = data
        adapter.notifyItemChanged(index, UPDATE_PAYLOAD)
    }

    /**
     * Returns false if either index is out of range. Returns true without any notification when
     * both indexes are the same.
     */
    open fun swap(i: Int, j: Int): Boolean {
        if (i < 0 || i >= this.dataList.size || j < 0 || j >= this.dataList.size) {
            return false
        }

        if (i == j) {
            return true
        }

        val temp = this.dataList[i]
        this.dataList[i] = this.dataList[j]
        this.dataList[j] = temp

        this.adapter.notifyItemChanged(i, SWAP_PAYLOAD)
        this.adapter.notifyItemChanged(j, SWAP_PAYLOAD)

        return true
    }

    open fun removeAt(position: Int, autoSelect: Boolean = false): T? {
        if (position < 0 || position >= this.dataList.size) {
            return null
        }

        if (this.isSelected(position)) {
            this.selects.remove(position)
            // In single choice, the selection moves to a neighbour. With 5 items, removing
            // selected position 4 selects min(4, 3) = 3, the new last item; removing position 1
            // selects 1, which is the item that followed.
            if (!this.multipleChoice && autoSelect && this.dataList.size > 1) {
                val pos = min(position, this.dataList.size - 2)
                this.selects.add(pos)
            }
        }

        val obj = this.dataList.removeAt(position)
        this.adapter.notifyItemRemoved(position)
        // Removing the first row refreshes everything. Otherwise the rows from the removed
        // position onward are rebound so they see their new positions.
        if (position == 0) {
            //移除第一条目
            this.adapter.notifyDataSetChanged()
        } else {
            //不是第一条目,更新后面条目下标
            this.adapter.notifyItemRangeChanged(position, this.dataList.size - position)
        }
        return obj
    }

    open fun setDataList(listData: List<T>?) {
        this.dataList.clear()
        if (listData != null) {
            this.dataList.addAll(listData)
        }

        if (this.adapter.hasObservers()) {
            this.adapter.notifyDataSetChanged()
        }
    }

    /**
     * In single choice, every current selection is cleared and notified first. The tapped row is
     * then selected unless it was already selected, so tapping it again deselects it.
     */
    open fun onSelect(position: Int): Boolean {
        if (position < 0 || position >= this.dataList.size) {
            return false
        }

        if (!this.multipleChoice) {
            //单选选中
            val selected = this.isSelected(position)
            if (!this.selects.isEmpty()) {
                //取消所有选中
                val delSelects = HashSet(this.selects)
                this.selects.clear()
                delSelects.forEach {
                    this.adapter.notifyItemChanged(it, SELECTION_PAYLOAD)
                }
            }
            //反选,再新增
            if (!selected) {
                this.selects.add(position)
                this.adapter.notifyItemChanged(position, SELECTION_PAYLOAD)
            }
            return true
        }

        if (this.isSelected(position)) {
            this.selects.remove(position)
        } else {
            this.selects.add(position)
        }

        this.adapter.notifyItemChanged(position, SELECTION_PAYLOAD)
        return true
    }

    open fun clearSelect() {
        if (this.selects.isEmpty()) {
            return
        }

        val delSelects = HashSet(this.selects)
        this.selects.clear()
        delSelects.forEach {
            this.adapter.notifyItemChanged(it, SELECTION_PAYLOAD)
        }
    }

    open fun selectAll() {
        //全选
        for ((i, _) in this.dataList.withIndex()) {
            // add returns true only for rows not yet selected, so only those rows are notified.
            if (this.selects.add(i)) {
                this.adapter.notifyItemChanged(i, SELECTION_PAYLOAD)
            }
        }
    }
}
