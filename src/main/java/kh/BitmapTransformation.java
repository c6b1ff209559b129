/*
 * Base for Glide bitmap transformations: transform checks the size, resolves the original-size
 * marker, asks the subclass method c for a result, and wraps a new bitmap in a pooled resource.
 */
package kh;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import android.content.Context;

public abstract class BitmapTransformation implements Transformation<Bitmap>
{
	/**
	 * Subclasses draw the result at the given size, typically taking bitmaps from the pool;
	 * returning the input bitmap means no change.
	 */
	public abstract Bitmap c(final BitmapPool bitmapPool, final Bitmap bitmap, final int width, final int height);
	
	@Override
	public final Resource<Bitmap> transform(final Context context, final Resource<Bitmap> resource, final int outWidth, final int outHeight)
	{
		if (Util.isValidDimensions(outWidth, outHeight))
		{
			final BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
			final Bitmap bitmap = resource.get();
			// Integer.MIN_VALUE is Glide's original-size marker, so the bitmap's own width and
			// height are used instead.
			final int targetWidth = (outWidth == Integer.MIN_VALUE) ? bitmap.getWidth() : outWidth;
			final int targetHeight = (outHeight == Integer.MIN_VALUE) ? bitmap.getHeight() : outHeight;
			context.getApplicationContext();
			final Bitmap transformed = this.c(bitmapPool, bitmap, targetWidth, targetHeight);
			// When c hands back the same bitmap, the input resource is returned as is, so a new
			// resource is made only for a new bitmap.
			return !bitmap.equals(transformed) ? BitmapResource.obtain(transformed, bitmapPool) : resource;
		}
		throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
	}
}
