/*
 * Implements a set of unrelated single-method callbacks in one class, where the integer kind given
 * at construction picks which body each interface method runs. The bodies rebuild media3 objects
 * from a Bundle, supply extractor arrays, log errors, and turn jump-rope pose data into a double
 * or a mapped object. Nothing is ever written after construction, so a caller must build the
 * instance with the kind whose branch it wants, and any kind a method does not list runs that
 * method's fallback branch.
 */
package app.dispatch4;

import android.net.Uri;
import android.os.Bundle;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.ui.base.ShareDialogFragment;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_111;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_112;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_113;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_114;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_115;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_116;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_117;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_120;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.text.CueGroup;
import extraction.Extractor2;
import extraction.ExtractorFactory;
import extractors.SingleExtractor;
import functions.Mapper;
import functions.Trackable;
import media.SynthInputSource;
import onSpriteHit.IdDecoder;
import io.reactivex.functions.Consumer;
import rendering.Renderer;
import util.ListenerCallback;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;

public final class FactoryDispatcher implements ListenerCallback,
                                                 androidx.media3.common.d_2.a_2,
                                                 SynthInputSource,
                                                 ExtractorFactory,
                                                 IdDecoder.IdFilter,
                                                 Consumer,
                                                 Trackable,
                                                 Mapper,
                                                 DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
                                                 ExtractorsFactory,
                                                 Bundleable.Creator {
  /**
   * Read by every switch below, and the same number can mean different things per method: 26 picks
   * the MP3 extractors in createExtractors, while fromBundle sends 26 to its VideoSize branch.
   */
  public final int kind;

  public FactoryDispatcher(int kind) {
    this.kind = kind;
  }

  // COMM or MLLT ids; with major version 2 the last id byte is not checked
  @Override
  public final boolean evaluate(int major, int minor, int pico, int patch, int build) {
    // Each alternative needs an exact minor, pico and patch triple, and any other triple is false
    // whatever major is; evaluate(3, 67, 79, 77, 0) is false because build must match, while
    // evaluate(2, 67, 79, 77, 0) is true.
    return (minor == 67 && pico == 79 && patch == 77 && (build == 77 || major == 2))
        || (minor == 77 && pico == 76 && patch == 76 && (build == 84 || major == 2));
  }

  @Override
  public final Constructor getConstructor() {
    return DefaultExtractorsFactory.a();
  }

  @Override
  public final androidx.media3.common.d_2 fromBundle(Bundle bundle) {
    // Kinds 2, 3 and 4 rebuild ads, subtitle and timeline-window objects; every other kind,
    // including 0, is read as a VideoSize.
    switch (kind) {
      case 2:
        {
          Uri uri = (Uri) bundle.getParcelable(androidx.media3.common.j_2.a_2.b);
          // Dereferencing the URI makes a bundle without that key throw NullPointerException here,
          // before any builder is created.
          uri.getClass();
          androidx.media3.common.MediaItem.AdsConfiguration.Builder builder = new androidx.media3.common.MediaItem.AdsConfiguration.Builder(uri);
          return new androidx.media3.common.MediaItem.AdsConfiguration(builder);
        }
      case 3:
        {
          Uri uri = (Uri) bundle.getParcelable(androidx.media3.common.j_2.j_3.h);
          // As in kind 2 the URI is the only required value; the strings may come back null and
          // the two counts default to 0.
          uri.getClass();
          String title = bundle.getString(androidx.media3.common.j_2.j_3.i);
          String artist = bundle.getString(androidx.media3.common.j_2.j_3.j);
          int trackNumber = bundle.getInt(androidx.media3.common.j_2.j_3.k, 0);
          int totalTrackCount = bundle.getInt(androidx.media3.common.j_2.j_3.l, 0);
          String albumTitle = bundle.getString(androidx.media3.common.j_2.j_3.m);
          String albumArtist = bundle.getString(androidx.media3.common.j_2.j_3.n);
          androidx.media3.common.MediaItem.SubtitleConfiguration.Builder builder = new androidx.media3.common.MediaItem.SubtitleConfiguration.Builder(uri);
          builder.b = title;
          builder.c = artist;
          builder.d = trackNumber;
          builder.e = totalTrackCount;
          builder.f = albumTitle;
          builder.g = albumArtist;
          return new androidx.media3.common.MediaItem.SubtitleConfiguration(builder);
        }
      case 4:
        {
          Bundle mediaItemBundle = bundle.getBundle(androidx.media3.common.s_2.c_2.u);
          // A missing nested media item bundle yields MediaItem.EMPTY rather than null, so the
          // window always carries a media item.
          androidx.media3.common.MediaItem mediaItem =
              mediaItemBundle != null
                  ? (androidx.media3.common.MediaItem) androidx.media3.common.MediaItem.fromBundle(mediaItemBundle)
                  : androidx.media3.common.MediaItem.EMPTY;
          // Absent time keys leave these three at -9223372036854775807L, one above Long.MIN_VALUE,
          // whereas the position and index keys below fall back to 0.
          long presentationStartTimeMs =
              bundle.getLong(androidx.media3.common.s_2.c_2.v, /* defaultValue= */ -9223372036854775807L);
          long windowStartTimeMs =
              bundle.getLong(androidx.media3.common.s_2.c_2.w, /* defaultValue= */ -9223372036854775807L);
          long elapsedRealtimeEpochOffsetMs =
              bundle.getLong(androidx.media3.common.s_2.c_2.x, /* defaultValue= */ -9223372036854775807L);
          boolean isSeekable = bundle.getBoolean(androidx.media3.common.s_2.c_2.y, false);
          boolean isDynamic = bundle.getBoolean(androidx.media3.common.s_2.c_2.z, false);
          Bundle liveConfigurationBundle = bundle.getBundle(androidx.media3.common.s_2.c_2.A);
          // Unlike the media item, a missing live configuration has no empty fallback and stays
          // null.
          androidx.media3.common.MediaItem.LiveConfiguration liveConfiguration =
              liveConfigurationBundle != null
                  ? (androidx.media3.common.MediaItem.LiveConfiguration) androidx.media3.common.MediaItem.LiveConfiguration.fromBundle(liveConfigurationBundle)
                  : null;
          boolean isPlaceholder = bundle.getBoolean(androidx.media3.common.s_2.c_2.B, false);
          long defaultPositionUs = bundle.getLong(androidx.media3.common.s_2.c_2.C, 0);
          long durationUs =
              bundle.getLong(androidx.media3.common.s_2.c_2.D, /* defaultValue= */ -9223372036854775807L);
          int firstPeriodIndex = bundle.getInt(androidx.media3.common.s_2.c_2.E, 0);
          int lastPeriodIndex = bundle.getInt(androidx.media3.common.s_2.c_2.F, 0);
          long positionInFirstPeriodUs = bundle.getLong(androidx.media3.common.s_2.c_2.G, 0);
          androidx.media3.common.Timeline.Window window = new androidx.media3.common.Timeline.Window();
          // The uid is always SINGLE_WINDOW_UID and the third argument null; neither comes from
          // the bundle.
          window.set(
              androidx.media3.common.Timeline.Window.SINGLE_WINDOW_UID,
              mediaItem,
              null,
              presentationStartTimeMs,
              windowStartTimeMs,
              elapsedRealtimeEpochOffsetMs,
              isSeekable,
              isDynamic,
              liveConfiguration,
              defaultPositionUs,
              durationUs,
              firstPeriodIndex,
              lastPeriodIndex,
              positionInFirstPeriodUs);
          // Assigned after set(...), which takes no placeholder flag, so the bundled value is the
          // one the returned window keeps.
          window.isPlaceholder = isPlaceholder;
          return window;
        }
      default:
        {
          int width = bundle.getInt(androidx.media3.common.x_2.f, 0);
          int height = bundle.getInt(androidx.media3.common.x_2.g, 0);
          int unappliedRotationDegrees = bundle.getInt(androidx.media3.common.x_2.h, 0);
          // Pixel ratio defaults to 1 while the rest default to 0, so an empty bundle gives a 0x0
          // size with square pixels and no rotation.
          float pixelWidthHeightRatio = bundle.getFloat(androidx.media3.common.x_2.i, 1);
          return new androidx.media3.common.VideoSize(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }
    }
  }

  @Override
  public final Bundleable fromBundle_2(Bundle bundle) {
    // Only kind 28 rebuilds an AdPlaybackState; every other kind decodes the bundle as a CueGroup.
    switch (kind) {
      case 28:
        return AdPlaybackState.a(bundle);
    }
    return CueGroup.a(bundle);
  }

  @Override
  public final Extractor[] createExtractors_2(Uri uri, Map responseHeaders) {
    // Both paths call the no-argument createExtractors, so the URI and response headers never
    // affect the result; only kind does, through that method.
    switch (kind) {
      case 26:
        return createExtractors();
    }
    return createExtractors();
  }

  @Override
  public final Extractor[] createExtractors() {
    // Kind 26 returns the MP3 extractor set and any other kind the AC-3 set.
    switch (kind) {
      case 26:
        return Mp3Extractor.a();
    }
    return Ac3Extractor.a();
  }

  @Override
  public final void accept(Object o) {
    // The argument is cast by kind, so a non-null object that is not a RendererCallback for kind
    // 6, or not a Throwable otherwise, throws ClassCastException.
    switch (kind) {
      case 6:
        ((Renderer.RendererCallback) o).onCallback();
        return;
      case 10:
        {
          // Kind 10 and the fallback differ only in the message, which names the step whose error
          // is logged.
          Throwable throwable = (Throwable) o;
          int i = ShareDialogFragment.INITIAL_VALUE;
          LogUtils.errorWithThrowable("ShareFragment", "initView() ", throwable);
          return;
        }
    }
    Throwable throwable = (Throwable) o;
    int i = ShareDialogFragment.INITIAL_VALUE;
    LogUtils.errorWithThrowable("ShareFragment", "shareWechat() ", throwable);
  }

  @Override
  public final double applyAsDouble(Object operand) {
    // Kinds 12, 14, 16, 20 and 21 convert a PointDelta through deltaAsDouble, kinds 15, 17, 18 and
    // 22 convert a JumpCompleteInfo through completeInfoAsDouble, and any unlisted kind uses the
    // version 120 delta conversion.
    switch (kind) {
      case 12:
        return JumpRopeV2Alg_111.JumpState.deltaAsDouble((JumpRopeV2Alg_111.PointDelta) operand);
      case 14:
        return JumpRopeV2Alg_112.JumpState.deltaAsDouble((JumpRopeV2Alg_112.PointDelta) operand);
      case 15:
        return JumpRopeV2Alg_113.JumpState.completeInfoAsDouble((JumpRopeV2Alg_113.JumpCompleteInfo) operand);
      case 16:
        return JumpRopeV2Alg_114.JumpState.deltaAsDouble((JumpRopeV2Alg_114.PointDelta) operand);
      case 17:
        return JumpRopeV2Alg_114.JumpState.completeInfoAsDouble((JumpRopeV2Alg_114.JumpCompleteInfo) operand);
      case 18:
        return JumpRopeV2Alg_115.JumpState.completeInfoAsDouble((JumpRopeV2Alg_115.JumpCompleteInfo) operand);
      case 20:
        return JumpRopeV2Alg_116.JumpState.deltaAsDouble((JumpRopeV2Alg_116.PointDelta) operand);
      case 21:
        return JumpRopeV2Alg_117.JumpState.deltaAsDouble((JumpRopeV2Alg_117.PointDelta) operand);
      case 22:
        return JumpRopeV2Alg_117.JumpState.completeInfoAsDouble((JumpRopeV2Alg_117.JumpCompleteInfo) operand);
    }
    return JumpRopeV2Alg_120.JumpState.deltaAsDouble((JumpRopeV2Alg_120.PointDelta) operand);
  }

  public final Extractor2[] createExtractorList() {
    // Builds a fresh one-element array on each call, so no two callers share the array or its
    // SingleExtractor; the overload below returns this regardless of URI, map or kind.
    return new Extractor2[] {new SingleExtractor()};
  }

  @Override
  public final Extractor2[] createExtractors(Uri uri, Map map) {
    return createExtractorList();
  }

  @Override
  public final Object apply(Object input) {
    // Kind 0 returns null for any list; kinds 13 and 19 and the fallback map a PointDelta through
    // versions 111, 116 and 120 respectively.
    switch (kind) {
      case 0:
        {
          List filenames = (List) input;
          androidx.camera.core.h_2.h_3 config = androidx.camera.core.h_2.H;
          return null;
        }
      case 13:
        return JumpRopeV2Alg_111.JumpState.mapDelta((JumpRopeV2Alg_111.PointDelta) input);
      case 19:
        return JumpRopeV2Alg_116.JumpState.mapDelta((JumpRopeV2Alg_116.PointDelta) input);
    }
    return JumpRopeV2Alg_120.JumpState.mapDelta((JumpRopeV2Alg_120.PointDelta) input);
  }
}
