package com.fenratia.gkid.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Draws views into bitmaps and saves bitmaps as JPEG files. */
public final class BitmapUtils {

	private static final String TAG = "BitmapUtils";

	private BitmapUtils() {
	}

	/** Writes the bitmap as a JPEG (quality 100), creating parent folders; failures are logged. */
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		if (bitmap == null || path == null) {
			return false;
		}
		File parent = new File(path).getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		try (OutputStream out = new FileOutputStream(path)) {
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			LogUtils.exception(TAG, e);
			return false;
		}
	}

	/** Draws the laid-out view into a new ARGB_8888 bitmap scaled by scale. */
	public static Bitmap captureView(float scale, View view) {
		int width = Math.max(1, Math.round(view.getWidth() * scale));
		int height = Math.max(1, Math.round(view.getHeight() * scale));
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.scale(scale, scale);
		view.draw(canvas);
		return bitmap;
	}

	public static Bitmap viewToBitmap(float scale, View view) {
		return captureView(scale, view);
	}

	/** Draws the laid-out view at its own size into a new bitmap of the given config. */
	public static Bitmap captureView(View view, Bitmap.Config config) {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), config);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static Bitmap viewToBitmap(View view, Bitmap.Config config) {
		return captureView(view, config);
	}

	public static Bitmap toBitmap(View view, Bitmap.Config config) {
		return captureView(view, config);
	}
}
