/*
 * Glide transformation that crops a bitmap to a circle at the requested size through
 * TransformationUtils.circleCrop.
 */
package kh;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

@Deprecated
public final class CropCircleTransformation extends BitmapTransformation
{
	@Override
	public final Bitmap c(final BitmapPool bitmapPool, final Bitmap bitmap, final int width, final int height)
	{
		return TransformationUtils.circleCrop(bitmapPool, bitmap, width, height);
	}
	
	@Override
	public final void updateDiskCacheKey(final MessageDigest messageDigest)
	{
		// The fixed key string gives every instance the same cache key, consistent with equals
		// accepting any instance and a constant hashCode.
		messageDigest.update(("jp.wasabeef.glide.transformations.CropCircleTransformation.1").getBytes(Key.CHARSET));
	}
	
	@Override
	public final boolean equals(final Object o)
	{
		return o instanceof CropCircleTransformation;
	}
	
	@Override
	public final int hashCode()
	{
		return 1288474723;
	}
	
	@Override
	public final String toString()
	{
		return "CropCircleTransformation()";
	}
}
