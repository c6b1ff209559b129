/*
 * Builds a cold flow that, when collected, fills the saved CourseFeedbackRequest with the chosen
 * option and reasons and emits the service response.
 */
package com.bravevik.app.ui.play.drill

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.fenratia.gkid.network.base.drillService
import com.fenratia.gkid.network.gsport.CourseFeedbackRequest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class CourseFeedbackViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    fun feedback(option: String, reasons: List<String>) = flow {
        // With no request under this key the flow completes empty; any exception is printed and
        // ends it without emitting.
        savedStateHandle.get<CourseFeedbackRequest>("feedback_request")?.let { request ->
            request.dissatisfied_reasons = reasons
            request.options = option
            emit(drillService.pelveNexFeedback(request))
        }
    }.catch { it.printStackTrace() }
}
