/*
 * Adapts one object to many media, codec and network callback interfaces, with the final int kind,
 * set once in the constructor, picking the branch in applyAsDouble, createExtractors,
 * fromBundleItem and fromBundle, while the other methods ignore it. fromBundle is the largest
 * path, rebuilding media3 objects such as ad groups, DRM configurations, ratings and
 * track-selection overrides from keyed Bundle values, filling empty defaults for missing optional
 * entries and throwing for required ones. getScore ranks codecs by name, and test compares an
 * Integer with NetworkChangeReceiver.unknownState. Each cast-based method needs an argument of the
 * type its branch expects.
 */
package app.camera;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.a_2.a_3;
import androidx.media3.common.AdPlaybackState.AdGroup;
import androidx.media3.common.HeartRating;
import androidx.media3.common.j_2;
import androidx.media3.common.PercentageRating;
import androidx.media3.common.p_2;
import androidx.media3.common.Rating;
import androidx.media3.common.StarRating;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.u_2;
import androidx.media3.common.TrackSelectionOverride;

import com.fenratia.gkid.network.user.Config;
import com.fenratia.gkid.utils.DefaultConfigHolder;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.NetworkChangeReceiver;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_111;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_112;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_113;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_114;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_115;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_116;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_117;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_120;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.primitives.Ints;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import callbacks.ValuePredicate;
import evaluation.FrameEvaluator;
import extractor.ExtractorFactory;
import mapping.Trackable;
import mapping.ValueMapper;
import mediacodec.CodecInfo;
import mediacodec.CodecSelector;
import mediautil.SynthInputSource;
import parsers.StreamExtractor;
import playback.Renderer;
import io.reactivex.Observable;
import selection.TrackChooser;

