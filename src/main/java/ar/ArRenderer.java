package ar;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import androidx.navigation.GeneralUtils;
import android.view.Surface;

import com.fenratia.gkid.utils.LogUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * AR layer of the camera display: a video is played (video.FrameListener) onto getSurface(),
 * whose frames land in the external texture textureId. onDrawFrame latches the newest video frame
 * and draws it into inputFrameBuffer; copyDrawer draws a 2D texture into whatever frame buffer is
 * bound, and blendDrawer draws a camera texture with the video frame of inputFrameBuffer laid
 * over it by the video's alpha (into outputFrameBuffer, as CameraRenderer binds it).
 * Every method must run on the GL thread.
 */
public final class ArRenderer {

    private static final String TAG = "ArRenderer";

    /** Full-screen quad as a triangle strip: bottom-left, bottom-right, top-left, top-right. */
    private static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEXTURE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private static final String VERTEX_SHADER =
            "attribute vec4 position;\n"
                    + "attribute vec4 inputTextureCoordinate;\n"
                    + "uniform mat4 textureMatrix;\n"
                    + "varying vec2 textureCoordinate;\n"
                    + "void main() {\n"
                    + "  gl_Position = position;\n"
                    + "  textureCoordinate = (textureMatrix * inputTextureCoordinate).xy;\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER_OES =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 textureCoordinate;\n"
                    + "uniform samplerExternalOES inputImageTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER_2D =
            "precision mediump float;\n"
                    + "varying vec2 textureCoordinate;\n"
                    + "uniform sampler2D inputImageTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER_BLEND =
            "precision mediump float;\n"
                    + "varying vec2 textureCoordinate;\n"
                    + "uniform sampler2D inputImageTexture;\n"
                    + "uniform sampler2D overlayTexture;\n"
                    + "void main() {\n"
                    + "  vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
                    + "  vec4 overlay = texture2D(overlayTexture, textureCoordinate);\n"
                    + "  gl_FragColor = mix(base, overlay, overlay.a);\n"
                    + "}\n";

    private static final float[] IDENTITY = {1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f};

    /** External (OES) texture the video frames are streamed into; -1 until onSurfaceCreated. */
    public int textureId = -1;

    /** The latest video frame as a 2D texture, drawn by onDrawFrame. */
    public final FrameBuffer inputFrameBuffer = new FrameBuffer();

    /** Target of blendDrawer. */
    public final FrameBuffer outputFrameBuffer = new FrameBuffer();

    public final TextureDrawer copyDrawer = new TextureDrawer(this, false);
    public final TextureDrawer blendDrawer = new TextureDrawer(this, true);

    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private int oesProgram;
    private final float[] videoMatrix = new float[16];

    private static final FloatBuffer CUBE_BUFFER = floatBuffer(CUBE);
    private static final FloatBuffer TEXTURE_BUFFER = floatBuffer(TEXTURE);

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /** Surface a player renders the AR video onto; null before onSurfaceCreated. */
    public Surface getSurface() {
        return surface;
    }

    /** Creates the external texture with its SurfaceTexture and Surface, and the programs. */
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        release();
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        textureId = ids[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        surfaceTexture = new SurfaceTexture(textureId);
        surface = new Surface(surfaceTexture);
        oesProgram = GeneralUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER_OES);
        copyDrawer.init();
        blendDrawer.init();
    }

    /** Sizes both frame buffers to the surface. */
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        inputFrameBuffer.init(width, height);
        outputFrameBuffer.init(width, height);
    }

    /** Latches the newest video frame and draws it into inputFrameBuffer. */
    public void onDrawFrame(GL10 gl) {
        if (surfaceTexture == null || oesProgram == 0 || inputFrameBuffer.frameBufferId == -1) {
            return;
        }
        try {
            surfaceTexture.updateTexImage();
        } catch (Throwable e) {
            LogUtils.exception(TAG, e);
            return;
        }
        surfaceTexture.getTransformMatrix(videoMatrix);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, inputFrameBuffer.frameBufferId);
        GLES20.glViewport(0, 0, inputFrameBuffer.width, inputFrameBuffer.height);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(oesProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(oesProgram, "inputImageTexture"), 0);
        drawQuad(oesProgram, videoMatrix);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void release() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = -1;
        }
        inputFrameBuffer.release();
        outputFrameBuffer.release();
    }

    /**
     * Draws a 2D texture over the whole bound frame buffer: as it is, or (blend) with the video
     * frame of inputFrameBuffer laid over it by the video's alpha.
     */
    public static final class TextureDrawer {
        private final ArRenderer renderer;
        private final boolean blend;
        private int program;

        TextureDrawer(ArRenderer renderer, boolean blend) {
            this.renderer = renderer;
            this.blend = blend;
        }

        void init() {
            program = GeneralUtils.loadProgram(VERTEX_SHADER, blend ? FRAGMENT_SHADER_BLEND : FRAGMENT_SHADER_2D);
        }

        public void draw(int texture) {
            if (program == 0) {
                return;
            }
            GLES20.glUseProgram(program);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture"), 0);
            if (blend) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.inputFrameBuffer.textureId);
                GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "overlayTexture"), 1);
            }
            drawQuad(program, IDENTITY);
            if (blend) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
    }

    private static void drawQuad(int program, float[] textureMatrix) {
        int position = GLES20.glGetAttribLocation(program, "position");
        int coordinate = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "textureMatrix"), 1, false, textureMatrix, 0);
        CUBE_BUFFER.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, CUBE_BUFFER);
        GLES20.glEnableVertexAttribArray(position);
        TEXTURE_BUFFER.position(0);
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 0, TEXTURE_BUFFER);
        GLES20.glEnableVertexAttribArray(coordinate);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coordinate);
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
