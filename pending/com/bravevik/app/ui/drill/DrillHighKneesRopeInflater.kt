package com.bravevik.app.ui.drill

import android.view.LayoutInflater
import android.view.ViewGroup

import com.bravevik.app.databinding.DrillHighKneesRopeUiBinding

class DrillHighKneesRopeInflater : (LayoutInflater, ViewGroup?, Boolean) -> DrillHighKneesRopeUiBinding {
    override fun invoke(inflater: LayoutInflater, p2: ViewGroup?, p3: Boolean): DrillHighKneesRopeUiBinding {
        return DrillHighKneesRopeUiBinding.inflate(inflater, p2, p3)
    }

    /**
     * The inflater holds no state, so one shared instance serves every caller.
     */
    companion object {
        val instance = DrillHighKneesRopeInflater()
    }
}
