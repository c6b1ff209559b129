/*
 * Supplies a function that inflates a GridPanelBinding from a LayoutInflater; DebugUtilActivity
 * passes it as its binding factory.
 */
package com.bravevik.app.ui.debug

import android.view.LayoutInflater
import app.databinding.GridPanelBinding

object BindingInflater : (LayoutInflater) -> GridPanelBinding {
    override fun invoke(inflater: LayoutInflater): GridPanelBinding {
        return GridPanelBinding.inflate(inflater)
    }
}
