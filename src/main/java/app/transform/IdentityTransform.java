/*
 * A Glide Transformation that hands back the given resource unchanged and is shared through the
 * single instance field; it adds nothing to the disk cache key, so cached results match
 * untransformed ones.
 */
package app.transform;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Transformation;

public final class IdentityTransform<T> implements Transformation<T> {

    public static final IdentityTransform instance = new IdentityTransform<Object>();

    @Override
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

}
