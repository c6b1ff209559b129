package app.dispatch2;

import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.StreamKey;

import app.callbacks2.DispatchAdapter;
import app.callbacks2.PlaybackListener;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_111;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_112;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_113;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_114;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_115;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_116;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_117;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_120;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.util.Consumer;

import extractors.ExtractorFactory;
import mediasource.CompositeSource;
import playerKnifeView.DefaultExtractor;
import playerimpl.ErrorDetail;
import playerimpl.PlaybackError;
import playerimpl.PlayerConstants;
import tracking.Trackable;
import transform.ListenerCallback;
import util.Loader;
import util.MediaSource2;

import java.util.List;
import java.util.Map;

/**
 * One instance serves many callback roles: kind is the only state, and each interface method
 * switches on it. A kind with no matching case in a method takes that method's default branch.
 */
public final class SwitchCallbacks implements ListenerCallback, androidx.media3.common.d_2.a_2, Loader.LoadCallback, Loader.EventsCallback, MediaSource2, ExtractorFactory, io.reactivex.functions.Consumer, Trackable, Bundleable.Creator, Consumer, ExtractorsFactory {
    public final int kind;

    /**
     * kind is fixed for the object's lifetime, so one instance always gives the same behaviour per
     * method.
     */
    public SwitchCallbacks(int i) {
        this.kind = i;
    }

    /**
     * Each call builds a new array and a new DefaultExtractor, so callers never share an extractor
     * instance.
     */
    public final androidx.media3.extractor.Extractor[] createDefaultExtractors() {
        return new androidx.media3.extractor.Extractor[]{new DefaultExtractor()};
    }

    @Override
    public final void accept(Object obj) {
        // obj must be the type the kind expects; any other type throws ClassCastException. Every
        // kind other than 8, 11 and 12 treats obj as a DRM event dispatcher.
        switch (this.kind) {
            case 8:
                ((CompositeSource.ChildSource) obj).source.release();
                return;
            case 11:
                LogUtils.exception("FestivalConfigManager", (Throwable) obj);
                return;
            case 12:
                String str = (String) obj;
                return;
            default:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 returns false whatever capture result is passed; every other kind returns null.
        switch (this.kind) {
            case 0:
                TotalCaptureResult result = (TotalCaptureResult) obj;
                return Boolean.FALSE;
            default:
                List list = (List) obj;
                return null;
        }
    }

    @Override
    public final double applyAsDouble(Object obj) {
        // Each kind is tied to one algorithm version and input type. Kind 19 only unboxes a
        // Double, and any kind not listed uses the JumpRopeV2Alg_120 default.
        switch (this.kind) {
            case 13:
                return JumpRopeV2Alg_111.JumpState.negativeAvgYDeltaOf((JumpRopeV2Alg_111.JumpCompleteInfo) obj);
            case 14:
                return JumpRopeV2Alg_112.JumpState.negativeAvgYDeltaInfo((JumpRopeV2Alg_112.JumpCompleteInfo) obj);
            case 15:
                return JumpRopeV2Alg_113.JumpState.deltaValue((JumpRopeV2Alg_113.PointDelta) obj);
            case 16:
                return JumpRopeV2Alg_114.JumpState.positiveAbsAvgYDeltaOf((JumpRopeV2Alg_114.JumpCompleteInfo) obj);
            case 17:
                return JumpRopeV2Alg_115.JumpState.yDeltaValue((JumpRopeV2Alg_115.PointDelta) obj);
            case 18:
                return JumpRopeV2Alg_116.JumpState.absYDeltaValue((JumpRopeV2Alg_116.PointDelta) obj);
            case 19:
                return JumpRopeV2Alg_117.toPrimitiveDouble((Double) obj);
            case 20:
                return JumpRopeV2Alg_117.JumpState.positiveAbsAvgYDeltaOf((JumpRopeV2Alg_117.JumpCompleteInfo) obj);
            case 21:
                return JumpRopeV2Alg_120.JumpState.getHeadConfidence((JumpRopeV2Alg_120.PointDelta) obj);
            default:
                return JumpRopeV2Alg_120.JumpState.getNegativeAbsAvgYDeltaValue((JumpRopeV2Alg_120.JumpCompleteInfo) obj);
        }
    }

    @Override
    public final void onEvents(Object obj, androidx.media3.common.FlagSet flags) {
        PlaybackListener playbackListener = (PlaybackListener) obj;
    }

    @Override
    public final Extractor[] createExtractors() {
        // Only kind 27 yields the FLV set; every other kind yields the WAV set.
        switch (this.kind) {
            case 27:
                return FlvExtractor.a();
            default:
                return WavExtractor.a();
        }
    }

    @Override
    public final Bundleable fromBundle_2(Bundle bundle) {
        // Kinds 23 to 25 map to fixed types; any other kind is read as a track group.
        switch (this.kind) {
            case 23:
                return HeartRating.b(bundle);
            case 24:
                return StarRating.b(bundle);
            case 25:
                return Timeline.Window.a(bundle);
            default:
                return TrackGroup.a(bundle);
        }
    }

    @Override
    public final void invoke(Object obj) {
        androidx.media3.common.Player.Listener listener = (androidx.media3.common.Player.Listener) obj;
        int i = PlayerConstants.INIT_FLAG;
        listener.F(new PlaybackError(2, new ErrorDetail(1), 1003));
    }

    @Override
    public final Extractor[] createExtractors_2(Uri uri, Map map) {
        switch (this.kind) {
            case 27:
                return createExtractors();
            default:
                return createExtractors();
        }
    }

    @Override
    public final androidx.media3.common.d_2 fromBundle(Bundle bundle) {
        // For kind 2, a missing int entry is read as 0.
        switch (this.kind) {
            case 2:
                return new StreamKey(bundle.getInt(StreamKey.d, 0), bundle.getInt(StreamKey.e, 0), bundle.getInt(StreamKey.f, 0));
            default:
                String trackGroupKey = androidx.media3.common.w_2.a_2.f;
                DispatchAdapter trackGroupCreator = androidx.media3.common.t_2.h;
                Bundle trackGroupBundle = bundle.getBundle(trackGroupKey);
                // If the nested track group bundle is absent, this throws NullPointerException
                // before anything else is parsed.
                trackGroupBundle.getClass();
                androidx.media3.common.TrackGroup trackGroup = (androidx.media3.common.TrackGroup) trackGroupCreator.fromBundle(trackGroupBundle);
                int[] intArray = bundle.getIntArray(androidx.media3.common.w_2.a_2.g);
                // Missing arrays are replaced by zero-filled ones sized by trackGroup.a, so both
                // arrays always have that length.
                if (intArray == null) {
                    intArray = new int[trackGroup.a];
                }
                boolean[] booleanArray = bundle.getBooleanArray(androidx.media3.common.w_2.a_2.h);
                if (booleanArray == null) {
                    booleanArray = new boolean[trackGroup.a];
                }
                // The flag reads as false when absent.
                return new androidx.media3.common.Tracks.Group(trackGroup, bundle.getBoolean(androidx.media3.common.w_2.a_2.i, false), intArray, booleanArray);
        }
    }

    @Override
    public final androidx.media3.extractor.Extractor[] createExtractors(Uri uri, Map map) {
        return createDefaultExtractors();
    }
}
