/*
 * Adapts one object to many media, codec and pose callback interfaces, with the final int kind,
 * fixed at construction, choosing the branch in each method that switches on it. A caller creates
 * an instance with the kind that matches the interface method it will call, and must pass an
 * argument of the type that branch casts to, or a ClassCastException follows. The methods that do
 * not switch (accept, release, getConstructor, getExtractors and the media3 createExtractors(Uri,
 * Map)) behave the same for every kind. No state changes after construction.
 */
package app.camera;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.i_2;
import androidx.media3.common.HeartRating;
import androidx.media3.common.j_2;
import androidx.media3.common.MediaItem;
import androidx.media3.common.p_2;
import androidx.media3.common.r_2;
import androidx.media3.common.ThumbRating;
import androidx.media3.common.w_2;
import androidx.media3.common.Tracks;

import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_111;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_112;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_113;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_114;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_115;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_116;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_117;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_120;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.common.collect.ImmutableList;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import callbacks.ValueConsumer;
import cameraimpl.IndexedCreator;
import containers.ContainerExtractor;
import extractor.ExtractorCatalog;
import extractor.ExtractorFactory;
import mapping.Trackable;
import mapping.ValueMapper;
import mediautil.BundleLists;
import androidx.media3.common.util.Assertions;
import mediautil.Loader;

