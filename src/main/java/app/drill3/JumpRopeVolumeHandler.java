/*
 * Serves four JavaScript bridge calls for the jump-rope wrapper, chosen by the constructor's type.
 * Type 0 takes a JSON list of CCRope entries and groups them by their CC device MAC. It stores
 * that map on the wrapper and launches ClearMacCoroutine for each CC device that has a GATT
 * callback. Type 1 launches StartCountJumpCoroutine with the parsed MAC parameters. Type 2 sets
 * the media volume as a fraction of the stream maximum, and any other type pushes the current scan
 * status to the page.
 */
package app.drill3;

import android.media.AudioManager;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.base.CCRope;
import com.bravevik.app.ui.base.ClearMacCoroutine;
import com.bravevik.app.ui.base.JumpRopeMacParams;
import com.bravevik.app.ui.base.SoSoJumpRopeBleActivityWrapper;
import com.bravevik.app.ui.base.StartCountJumpCoroutine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class JumpRopeVolumeHandler implements BridgeHandler {
    public final int type;
    public final SoSoJumpRopeBleActivityWrapper wrapper;

    public JumpRopeVolumeHandler(SoSoJumpRopeBleActivityWrapper soSoJumpRopeBleActivityWrapper, int i) {
        this.type = i;
        this.wrapper = soSoJumpRopeBleActivityWrapper;
    }

    @Override // com.github.lzyzsd.jsbridge.BridgeHandler
    public final void handler(String str, CallBackFunction callBackFunction) {
        // Only type 2 uses result, as a hand-built kotlin.Result. It holds the AudioManager on
        // success and a Result.Failure on any throwable, and stays null when there is no
        // AudioManager.
        Object result = null;
        int i = this.type;
        SoSoJumpRopeBleActivityWrapper soSoJumpRopeBleActivityWrapper = this.wrapper;
        switch (i) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(soSoJumpRopeBleActivityWrapper, "this$0");
                // The anonymous TypeToken keeps the element type, so Gson builds CCRope objects
                // rather than generic maps.
                List list = (List) new Gson().fromJson(str, new com.google.gson.reflect.TypeToken<List<CCRope>>() {}.getType());
                if (list != null) {
                    // group the ropes by the MAC of their CC device
                    LinkedHashMap<String, List<CCRope>> ropeMap = new LinkedHashMap<>();
                    // The LinkedHashMap keeps CC MACs in first-seen order. Ropes A (cc X), B (cc
                    // Y) and C (cc X) give {X: [A, C], Y: [B]}, and a null ccMac becomes a key of
                    // its own.
                    for (Object item : list) {
                        CCRope rope = (CCRope) item;
                        String ccMac = rope.getCcMac();
                        List<CCRope> group = ropeMap.get(ccMac);
                        if (group == null) {
                            group = new ArrayList<>();
                            ropeMap.put(ccMac, group);
                        }
                        group.add(rope);
                    }
                    soSoJumpRopeBleActivityWrapper.setRopeMap(ropeMap);
                    for (Map.Entry<String, List<CCRope>> entry : ropeMap.entrySet()) {
                        // The CC MAC is the key into getGattCallbacks(). A CC device with no
                        // tracked callback gets no ClearMacCoroutine but still stays in the stored
                        // rope map.
                        SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback soSoBluetoothGattCallback = (SoSoJumpRopeBleActivityWrapper.SoSoBluetoothGattCallback) soSoJumpRopeBleActivityWrapper.getGattCallbacks().get(entry.getKey());
                        if (soSoBluetoothGattCallback != null) {
                            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(soSoJumpRopeBleActivityWrapper.getActivity()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ClearMacCoroutine(soSoBluetoothGattCallback, soSoJumpRopeBleActivityWrapper, null));
                        }
                    }
                    // Success is sent once all launches are queued, even if no CC device matched.
                    callBackFunction.onCallBack("success");
                    return;
                }
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(soSoJumpRopeBleActivityWrapper, "this$0");
                JumpRopeMacParams jumpRopeMacParams = new Gson().fromJson(str, JumpRopeMacParams.class);
                if (jumpRopeMacParams != null) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(soSoJumpRopeBleActivityWrapper.getActivity()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StartCountJumpCoroutine(soSoJumpRopeBleActivityWrapper, jumpRopeMacParams, null));
                    callBackFunction.onCallBack("success");
                    return;
                }
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(soSoJumpRopeBleActivityWrapper, "this$0");
                try {
                    // optDouble yields NaN when "volume" is absent or not numeric, and the int
                    // cast below turns NaN into 0. Invalid JSON throws a JSONException, which is
                    // caught below.
                    double optDouble = new JSONObject(str).optDouble("volume");
                    AudioManager audioManager = (AudioManager) soSoJumpRopeBleActivityWrapper.getAudioManager().getValue();
                    if (audioManager != null) {
                        // Stream 3 is the music stream. The index is the fraction times the
                        // maximum, truncated: 0.5 with a maximum of 15 gives 7.
                        audioManager.setStreamVolume(3, (int) (optDouble * audioManager.getStreamMaxVolume(3)), 8);
                        result = audioManager;
                    }
                } catch (Throwable th) {
                    result = kotlin.ResultKt.createFailure(th);
                }
                // Only a caught throwable is logged; success and a missing AudioManager both end
                // quietly. This branch never calls callBackFunction.
                Throwable error = (result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null);
                if (error != null) {
                    LogUtils.exception("SoSoJumpRopeBleActivityWrapper", error);
                    return;
                }
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(soSoJumpRopeBleActivityWrapper, "this$0");
                // Builds {"status":1} while scanning and {"status":0} otherwise.
                String json = new Gson().toJson(kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("status", Integer.valueOf(soSoJumpRopeBleActivityWrapper.getScanning() ? 1 : 0))));
                // The status goes out as a separate call into the page's sosov2ScanStatusCB
                // handler, with no response callback, before this request is answered.
                soSoJumpRopeBleActivityWrapper.getWebView().callHandler("sosov2ScanStatusCB", json, null);
                callBackFunction.onCallBack("success");
                return;
        }
    }
}
