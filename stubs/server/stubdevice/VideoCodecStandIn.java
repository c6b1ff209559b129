/*
 * Stand-in for the phone's hardware video codecs (android.media.MediaCodec on an H.264 decoder and encoder) and the
 * picked video file as the media framework reads it, played through Robolectric's MediaCodec, MediaExtractor and
 * MediaMetadataRetriever shadows (skeleton video analysis):
 * - the decoder takes the file's samples and, as a real decoder does when releaseOutputBuffer(i, true) renders a
 *   frame onto its output Surface, makes the frame available on that Surface's SurfaceTexture (its listener runs on
 *   the texture's looper, the main looper here);
 * - the encoder hands out an input Surface to draw on and ends its output stream once told the input has ended
 *   (signalEndOfInputStream). It writes no frames of its own: the host has no GL to draw with, so the app's
 *   intermediate file (video_count_temp) holds no samples and the retriever knows nothing of it.
 * A frame's pixels are blank; what the app finds in it comes from the pose detector stand-in (MNNNetInstance), which
 * answers each frame with the next line of its keypoint file.
 * Use: @Config(shadows = VideoCodecStandIn.class) and video(context, uri, frames, width, height); reset() in @After.
 */
package stubdevice;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.Surface;
import java.lang.ref.WeakReference;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSurface;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(MediaCodec.class)
public class VideoCodecStandIn extends ShadowMediaCodec {
    /** Bytes of one compressed sample of the stand-in file (each frame is one sample). */
    private static final int SAMPLE_BYTES = 64;
    /** The Surface the decoder renders onto (configure's), or null. */
    private static volatile Surface renderTarget;

    /**
     * A video of the given frames at 30 fps and size at uri: what the retriever reads of it (duration, size, mime,
     * bit rate), its one H.264 track for the extractor, and the device's H.264 decoder and encoder.
     */
    public static void video(Context context, Uri uri, int frames, int width, int height) {
        DataSource source = DataSource.toDataSource(context, uri);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(frames * 1000 / 30));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_BITRATE, "1000000");
        MediaFormat track = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        track.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        ShadowMediaExtractor.addTrack(source, track, new byte[frames * SAMPLE_BYTES]);
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, new CodecConfig(SAMPLE_BYTES, SAMPLE_BYTES, new CodecConfig.Codec() {
            @Override
            public void process(java.nio.ByteBuffer in, java.nio.ByteBuffer out) {
                out.put(in);
            }

            @Override
            public void onConfigured(MediaFormat format, Surface surface, android.media.MediaCrypto crypto, int flags) {
                renderTarget = surface;
            }
        }));
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new CodecConfig(SAMPLE_BYTES, SAMPLE_BYTES, (in, out) -> out.put(in)));
    }

    public static void reset() {
        renderTarget = null;
        ShadowMediaCodec.clearCodecs();
        ShadowMediaExtractor.reset();
        ShadowMediaMetadataRetriever.reset();
    }

    @Implementation
    @Override
    protected void releaseOutputBuffer(int index, boolean render) {
        super.releaseOutputBuffer(index, render);
        Surface target = renderTarget;
        SurfaceTexture texture = render && target != null ? ((ShadowSurface) Shadow.extract(target)).getSurfaceTexture() : null;
        if (texture != null) {
            // What the native side does when a frame reaches the texture's buffer queue.
            ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
                    ClassParameter.from(WeakReference.class, new WeakReference<>(texture)));
        }
    }

    @Implementation
    protected Surface createInputSurface() {
        return new Surface(new SurfaceTexture(false));
    }

    @Implementation
    protected void signalEndOfInputStream() {
        int index = native_dequeueInputBuffer(0);
        native_queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }
}
