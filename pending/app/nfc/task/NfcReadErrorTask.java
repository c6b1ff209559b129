/*
 * Reports a failed NFC read as an "error" event on the transport, but only while the given request
 * id is still the current session. The event JSON carries source "phone", plus the code, message
 * and retryable flag taken from the bridge exception when one is given; otherwise it uses the
 * defaults "NFC_READ_FAILED", "Failed to read NDEF data" and true. A details object holds the
 * throwable's message, or its simple class name when the message is null. A JSONException from
 * building the payload is rethrown unchecked.
 */
package app.nfc.task;

import kotlin.jvm.internal.Intrinsics;

import com.bravevik.app.nfc.bridge.NfcBridgeTransport;

import org.json.JSONException;
import org.json.JSONObject;

public final class NfcReadErrorTask implements Runnable {

    public NfcReadErrorTask(NfcBridgeTransport transport,
                            long sequence,
                            NfcBridgeTransport.NfcBridgeException result,
                            Throwable error) {
        this.transport = transport;
        this.requestId = sequence;
        this.result = result;
        this.error = error;
    }

    public final NfcBridgeTransport transport;
    public final long requestId;
    public final NfcBridgeTransport.NfcBridgeException result;
    public final Throwable error;

    @Override
    public void run() {
        try {
            NfcBridgeTransport t = transport;
            Intrinsics.checkNotNullParameter(t, "this$0");
            Throwable th = error;
            Intrinsics.checkNotNullParameter(th, "$error");
            // A stale request id drops the whole event, so a late failure from an older read
            // cannot reach the front end after a newer read has started.
            if (t.isSessionCurrent(requestId)) {
                String code;
                JSONObject payload = new JSONObject().put("source", "phone");
                NfcBridgeTransport.NfcBridgeException failure = result;
                // Each field falls back on its own: an exception whose code is null still
                // contributes its message and retryable flag.
                JSONObject withCode = payload.put("code", (failure == null || (code = failure.code) == null) ? "NFC_READ_FAILED" : code);
                String message;
                JSONObject withMessage = withCode.put("message", (failure == null || (message = failure.message) == null) ? "Failed to read NDEF data" : message);
                boolean retryable;
                if (failure != null) {
                    retryable = failure.retryable;
                } else {
                    // With no bridge exception the failure is reported as retryable.
                    retryable = true;
                }
                JSONObject withRetryable = withMessage.put("retryable", retryable);
                JSONObject details = new JSONObject();
                String reason = th.getMessage();
                // Example: a failure whose getMessage() returns null is reported with
                // details.reason set to its class name, such as "IOException".
                JSONObject detailsWithReason = details.put("reason", reason == null ? th.getClass().getSimpleName() : reason);
                JSONObject json = withRetryable.put("details", detailsWithReason);
                Intrinsics.checkNotNullExpressionValue(json, "put(...)");
                t.emitEvent("error", json);
            }
        } catch (JSONException e) {
            // The checked JSONException leaves run(), which cannot declare it, without being
            // wrapped.
            throw sneakyThrow(e);
        }
    }

    // 将受检异常原样抛出，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
