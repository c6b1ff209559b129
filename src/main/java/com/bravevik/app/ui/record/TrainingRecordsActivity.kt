/*
 * Shows the training records screen from activity_training_records and passes image taps to a
 * ClickDispatcher.
 */
package com.bravevik.app.ui.record

import com.bravevik.app.R
import com.fenratia.gkid.ui.base.BindingActivity
import app.listeners.ClickDispatcher
import app.databinding.ActivityTrainingRecordsBinding

class TrainingRecordsActivity : BindingActivity<ActivityTrainingRecordsBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_training_records
    }

    override fun findViews() {
        // This image is the only view given a listener here, and its tap goes to ClickDispatcher
        // with this activity.
        binding.imageView.setOnClickListener(ClickDispatcher(this, 17))
    }

    /**
     * Event with no payload. ReportActivity closes itself when one is posted.
     */
    class EmptyHolder

    companion object
}
