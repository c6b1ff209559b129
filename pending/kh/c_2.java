package kh;

import android.graphics.Bitmap;

import f7.w_2;

import java.security.MessageDigest;

import v6.h_2;

@Deprecated
public final class c_2 extends a_2
{
	@Override
	public final Bitmap c(final z6.d_2 bitmapPool, final Bitmap bitmap, final int width, final int height)
	{
		return w_2.b(bitmapPool, bitmap, width, height);
	}
	
	@Override
	public final void b(final MessageDigest messageDigest)
	{
		// Fixed cache key, because instances carry no settings.
		messageDigest.update(("jp.wasabeef.glide.transformations.CropCircleTransformation.1").getBytes(h_2.a));
	}
	
	@Override
	public final boolean equals(final Object o)
	{
		// All instances are equal, so hashCode returns one constant.
		return o instanceof c_2;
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
