package app.drill3;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.bravevik.app.ui.base.WebActivity;

/**
 * Bridge handler chosen by actionId: 0 sends directive 1500 with an empty payload, 1 disconnects
 * the drill socket and removes this activity's listener; no other id is built. The JS callback is
 * never answered.
 */
public final class WebActivityActionHandler implements BridgeHandler {

    public final int actionId;
    public final WebActivity activity;

    @Override
    public final void handler(String s, CallBackFunction callBackFunction) {

        int i = this.actionId;
        WebActivity activity = this.activity;
        switch (i) {
            case 0: {
                final WebSpeechViewModel viewModel = activity.getViewModel();
                viewModel.ttsController.getEngine().sendDirective(1500, "");

                return;
            }
            case 1: {
                DrillWebsocketManager.INSTANCE.disconnect();
                DrillWebsocketManager.INSTANCE.getListeners().remove(activity.socketListener);
                return;
            }
            // default branch (BackgroundCallCoroutine) taken out: WebActivity builds this handler with ids 0 and 1 only.
        }
    }

    public WebActivityActionHandler(final WebActivity webActivity, final int n) {
        this.actionId = n;
        this.activity = webActivity;
    }
}
