/*
 * Function object that inflates ImageProgressBaseBinding from an inflater, an optional parent and
 * an attach flag; the companion holds one shared instance.
 */
package com.bravevik.app.ui.drill

import android.view.LayoutInflater
import android.view.ViewGroup

import app.databinding.ImageProgressBaseBinding
class DrillHighKneesRopeInflater : (LayoutInflater, ViewGroup?, Boolean) -> ImageProgressBaseBinding {
    override fun invoke(inflater: LayoutInflater, p2: ViewGroup?, p3: Boolean): ImageProgressBaseBinding {
        return ImageProgressBaseBinding.inflate(inflater, p2, p3)
    }

    companion object {
        val instance = DrillHighKneesRopeInflater()
    }
}
