/*
 * Builds a GL program that blends a 2D bitmap texture over frames arriving through an external
 * texture, and exposes a Surface that a producer can render frames into. The constructor compiles
 * and links the shaders into a GlRenderer, looks up the attribute and uniform handles, creates
 * both textures, and then wraps the external texture in a SurfaceTexture and a Surface. Frames
 * pass between threads through frameAvailable, guarded by frameLock. onFrameAvailable sets the
 * flag, and awaitFrameAndUpdate waits for it, clears it and then latches the image. release frees
 * the surfaces, the program and both textures and nulls the fields, so no method may be called
 * after it.
 */
package app.gl.video;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

/**
 * 通过 SurfaceTexture 接收帧的 Surface 封装，帧内容绑定到外部 OES 纹理上。
 */
public final class ExternalTextureSurface implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * Wraps surfaceTexture, so anything drawn into it becomes the next frame of the external
     * texture.
     */
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public final Object frameLock = new Object();
    /**
     * Guarded by frameLock. It is true from a frame arrival until awaitFrameAndUpdate consumes
     * that frame.
     */
    public boolean frameAvailable;
    public GlRenderer renderer;

    /**
     * 编译着色器、创建纹理，并创建接收帧的 SurfaceTexture 和 Surface。
     */
    public ExternalTextureSurface() {
        int program;
        int[] values;
        this.renderer = new GlRenderer(0);
        GlRenderer glRenderer = this.renderer;
        String vertexShaderSource = "uniform mat4 uMVPMatrix;\nuniform mat4 uSTMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n  gl_Position = uMVPMatrix * aPosition;\n  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n}\n";
        // Every GLES call in this constructor needs an EGL context current on the calling thread.
        int vertexShader = GlRenderer.loadShader(35633, vertexShaderSource);
        String fragmentShaderSource = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\nuniform sampler2D iBitmap;\nvoid main() {\n  vec4 bitmap = texture2D(iBitmap, vTextureCoord);\n  vec4 video = texture2D(sTexture, vTextureCoord);\n  gl_FragColor = mix(video ,bitmap , bitmap.a);\n}\n";
        // The fragment shader is compiled only when the vertex shader compiled. If either shader
        // returns 0, program stays 0, and the check further down turns that into an exception.
        int fragmentShader = vertexShader != 0 ? GlRenderer.loadShader(35632, fragmentShaderSource) : 0;
        if (vertexShader != 0 && fragmentShader != 0) {
            program = GLES20.glCreateProgram();
            GlRenderer.checkGlError("glCreateProgram");
            if (program != 0) {
                GLES20.glAttachShader(program, vertexShader);
                GlRenderer.checkGlError("glAttachShader");
                GLES20.glAttachShader(program, fragmentShader);
                GlRenderer.checkGlError("glAttachShader");
                GLES20.glLinkProgram(program);
                values = new int[1];
                // Reads the link status into values[0]. Any value other than 1 is treated as a
                // failed link, so the program is deleted and 0 is recorded.
                GLES20.glGetProgramiv(program, 35714, values, 0);
                if (values[0] != 1) {
                    GLES20.glDeleteProgram(program);
                    program = 0;
                }
            }
        } else {
            program = 0;
        }
        glRenderer.program = program;
        GlRenderer current = this.renderer;
        int linkedProgram = current.program;
        // Each handle lookup fails fast with an exception, so this constructor never returns with
        // an unusable program or a missing attribute or matrix uniform.
        if (linkedProgram == 0) {
            throw new RuntimeException("failed creating program");
        }
        current.positionHandle = GLES20.glGetAttribLocation(linkedProgram, "aPosition");
        GlRenderer.checkGlError("glGetAttribLocation aPosition");
        if (current.positionHandle == -1) {
            throw new RuntimeException("Could not get attrib location for aPosition");
        }
        current.texCoordHandle = GLES20.glGetAttribLocation(current.program, "aTextureCoord");
        GlRenderer.checkGlError("glGetAttribLocation aTextureCoord");
        if (current.texCoordHandle == -1) {
            throw new RuntimeException("Could not get attrib location for aTextureCoord");
        }
        current.mvpMatrixHandle = GLES20.glGetUniformLocation(current.program, "uMVPMatrix");
        GlRenderer.checkGlError("glGetUniformLocation uMVPMatrix");
        if (current.mvpMatrixHandle == -1) {
            throw new RuntimeException("Could not get attrib location for uMVPMatrix");
        }
        current.stMatrixHandle = GLES20.glGetUniformLocation(current.program, "uSTMatrix");
        GlRenderer.checkGlError("glGetUniformLocation uSTMatrix");
        if (current.stMatrixHandle == -1) {
            throw new RuntimeException("Could not get attrib location for uSTMatrix");
        }
        // 接收视频帧的外部 OES 纹理
        values = new int[1];
        GLES20.glGenTextures(1, values, 0);
        // Replaces the -12345 sentinel from GlRenderer with a real texture name, and the
        // SurfaceTexture below is built on this name.
        current.textureId = values[0];
        GLES20.glBindTexture(36197, current.textureId);
        GlRenderer.checkGlError("glBindTexture mTextureID");
        // Texture parameters belong to the texture currently bound, which is why the bitmap
        // texture below is bound first and then given its own filtering and clamping.
        GLES20.glTexParameterf(36197, 10241, 9728.0f);
        GLES20.glTexParameterf(36197, 10240, 9729.0f);
        GLES20.glTexParameteri(36197, 10242, 33071);
        GLES20.glTexParameteri(36197, 10243, 33071);
        GlRenderer.checkGlError("glTexParameter");
        // 叠加位图用的 2D 纹理
        values = new int[1];
        GLES20.glGenTextures(1, values, 0);
        GlRenderer.checkGlError("glGenTextures");
        GLES20.glBindTexture(3553, values[0]);
        GlRenderer.checkGlError("glBindTexture " + values[0]);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GlRenderer.checkGlError("glTexParameter");
        current.bitmapTextureId = values[0];
        current.bitmapHandle = GLES20.glGetUniformLocation(current.program, "iBitmap");
        // The matrix starts as the identity and is rotated about the z axis, by rotation degrees,
        // only when rotation is nonzero.
        Matrix.setIdentityM(current.mvpMatrix, 0);
        if (current.rotation != 0) {
            Matrix.rotateM(current.mvpMatrix, 0, (float) current.rotation, 0.0f, 0.0f, 1.0f);
        }
        this.surfaceTexture = new SurfaceTexture(this.renderer.textureId);
        // The listener is registered before the Surface exists, so the first frame a producer
        // queues already reaches onFrameAvailable.
        this.surfaceTexture.setOnFrameAvailableListener(this);
        this.surface = new Surface(this.surfaceTexture);
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture st) {
        // Runs when the producer queues a frame. If the previous frame has not yet been consumed,
        // it throws instead of setting the flag again; otherwise it sets the flag and wakes any
        // waiting thread.
        synchronized (this.frameLock) {
            if (this.frameAvailable) {
                throw new RuntimeException("mFrameAvailable already set, frame could be dropped");
            }
            this.frameAvailable = true;
            this.frameLock.notifyAll();
        }
    }

    /**
     * 等待接收新帧，然后更新纹理图像。
     */
    public final void awaitFrameAndUpdate() {
        synchronized (this.frameLock) {
            // Each wait lasts at most 5000 ms. If the flag is still false after a single wakeup,
            // whether from a timeout or any other cause, the method throws instead of waiting
            // again. An interruption is rethrown wrapped in a RuntimeException.
            while (!this.frameAvailable) {
                try {
                    this.frameLock.wait(5000);
                    if (!this.frameAvailable) {
                        throw new RuntimeException("Surface frame wait timed out");
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // The flag is cleared while the lock is still held, so the next onFrameAvailable can
            // set it without throwing.
            this.frameAvailable = false;
        }
        // Any GL error left over from earlier calls is reported before the frame is latched.
        // updateTexImage needs the GL context current on this thread.
        GlRenderer.checkGlError("before updateTexImage");
        this.surfaceTexture.updateTexImage();
    }

    /**
     * 释放Surface资源。
     */
    public final void release() {
        // The Surface is released first, then its SurfaceTexture, then the GL objects. Both
        // texture names are deleted in one call.
        this.surface.release();
        this.surfaceTexture.release();
        GLES20.glDeleteProgram(this.renderer.program);
        GLES20.glDeleteTextures(2, new int[]{this.renderer.textureId, this.renderer.bitmapTextureId}, 0);
        // With these fields nulled, a later awaitFrameAndUpdate or release call throws
        // NullPointerException.
        this.renderer = null;
        this.surface = null;
        this.surfaceTexture = null;
    }
}
