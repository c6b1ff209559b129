/*
 * Packs many small callback roles into one immutable object: the kind passed to the constructor is
 * its only state, and each interface method switches on it, with a default branch taking every
 * unlisted kind. accept hands a value to a renderer callback or an error logger, apply returns a
 * constant or tests a list, applyAsDouble pulls a number from jump rope records, invoke fires DRM
 * key events on a playback listener, and the two fromBundle methods rebuild media objects from
 * Bundle fields. Each branch casts its argument, so a kind paired with the wrong input type fails
 * with ClassCastException.
 */
package app.callbacks2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.ui.base.DrillRecordActivity;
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
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import io.reactivex.functions.Consumer;

/**
 * Because one class serves every interface, any method may be called on any instance, and for a
 * kind it does not list it simply runs its default branch.
 */
public final class DispatchAdapter implements
        mediautil.Loader.LoadCallback,
        functions.ListenerCallback,
        androidx.media3.common.d_2.a_2,
        mediautil.SynthInputSource,
        playerevents.Player2.PlayerListener,
        extractor.ExtractorFactory,
        Consumer,
        tracking.Trackable,
        Bundleable.Creator
{

    // Selects which of the merged callbacks this instance runs.
    final public int kind;

    /**
     * Fixes the role for the object's lifetime, since kind is final.
     */
    public DispatchAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Builds a fresh one-element array holding a new ExtractorImpl on each call, so callers never
     * share extractor instances between calls.
     */
    public extractor.Extractor2[] getExtractors() {
        return new extractor.Extractor2[]{new resourceLoader.ExtractorImpl()};
    }

    /**
     * Kind 10 passes the value to a renderer callback's onReady, kind 15 hands it to
     * DrillRecordActivity's sign batch error logger, and every other kind logs it as an exception
     * under the SimpleLogger tag; in the last two cases the value must be a Throwable.
     */
    @Override
    public void accept(Object value) {
        switch (kind) {
            case 10:
                playerevents.Renderer.RendererCallback callback = (playerevents.Renderer.RendererCallback) value;
                callback.onReady();
                break;
            case 15:
                DrillRecordActivity.logSignBatchError((Throwable) value);
                break;
            default:
                LogUtils.exception("SimpleLogger", (Throwable) value);
                break;
        }
    }

    /**
     * Kind 0 ignores its input and yields true; any other kind expects a List and reports whether
     * it holds Boolean.TRUE, so [false, true] gives true while [false] or an empty list gives
     * false.
     */
    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 0:
                // Void has no instances, so this cast only succeeds when input is null; the local
                // is never read.
                Void ignored = (Void) input;
                return true;
            default:
                // contains(true) autoboxes to Boolean.TRUE and compares with equals, so null or
                // non-Boolean elements never match.
                return ((List) input).contains(true);
        }
    }

    /**
     * Each kind from 17 to 25 reads one number through a static helper on the matching JumpState
     * class, and the value's class must match that branch; any other kind goes to the
     * JumpRopeV2Alg_120 branch.
     */
    @Override
    public double applyAsDouble(Object value) {
        switch (kind) {
            case 17:
                return JumpRopeV2Alg_111.JumpState.yDeltaOf((JumpRopeV2Alg_111.PointDelta) value);
            case 18:
                return JumpRopeV2Alg_112.JumpState.yDeltaValue((JumpRopeV2Alg_112.PointDelta) value);
            case 19:
                return JumpRopeV2Alg_113.JumpState.completeInfoValue((JumpRopeV2Alg_113.JumpCompleteInfo) value);
            case 20:
                // Kinds 20 and 21 use the same algorithm class but different record types,
                // PointDelta versus JumpCompleteInfo, so swapping their inputs fails the cast;
                // kinds 24 and 25 pair up the same way.
                return JumpRopeV2Alg_114.JumpState.headConfidenceOf((JumpRopeV2Alg_114.PointDelta) value);
            case 21:
                return JumpRopeV2Alg_114.JumpState.negativeAvgYDeltaValue((JumpRopeV2Alg_114.JumpCompleteInfo) value);
            case 22:
                return JumpRopeV2Alg_115.JumpState.positiveAbsAvgYDeltaValue((JumpRopeV2Alg_115.JumpCompleteInfo) value);
            case 23:
                return JumpRopeV2Alg_116.JumpState.sortKeyPositiveAbsYDelta((JumpRopeV2Alg_116.JumpCompleteInfo) value);
            case 24:
                return JumpRopeV2Alg_117.JumpState.headConfidenceValue((JumpRopeV2Alg_117.PointDelta) value);
            case 25:
                return JumpRopeV2Alg_117.JumpState.negativeAbsAvgYDeltaValue((JumpRopeV2Alg_117.JumpCompleteInfo) value);
            default:
                return JumpRopeV2Alg_120.JumpState.getYDelta((JumpRopeV2Alg_120.PointDelta) value);
        }
    }

    /**
     * Ignores the URI and the map and returns the same one-extractor set as getExtractors.
     */
    @Override
    public extractor.Extractor2[] createExtractors(Uri uri, Map map) {
        return getExtractors();
    }



    /**
     * Kind 28 rebuilds PlaybackParameters, kind 27 a LiveConfiguration and any other kind
     * AudioAttributes, each through that class's static a(bundle) factory, so the Bundle must
     * carry that class's fields.
     */
    @Override
    public Bundleable fromBundle_2(Bundle bundle) {
        switch (kind) {
            case 28:
                PlaybackParameters playbackParameters = PlaybackParameters.a(bundle);
                return playbackParameters;
            case 27:
                MediaItem.LiveConfiguration liveConfiguration = MediaItem.LiveConfiguration.a(bundle);
                return liveConfiguration;
            default:
                AudioAttributes audioAttributes = AudioAttributes.a(bundle);
                return audioAttributes;
        }
    }

    /**
     * Kind 0 reports loaded DRM keys and every other kind reports removed keys, casting the
     * argument to PlaybackListener in both cases.
     */
    @Override
    public void invoke(Object listener) {
        switch (kind) {
            case 0:
                PlaybackListener playbackListener = (PlaybackListener) listener;
                playbackListener.onDrmKeysLoaded();
                break;
            default:
                // The variable declared under case 0 stays in scope for the rest of the switch
                // block, so this branch assigns it instead of declaring a new one.
                playbackListener = (PlaybackListener) listener;
                playbackListener.onDrmKeysRemoved();
                break;
        }
    }

    /**
     * Nothing to free: the adapter holds only its kind.
     */
    @Override
    public void release() {

    }

    /**
     * The eventTime argument is accepted but not stored, so the object behaves exactly like one
     * built with the single-argument constructor.
     */
    public DispatchAdapter(PlaybackListener.EventTime eventTime, int kind) {
        this.kind = kind;
    }


    /**
     * Rebuilds an object chosen by kind: 2 gives an AdPlaybackState, 4 clipping properties, 5
     * media metadata, 7 a track group, 8 a caption, and any other kind wraps the Bundle in a
     * BundledItem. Missing keys fall back to defaults instead of failing, except where the
     * clipping checks reject a bad value.
     */
    @Override
    public androidx.media3.common.d_2 fromBundle(Bundle bundle) {
        switch (kind) {
            case 2:
                // A missing ad group list leads to the empty array below, so a Bundle without ads
                // still yields a state.
                ArrayList adGroupBundles = bundle.getParcelableArrayList(androidx.media3.common.a_2.i);
                androidx.media3.common.AdPlaybackState.AdGroup[] adGroups;
                if (adGroupBundles != null) {
                    adGroups = new androidx.media3.common.AdPlaybackState.AdGroup[adGroupBundles.size()];
                    int index = 0;
                    // Converts each nested Bundle in list order, so ad group indices match their
                    // positions in the saved list.
                    while (index < adGroupBundles.size()) {
                        adGroups[index] = ((androidx.media3.common.AdPlaybackState.AdGroup) androidx.media3.common.AdPlaybackState.AdGroup.fromBundle(((Bundle) adGroupBundles.get(index))));
                        index++;
                    }
                } else {
                    adGroups = new androidx.media3.common.AdPlaybackState.AdGroup[0];
                }
                // The first constructor argument is null, and the three trailing values default to
                // 0, Long.MIN_VALUE + 1 and 0 when their keys are absent.
                return new androidx.media3.common.AdPlaybackState(null, adGroups, bundle.getLong(androidx.media3.common.a_2.j, 0L), bundle.getLong(androidx.media3.common.a_2.k, -9223372036854775807L), bundle.getInt(androidx.media3.common.a_2.l, 0));
            case 4:
                androidx.media3.common.MediaItem.ClippingConfiguration.Builder clippingBuilder = new androidx.media3.common.MediaItem.ClippingConfiguration.Builder();
                androidx.media3.common.MediaItem.ClippingConfiguration clippingDefaults = androidx.media3.common.MediaItem.ClippingConfiguration.UNSET;
                // Defaults come from ClippingConfiguration.UNSET, so an empty Bundle reproduces
                // the unset clipping.
                long startPositionMs = bundle.getLong(androidx.media3.common.j_2.c_2.g, clippingDefaults.a);
                // checkArgument throws IllegalArgumentException for a negative start such as -1.
                androidx.media3.common.util.Assertions.checkArgument(startPositionMs >= 0L);
                clippingBuilder.a = startPositionMs;
                long endPositionMs = bundle.getLong(androidx.media3.common.j_2.c_2.h, clippingDefaults.b);
                // Long.MIN_VALUE is allowed besides non-negative ends; any other negative end,
                // such as -5, throws.
                androidx.media3.common.util.Assertions.checkArgument(endPositionMs == Long.MIN_VALUE || endPositionMs >= 0L);
                clippingBuilder.b = endPositionMs;
                // The three flags likewise fall back to UNSET's values when their keys are
                // missing.
                clippingBuilder.c = bundle.getBoolean(androidx.media3.common.j_2.c_2.i, clippingDefaults.c);
                clippingBuilder.d = bundle.getBoolean(androidx.media3.common.j_2.c_2.j, clippingDefaults.d);
                clippingBuilder.e = bundle.getBoolean(androidx.media3.common.j_2.c_2.k, clippingDefaults.e);
                return new androidx.media3.common.MediaItem.ClippingProperties(clippingBuilder);
            case 5:
                androidx.media3.common.MediaMetadata.Builder metadataBuilder = new androidx.media3.common.MediaMetadata.Builder();
                metadataBuilder.a = bundle.getCharSequence(androidx.media3.common.k_2.J);
                metadataBuilder.b = bundle.getCharSequence(androidx.media3.common.k_2.K);
                metadataBuilder.c = bundle.getCharSequence(androidx.media3.common.k_2.L);
                metadataBuilder.d = bundle.getCharSequence(androidx.media3.common.k_2.M);
                metadataBuilder.e = bundle.getCharSequence(androidx.media3.common.k_2.N);
                metadataBuilder.f = bundle.getCharSequence(androidx.media3.common.k_2.O);
                metadataBuilder.g = bundle.getCharSequence(androidx.media3.common.k_2.P);
                byte[] artworkData = bundle.getByteArray(androidx.media3.common.k_2.S);
                String artworkTypeKey = androidx.media3.common.k_2.s0;
                // The type is boxed only when its key exists, so an absent type stays null instead
                // of the 0 that getInt returns for a missing key.
                Integer artworkType = bundle.containsKey(artworkTypeKey) ? Integer.valueOf(bundle.getInt(artworkTypeKey)) : null;
                // Cloning gives the builder its own copy, so later writes to the Bundle's array do
                // not reach the metadata.
                metadataBuilder.j = artworkData != null ? (byte[]) artworkData.clone() : null;
                metadataBuilder.k = artworkType;
                metadataBuilder.l = ((Uri) bundle.getParcelable(androidx.media3.common.k_2.T));
                metadataBuilder.x = bundle.getCharSequence(androidx.media3.common.k_2.l0);
                metadataBuilder.y = bundle.getCharSequence(androidx.media3.common.k_2.m0);
                metadataBuilder.z = bundle.getCharSequence(androidx.media3.common.k_2.n0);
                metadataBuilder.C = bundle.getCharSequence(androidx.media3.common.k_2.q0);
                metadataBuilder.D = bundle.getCharSequence(androidx.media3.common.k_2.r0);
                metadataBuilder.E = bundle.getCharSequence(androidx.media3.common.k_2.t0);
                metadataBuilder.G = bundle.getBundle(androidx.media3.common.k_2.w0);
                String ratingKey = androidx.media3.common.k_2.Q;
                // A rating is decoded only when its key exists and maps to a non-null Bundle;
                // otherwise the builder keeps its default, and the second rating below follows the
                // same rule.
                if (bundle.containsKey(ratingKey)) {
                    Bundle ratingBundle = bundle.getBundle(ratingKey);
                    if (ratingBundle != null) {
                        metadataBuilder.h = (androidx.media3.common.Rating) androidx.media3.common.Rating.fromBundle(ratingBundle);
                    }
                }
                ratingKey = androidx.media3.common.k_2.R;
                if (bundle.containsKey(ratingKey)) {
                    Bundle otherRatingBundle = bundle.getBundle(ratingKey);
                    if (otherRatingBundle != null) {
                        metadataBuilder.i = (androidx.media3.common.Rating) androidx.media3.common.Rating.fromBundle(otherRatingBundle);
                    }
                }
                // Each int and boolean field from here on is copied only when its key is present,
                // because getInt and getBoolean return 0 or false for missing keys and would
                // overwrite the builder defaults.
                String numberKey = androidx.media3.common.k_2.U;
                if (bundle.containsKey(numberKey)) {
                    metadataBuilder.m = bundle.getInt(numberKey);
                }
                if ((bundle.containsKey(androidx.media3.common.k_2.V))) {
                    metadataBuilder.n = bundle.getInt(androidx.media3.common.k_2.V);
                }
                if ((bundle.containsKey(androidx.media3.common.k_2.W))) {
                    metadataBuilder.o = bundle.getInt(androidx.media3.common.k_2.W);
                }
                if ((bundle.containsKey(androidx.media3.common.k_2.v0))) {
                    metadataBuilder.p = bundle.getBoolean(androidx.media3.common.k_2.v0);
                }
                if ((bundle.containsKey(androidx.media3.common.k_2.X))) {
                    metadataBuilder.q = bundle.getBoolean(androidx.media3.common.k_2.X);
                }
                if ((bundle.containsKey(androidx.media3.common.k_2.Y))) {
                    metadataBuilder.r = bundle.getInt(androidx.media3.common.k_2.Y);
                }
                if ((bundle.containsKey(androidx.media3.common.k_2.Z))) {
                    metadataBuilder.s = bundle.getInt(androidx.media3.common.k_2.Z);
                }
                if ((bundle.containsKey(androidx.media3.common.k_2.h0))) {
                    metadataBuilder.t = bundle.getInt(androidx.media3.common.k_2.h0);
                }
                if (bundle.containsKey(androidx.media3.common.k_2.i0)) {
                    metadataBuilder.u = bundle.getInt(androidx.media3.common.k_2.i0);
                }
                if (bundle.containsKey(androidx.media3.common.k_2.j0)) {
                    metadataBuilder.v = bundle.getInt(androidx.media3.common.k_2.j0);
                }
                if (bundle.containsKey(androidx.media3.common.k_2.k0)) {
                    metadataBuilder.w = bundle.getInt(androidx.media3.common.k_2.k0);
                }
                if (bundle.containsKey(androidx.media3.common.k_2.o0)) {
                    metadataBuilder.A = bundle.getInt(androidx.media3.common.k_2.o0);
                }
                if (bundle.containsKey(androidx.media3.common.k_2.p0)) {
                    metadataBuilder.B = bundle.getInt(androidx.media3.common.k_2.p0);
                }
                if (bundle.containsKey(androidx.media3.common.k_2.u0)) {
                    metadataBuilder.F = bundle.getInt(androidx.media3.common.k_2.u0);
                }
                return new androidx.media3.common.MediaMetadata(metadataBuilder);
            case 7:
                ArrayList formatBundles = bundle.getParcelableArrayList(androidx.media3.common.t_2.f);
                // A missing format list becomes an empty ImmutableList; otherwise each Bundle goes
                // through Format.fromBundle in order.
                List formats = formatBundles == null ? ImmutableList.of() : androidx.media3.common.util.BundleCollectionUtil.fromBundleList(androidx.media3.common.Format::fromBundle, formatBundles);
                // toArray with a zero-length array lets the list allocate an array of exactly its
                // own size.
                return new androidx.media3.common.TrackGroup(bundle.getString(androidx.media3.common.t_2.g, ""), (androidx.media3.common.Format[]) formats.toArray(new androidx.media3.common.Format[0]));
            case 8:
                subtitle.Caption empty = subtitle.Caption.EMPTY;
                subtitle.Caption.Builder captionBuilder = new subtitle.Caption.Builder();
                // Each object field overrides the builder only when non-null, so absent entries
                // keep the builder defaults.
                CharSequence text = bundle.getCharSequence(subtitle.Caption.FIELD_TEXT);
                if (text != null) {
                    captionBuilder.text = text;
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(subtitle.Caption.FIELD_TEXT_ALIGNMENT);
                if (alignment != null) {
                    captionBuilder.textAlignment = alignment;
                }

                alignment = (Layout.Alignment) bundle.getSerializable(subtitle.Caption.FIELD_MULTI_ROW_ALIGNMENT);
                if (alignment != null) {
                    captionBuilder.multiRowAlignment = alignment;
                }

                Bitmap bitmap = (Bitmap) bundle.getParcelable(subtitle.Caption.FIELD_BITMAP);
                if (bitmap != null) {
                    captionBuilder.bitmap = bitmap;
                }

                String valueKey = subtitle.Caption.FIELD_LINE;
                // Line value and line type are set together or not at all: if the Bundle has the
                // value but not the type, both keep their defaults.
                if (bundle.containsKey(valueKey)) {
                    String typeKey = subtitle.Caption.FIELD_LINE_TYPE;
                    if (bundle.containsKey(typeKey)) {
                        captionBuilder.line = bundle.getFloat(valueKey);
                        captionBuilder.lineType = bundle.getInt(typeKey);
                    }
                }

                String key = subtitle.Caption.FIELD_LINE_ANCHOR;
                if (bundle.containsKey(key)) {
                    captionBuilder.lineAnchor = bundle.getInt(key);
                }

                key = subtitle.Caption.FIELD_POSITION;
                if (bundle.containsKey(key)) {
                    captionBuilder.position = bundle.getFloat(key);
                }

                key = subtitle.Caption.FIELD_POSITION_ANCHOR;
                if (bundle.containsKey(key)) {
                    captionBuilder.positionAnchor = bundle.getInt(key);
                }

                // Text size and its type follow the same pairing rule as the line fields.
                valueKey = subtitle.Caption.FIELD_TEXT_SIZE;
                if (bundle.containsKey(valueKey)) {
                    String typeKey = subtitle.Caption.FIELD_TEXT_SIZE_TYPE;
                    if (bundle.containsKey(typeKey)) {
                        captionBuilder.textSize = bundle.getFloat(valueKey);
                        captionBuilder.textSizeType = bundle.getInt(typeKey);
                    }
                }

                key = subtitle.Caption.FIELD_SIZE;
                if (bundle.containsKey(key)) {
                    captionBuilder.size = bundle.getFloat(key);
                }

                key = subtitle.Caption.FIELD_BITMAP_HEIGHT;
                if (bundle.containsKey(key)) {
                    captionBuilder.bitmapHeight = bundle.getFloat(key);
                }

                key = subtitle.Caption.FIELD_WINDOW_COLOR;
                if (bundle.containsKey(key)) {
                    // Reading a colour marks it as set for now; the check below can still clear
                    // that flag.
                    captionBuilder.windowColor = bundle.getInt(key);
                    captionBuilder.windowColorSet = true;
                }

                // The colour only counts when the bundle also marks it as set.
                if (!bundle.getBoolean(subtitle.Caption.FIELD_WINDOW_COLOR_SET, false)) {
                    // For example, a Bundle with a colour but no set flag keeps the colour value
                    // while windowColorSet ends false.
                    captionBuilder.windowColorSet = false;
                }

                key = subtitle.Caption.FIELD_VERTICAL_TYPE;
                if (bundle.containsKey(key)) {
                    captionBuilder.verticalType = bundle.getInt(key);
                }

                key = subtitle.Caption.FIELD_SHEAR_DEGREES;
                if (bundle.containsKey(key)) {
                    captionBuilder.shearDegrees = bundle.getFloat(key);
                }

                return captionBuilder.build();
            default:
                // Every other kind wraps the Bundle unchanged in a BundledItem.
                return new bundles.BundledItem(bundle);
        }
    }
}
