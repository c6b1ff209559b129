package com.bravevik.app.ui.homework

import android.view.LayoutInflater
import com.bravevik.app.databinding.HomeworkTabFragBinding

/**
 * Inflates the binding of the homework tab fragment.
 */
internal object HomeworkTabFragBindingInflater :
    Function1<LayoutInflater, HomeworkTabFragBinding> {
    /**
     * Inflates with no parent view and without attaching, so the fragment places the root itself.
     */
    override fun invoke(p0: LayoutInflater): HomeworkTabFragBinding {
        return HomeworkTabFragBinding.inflate(p0)
    }
}
