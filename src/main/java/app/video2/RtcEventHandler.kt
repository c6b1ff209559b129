/*
 * Logs the RTC engine's connection-state changes and error codes under the view model's tag,
 * calling each superclass handler first; it changes no view-model state.
 */
package app.video2

import com.fenratia.gkid.utils.LogUtils
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler

internal class RtcEventHandler(private val viewModel: VideoRtcViewModel) :
  IRTCVideoEventHandler() {

  override fun onConnectionStateChanged(state: Int, reason: Int) {
    super.onConnectionStateChanged(state, reason)
    LogUtils.info(viewModel.tag, "RTCEngine onConnectionStateChanged==> state: $state, reason: $reason")
  }

  override fun onError(err: Int) {
    super.onError(err)
    LogUtils.error(viewModel.tag, "RTCEngine onError==> $err")
  }
}
