package com.fenratia.gsport.ui.base;

import android.app.Application;
import android.content.Context;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.BaseLibrary;

import app.wakeup.WakeWordDetector;

/**
 * One Runnable for several jobs, chosen by kind: 0 plays a BgmActivity audio sequence, 1 forwards
 * a media-source event, and any other kind starts the wake-word engine. The args must match the
 * casts of the chosen branch, or run() throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    /**
     * Wake-word form (kind 2). The path goes in arg1 and the detector in arg2, which is the order
     * the default branch reads them in.
     */
    public DispatchRunnable(Application context, WakeWordDetector detector, String path, BaseLibrary.Params params) {
        this.kind = 2;
        this.target = context;
        this.arg2 = detector;
        this.arg1 = path;
        this.arg3 = params;
    }

    public DispatchRunnable(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object arg1 = this.arg1;
        Object arg2 = this.arg2;
        Object arg3 = this.arg3;
        switch (this.kind) {
            case 0:
                BgmActivity.playAudioSequence((BgmActivity) target, (String) arg1, (String) arg2, (String) arg3);
                return;
            case 1:
                MediaSourceEventListener.EventDispatcher.f((MediaSourceEventListener.EventDispatcher) target, (MediaSourceEventListener) arg1, (LoadEventInfo) arg2, (MediaLoadData) arg3);
                return;
            default:
                Context context = (Context) target;
                WakeWordDetector wakeWordDetector = (WakeWordDetector) arg2;
                String str = (String) arg1;
                BaseLibrary.Params params = (BaseLibrary.Params) arg3;
                // The engine is set up only if this check passes. Otherwise the detector's state
                // is set to -1 and initEntry is not called.
                if (com.bytedance.common.wschannel.utils.a_2.A(context.getAssets(), wakeWordDetector.abilityName, str)) {
                    AiHelper.getInst().initEntry(context.getApplicationContext(), params);
                    return;
                } else {
                    wakeWordDetector.setState(-1);
                    return;
                }
        }
    }
}
