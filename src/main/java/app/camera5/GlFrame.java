package app.camera5;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import androidx.navigation.GeneralUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * GL stage of the camera display. processTexture draws the camera frame, turned upright and
 * mirrored as adjustTextureBuffer set, into an offscreen frame buffer (frameBufferIds[0], colour
 * texture frameTextureId) that detection and screen capture read back; drawFrame then draws a
 * texture onto the surface, centre-cropped into the viewport from calculateViewport.
 * Every method must run on the GL thread.
 */
public final class GlFrame {

    /** Full-screen quad as a triangle strip: bottom-left, bottom-right, top-left, top-right. */
    private static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEXTURE_NO_ROTATION = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    private static final float[] TEXTURE_ROTATED_90 = {1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f};
    private static final float[] TEXTURE_ROTATED_180 = {1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f};
    private static final float[] TEXTURE_ROTATED_270 = {0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f};

    private static final String VERTEX_SHADER =
            "attribute vec4 position;\n"
                    + "attribute vec2 inputTextureCoordinate;\n"
                    + "varying vec2 textureCoordinate;\n"
                    + "void main() {\n"
                    + "  gl_Position = position;\n"
                    + "  textureCoordinate = inputTextureCoordinate;\n"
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

    /** True once initFrameBuffer has built the programs and the frame buffer. */
    public boolean initialized;

    /** Size of the offscreen frame (the upright camera image). */
    public int width;
    public int height;

    /** The offscreen frame buffer; index 0 holds the processed frame. */
    public final int[] frameBufferIds = {-1};

    /** Colour texture of frameBufferIds[0]. */
    public int frameTextureId = -1;

    /** Texture returned by the latest processTexture, i.e. what drawFrame usually shows. */
    public int outputTextureId = -1;

    private int oesProgram;
    private int texture2dProgram;

    private final FloatBuffer cubeBuffer = floatBuffer(CUBE);
    private final FloatBuffer cameraTextureBuffer = floatBuffer(TEXTURE_NO_ROTATION);
    private final FloatBuffer plainTextureBuffer = floatBuffer(TEXTURE_NO_ROTATION);

    private int viewportX;
    private int viewportY;
    private int viewportWidth;
    private int viewportHeight;

    /**
     * Sets the camera texture coordinates: rotated by the sensor orientation (0, 90, 180 or 270,
     * anything else counts as 0) and mirrored on either axis.
     */
    public void adjustTextureBuffer(int orientation, boolean flipHorizontal, boolean flipVertical) {
        float[] base;
        switch (orientation) {
            case 90:
                base = TEXTURE_ROTATED_90;
                break;
            case 180:
                base = TEXTURE_ROTATED_180;
                break;
            case 270:
                base = TEXTURE_ROTATED_270;
                break;
            default:
                base = TEXTURE_NO_ROTATION;
                break;
        }
        float[] coords = base.clone();
        for (int i = 0; i < coords.length; i += 2) {
            if (flipHorizontal) {
                coords[i] = 1f - coords[i];
            }
            if (flipVertical) {
                coords[i + 1] = 1f - coords[i + 1];
            }
        }
        cameraTextureBuffer.clear();
        cameraTextureBuffer.put(coords).position(0);
    }

    /** (Re)creates the programs and the offscreen frame buffer for a frame of width x height. */
    public void initFrameBuffer(int width, int height) {
        if (initialized && this.width == width && this.height == height) {
            return;
        }
        release();
        this.width = width;
        this.height = height;
        oesProgram = GeneralUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER_OES);
        texture2dProgram = GeneralUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER_2D);

        int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        frameBufferIds[0] = ids[0];
        GLES20.glGenTextures(1, ids, 0);
        frameTextureId = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTextureId);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferIds[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, frameTextureId, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        initialized = oesProgram != 0 && texture2dProgram != 0;
    }

    /**
     * Centre-crops an image of imageWidth x imageHeight onto a surface of surfaceWidth x
     * surfaceHeight: the larger scale fills the surface and the overflow is cut evenly.
     */
    public void calculateViewport(int surfaceWidth, int surfaceHeight, int imageWidth, int imageHeight) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            viewportX = 0;
            viewportY = 0;
            viewportWidth = surfaceWidth;
            viewportHeight = surfaceHeight;
            return;
        }
        float scale = Math.max(surfaceWidth / (float) imageWidth, surfaceHeight / (float) imageHeight);
        viewportWidth = Math.round(imageWidth * scale);
        viewportHeight = Math.round(imageHeight * scale);
        viewportX = (surfaceWidth - viewportWidth) / 2;
        viewportY = (surfaceHeight - viewportHeight) / 2;
    }

    /**
     * Draws the input into the offscreen frame and returns its texture (frameTextureId).
     * plainTexture is true when textureId is an ordinary 2D texture (the AR output, already
     * upright); false means the camera's external OES texture, drawn with the coordinates from
     * adjustTextureBuffer. Returns the input unchanged when not initialized.
     */
    public int processTexture(int textureId, boolean plainTexture) {
        if (!initialized) {
            return textureId;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferIds[0]);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (plainTexture) {
            drawQuad(texture2dProgram, GLES20.GL_TEXTURE_2D, textureId, plainTextureBuffer);
        } else {
            drawQuad(oesProgram, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId, cameraTextureBuffer);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        outputTextureId = frameTextureId;
        return frameTextureId;
    }

    /** Draws a 2D texture onto the current surface inside the viewport from calculateViewport. */
    public void drawFrame(int textureId) {
        if (!initialized || textureId == -1) {
            return;
        }
        GLES20.glViewport(viewportX, viewportY, viewportWidth, viewportHeight);
        drawQuad(texture2dProgram, GLES20.GL_TEXTURE_2D, textureId, plainTextureBuffer);
    }

    /** Deletes the programs, the frame buffer and its texture; initFrameBuffer may run again after. */
    public void release() {
        if (oesProgram != 0) {
            GLES20.glDeleteProgram(oesProgram);
            oesProgram = 0;
        }
        if (texture2dProgram != 0) {
            GLES20.glDeleteProgram(texture2dProgram);
            texture2dProgram = 0;
        }
        if (frameTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{frameTextureId}, 0);
            frameTextureId = -1;
        }
        if (frameBufferIds[0] != -1) {
            GLES20.glDeleteFramebuffers(1, frameBufferIds, 0);
            frameBufferIds[0] = -1;
        }
        outputTextureId = -1;
        initialized = false;
    }

    private void drawQuad(int program, int target, int textureId, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "position");
        int coordinate = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(position);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(coordinate);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coordinate);
        GLES20.glBindTexture(target, 0);
        GLES20.glUseProgram(0);
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
