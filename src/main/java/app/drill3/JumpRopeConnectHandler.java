/*
 * Answers three JavaScript bridge calls on a jump-rope screen wrapper, picked by the constructor's
 * type. Type 0 launches a ConnListCoroutine for each device callback in the connected state. Type
 * 1 stops the wrapper's ExoPlayer. Any other type switches the wrapper to the CC protocol, stores
 * the scan labels sent by the page and asks for BLE permissions. Types 0 and the default reply
 * "success" once their work is launched or requested; type 1 never replies.
 */
package app.drill3;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.android.exoplayer2.ExoPlayer;
import com.bravevik.app.ui.base.ConnListCoroutine;
import com.bravevik.app.ui.base.JumpRopeScanToken;
import com.bravevik.app.ui.base.SoSoJumpRopeBleActivityWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class JumpRopeConnectHandler implements BridgeHandler {
    public final int type;
    public final SoSoJumpRopeBleActivityWrapper wrapper;

    public JumpRopeConnectHandler(SoSoJumpRopeBleActivityWrapper soSoJumpRopeBleActivityWrapper, int i) {
        this.type = i;
        this.wrapper = soSoJumpRopeBleActivityWrapper;
    }

    @Override // com.github.lzyzsd.jsbridge.BridgeHandler
    public final void handler(String str, CallBackFunction callBackFunction) {
        int i = this.type;
        SoSoJumpRopeBleActivityWrapper soSoJumpRopeBleActivityWrapper = this.wrapper;
        switch (i) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(soSoJumpRopeBleActivityWrapper, "this$0");
                // only callbacks whose connection state is 2 (connected)
                ArrayList<SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback> connected = new ArrayList<>();
                for (SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback callback : (Collection<SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback>) soSoJumpRopeBleActivityWrapper.getGattCallbacks().values()) {
                    if (callback.getConnectionState() == 2) {
                        connected.add(callback);
                    }
                }
                for (SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback soSoBluetoothGattCallback : connected) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(soSoJumpRopeBleActivityWrapper.getActivity()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ConnListCoroutine(soSoBluetoothGattCallback, soSoJumpRopeBleActivityWrapper, null));
                }
                // Replies success even when the loop launched nothing.
                callBackFunction.onCallBack("success");
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(soSoJumpRopeBleActivityWrapper, "this$0");
                ((ExoPlayer) soSoJumpRopeBleActivityWrapper.getPlayer().getValue()).stop();
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(soSoJumpRopeBleActivityWrapper, "this$0");
                // The CC flag is set before parsing, so it changes even when the data carries no
                // labels and no reply is sent.
                soSoJumpRopeBleActivityWrapper.setUseCcProtocol(true);
                JumpRopeScanToken jumpRopeScanToken = (JumpRopeScanToken) new com.google.gson.Gson().fromJson(str, JumpRopeScanToken.class);
                // A null token and a null label list both end the call silently. The earlier
                // tokens stay in place and no permission request is made.
                if (jumpRopeScanToken != null) {
                    List<String> labels = jumpRopeScanToken.getLabels();
                    if (labels != null) {
                        soSoJumpRopeBleActivityWrapper.setTokens(labels);
                        soSoJumpRopeBleActivityWrapper.requestBlePermissions();
                        callBackFunction.onCallBack("success");
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
