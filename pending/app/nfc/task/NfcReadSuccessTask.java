/*
 * Delivers a successful NFC read as a "tagRead" event, but only when the request id is still the
 * current session. Before emitting, it logs the tag uid and the record count. When the transport
 * is in single-read mode, it also stops reading, bumps the generation counter and keeps reader
 * mode held until the tag is removed.
 */
package app.nfc.task;

import android.nfc.Tag;

import kotlin.jvm.internal.Intrinsics;

import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.nfc.bridge.NfcBridgeTransport;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * NFC读取成功后的分发任务。
 * <p>
 * 只有当当前 requestId 仍然是最新一次会话时，才向前端发送 tagRead。
 */
public final class NfcReadSuccessTask implements Runnable {

    public final NfcBridgeTransport transport;
    public final long requestId;
    public final JSONObject result;
    public final String uid;
    public final Tag tag;

    public NfcReadSuccessTask(NfcBridgeTransport transport,
                               long sequence,
                               JSONObject result,
                               String uid,
                               Tag tag) {
        this.transport = transport;
        this.requestId = sequence;
        this.result = result;
        this.uid = uid;
        this.tag = tag;
    }

    @Override
    public void run() {
        NfcBridgeTransport t = transport;
        Intrinsics.checkNotNullParameter(t, "this$0");
        JSONObject event = result;
        Intrinsics.checkNotNullParameter(event, "$result");
        String id = uid;
        Intrinsics.checkNotNullParameter(id, "$uid");
        Tag tag1 = tag;
        Intrinsics.checkNotNullParameter(tag1, "$tag");
        if (t.isSessionCurrent(requestId)) {
            // A result without a "records" array is logged with a count of 0 rather than failing.
            JSONArray recordsArray = event.optJSONArray("records");
            LogUtils.info("NfcBridgeTransport", "read success: source=phone, uid=" + id + ", records=" + (recordsArray != null ? recordsArray.length() : 0) + ", once=" + t.once);
            if (t.once) {
                // 单次模式：结束本轮读取
                t.reading = false;
                // Both single-read steps, clearing reading and bumping generation, happen before
                // tagRead is emitted. A synchronous handler of the event therefore already sees
                // the round as finished.
                t.generation.incrementAndGet();
                t.holdReaderModeUntilTagRemoved(tag1);
            }

            t.emitEvent("tagRead", event);
        }
    }
}
