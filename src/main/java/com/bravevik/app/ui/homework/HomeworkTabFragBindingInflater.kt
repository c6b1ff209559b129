package com.bravevik.app.ui.homework

import android.view.LayoutInflater
import app.databinding.MainBaseBinding

/**
 * Inflates the binding of the homework tab fragment.
 */
internal object HomeworkTabFragBindingInflater :
    Function1<LayoutInflater, MainBaseBinding> {
    /**
     * Inflates with no parent view and without attaching, so the fragment places the root itself.
     */
    override fun invoke(p0: LayoutInflater): MainBaseBinding {
        return MainBaseBinding.inflate(p0)
    }
}
