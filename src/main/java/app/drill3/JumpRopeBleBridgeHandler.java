/*
 * Serves three JavaScript bridge calls for a jump-rope page, chosen by the type fixed at
 * construction. Type 0 starts a CcConnListCoroutine for each connected device callback, type 1
 * starts a StopJumpCoroutine for the MAC sent by the page, and type 2 stops the BLE scan. The
 * owner is stored as a LifecycleEventObserver, but every branch casts it to
 * SoSoJumpRopeBleActivityWrapper, whose activity lifecycle scope runs the coroutines. Each
 * "success" reply is sent as soon as the work is launched or called, not when it finishes.
 */
package app.drill3;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.bravevik.app.ble.bridge.BleBridgeTransport;
import com.bravevik.app.ui.base.CcConnListCoroutine;
import com.bravevik.app.ui.base.JumpRopeMacParams;
import com.bravevik.app.ui.base.SoSoJumpRopeBleActivityWrapper;
import com.bravevik.app.ui.base.StopJumpCoroutine;

import java.util.ArrayList;
import java.util.Collection;

public final class JumpRopeBleBridgeHandler implements BridgeHandler {
    public final int type;
    public final androidx.lifecycle.LifecycleEventObserver owner;

    public JumpRopeBleBridgeHandler(androidx.lifecycle.LifecycleEventObserver lifecycleOwner, int i) {
        this.type = i;
        this.owner = lifecycleOwner;
    }

    @Override // com.github.lzyzsd.jsbridge.BridgeHandler
    public final void handler(String str, CallBackFunction callBackFunction) {
        androidx.lifecycle.LifecycleEventObserver lifecycleOwner = this.owner;
        int i = this.type;
        // A type other than 0, 1 or 2 matches no case: nothing runs and callBackFunction is never
        // called.
        switch (i) {
            case 0:
                SoSoJumpRopeBleActivityWrapper soSoJumpRopeBleActivityWrapper = (SoSoJumpRopeBleActivityWrapper) lifecycleOwner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(soSoJumpRopeBleActivityWrapper, "this$0");
                // only callbacks whose connection state is 2 (connected)
                ArrayList<SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback> connected = new ArrayList<>();
                for (SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback callback : (Collection<SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback>) soSoJumpRopeBleActivityWrapper.getGattCallbacks().values()) {
                    if (callback.getConnectionState() == 2) {
                        connected.add(callback);
                    }
                }
                // Coroutines start only after the filter pass has finished. They run in the
                // activity's lifecycle scope, so they are cancelled when that lifecycle is
                // destroyed.
                for (SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback soSoBluetoothGattCallback : connected) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(soSoJumpRopeBleActivityWrapper.getActivity()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CcConnListCoroutine(soSoBluetoothGattCallback, soSoJumpRopeBleActivityWrapper, null));
                }
                // Replies success even when no callback was connected and nothing was launched.
                callBackFunction.onCallBack("success");
                return;
            case 1:
                SoSoJumpRopeBleActivityWrapper soSoJumpRopeBleActivityWrapper2 = (SoSoJumpRopeBleActivityWrapper) lifecycleOwner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(soSoJumpRopeBleActivityWrapper2, "this$0");
                // The page data must be JSON for JumpRopeMacParams. Malformed JSON throws from
                // Gson and is not caught here.
                JumpRopeMacParams jumpRopeMacParams = new Gson().fromJson(str, JumpRopeMacParams.class);
                // When the data parses to null, for example the JSON literal null, no coroutine
                // starts and the page gets no reply.
                if (jumpRopeMacParams != null) {
                    // The MAC is passed on as read, with no check for null or format.
                    String mac = jumpRopeMacParams.getMac();
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(soSoJumpRopeBleActivityWrapper2.getActivity()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StopJumpCoroutine(soSoJumpRopeBleActivityWrapper2, mac, null));
                    callBackFunction.onCallBack("success");
                    return;
                }
                return;
            case 2:
                SoSoJumpRopeBleActivityWrapper soSoJumpRopeBleActivityWrapper3 = (SoSoJumpRopeBleActivityWrapper) lifecycleOwner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(soSoJumpRopeBleActivityWrapper3, "this$0");
                soSoJumpRopeBleActivityWrapper3.stopScan();
                callBackFunction.onCallBack("success");
                return;
            // default (BleBridgeTransport "ble.request") taken out: nothing creates that kind; BleBridgeTransport registers its own handler.
        }
    }
}
