package app.transform;

import com.bumptech.glide.d_2;

import java.security.MessageDigest;

import app.resource.Resource;
import app.transformation.ResourceTransformation;

/**
 * Transformation that returns the input resource unchanged and adds nothing to the disk cache key.
 */
public final class IdentityTransform<T> implements ResourceTransformation<T> {

    public static final IdentityTransform instance = new IdentityTransform<Object>();

    @Override
    public final Resource transform(d_2 context, Resource resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

}