public final class ExtractorBundleFactory
        implements androidx.media3.common.d_2.a_2,
        Loader.LoadCallback,
        ExtractorCatalog.ExtensionLoader.ConstructorSupplier,
        ExtractorFactory,
        ValueConsumer,
        Trackable,
        ValueMapper,
        Consumer,
        Bundleable.Creator,
        ListenerSet.Event,
        DrmSessionManager.DrmSessionReference,
        ExtractorsFactory {

    /**
     * Selects the branch in apply, applyAsDouble, createExtractors, fromBundleItem, invoke and
     * fromBundle; a value with no case of its own, such as 0, falls to each switch's default
     * branch.
     */
    public final int kind;

    public ExtractorBundleFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Allocates a new one-element array on each call, so no ContainerExtractor instance is handed
     * out twice.
     */
    public final androidx.media3.extractor.Extractor[] getExtractors() {
        return new androidx.media3.extractor.Extractor[]{new ContainerExtractor()};
    }

    /**
     * Ignores kind: the argument must be a DrmSessionEventListener.EventDispatcher, on which
     * drmKeysRemoved is called.
     */
    @Override
    public final void accept(Object o) {
        ((DrmSessionEventListener.EventDispatcher) o).drmKeysRemoved();
    }

    @Override
    public final Object apply(Object o) {
        // Kind 14 calls JumpRopeV2Alg_114.JumpState.absYDeltaBoxed; every other kind, not only 15,
        // casts to the JumpRopeV2Alg_115 point delta and calls absYDeltaAsFloat.
        switch (kind) {
            case 14:
                return JumpRopeV2Alg_114.JumpState.absYDeltaBoxed((JumpRopeV2Alg_114.PointDelta) o);
            default:
                return JumpRopeV2Alg_115.JumpState.absYDeltaAsFloat((JumpRopeV2Alg_115.PointDelta) o);
        }
    }

    @Override
    public final double applyAsDouble(Object o) {
        // The expected argument type changes with kind: 11, 12, 19 and the default take a
        // JumpCompleteInfo, while 13, 15, 16, 18 and 20 take a PointDelta. Kind 17 and any other
        // unlisted value fall to the JumpRopeV2Alg_120 branch.
        switch (this.kind) {
            case 11:
                return JumpRopeV2Alg_111.JumpState.absPositiveAvgYDeltaAsDouble((JumpRopeV2Alg_111.JumpCompleteInfo) o);
            case 12:
                return JumpRopeV2Alg_112.JumpState.negativeAbsAvgYDeltaValue((JumpRopeV2Alg_112.JumpCompleteInfo) o);
            case 13:
                return JumpRopeV2Alg_113.JumpState.deltaMetricOf((JumpRopeV2Alg_113.PointDelta) o);
            case 15:
                return JumpRopeV2Alg_114.JumpState.yDeltaOf((JumpRopeV2Alg_114.PointDelta) o);
            case 16:
                return JumpRopeV2Alg_115.JumpState.absYDelta((JumpRopeV2Alg_115.PointDelta) o);
            case 18:
                return JumpRopeV2Alg_116.JumpState.getHeadConfidence((JumpRopeV2Alg_116.PointDelta) o);
            case 19:
                return JumpRopeV2Alg_116.JumpState.getNegativeAvgYDeltaKey((JumpRopeV2Alg_116.JumpCompleteInfo) o);
            case 20:
                return JumpRopeV2Alg_117.JumpState.yDeltaOf((JumpRopeV2Alg_117.PointDelta) o);
            default:
                return JumpRopeV2Alg_120.JumpState.getAbsPositiveAbsAvgYDeltaValue((JumpRopeV2Alg_120.JumpCompleteInfo) o);
        }
    }

    @Override
    public final Extractor[] createExtractors() {
        // Kind 28 returns FlacExtractor.a(); every other kind returns Mp4Extractor.b().
        switch (kind) {
            case 28:
                return FlacExtractor.a();
            default:
                return Mp4Extractor.b();
        }
    }

    public final Bundleable fromBundleItem(Bundle bundle) {
        // Kind 23 restores a Format, 24 a Rating, and any other kind a Timeline.Period, each from
        // the same bundle.
        switch (kind) {
            case 23:
                return Format.a(bundle);
            case 24:
                return Rating.a(bundle);
            default:
                return Timeline.Period.a(bundle);
        }
    }

    @Override
    public final void release() {
        com.google.android.exoplayer2.drm.j_2.a();
    }
    /**
     * Both branches call createExtractors(), so neither the uri nor the map is read and the result
     * depends only on kind, as with the no-argument overload.
     */
    public final Extractor[] createExtractorsForUri(Uri uri,  Map map) {
        switch (this.kind) {
            case 28:
                return createExtractors();
            default:
                return createExtractors();
        }
    }

    @Override
    public final void invoke(Object o) {
        // Kind 6 expects a media3 Player.Listener and calls onRenderedFirstFrame; any other kind
        // expects an exoplayer2 Player.Listener and calls onSeekProcessed, so the listener's
        // package must match the kind.
        switch (kind) {
            case 6:
                ((androidx.media3.common.Player.Listener) o).onRenderedFirstFrame();
                return;
            default:
                ((Player.Listener) o).onSeekProcessed();
                return;
        }
    }

    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        int[] order = ExtractorCatalog.extractorOrder;
        // Loads the class by name on each call: ClassNotFoundException if it is absent,
        // ClassCastException from asSubclass if it is not a media3 Extractor,
        // NoSuchMethodException if it has no public no-argument constructor.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(androidx.media3.extractor.Extractor.class).getConstructor();
    }

    @Override
    public final androidx.media3.common.d_2 fromBundle(Bundle bundle) {
        ImmutableList list;
        // Kinds 1 and 4 restore ratings after checking the stored type code, kind 2 a
        // MediaItem.LocalConfiguration, and every other kind a Tracks object.
        switch (kind) {
            case 1: {
                String str = i_2.e;
                boolean z = true;
                // checkArgument passes only when the int under p_2.a is exactly 0; a missing key
                // reads as -1 and fails with IllegalArgumentException.
                Assertions.checkArgument(bundle.getInt(p_2.a, -1) != 0 ? false : z);
                // When the flag under i_2.e is true, the HeartRating takes the boolean under
                // i_2.f; otherwise the no-argument constructor is used, and a missing key counts
                // as false.
                return bundle.getBoolean(i_2.e, false)
                        ? new HeartRating(bundle.getBoolean(i_2.f, false))
                        : new HeartRating();
            }
            case 2: {
                // Absent DRM or ads sub-bundles become null fields instead of throwing.
                Bundle orNull = bundle.getBundle(j_2.g_2.k);
                MediaItem.DrmConfiguration fromBundle2 = orNull == null
                        ? null
                        : (MediaItem.DrmConfiguration) MediaItem.DrmConfiguration.fromBundle(orNull);
                Bundle bundleOrNull2 = bundle.getBundle(j_2.g_2.l);
                androidx.media3.common.MediaItem.AdsConfiguration fromBundle3 = bundleOrNull2 == null
                        ? null
                        : (androidx.media3.common.MediaItem.AdsConfiguration) MediaItem.AdsConfiguration.fromBundle(bundleOrNull2);
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(j_2.g_2.m);
                // A missing list gives an empty ImmutableList; otherwise each entry is rebuilt
                // through an IndexedCreator of kind 2.
                if (parcelableArrayList == null) {
                    list = ImmutableList.of();
                } else {
                    IndexedCreator creator = new IndexedCreator(2);
                    list = BundleLists.fromBundleList(creator, parcelableArrayList);
                }
                ImmutableList immutableList = list;
                ArrayList parcelableArrayList2 = bundle.getParcelableArrayList(j_2.g_2.o);
                ImmutableList configList = parcelableArrayList2 == null
                        ? ImmutableList.of()
                        : androidx.media3.common.util.BundleCollectionUtil.fromBundleList(MediaItem.SubtitleConfiguration::fromBundle, parcelableArrayList2);
                // The uri is the only required value: requireNonNull throws NullPointerException
                // when its key is missing, while the two strings read below may be null.
                Uri uri = (Uri) Objects.requireNonNull((Uri) bundle.getParcelable(j_2.g_2.i));
                String v  =  bundle.getString(j_2.g_2.j);
                String w   =  bundle.getString(j_2.g_2.n);
                MediaItem.LocalConfiguration configuration = new MediaItem.LocalConfiguration (uri,v, fromBundle2, fromBundle3, immutableList, w, configList, null);

                return configuration;
            }
            case 4: {
                String str = r_2.e;
                boolean z = true;
                // Same check as kind 1, except the stored code must be 3.
                Assertions.checkArgument(bundle.getInt(p_2.a, -1) != 3 ? false : z);
                return bundle.getBoolean(r_2.e, false)
                        ? new ThumbRating(bundle.getBoolean(r_2.f, false))
                        : new ThumbRating();
            }
            default: {
                // A missing group list yields a Tracks with no groups.
                ArrayList parcelableArrayList3 = bundle.getParcelableArrayList(w_2.c);
                ImmutableList of = parcelableArrayList3 == null
                        ? ImmutableList.of()
                        : androidx.media3.common.util.BundleCollectionUtil.fromBundleList(Tracks.Group::fromBundle, parcelableArrayList3);
                return new Tracks(of);
            }
        }
    }

    /**
     * Ignores the uri and map and returns the same fresh single-ContainerExtractor array as
     * getExtractors.
     */
    @Override
    public final androidx.media3.extractor.Extractor[] createExtractors(Uri uri, Map map) {
        return getExtractors();
    }
}
