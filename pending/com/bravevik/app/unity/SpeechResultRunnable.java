/*
 * Handles a speech result on whichever thread runs it, choosing one of two actions by mode. Mode 0
 * passes the raw result string to UnitySpeechActivity's update helper. Any other mode parses the
 * string as DialogResult JSON with the activity's Gson and sends payload.result to
 * NuiAudioCallback. Anything thrown while parsing or in the callback is captured as a kotlin
 * Result failure and logged, not rethrown.
 */
package com.bravevik.app.unity;

import kotlin.jvm.internal.Intrinsics;


import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.utils.aliSpeech.DialogResult;
import com.fenratia.gsport.utils.aliSpeech.Payload;

import kotlin.Result;
import kotlin.Unit;

public final class SpeechResultRunnable implements Runnable {
    public final int mode;
    public final UnitySpeechActivity activity;
    public final String result;

    public SpeechResultRunnable(UnitySpeechActivity activity, String result, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String result = this.result;
        UnitySpeechActivity activity = this.activity;
        // Only 0 is a distinct case; every other mode value takes the parse-and-forward path.
        switch (mode) {
            case 0:
                UnitySpeechActivity.updateViewDataWithJsonString$lambda4$lambda3(activity, result);
                break;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(result, "$result");

                // outcome stays null when the DialogResult, its payload or its result is null, so
                // that case is skipped silently; only a thrown exception becomes a Failure.
                Object outcome = null;
                try {
                    DialogResult dialogResult = activity.getGson().fromJson(result, DialogResult.class);
                    if (dialogResult != null) {
                        Payload payload = dialogResult.getPayload();
                        if (payload != null) {
                            String realResult = payload.getResult();
                            if (realResult != null) {
                                activity.NuiAudioCallback(realResult);
                                outcome = Unit.INSTANCE;
                            }
                        }
                    }
                } catch (Throwable th) {
                    outcome = kotlin.ResultKt.createFailure(th);
                }

                // For example, malformed JSON makes fromJson throw, outcome becomes a Failure
                // wrapping that exception, and it is logged under the "UnitySpeechActivity" tag.
                Throwable exception = (outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null);
                if (exception != null) {
                    LogUtils.exception("UnitySpeechActivity", exception);
                }
        }
    }
}
