package app.gl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import androidx.navigation.GeneralUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.camera4.Camera2OutputIntro;
import app.capture.CaptureCallback;
import camera.FrameListener;
import contracts.RenderPolicy;

/**
 * Draws the camera's external OES texture (textureId) as a full-screen quad into the bound frame
 * buffer: texture coordinates through the SurfaceTexture's textureMatrix, positions through
 * transformMatrix (e.g. mirrored when flipped). updateOverlay runs renderFrame then finishFrame;
 * finishFrame hands the frame to every frameListener. GL failures go to callback.
 * Every method runs on the render thread with its EGL context current.
 */
public class TextureOverlayRenderer implements RenderPolicy {
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n"
                    + "uniform mat4 uSTMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTextureCoord;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = uMVPMatrix * aPosition;\n"
                    + "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";
    /** Full-screen quad as a triangle strip, and its texture coordinates. */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    /** True when transformMatrix mirrors the image; passed on to frameListeners as mirrored. */
    public boolean flipped;
    /** Applied to the quad's positions. */
    public final float[] transformMatrix = new float[16];
    /** The SurfaceTexture's transform of the latest frame. */
    public final float[] textureMatrix = new float[16];
    /** The camera's OES texture: created by setupTexture, or given to the constructor. */
    public int textureId;
    public final List<FrameListener> frameListeners = new CopyOnWriteArrayList<>();
    public CaptureCallback callback;
    public Camera2OutputIntro output;
    /** True when textureId was given (another renderer owns it): never created nor deleted here. */
    private final boolean externalTexture;
    private int program;
    private final FloatBuffer vertexBuffer = floatBuffer(VERTICES);
    private final FloatBuffer texCoordBuffer = floatBuffer(TEX_COORDS);

    public TextureOverlayRenderer() {
        this.externalTexture = false;
        Matrix.setIdentityM(this.transformMatrix, 0);
        Matrix.setIdentityM(this.textureMatrix, 0);
    }

    /** Draws a texture another renderer created and releases. */
    public TextureOverlayRenderer(int textureId) {
        this.externalTexture = true;
        this.textureId = textureId;
        Matrix.setIdentityM(this.transformMatrix, 0);
        Matrix.setIdentityM(this.textureMatrix, 0);
    }

    @Override
    public int getTextureId() {
        return this.textureId;
    }

    @Override
    public void setupTexture(Camera2OutputIntro output) {
        this.output = output;
        if (!this.externalTexture) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            this.textureId = ids[0];
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, this.textureId);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        }
        this.program = GeneralUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        if (this.program == 0 && this.callback != null) {
            this.callback.onResult(-1, "loadProgram failed", null);
        }
    }

    @Override
    public void updateOverlay(SurfaceTexture texture, int textureWidth, int textureHeight, int timestamp, boolean texSizeHasChanged) {
        if (texture != null) {
            texture.getTransformMatrix(this.textureMatrix);
        }
        try {
            renderFrame(texture, textureWidth, textureHeight, timestamp, texSizeHasChanged);
            finishFrame(texture, textureWidth, textureHeight, timestamp, texSizeHasChanged);
        } catch (RuntimeException e) {
            // A failed frame is reported and skipped; the render thread keeps running.
            if (this.callback != null) {
                this.callback.onResult(-1, String.valueOf(e.getMessage()), null);
            }
        }
    }

    /** Draws textureId into the bound frame buffer, filling a textureWidth x textureHeight viewport. */
    public void renderFrame(SurfaceTexture texture, int textureWidth, int textureHeight, int timestamp, boolean texSizeHasChanged) {
        if (this.program == 0) {
            return;
        }
        GLES20.glViewport(0, 0, textureWidth, textureHeight);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(this.program);
        int position = GLES20.glGetAttribLocation(this.program, "aPosition");
        int coordinate = GLES20.glGetAttribLocation(this.program, "aTextureCoord");
        this.vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(position);
        this.texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 0, this.texCoordBuffer);
        GLES20.glEnableVertexAttribArray(coordinate);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(this.program, "uMVPMatrix"), 1, false, this.transformMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(this.program, "uSTMatrix"), 1, false, this.textureMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, this.textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "sTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coordinate);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glUseProgram(0);
    }

    /** Hands the drawn frame to the listeners, with the output's rotation and flipped as mirrored. */
    public void finishFrame(SurfaceTexture texture, int textureWidth, int textureHeight, int timestamp, boolean texSizeHasChanged) {
        int rotation = this.output != null ? this.output.rotation : 0;
        for (FrameListener listener : this.frameListeners) {
            listener.onFrame(texture, textureWidth, textureHeight, rotation, this.flipped);
        }
    }

    @Override
    public void release() {
        if (this.program != 0) {
            GLES20.glDeleteProgram(this.program);
            this.program = 0;
        }
        if (!this.externalTexture && this.textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
            this.textureId = 0;
        }
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
