/*
 * Serves four more jump-rope calls, chosen by mode. Mode 0 reconnects a known rope through its
 * stored GATT callback. Modes 1 and 2 launch coroutines for a power check and for starting a jump
 * session. Any other mode turns keeping the screen on or off for the activity window. Rope lookups
 * use the wrapper's callback map, from which JumpRopeBleHandler removes closed ropes.
 */
package app.drill3;

import android.bluetooth.BluetoothDevice;
import android.view.Window;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.LogUtils;
import com.google.gson.Gson;
import com.bravevik.app.ui.base.CheckCcPowerCoroutine;
import com.bravevik.app.ui.base.JumpRopeMacParams;
import com.bravevik.app.ui.base.JumpRopeParam;
import com.bravevik.app.ui.base.SoSoJumpRopeBleActivityWrapper;
import com.bravevik.app.ui.base.StartCCJumpCoroutine;

import org.json.JSONObject;

public final class JumpRopeDeviceHandler implements BridgeHandler {

    public final int mode;
    public final SoSoJumpRopeBleActivityWrapper wrapper;

    public JumpRopeDeviceHandler(SoSoJumpRopeBleActivityWrapper wrapper, int mode) {
        this.mode = mode;
        this.wrapper = wrapper;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        SoSoJumpRopeBleActivityWrapper wrapper = this.wrapper;
        switch (this.mode) {
            case 0: {
                JumpRopeMacParams jumpRopeMacParams = new Gson().fromJson(data, JumpRopeMacParams.class);
                if (jumpRopeMacParams != null) {
                    String mac = jumpRopeMacParams.getMac();
                    SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback callback =
                            (SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback) wrapper.getGattCallbacks().get(mac);
                    if (callback != null) {
                        BluetoothDevice device = callback.getDevice();
                        if (device != null) {
                            // Reusing the stored callback sends connection events back to the same
                            // map entry. autoConnect false asks for a direct connection now
                            // instead of waiting for the rope to appear.
                            device.connectGatt(wrapper.getActivity(), false, callback);
                        }
                    }
                    function.onCallBack("success");
                }
                return;
            }
            case 1: {
                JumpRopeMacParams jumpRopeMacParams = new Gson().fromJson(data, JumpRopeMacParams.class);
                if (jumpRopeMacParams != null) {
                    String mac = jumpRopeMacParams.getMac();
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(wrapper.getActivity()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new CheckCcPowerCoroutine(wrapper, mac, null));
                    function.onCallBack("success");
                }
                return;
            }
            case 2: {
                // Parsed as JumpRopeParam, not the mac-only params the other modes use.
                JumpRopeParam jumpRopeParam = new Gson().fromJson(data, JumpRopeParam.class);
                if (jumpRopeParam != null) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(wrapper.getActivity()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new StartCCJumpCoroutine(wrapper, jumpRopeParam, null));
                    function.onCallBack("success");
                }
                return;
            }
            default: {
                // Turns keeping the screen on (flag 128) on or off
                try {
                    // optBoolean gives false for a missing key, so data without light clears the
                    // flag. This mode never replies.
                    boolean light = new JSONObject(data).optBoolean("light");
                    Window window = wrapper.getActivity().getWindow();
                    if (light) {
                        if (window != null) {
                            window.addFlags(128);
                        }
                    } else {
                        if (window != null) {
                            window.clearFlags(128);
                        }
                    }
                } catch (Throwable e) {
                    // Invalid JSON and any other failure are only logged.
                    LogUtils.exception("SoSoJumpRopeBleActivityWrapper", e);
                }
                return;
            }
        }
    }

}