public final class MediaBundleFactory implements
        androidx.media3.common.d_2.a_2,
        SynthInputSource,
        CodecSelector.ScoreProvider,
        ExtractorFactory,
        FrameEvaluator.Check,
        ValuePredicate,
        Trackable,
        ValueMapper,
        Bundleable.Creator,
        ExtractorsFactory {

    /**
     * Chooses the switch branch; a value with no case of its own reaches each default branch.
     */
    public final int kind;

    public MediaBundleFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Returns false for every input; none of the five arguments is read.
     */
    @Override
    public boolean evaluate(int i, int h, int skipped, int loadingFace, int bodyConfidence) {
        return false;
    }


    /**
     * Allocates a new one-element StreamExtractor array on each call.
     */
    public final androidx.media3.extractor.Extractor[] getExtractors() {
        return new androidx.media3.extractor.Extractor[]{new StreamExtractor()};
    }

    /**
     * Ignores kind and calls onCallback on the given Renderer.RendererCallback.
     */
    @Override
    public final void accept(Object o) {
        ((Renderer.RendererCallback) o).onCallback();
    }

    /**
     * Ignores kind: the argument is always cast to a JumpRopeV2Alg_117 point delta and passed to
     * absYDeltaBoxed.
     */
    @Override
    public final Object apply(Object o) {
        return JumpRopeV2Alg_117.JumpState.absYDeltaBoxed((JumpRopeV2Alg_117.PointDelta) o);
    }

    /**
     * Logs a fixed debug line on every call, then returns true when the value is not
     * NetworkChangeReceiver.unknownState.
     */
    @Override
    public final boolean test(Object o) {
        Integer integer = (Integer) o;
        Observable<Config> configSource = DefaultConfigHolder.configObservable;
        LogUtils.debug("ConfigManager", "1");
        return integer != NetworkChangeReceiver.unknownState;
    }

    @Override
    public final double applyAsDouble(Object o) {
        // Kinds 13, 15, 18 and 19 take a JumpCompleteInfo, while 12, 14, 16, 17, 20 and the
        // default take a PointDelta; kind 11 and any other unlisted value fall to the
        // JumpRopeV2Alg_120 branch.
        switch (this.kind) {
            case 12:
                return JumpRopeV2Alg_111.JumpState.yDeltaAsDouble((JumpRopeV2Alg_111.PointDelta) o);
            case 13:
                return JumpRopeV2Alg_112.JumpState.absPositiveAvgYDelta((JumpRopeV2Alg_112.JumpCompleteInfo) o);
            case 14:
                return JumpRopeV2Alg_113.JumpState.deltaValueOf((JumpRopeV2Alg_113.PointDelta) o);
            case 15:
                return JumpRopeV2Alg_113.JumpState.completeInfoValueOf((JumpRopeV2Alg_113.JumpCompleteInfo) o);
            case 16:
                return JumpRopeV2Alg_114.JumpState.absYDeltaOf((JumpRopeV2Alg_114.PointDelta) o);
            case 17:
                return JumpRopeV2Alg_115.JumpState.headConfidence((JumpRopeV2Alg_115.PointDelta) o);
            case 18:
                return JumpRopeV2Alg_115.JumpState.negativeAvgYDelta((JumpRopeV2Alg_115.JumpCompleteInfo) o);
            case 19:
                return JumpRopeV2Alg_116.JumpState.positiveAbsYDeltaValue((JumpRopeV2Alg_116.JumpCompleteInfo) o);
            case 20:
                return JumpRopeV2Alg_117.JumpState.absYDeltaOf((JumpRopeV2Alg_117.PointDelta) o);
            default:
                return JumpRopeV2Alg_120.JumpState.getYDeltaValue((JumpRopeV2Alg_120.PointDelta) o);
        }
    }

    @Override
    public final Extractor[] createExtractors() {
        // Kind 26 returns AmrExtractor.a(); every other kind returns AdtsExtractor.a().
        switch (kind) {
            case 26:
                return AmrExtractor.a();
            default:
                return AdtsExtractor.a();
        }
    }

    public final Bundleable fromBundleItem(Bundle bundle) {
        // Kind 23 restores a MediaItem.RequestMetadata, 24 a Player.Commands, and any other kind a
        // ThumbRating.
        switch (kind) {
            case 23:
                return MediaItem.RequestMetadata.a(bundle);
            case 24:
                return Player.Commands.a(bundle);
            default:
                return ThumbRating.b(bundle);
        }
    }



    @Override
    public final int getScore(Object o) {
        CodecInfo codecInfo = (CodecInfo) o;
        Pattern pattern = CodecSelector.codecPattern;
        String str = codecInfo.name;
        // Scores by name: "c2.android.aac.decoder" scores 1, "OMX.MTK.AUDIO.DECODER.RAW" scores -1
        // only when SDK_INT is below 26, and any other name, or that name on 26 or later, scores
        // 0.
        if (str.startsWith("OMX.google") || str.startsWith("c2.android")) {
            return 1;
        }
        return (com.google.android.exoplayer2.util.Util.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
    }

    /**
     * Both branches call createExtractors(), so the uri and map are not read and the result
     * depends only on kind.
     */
    public final Extractor[] createExtractorsForUri(Uri uri, Map map) {
        switch (this.kind) {
            case 26:
                return createExtractors();
            default:
                return createExtractors();
        }
    }

    @Override
    public final androidx.media3.common.d_2 fromBundle(Bundle bundle) {
        ImmutableMap of;
        int i = this.kind;
        // Kinds 1 to 4 rebuild an AdGroup, a DrmConfiguration, a Rating of any stored type and a
        // TrackSelectionOverride; every other kind builds TrackChooser.Options from the bundle.
        switch (i) {
            case 1: {
                // Missing primitive keys read as 0 or false; missing arrays and the uri list are
                // handled just below.
                long j = bundle.getLong(a_3.i);
                int i2 = bundle.getInt(a_3.j);
                int i3 = bundle.getInt(a_3.p);
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(a_3.k);
                int[] intArray = bundle.getIntArray(a_3.l);
                long[] longArray = bundle.getLongArray(a_3.m);
                long j2 = bundle.getLong(a_3.n);
                boolean z2 = bundle.getBoolean(a_3.o);
                // Null arrays become empty ones, so the AdGroup constructor always receives
                // non-null arrays; the uri list is copied into a new Uri array.
                int[] iArr = intArray == null ? new int[0] : intArray;
                Uri[] uriArr = parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]);
                long[] jArr = longArray == null ? new long[0] : longArray;
                return new AdGroup(j, i2, i3, iArr, uriArr, jArr, j2, z2);
            }
            case 2: {
                String string = bundle.getString(j_2.e_2.i);
                // getClass() on a missing scheme string throws NullPointerException before
                // UUID.fromString, which itself throws IllegalArgumentException for a malformed
                // value.
                string.getClass();
                UUID fromString = UUID.fromString(string);
                Uri uri = (Uri) bundle.getParcelable(j_2.e_2.j);
                // A missing header sub-bundle is replaced by Bundle.EMPTY, so the identity test
                // below picks the empty map without iterating.
                Bundle empty = Bundle.EMPTY;
                Bundle orNull = bundle.getBundle(j_2.e_2.k);
                if (orNull == null) {
                    orNull = empty;
                }
                if (orNull == empty) {
                    of = ImmutableMap.of();
                } else {
                    HashMap hashMap = new HashMap();
                    if (orNull != empty) {
                        // Keeps only keys whose value reads back as a String, since getString
                        // returns null for other value types; a sub-bundle holding one String and
                        // one int yields a one-entry map.
                        for (String str2 : orNull.keySet()) {
                            String string2 = orNull.getString(str2);
                            if (string2 != null) {
                                hashMap.put(str2, string2);
                            }
                        }
                    }
                    of = ImmutableMap.copyOf((Map) hashMap);
                }
                ImmutableMap immutableMap = of;
                boolean z3 = bundle.getBoolean(j_2.e_2.l, false);
                boolean z4 = bundle.getBoolean(j_2.e_2.m, false);
                boolean z5 = bundle.getBoolean(j_2.e_2.n, false);
                // A missing integer list falls back to an empty list, so the copied ImmutableList
                // is never null.
                ArrayList arrayList = new ArrayList();
                ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(j_2.e_2.o);
                if (integerArrayList != null) {
                    arrayList = integerArrayList;
                }
                ImmutableList copyOf = ImmutableList.copyOf((Collection) arrayList);
                byte[] byteArray = bundle.getByteArray(j_2.e_2.p);
                // Builder fields are set directly; the byte array is copied so the configuration
                // holds its own array, and stays null when the key is absent.
                androidx.media3.common.MediaItem.DrmConfiguration.Builder builder = new androidx.media3.common.MediaItem.DrmConfiguration.Builder(fromString);
                builder.b = uri;
                builder.c = ImmutableMap.copyOf((Map) immutableMap);
                builder.d = z3;
                builder.f = z5;
                builder.e = z4;
                builder.g = ImmutableList.copyOf((Collection) copyOf);
                builder.h = byteArray != null ? Arrays.copyOf(byteArray, byteArray.length) : null;
                return new androidx.media3.common.MediaItem.DrmConfiguration(builder);
            }
            case 3:
                // Dispatches on the stored type code 0 to 3; a missing code reads as -1 and, like
                // any other value, throws IllegalArgumentException naming it.
                int i4 = bundle.getInt(p_2.a, -1);
                if (i4 == 0) {
                    return (Rating) HeartRating.fromBundle(bundle);
                }
                if (i4 == 1) {
                    return (Rating) PercentageRating.fromBundle(bundle);
                }
                if (i4 == 2) {
                    return (Rating) StarRating.fromBundle(bundle);
                }
                if (i4 == 3) {
                    return (Rating) androidx.media3.common.ThumbRating.fromBundle(bundle);
                }
                throw new IllegalArgumentException("Unknown RatingType: " + i4);
            case 4: {
                // Both the track-group sub-bundle and the index array are required: getClass()
                // throws NullPointerException when either is missing.
                Bundle bundleOrNull2 = bundle.getBundle(u_2.c);
                bundleOrNull2.getClass();
                TrackGroup fromBundle = (TrackGroup) TrackGroup.fromBundle(bundleOrNull2);
                int[] intArray2 = bundle.getIntArray(u_2.d);
                intArray2.getClass();
                // Ints.asList presents the int array as a List<Integer> view for the override's
                // track indices.
                return new TrackSelectionOverride(fromBundle, Ints.asList(intArray2));
            }
            default:
                TrackChooser.Options defaults = TrackChooser.Options.DEFAULT;
                // The builder reads its option values from the bundle, and the Options constructor
                // copies them from the builder.
                TrackChooser.Options.Builder optionsBuilder = new TrackChooser.Options.Builder(bundle);
                return new TrackChooser.Options(optionsBuilder);
        }
    }

    /**
     * Ignores the uri and map and returns the fresh StreamExtractor array from getExtractors.
     */
    @Override
    public final androidx.media3.extractor.Extractor[] createExtractors(Uri uri,  Map map) {
        return getExtractors();
    }

}
