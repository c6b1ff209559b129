package kh;

import android.graphics.Bitmap;

import s7.j_2;

import v6.o_2;

import y6.v_2;

public abstract class a_2 implements o_2<Bitmap>
{
	public abstract Bitmap c(final z6.d_2 bitmapPool, final Bitmap bitmap, final int width, final int height);
	
	@Override
	public final v_2<Bitmap> a(final com.bumptech.glide.d_2 context, final v_2<Bitmap> resource, final int outWidth, final int outHeight)
	{
		// Sizes must be positive or Integer.MIN_VALUE. Integer.MIN_VALUE takes the bitmap's own
		// dimension.
		if (j_2.g(outWidth, outHeight))
		{
			final z6.d_2 bitmapPool = com.bumptech.glide.b_2.b(context).a;
			final Bitmap bitmap = resource.get();
			final int targetWidth = (outWidth == Integer.MIN_VALUE) ? bitmap.getWidth() : outWidth;
			final int targetHeight = (outHeight == Integer.MIN_VALUE) ? bitmap.getHeight() : outHeight;
			context.getApplicationContext();
			final Bitmap transformed = this.c(bitmapPool, bitmap, targetWidth, targetHeight);
			// If c returned the input bitmap unchanged, the original resource is returned.
			// Otherwise the new bitmap is wrapped together with the pool.
			return !bitmap.equals(transformed) ? f7.c_2.b(transformed, bitmapPool) : resource;
		}
		throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
	}
}
