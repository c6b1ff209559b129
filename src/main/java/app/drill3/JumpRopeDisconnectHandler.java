/*
 * Handles four JavaScript bridge calls for the jump-rope wrapper, chosen by the constructor's
 * type. Type 0 tears down every Bluetooth GATT connection the wrapper tracks and empties its
 * callback map. Type 1 parses a JumpRopeParam and launches StartJumpCoroutine, and type 2 parses a
 * MAC and launches StopCCJumpCoroutine. Any other type turns the CC protocol off, stores scan
 * labels and requests BLE permissions. Coroutines run in the wrapper activity's lifecycle scope,
 * and each "success" reply is sent once the work is launched or done.
 */
package app.drill3;

import android.bluetooth.BluetoothGatt;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.base.JumpRopeMacParams;
import com.bravevik.app.ui.base.JumpRopeParam;
import com.bravevik.app.ui.base.JumpRopeScanToken;
import com.bravevik.app.ui.base.SoSoJumpRopeBleActivityWrapper;
import com.bravevik.app.ui.base.StartJumpCoroutine;
import com.bravevik.app.ui.base.StopCCJumpCoroutine;

import java.util.Collection;
import java.util.List;

public final class JumpRopeDisconnectHandler implements BridgeHandler {
    public final int type;
    public final SoSoJumpRopeBleActivityWrapper wrapper;

    public JumpRopeDisconnectHandler(SoSoJumpRopeBleActivityWrapper soSoJumpRopeBleActivityWrapper, int i) {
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
                // Tears down every tracked device whatever its connection state, unlike the
                // connect handlers, which act only on state 2.
                for (SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback soSoBluetoothGattCallback : (Collection<SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback>) soSoJumpRopeBleActivityWrapper.getGattCallbacks().values()) {
                    LogUtils.debug("SoSoJumpRopeBleActivityWrapper", "disconnect and close: " + soSoBluetoothGattCallback.getDevice().getAddress());
                    // Each device goes through disconnect, a GATT cache refresh, then close. Close
                    // releases the GATT client, so it comes after the steps that still use it.
                    BluetoothGatt bluetoothGatt2 = soSoBluetoothGattCallback.getGatt();
                    // getGatt() is read again before each step, and a null gatt skips only that
                    // one step.
                    if (bluetoothGatt2 != null) {
                        bluetoothGatt2.disconnect();
                    }
                    BluetoothGatt bluetoothGatt3 = soSoBluetoothGattCallback.getGatt();
                    if (bluetoothGatt3 != null) {
                        SoSoJumpRopeBleActivityWrapper.Companion.refreshGattCache(bluetoothGatt3);
                    }
                    BluetoothGatt bluetoothGatt4 = soSoBluetoothGattCallback.getGatt();
                    if (bluetoothGatt4 != null) {
                        bluetoothGatt4.close();
                    }
                }
                // The map is cleared after the loop rather than during it, which keeps the
                // iteration over values() valid. From then on the wrapper tracks no devices until
                // new callbacks are added.
                soSoJumpRopeBleActivityWrapper.getGattCallbacks().clear();
                callBackFunction.onCallBack("success");
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(soSoJumpRopeBleActivityWrapper, "this$0");
                // Malformed JSON throws from Gson here and is not caught, so the page gets no
                // reply.
                JumpRopeParam jumpRopeParam = new Gson().fromJson(str, JumpRopeParam.class);
                // A null parse result skips the launch and sends no reply.
                if (jumpRopeParam != null) {
                    // "success" is sent as soon as BuildersKt.launch returns, not when the coroutine
                    // reports back.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(soSoJumpRopeBleActivityWrapper.getActivity()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StartJumpCoroutine(soSoJumpRopeBleActivityWrapper, jumpRopeParam, null));
                    callBackFunction.onCallBack("success");
                    return;
                }
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(soSoJumpRopeBleActivityWrapper, "this$0");
                JumpRopeMacParams jumpRopeMacParams = new Gson().fromJson(str, JumpRopeMacParams.class);
                if (jumpRopeMacParams != null) {
                    String mac = jumpRopeMacParams.getMac();
                    // Unlike type 1, only the MAC string reaches StopCCJumpCoroutine, not the
                    // whole parsed object.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(soSoJumpRopeBleActivityWrapper.getActivity()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StopCCJumpCoroutine(soSoJumpRopeBleActivityWrapper, mac, null));
                    callBackFunction.onCallBack("success");
                    return;
                }
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(soSoJumpRopeBleActivityWrapper, "this$0");
                // Clears the CC flag before parsing, the counterpart of the connect handler's
                // default branch that sets it. The flag changes even when no labels arrive.
                soSoJumpRopeBleActivityWrapper.setUseCcProtocol(false);
                JumpRopeScanToken jumpRopeScanToken = (JumpRopeScanToken) new Gson().fromJson(str, JumpRopeScanToken.class);
                if (jumpRopeScanToken != null) {
                    List<String> labels = jumpRopeScanToken.getLabels();
                    // Null labels end the call without storing tokens, asking for permissions or
                    // replying.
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
