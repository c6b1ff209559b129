/*
 * Holds the GL state for drawing a textured quad that covers the whole viewport: the program,
 * attribute and uniform handles, texture names and matrices. It also has static helpers that
 * compile a shader and turn a pending GL error into an exception. The handle and texture fields
 * start unset and are filled by whoever links the program, as ExternalTextureSurface does.
 */
package app.gl.video;

import android.graphics.Bitmap;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import android.view.Surface;

public final class GlRenderer {
    /**
     * A column-major 4x4 matrix in the layout used by android.opengl.Matrix, starting as all zeros
     * until a caller sets it.
     */
    public final float[] mvpMatrix = new float[16];
    public final FloatBuffer vertexBuffer;
    public int texCoordHandle;
    public int positionHandle;
    public int mvpMatrixHandle;
    public int stMatrixHandle;
    public int program;
    public final float[] identityMatrix = new float[16];
    /**
     * A sentinel value that stays until a real texture name is generated and assigned.
     */
    public int textureId = -12345;
    public int bitmapTextureId;
    public final Bitmap bitmap;
    public int bitmapHandle;
    public int rotation = 0;

    // 每个顶点：x, y, z, u, v
    public static final float[] FULL_RECTANGLE_COORDS = new float[]{
            -1.0f, -1.0f, 0.0f, 0.0f, 0.0f,
             1.0f, -1.0f, 0.0f, 1.0f, 0.0f,
            -1.0f,  1.0f, 0.0f, 0.0f, 1.0f,
             1.0f,  1.0f, 0.0f, 1.0f, 1.0f,
    };


    /**
     * rotation is the angle in degrees that ExternalTextureSurface applies to mvpMatrix around the
     * z axis.
     */
    public GlRenderer(int rotation) {
        this.bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        this.rotation = rotation;
        // 4 vertices of 5 floats make 20 floats, and at 4 bytes each that is an 80-byte direct
        // buffer. Native byte order lets GL read it, and position(0) rewinds after the put so
        // reads start at the first vertex.
        ByteBuffer bb = ByteBuffer.allocateDirect(4 * FULL_RECTANGLE_COORDS.length);
        bb.order(ByteOrder.nativeOrder());
        this.vertexBuffer = bb.asFloatBuffer();
        this.vertexBuffer.put(FULL_RECTANGLE_COORDS).position(0);
        Matrix.setIdentityM(this.identityMatrix, 0);
    }

    public static int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        checkGlError("glCreateShader type=" + shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // A failed compile deletes the shader and returns 0, and callers test for that 0 instead
        // of catching an exception.
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    public static void checkGlError(String op) {
        // Reads a single pending error flag. Any error becomes a RuntimeException that carries op
        // and the numeric error code.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(op + ": glError " + error);
        }
    }

    /**
     * Settings for a recording renderer (render.GlRenderer): the EGL context to share textures
     * with (null for none), the output size, and the recorder input surface that
     * SurfaceVideoRecorder.initGlRender fills in.
     */
    public static final class RenderParams {
        public EGLContext context;
        public int width;
        public int height;
        /** Set by ScreenRecorder, which records without a camera context; not read by the renderer. */
        public boolean enabled;
        public Surface surface;
    }
}
