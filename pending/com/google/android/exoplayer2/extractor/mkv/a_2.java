/*
 * A single class whose int field a chooses which behaviour runs, so one instance can serve as an
 * extractors factory, a track-selection invalidation listener, a progressive extractor factory, a
 * bundle creator and an RxJava consumer. The code is fixed when the object is built, and each
 * switching method maps it to its own cases: extractor creation picks Matroska or Ogg, fromBundle
 * rebuilds one of three bundleable types, and accept logs a result or an error per case.
 * createProgressiveMediaExtractor and onTrackSelectionsInvalidated ignore a.
 */
package com.google.android.exoplayer2.extractor.mkv;

import okhttp3.ResponseBody;

import android.net.Uri;
import android.os.Bundle;

import app.privoria.LiveInfoPanelActivity;

import com.fenratia.gkid.network.gsport.RecordRsp;
import com.fenratia.gkid.utils.LogUtils;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.video.ColorInfo;
import com.bravevik.app.service.GkidIntentService;
import com.bravevik.app.ui.drill.DrillVideoPlayActivity;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.login.OneKeyLoginActivity;
import com.bravevik.app.ui.record.ReportActivity;

import java.util.Map;

import io.reactivex.functions.Consumer;

import app.drill3.DrillBaseActivity;

public final class a_2 implements ExtractorsFactory, TrackSelector.InvalidationListener, ProgressiveMediaExtractor.Factory, Bundleable.Creator, Consumer {

    /**
     * Selector code read by every switch below; a value with no matching case in a given method
     * falls to that method's default branch.
     */
    public final int a;

    public a_2(int i) {
        this.a = i;
    }

    @Override
    public final Extractor[] createExtractors() {
        // Code 0 yields Matroska extractors; any other value, for example 1 or 7, yields Ogg
        // extractors.
        switch (this.a) {
            case 0:
                return MatroskaExtractor.a();
            default:
                return OggExtractor.a();
        }
    }

    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // Builds a new adapter for the given player id on each call, whatever the code.
        return new MediaParserExtractorAdapter(playerId);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Code 4 rebuilds a track group array, 5 a cue, and any other value a color info from the
        // same bundle.
        switch (this.a) {
            case 4:
                return TrackGroupArray.a(bundle);
            case 5:
                return Cue.a(bundle);
            default:
                return ColorInfo.a(bundle);
        }
    }

    @Override
    public final void onTrackSelectionsInvalidated() {
        // Runs the same static callback for every instance, with no argument.
        DownloadHelper.d();
    }

    @Override
    public final void accept(Object obj) {
        // The object is cast to a different type in each case, so a value whose type does not
        // match the code fails with ClassCastException at the cast.
        switch (this.a) {
            case 7:
                {
                    ResponseBody result = (ResponseBody) obj;
                    int defaultCode = GkidIntentService.defaultCode;
                    // Case 7 only logs that the binding succeeded; the response body is not read
                    // here.
                    LogUtils.info("PushUtil", "bind_cid success");
                    return;
                }
            case 8:
                {
                    Throwable e = (Throwable) obj;
                    String defaultText = DrillBaseActivity.defaultText;
                    // Cases 8, 10, 11 and 12 log the whole exception under a tag.
                    LogUtils.exception("DrillBaseActivity", e);
                    return;
                }
            case 9:
                {
                    RecordRsp rsp = (RecordRsp) obj;
                    int defaultCode = DrillVideoPlayActivity.defaultCode;
                    return;
                }
            case 10:
                {
                    Throwable e = (Throwable) obj;
                    boolean defaultFlag = HomeActivity.defaultFlag;
                    LogUtils.exception("HomeActivity", e);
                    return;
                }
            case 11:
                {
                    Throwable e = (Throwable) obj;
                    boolean defaultFlag = HomeActivity.defaultFlag;
                    LogUtils.exception("HomeActivity", e);
                    return;
                }
            case 12:
                {
                    Throwable e = (Throwable) obj;
                    int defaultCode = LiveInfoPanelActivity.defaultCode;
                    LogUtils.exception("LiveRankActivity", e);
                    return;
                }
            case 13:
                {
                    Throwable e = (Throwable) obj;
                    int defaultCode = OneKeyLoginActivity.defaultCode;
                    // Case 13 logs only the exception message, not the throwable itself.
                    LogUtils.error("OneKeyAuthActivity", e.getMessage());
                    return;
                }
            case 14:
                {
                    Throwable e = (Throwable) obj;
                    int defaultCode = ReportActivity.defaultCode;
                    return;
                }
            default:
                // Every code without its own case, including 0 to 6, expects a Throwable here.
                LogUtils.errorWithThrowable("AutoUpdateManager", "networkSignal", (Throwable) obj);
                return;
        }
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Both branches call the no-argument version, so uri and map never change the result; only
        // a does.
        switch (this.a) {
            case 0:
                return createExtractors();
            default:
                return createExtractors();
        }
    }
}
