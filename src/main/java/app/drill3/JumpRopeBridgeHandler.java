/*
 * Serves four more jump-rope calls, chosen by the mode passed in. Mode 0 loads a media URL into
 * the wrapper's ExoPlayer. Modes 1 and 2 launch the power-check and stop-count coroutines for a
 * rope. Any other mode replies with the current volume. It shares one
 * SoSoJumpRopeBleActivityWrapper, and so the same player, audio manager and activity lifecycle,
 * with the other jump-rope handlers.
 */
package app.drill3;

import android.media.AudioManager;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.LogUtils;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.gson.Gson;
import com.bravevik.app.ui.base.CheckPowerCoroutine;
import com.bravevik.app.ui.base.JumpRopeMacParams;
import com.bravevik.app.ui.base.SoSoJumpRopeBleActivityWrapper;
import com.bravevik.app.ui.base.StopCountJumpCoroutine;

import org.json.JSONException;
import org.json.JSONObject;

public final class JumpRopeBridgeHandler implements BridgeHandler {

    public final int mode;
    public final SoSoJumpRopeBleActivityWrapper wrapper;

    public JumpRopeBridgeHandler(SoSoJumpRopeBleActivityWrapper wrapper, int mode) {
        this.mode = mode;
        this.wrapper = wrapper;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        SoSoJumpRopeBleActivityWrapper wrapper = this.wrapper;
        switch (this.mode) {
            case 0: {
                // Prepares the player with the given url
                try {
                    // optString gives an empty string, not null, for a missing key, so a missing
                    // or blank url does nothing, and invalid JSON lands in the catch. This mode
                    // never replies.
                    String optString = new JSONObject(data).optString("url");
                    if (!(optString == null || kotlin.text.StringsKt.isBlank(optString))) {
                        ((ExoPlayer) wrapper.getPlayer().getValue()).setMediaItem(MediaItem.fromUri(optString));
                        ((ExoPlayer) wrapper.getPlayer().getValue()).prepare();
                    }
                } catch (Throwable e) {
                    LogUtils.exception("SoSoJumpRopeBleActivityWrapper", e);
                }
                return;
            }
            case 1: {
                JumpRopeMacParams jumpRopeMacParams = new Gson().fromJson(data, JumpRopeMacParams.class);
                if (jumpRopeMacParams != null) {
                    String mac = jumpRopeMacParams.getMac();
                    // Runs the device command on the activity's lifecycle scope
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(wrapper.getActivity()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new CheckPowerCoroutine(wrapper, mac, null));
                    function.onCallBack("success");
                }
                return;
            }
            case 2: {
                JumpRopeMacParams jumpRopeMacParams = new Gson().fromJson(data, JumpRopeMacParams.class);
                if (jumpRopeMacParams != null) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(wrapper.getActivity()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new StopCountJumpCoroutine(wrapper, jumpRopeMacParams, null));
                    function.onCallBack("success");
                }
                return;
            }
            default: {
                // Reports the music stream volume as a fraction of its maximum
                float volume;
                try {
                    float f;
                    AudioManager audioManager = (AudioManager) wrapper.getAudioManager().getValue();
                    if (audioManager != null) {
                        int streamMaxVolume = audioManager.getStreamMaxVolume(3);
                        // Float division gives a fraction; for example, volume 6 of maximum 15
                        // gives 0.4.
                        f = (float) audioManager.getStreamVolume(3) / streamMaxVolume;
                    } else {
                        f = 0.0f;
                    }
                    volume = f;
                } catch (Throwable e) {
                    LogUtils.exception("SoSoJumpRopeBleActivityWrapper", e);
                    // A null audio manager above, or any failure while reading, reports 0 instead
                    // of failing the call.
                    volume = 0.0f;
                }
                String result;
                try {
                    result = new JSONObject().put("volume", Float.valueOf(volume)).toString();
                } catch (JSONException e) {
                    // The checked JSONException goes through rethrow so it can leave handler,
                    // whose signature declares none.
                    throw rethrow(e);
                }
                function.onCallBack(result);
                return;
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown unchanged. At
        // the call site T is inferred as RuntimeException, and the return type only lets callers
        // write throw rethrow(e).
        throw (T) thrown;
    }

}
