/*
 * Glide transformation that blurs a bitmap with a stack blur: it draws the source into a pooled
 * ARGB_8888 copy scaled by 1/sampling, runs a horizontal pass into per-channel arrays, then a
 * vertical pass back into the pixels, keeping alpha. Radius and sampling feed the cache key,
 * equals and hashCode alike.
 */
package kh;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class BlurTransformation extends BitmapTransformation
{
	/**
	 * Blur radius in pixels, 25 by default.
	 */
	public final int b;
	/**
	 * Sampling factor; both constructors set it to 1, so the drawn copy keeps the source size.
	 */
	public final int c;
	
	public BlurTransformation()
	{
		this(25);
	}
	
	public BlurTransformation(final int radius)
	{
		this.b = radius;
		this.c = 1;
	}
	
	@Override
	public final void updateDiskCacheKey(final MessageDigest messageDigest)
	{
		// Both settings go into the key so bitmaps blurred with different radii are cached apart.
		messageDigest.update(("jp.wasabeef.glide.transformations.BlurTransformation.1" + b + c).getBytes(Key.CHARSET));
	}
	
	@Override
	public final Bitmap c(final BitmapPool bitmapPool, final Bitmap bitmap, final int width, final int height)
	{
		final int bitmapWidth = bitmap.getWidth();
		final int bitmapHeight = bitmap.getHeight();
		final int sampling = this.c;
		
		// Width and height are divided by sampling; at 2 a 400x300 bitmap would draw into 200x150.
		final Bitmap sampled = bitmapPool.get(bitmapWidth / sampling, bitmapHeight / sampling, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(sampled);
		canvas.scale(1.0F / sampling, 1.0F / sampling);
		final Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
		
		final int radius = this.b;
		// A radius below 1 returns null instead of a blurred bitmap.
		if (radius < 1)
			return null;
		
		// stack blur: a horizontal pass into the channel arrays, then a vertical pass back into the pixels
		final int w = sampled.getWidth();
		final int h = sampled.getHeight();
		final int size = w * h;
		final int[] pixels = new int[size];
		sampled.getPixels(pixels, 0, w, 0, 0, w, h);
		final int maxX = w - 1;
		final int maxY = h - 1;
		// The window holds 2r + 1 pixels weighted r + 1 - |i|, so the centre counts most; for r =
		// 2 the weights are 1, 2, 3, 2, 1.
		final int div = radius + radius + 1;
		final int[] red = new int[size];
		final int[] green = new int[size];
		final int[] blue = new int[size];
		final int[] limits = new int[Math.max(w, h)];
		final int halfDiv = (div + 1) >> 1;
		// divSum, (r + 1) squared, equals the weight total (9 for r = 2), so divTable[sum] is a
		// channel's weighted average; the table covers sums up to 255 * divSum.
		final int divSum = halfDiv * halfDiv;
		final int tableSize = divSum * 256;
		final int[] divTable = new int[tableSize];
		for (int j = 0; j < tableSize; ++j)
		{
			divTable[j] = j / divSum;
		}
		// Circular buffer of the window's RGB values, one entry per position.
		final int[][] stack = new int[div][3];
		final int radiusPlusOne = radius + 1;
		int index = 0;
		int rowStart = 0;
		for (int y = 0; y < h; ++y)
		{
			int redSum = 0;
			int greenSum = 0;
			int blueSum = 0;
			int redOut = 0;
			int greenOut = 0;
			int blueOut = 0;
			int redIn = 0;
			int greenIn = 0;
			int blueIn = 0;
			// Fills the window for x = 0, repeating the first pixel for positions left of the row;
			// In sums the right half, Out the left half with the centre.
			for (int i = -radius; i <= radius; ++i)
			{
				final int pixel = pixels[index + Math.min(maxX, Math.max(i, 0))];
				final int[] entry = stack[i + radius];
				entry[0] = (pixel & 0xFF0000) >> 16;
				entry[1] = (pixel & 0xFF00) >> 8;
				entry[2] = pixel & 0xFF;
				final int weight = radiusPlusOne - Math.abs(i);
				redSum += entry[0] * weight;
				greenSum += entry[1] * weight;
				blueSum += entry[2] * weight;
				if (i > 0)
				{
					redIn += entry[0];
					greenIn += entry[1];
					blueIn += entry[2];
				}
				else
				{
					redOut += entry[0];
					greenOut += entry[1];
					blueOut += entry[2];
				}
			}
			int stackPointer = radius;
			for (int x = 0; x < w; ++x)
			{
				// Each step writes the average, drops the leaving pixel from the sum and Out,
				// loads pixel x + r + 1 (clamped to the last column) into its slot, adds In to the
				// sum, then moves the new centre from In to Out.
				red[index] = divTable[redSum];
				green[index] = divTable[greenSum];
				blue[index] = divTable[blueSum];
				redSum -= redOut;
				greenSum -= greenOut;
				blueSum -= blueOut;
				int[] entry = stack[(stackPointer - radius + div) % div];
				redOut -= entry[0];
				greenOut -= entry[1];
				blueOut -= entry[2];
				// Clamped source columns are the same for every row, so they are computed on the
				// first row only.
				if (y == 0)
				{
					limits[x] = Math.min(x + radius + 1, maxX);
				}
				final int pixel = pixels[rowStart + limits[x]];
				entry[0] = (pixel & 0xFF0000) >> 16;
				entry[1] = (pixel & 0xFF00) >> 8;
				entry[2] = pixel & 0xFF;
				redIn += entry[0];
				greenIn += entry[1];
				blueIn += entry[2];
				redSum += redIn;
				greenSum += greenIn;
				blueSum += blueIn;
				stackPointer = (stackPointer + 1) % div;
				entry = stack[stackPointer % div];
				redOut += entry[0];
				greenOut += entry[1];
				blueOut += entry[2];
				redIn -= entry[0];
				greenIn -= entry[1];
				blueIn -= entry[2];
				++index;
			}
			rowStart += w;
		}
		for (int x = 0; x < w; ++x)
		{
			int redSum = 0;
			int greenSum = 0;
			int blueSum = 0;
			int redOut = 0;
			int greenOut = 0;
			int blueOut = 0;
			int redIn = 0;
			int greenIn = 0;
			int blueIn = 0;
			// Starts r rows above the top; Math.max clamps those to row 0, and offset stops
			// growing at the last row for short images.
			int offset = -radius * w;
			for (int i = -radius; i <= radius; ++i)
			{
				final int source = Math.max(0, offset) + x;
				final int[] entry = stack[i + radius];
				entry[0] = red[source];
				entry[1] = green[source];
				entry[2] = blue[source];
				final int weight = radiusPlusOne - Math.abs(i);
				redSum += red[source] * weight;
				greenSum += green[source] * weight;
				blueSum += blue[source] * weight;
				if (i > 0)
				{
					redIn += entry[0];
					greenIn += entry[1];
					blueIn += entry[2];
				}
				else
				{
					redOut += entry[0];
					greenOut += entry[1];
					blueOut += entry[2];
				}
				if (i < maxY)
				{
					offset += w;
				}
			}
			int target = x;
			int stackPointer = radius;
			for (int y = 0; y < h; ++y)
			{
				// Alpha still comes from the sampled bitmap, since the horizontal pass left pixels
				// untouched; only RGB is replaced.
				pixels[target] = (pixels[target] & 0xFF000000) | divTable[redSum] << 16 | (divTable[greenSum] << 8) | divTable[blueSum];
				redSum -= redOut;
				greenSum -= greenOut;
				blueSum -= blueOut;
				int[] entry = stack[(stackPointer - radius + div) % div];
				redOut -= entry[0];
				greenOut -= entry[1];
				blueOut -= entry[2];
				// limits is reused for rows, now holding the clamped row's start offset, filled on
				// the first column only.
				if (x == 0)
				{
					limits[y] = Math.min(y + radiusPlusOne, maxY) * w;
				}
				final int source = x + limits[y];
				entry[0] = red[source];
				entry[1] = green[source];
				entry[2] = blue[source];
				redIn += entry[0];
				greenIn += entry[1];
				blueIn += entry[2];
				redSum += redIn;
				greenSum += greenIn;
				blueSum += blueIn;
				stackPointer = (stackPointer + 1) % div;
				entry = stack[stackPointer];
				redOut += entry[0];
				greenOut += entry[1];
				blueOut += entry[2];
				redIn -= entry[0];
				greenIn -= entry[1];
				blueIn -= entry[2];
				target += w;
			}
		}
		sampled.setPixels(pixels, 0, w, 0, 0, w, h);
		return sampled;
	}
	
	@Override
	public final boolean equals(final Object o)
	{
		// Equal exactly when radius and sampling match, in step with hashCode built from the same
		// two fields.
		return (o instanceof BlurTransformation) && ((BlurTransformation)o).b == b && ((BlurTransformation)o).c == c;
	}
	
	@Override
	public final int hashCode()
	{
		return c * 10 + (b * 1000 + 737513610);
	}
	
	@Override
	public final String toString()
	{
		return "BlurTransformation(radius=" + b + ", sampling=" + c + ")";
	}
}
