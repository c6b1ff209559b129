package app.geometry;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableUtils {

	private DrawableUtils() {
	}

	/** A new bitmap drawable of width x height holding source drawn stretched to that size. */
	@SuppressWarnings("deprecation")
	public static Drawable scaleTo(Drawable source, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Rect oldBounds = source.copyBounds();
		source.setBounds(0, 0, width, height);
		source.draw(canvas);
		source.setBounds(oldBounds);
		return new BitmapDrawable(bitmap);
	}
}
