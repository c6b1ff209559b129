/*
 * Callback for an item click, passing the view, its position and the item data, which may be null.
 */
package com.bravevik.app.widegt

import android.view.View

/**
 * [T]  ItemViewData(Item 数据)的相关类型
 */
interface ItemViewDataClickListener<T> {

    fun onClick(view: View, position: Int, data: T?)

}
