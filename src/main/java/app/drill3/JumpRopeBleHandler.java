/*
 * Serves four jump-rope calls from the web page, chosen by the mode given at construction, using
 * the GATT callback map and activity held by the shared SoSoJumpRopeBleActivityWrapper. Mode 0
 * disconnects a rope and drops it from the map. Modes 1 and 2 launch coroutines for the volume and
 * count commands. Any other mode asks a connected rope for its signal strength. Request data is
 * JSON, parsed with Gson into the matching params class.
 */
package app.drill3;

import android.bluetooth.BluetoothGatt;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.LogUtils;
import com.google.gson.Gson;
import com.bravevik.app.ui.base.CCRopeCountParams;
import com.bravevik.app.ui.base.CCVolumeParam;
import com.bravevik.app.ui.base.JumpRopeMacParams;
import com.bravevik.app.ui.base.SetCCVolumeCoroutine;
import com.bravevik.app.ui.base.SoSoJumpRopeBleActivityWrapper;
import com.bravevik.app.ui.base.StartCCCountJumpCoroutine;

public final class JumpRopeBleHandler implements BridgeHandler {

    public final int mode;
    public final SoSoJumpRopeBleActivityWrapper wrapper;

    public JumpRopeBleHandler(SoSoJumpRopeBleActivityWrapper wrapper, int mode) {
        this.mode = mode;
        this.wrapper = wrapper;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        SoSoJumpRopeBleActivityWrapper wrapper = this.wrapper;
        switch (this.mode) {
            case 0: {
                JumpRopeMacParams jumpRopeMacParams = new Gson().fromJson(data, JumpRopeMacParams.class);
                // Gson returns null for empty input, and in that case no reply is sent at all.
                if (jumpRopeMacParams != null) {
                    String address = jumpRopeMacParams.getMac();
                    LogUtils.debug("SoSoJumpRopeBleActivityWrapper", "disconnect and close: " + address);
                    SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback callback =
                            (SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback) wrapper.getGattCallbacks().remove(address);
                    if (callback != null) {
                        BluetoothGatt bluetoothGatt = callback.getGatt();
                        if (bluetoothGatt != null) {
                            // Order matters: refreshGattCache runs between disconnect and close,
                            // while the object is still open. After close the GATT client is
                            // released and must not be used again.
                            bluetoothGatt.disconnect();
                            SoSoJumpRopeBleActivityWrapper.Companion.refreshGattCache(bluetoothGatt);
                            bluetoothGatt.close();
                        }
                    }
                    // Replies success even when no callback was stored for the address.
                    function.onCallBack("success");
                }
                return;
            }
            case 1: {
                CCVolumeParam cCVolumeParam = new Gson().fromJson(data, CCVolumeParam.class);
                if (cCVolumeParam != null) {
                    // Launched on the activity's lifecycle scope, so it is cancelled when the
                    // activity is destroyed. The reply below means the command was launched, not
                    // that it finished.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(wrapper.getActivity()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new SetCCVolumeCoroutine(wrapper, cCVolumeParam, null));
                    function.onCallBack("success");
                }
                return;
            }
            case 2: {
                CCRopeCountParams cCRopeCountParams = new Gson().fromJson(data, CCRopeCountParams.class);
                if (cCRopeCountParams != null) {
                    // Same pattern as the volume command: null params get no reply, and success is
                    // sent as soon as the coroutine is launched.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(wrapper.getActivity()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new StartCCCountJumpCoroutine(wrapper, cCRopeCountParams, null));
                    function.onCallBack("success");
                }
                return;
            }
            default: {
                try {
                    // Unlike the other modes, null params and parse failures end in the catch
                    // below. No reply is ever sent, and a missing rope or GATT is ignored.
                    String mac = new Gson().fromJson(data, JumpRopeMacParams.class).getMac();
                    SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback callback =
                            (SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback) wrapper.getGattCallbacks().get(mac);
                    if (callback != null) {
                        BluetoothGatt bluetoothGatt = callback.getGatt();
                        if (bluetoothGatt != null) {
                            bluetoothGatt.readRemoteRssi();
                        }
                    }
                } catch (Throwable e) {
                    LogUtils.exception("SoSoJumpRopeBleActivityWrapper", e);
                }
                return;
            }
        }
    }

}
