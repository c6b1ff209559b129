/*
 * ConstraintLayout that fills itself with the widget_comment layout through data binding as soon
 * as it is constructed.
 */
package com.bravevik.app.ui.homework

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.WidgetCommentBinding
import com.bravevik.app.R

class CommentView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyle: Int
    ) : super(context, attributeSet, defStyle) {
        init()
    }

    fun init() {
        // attachToRoot is true, so the inflated views become children of this view; every
        // constructor calls this, whether the view is created in code or from XML.
        val binding: WidgetCommentBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_comment, this, true, null)
    }
}
