/*
 * Wraps a SessionConfig as an ImageInfo: metadata, tags and timestamp come from the wrapped
 * config, while rotation is fixed here.
 */
package surface;

import app.camera.SessionConfig;
import androidx.camera.core.impl.TagBundle;
import app.dispatch4.ImageInfo;
import app.metadata.Metadata;

/**
 * Passes metadata, tags and timestamp through to the delegate.
 */
public final class FrameSourceAdapter implements ImageInfo {

    /**
     * Set once in the constructor and read by every forwarding method.
     */
    public final SessionConfig delegate;

    /**
     * No null check here, so a null delegate fails only when a forwarding method is first called.
     */
    public FrameSourceAdapter(SessionConfig delegate) {
        this.delegate = delegate;
    }

    @Override
    public void populateMetadata(Metadata.Builder builder) {
        delegate.populateMetadata(builder);
    }

    @Override
    public TagBundle getTagBundle() {
        return delegate.getTagBundle();
    }

    @Override
    public long getTimestamp() {
        return delegate.getTimestamp();
    }

    /**
     * Always reports 0 rather than asking the delegate.
     */
    @Override
    public int getRotationDegrees() {
        return 0;
    }
}
