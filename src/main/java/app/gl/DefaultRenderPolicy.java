package app.gl;

/**
 * The plain policy: draws the camera texture onto the render thread's surface. With no argument it
 * creates its own OES texture (RendererPreview's default); with a textureId it draws another
 * renderer's texture (FboTextureRenderer's on-screen copy) and leaves its release to that renderer.
 */
public class DefaultRenderPolicy extends TextureOverlayRenderer {
    public DefaultRenderPolicy() {
        super();
    }

    public DefaultRenderPolicy(int textureId) {
        super(textureId);
    }
}
