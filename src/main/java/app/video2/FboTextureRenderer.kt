/*
 * Mirrors camera frames horizontally and draws them into an offscreen framebuffer with an RGBA
 * colour texture instead of the screen. renderFrame builds or rebuilds that framebuffer when the
 * texture size changes, binds it and lets the parent draw. finishFrame unbinds it after the parent
 * finishes, so the two calls bracket each frame's drawing. A DefaultRenderPolicy built on the
 * parent's textureId in setupTexture gets each updateOverlay before the parent does. All GLES20
 * calls need the GL context to be current on the calling thread.
 */
package app.video2

import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.opengl.Matrix
import app.camera4.Camera2OutputIntro
import app.gl.TextureOverlayRenderer
import app.gl.DefaultRenderPolicy
import java.nio.Buffer

/**
 * 离屏渲染器。
 *
 * 创建一个 FBO 及其颜色纹理，并在渲染时把绘制目标切换到这个 FBO，而不是直接绘制到屏幕上。
 */
class FboTextureRenderer : TextureOverlayRenderer() {

    private var fboHelper: DefaultRenderPolicy? = null
    // FBO (帧缓冲对象) 的句柄
    private var framebufferId = 0

    // 挂载在 FBO 上的颜色纹理 ID
    private var fboTextureId = 0
    /**
     * -1 matches no real texture size, so the first renderFrame builds the framebuffer.
     */
    private var fboWidth = -1
    private var fboHeight = -1

    init {
        flipped = true
        //水平翻转
        Matrix.scaleM(this.transformMatrix, 0, -1f, 1f, 1f)
    }

    override fun updateOverlay(
        texture: SurfaceTexture?,
        textureWidth: Int,
        textureHeight: Int,
        timestamp: Int,
        texSizeHasChanged: Boolean
    ) {
        // Skipped until setupTexture has created the helper.
        fboHelper?.updateOverlay(texture, textureWidth, textureHeight, timestamp, texSizeHasChanged)
        super.updateOverlay(texture, textureWidth, textureHeight, timestamp, texSizeHasChanged)
    }

    override fun setupTexture(output: Camera2OutputIntro?) {
        super.setupTexture(output)
        fboHelper?.release()
        // super.setupTexture runs first so textureId reflects this output; the previous helper is
        // released before it is replaced.
        fboHelper = DefaultRenderPolicy(textureId).also {
            it.setupTexture(output)
        }
    }

    /**
     * 离屏渲染的开始点。
     * 它将绘制目标从默认帧缓冲切换到 FBO。
     */
    override fun renderFrame(
        texture: SurfaceTexture?,
        textureWidth: Int,
        textureHeight: Int,
        timestamp: Int,
        texSizeHasChanged: Boolean
    ) {
        // 检查尺寸或 FBO 有效性。如果尺寸变了，必须销毁旧 FBO 重建
        if (textureWidth != fboWidth || textureHeight != fboHeight || framebufferId == 0) {
            // Example: frames at 1280x720 followed by frames at 1920x1080 delete the old
            // framebuffer and texture and allocate new ones at the new size; while the size stays
            // the same, they are reused.
            releaseFramebuffer() // 释放旧资源

            //1.  创建纹理用于离屏渲染
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            fboTextureId = textures[0]
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, fboTextureId)
            // 分配空间，格式为 GL_RGBA，没有初始数据
            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, textureWidth, textureHeight, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null as Buffer?
            )

            //配置纹理参数：线性过滤，边缘拉伸
            GLES20.glTexParameterf(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR.toFloat()
            )
            GLES20.glTexParameterf(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR.toFloat()
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE
            )

            //2. 创建并绑定FBO，将当前纹理挂载到FBO的颜色缓冲点
            val framebuffers = IntArray(1)
            GLES20.glGenFramebuffers(1, framebuffers, 0)
            framebufferId = framebuffers[0]
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId)
            GLES20.glFramebufferTexture2D(
                GLES20.GL_FRAMEBUFFER,
                GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D,
                fboTextureId,
                0
            )

            // 校验 FBO 是否生效
            val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
            // On failure the sizes below are not recorded, so the next call releases these objects
            // and tries again.
            if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                throw RuntimeException("FBO not complete, status=$status")
            }

            // 恢复默认屏幕 FBO
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

            fboWidth = textureWidth
            fboHeight = textureHeight
        }

        //3. 切换渲染目标：将后续的所有 Draw Call（OpenGL 绘制命令）重定向到这个 FBO
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId)

        //4. 在 FBO 上执行父类的绘制
        super.renderFrame(texture, textureWidth, textureHeight, timestamp, texSizeHasChanged)
    }

    override fun finishFrame(
        texture: SurfaceTexture?,
        textureWidth: Int,
        textureHeight: Int,
        timestamp: Int,
        texSizeHasChanged: Boolean
    ) {
        super.finishFrame(texture, textureWidth, textureHeight, timestamp, texSizeHasChanged)
        // Restores the default framebuffer so drawing outside this frame is not redirected into
        // the offscreen texture.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    /**
     * Zero ids are skipped, so a repeated call only resets the sizes to -1, which makes the next
     * renderFrame rebuild.
     */
    fun releaseFramebuffer() {
        if (framebufferId != 0) {
            val framebuffers = intArrayOf(framebufferId)
            GLES20.glDeleteFramebuffers(1, framebuffers, 0)
            framebufferId = 0
        }
        if (fboTextureId != 0) {
            val textures = intArrayOf(fboTextureId)
            GLES20.glDeleteTextures(1, textures, 0)
            fboTextureId = 0
        }
        fboHeight = -1
        fboWidth = -1
    }

    /**
     * Releases the helper first, then the parent, then the framebuffer and its texture.
     */
    override fun release() {
        fboHelper?.release()
        fboHelper = null
        super.release()
        releaseFramebuffer()
    }
}
