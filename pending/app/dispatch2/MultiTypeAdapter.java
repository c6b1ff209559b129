/*
 * One int chosen at construction makes a single object serve many single-method callbacks:
 * fromBundle, accept and applyAsDouble switch on that int, and every other method ignores it.
 * fromBundle rebuilds media objects (a Format, a live configuration, percentage or star ratings, a
 * track override) from Bundle entries, with the defaults of an unset instance wherever a key is
 * missing. The remaining methods score codecs by name, supply a transport-stream extractor, check
 * a capture result, log errors, turn jump-rope records into numbers, and look up a FLAC extractor
 * constructor by reflection. Objects share no state beyond the immutable variant.
 */
package app.dispatch2;

import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.Metadata;
import androidx.media3.common.d_2;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.h_2;
import androidx.media3.common.Format;
import androidx.media3.common.j_2;
import androidx.media3.common.MediaItem;
import androidx.media3.common.l_2;
import androidx.media3.common.PercentageRating;
import androidx.media3.common.p_2;
import androidx.media3.common.Rating;
import androidx.media3.common.q_2;
import androidx.media3.common.StarRating;

import codec.CodecEntry;
import codec.CodecQuery;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_111;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_112;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_113;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_114;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_115;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_116;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_117;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_120;
import com.google.common.collect.ImmutableList;
import androidx.media3.extractor.Extractor;
import extractor.ExtractorFactory;
import extractor.ExtractorRegistry;
import functions.Trackable;
import functions.ValueMapper;
import mediautil.BundleUtils;
import androidx.media3.common.util.Assertions;
import mediautil.TimeOffsetAdjuster;
import io.reactivex.functions.Consumer;
import resourceLoader.StreamReaderFactory;
import resourceLoader.TransportStreamExtractor;
import tracks.TrackPicker;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;

