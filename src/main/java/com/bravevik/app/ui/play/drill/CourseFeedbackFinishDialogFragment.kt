/*
 * Shows a non-cancelable dialog in the finish dialog theme, inflates a plain text layout and
 * closes itself about three seconds after its view is created; the feedback sheet opens it after a
 * successful submit.
 */
package com.bravevik.app.ui.play.drill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.bravevik.app.R
import app.databinding.ViewTextBaseBinding
import kotlinx.coroutines.delay

class CourseFeedbackFinishDialogFragment():
    DialogFragment() {
    companion object{
        const val NONE = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog_Finish)
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ViewTextBaseBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
       // launchWhenStarted runs only while the fragment is started, and dismissAllowingStateLoss
       // avoids a crash if state was already saved when the delay ends.
       lifecycleScope.launchWhenStarted {
           delay(3000)
           dismissAllowingStateLoss()
       }
    }
}