public final class MultiTypeAdapter implements CapturePipeline.ResultListener.Checker, d_2.a_2, CodecQuery.CodecScorer,
        ExtractorRegistry.ExtensionLoader.ConstructorProvider, ExtractorFactory, Consumer, Trackable, ValueMapper {
    /**
     * Picks the branch in fromBundle (4 to 7, else track override), accept (16, else logging) and
     * applyAsDouble (18, 20 to 28, else the 120 algorithm); any value not listed falls into each
     * switch's default branch.
     */
    public final int variant;

    public MultiTypeAdapter(int variant) {
        this.variant = variant;
    }

    @Override
    public final int getScore(Object member) {
        // Ranks codec entries by name prefix alone, for example "OMX.google.aac.decoder" scores 1
        // and any other name scores 0, so software codecs with that prefix come first.
        final CodecEntry codecVar = (CodecEntry) member;
        return codecVar.name.startsWith("OMX.google") ? 1 : 0;
    }

    public final Extractor[] buildExtractors() {
        // Each call builds new instances: a zero time offset and an empty list passed to the
        // reader factory, so extractors are never shared between callers.
        return new Extractor[]{new TransportStreamExtractor(new TimeOffsetAdjuster(0L), new StreamReaderFactory(ImmutableList.of()))};
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        // The URI and response headers are ignored; the result does not depend on the source.
        return buildExtractors();
    }

    @Override
    public final boolean matchesCapture(TotalCaptureResult result) {
        // Delegates with the flag fixed to false, so this checker always runs the false-flag form
        // of the check.
        return CapturePipeline.checkCapture(result, false);
    }

    @Override
    public final d_2 fromBundle(Bundle bundle) {
        switch (variant) {
            case 4:
                // A freshly built Format supplies the default for every field whose key is absent,
                // so a missing entry keeps the unset value instead of zero or null.
                final Format format = new Format.Builder().build();
                final Format.Builder builder = new Format.Builder();

                if (bundle != null) {
                    // The class loader is set so that Parcelable values such as the metadata and
                    // the nested parcelable can be read back from the bundle.
                    final ClassLoader classLoader = BundleUtils.class.getClassLoader();
                    bundle.setClassLoader(classLoader);
                }

                final String id = bundle.getString(h_2.J);
                builder.a = (id == null) ? format.a : id;

                final String label = bundle.getString(h_2.K);
                builder.b = (label == null) ? format.b : label;

                final String language = bundle.getString(h_2.L);
                builder.c = (language == null) ? format.c : language;

                builder.d = bundle.getInt(h_2.M, format.d);
                builder.e = bundle.getInt(h_2.N, format.e);
                builder.f = bundle.getInt(h_2.O, format.f);
                builder.g = bundle.getInt(h_2.P, format.g);

                final String codecs = bundle.getString(h_2.Q);
                builder.h = (codecs == null) ? format.i : codecs;

                final Metadata metadata = bundle.getParcelable(h_2.R);
                builder.i = (metadata == null) ? format.j : metadata;

                final String sampleMimeType = bundle.getString(h_2.S);
                builder.j = (sampleMimeType == null) ? format.k : sampleMimeType;

                final String containerMimeType = bundle.getString(h_2.T);
                builder.k = (containerMimeType == null) ? format.l : containerMimeType;

                builder.l = bundle.getInt(h_2.U, format.m);

                // Arrays are read from consecutive numbered keys starting at 0 and stop at the
                // first missing one, so keys 0 and 1 present with 2 absent give two arrays, while
                // a gap at 1 drops every later array.
                final ArrayList<byte[]> initializationData = new ArrayList<>();
                int j = 0;
                while (true) {
                    final byte[] data = bundle.getByteArray(h_2.c(j));
                    if (data == null) {
                        break;
                    }
                    initializationData.add(data);
                    j++;
                }
                builder.m = initializationData;

                builder.n = bundle.getParcelable(h_2.W);
                builder.o = bundle.getLong(h_2.X, format.p);
                builder.p = bundle.getInt(h_2.Y, format.q);
                builder.q = bundle.getInt(h_2.Z, format.r);
                builder.r = bundle.getFloat(h_2.h0, format.s);
                builder.s = bundle.getInt(h_2.i0, format.t);
                builder.t = bundle.getFloat(h_2.j0, format.u);
                builder.u = bundle.getByteArray(h_2.k0);
                builder.v = bundle.getInt(h_2.l0, format.w);
                final Bundle colorInfoBundle = bundle.getBundle(h_2.m0);
                // Color info is set only when its nested bundle exists; otherwise the builder
                // keeps its own default.
                if (colorInfoBundle != null) {
                    builder.w = (ColorInfo) ColorInfo.fromBundle(colorInfoBundle);
                }
                builder.x = bundle.getInt(h_2.n0, format.y);
                builder.y = bundle.getInt(h_2.o0, format.z);
                builder.z = bundle.getInt(h_2.p0, format.A);
                builder.A = bundle.getInt(h_2.q0, format.B);
                builder.B = bundle.getInt(h_2.r0, format.C);
                builder.C = bundle.getInt(h_2.s0, format.D);
                builder.D = bundle.getInt(h_2.u0, format.E);
                builder.E = bundle.getInt(h_2.v0, format.F);
                builder.F = bundle.getInt(h_2.t0, format.G);
                // Builds the Format from the builder once every field has been copied in.
                return new Format(builder);
            case 5:
                // Every live-configuration field falls back to the matching field of UNSET, so an
                // empty bundle yields an object equal in value to UNSET.
                final MediaItem.LiveConfiguration defaults = MediaItem.LiveConfiguration.UNSET;
                final long durationUs = bundle.getLong(j_2.f_2.g, defaults.a);
                final long maxLockedTimeUs = bundle.getLong(j_2.f_2.h, defaults.b);
                final long minLockedTimeUs = bundle.getLong(j_2.f_2.i, defaults.c);
                final float maxLockedRatio = bundle.getFloat(j_2.f_2.j, defaults.d);
                final float minLockedRatio = bundle.getFloat(j_2.f_2.k, defaults.e);
                return new MediaItem.LiveConfiguration(durationUs, maxLockedTimeUs, minLockedTimeUs, maxLockedRatio, minLockedRatio);
            case 6:
                // The stored rating type must equal 1, or an IllegalArgumentException is thrown
                // before anything else is read.
                Assertions.checkArgument(bundle.getInt(p_2.a, -1) == 1);
                final float rate = bundle.getFloat(l_2.d, -1f);
                // The value -1 marks an unrated percentage, so a missing key gives the no-argument
                // (unrated) rating.
                return rate == -1f ? new PercentageRating() : new PercentageRating(rate);
            case 7:
                // Same guard as the percentage case, but the stored type must equal 2.
                Assertions.checkArgument(bundle.getInt(p_2.a, -1) == 2);
                // Star count defaults to 5; a rating of -1 (absent) makes an unrated rating with
                // that count, any other value makes a rated one.
                final int maxStars = bundle.getInt(q_2.e, 5);
                final float starRating = bundle.getFloat(q_2.f, -1f);
                return starRating == -1.0f ? new StarRating(maxStars) : new StarRating(maxStars, starRating);
            default:
                final int type = bundle.getInt(TrackPicker.TrackOverride.KEY_TYPE, -1);
                final int[] types = bundle.getIntArray(TrackPicker.TrackOverride.KEY_TYPES);
                final int parentType = bundle.getInt(TrackPicker.TrackOverride.KEY_PARENT_TYPE, -1);
                // Both type fields default to -1, so a bundle missing either key fails this check
                // with IllegalArgumentException.
                Assertions.checkArgument(type >= 0 && parentType >= 0);
                // Dereferencing the array forces a NullPointerException when the types array key
                // is absent, before the override is built.
                types.getClass();
                return new TrackPicker.TrackOverride(type, types, parentType);
        }
    }

    @Override
    public final void accept(Object throwable) {
        switch (variant) {
            case 16:
                final String mimeType = (String) throwable;
                break;
            default:
                // Any variant other than 16 expects a Throwable and logs it under fixed tag and
                // message strings; another type fails the cast.
                LogUtils.errorWithThrowable("ShareFragment", "saveImage()", (Throwable) throwable);
                break;
        }
    }

    @Override
    public final Object apply(Object c) {
        // Does not read the variant; every instance maps the point delta through the same
        // algorithm class.
        return JumpRopeV2Alg_112.JumpState.mapPointDelta((JumpRopeV2Alg_112.PointDelta) c);
    }

    @Override
    public final double applyAsDouble(Object value) {
        // Each case casts to a type from one algorithm class, so the input must match the variant
        // or a ClassCastException follows; variant 19, for example, falls to the default branch.
        switch (variant) {
            case 18:
                return JumpRopeV2Alg_111.JumpState.completeInfoValue((JumpRopeV2Alg_111.JumpCompleteInfo) value);
            case 20:
                return JumpRopeV2Alg_112.JumpState.completeInfoValue((JumpRopeV2Alg_112.JumpCompleteInfo) value);
            case 21:
                return JumpRopeV2Alg_113.JumpState.pointDeltaValue((JumpRopeV2Alg_113.PointDelta) value);
            case 22:
                return JumpRopeV2Alg_113.JumpState.completeInfoValue((JumpRopeV2Alg_113.JumpCompleteInfo) value);
            case 23:
                return JumpRopeV2Alg_114.JumpState.pointDeltaValue((JumpRopeV2Alg_114.PointDelta) value);
            case 24:
                return JumpRopeV2Alg_115.JumpState.pointDeltaValue((JumpRopeV2Alg_115.PointDelta) value);
            case 25:
                return JumpRopeV2Alg_115.JumpState.completeInfoValue((JumpRopeV2Alg_115.JumpCompleteInfo) value);
            case 26:
                return JumpRopeV2Alg_116.JumpState.pointDeltaValue((JumpRopeV2Alg_116.PointDelta) value);
            case 27:
                return JumpRopeV2Alg_116.JumpState.completeInfoValue((JumpRopeV2Alg_116.JumpCompleteInfo) value);
            case 28:
                return JumpRopeV2Alg_117.JumpState.pointDeltaValue((JumpRopeV2Alg_117.PointDelta) value);
            default:
                return JumpRopeV2Alg_120.JumpState.completeInfoValue((JumpRopeV2Alg_120.JumpCompleteInfo) value);
        }
    }

    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Calls the static isAvailable method by reflection; Boolean.TRUE.equals yields false for
        // a null or non-Boolean result instead of throwing.
        final boolean isFlacExtensionAvailable = Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null));
        // When the library is available this returns the extractor constructor taking one int;
        // otherwise it returns null, so callers must handle a missing constructor, and a missing
        // class throws ClassNotFoundException.
        return isFlacExtensionAvailable ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(int.class) : null;
    }
}
