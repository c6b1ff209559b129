package com.fenratia.gkid.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public final class DensityUtils {

	private DensityUtils() {
	}

	/** Converts dp to whole pixels with the display density, rounding to nearest. */
	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dpToPx(Context context, int dp) {
		return dpToPx(context, (float) dp);
	}

	public static int dp2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dp2px(Context context, int dp) {
		return dpToPx(context, (float) dp);
	}

	public static int dp(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dip2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dipToPx(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/** Sets the layout width in pixels; negative values keep their MATCH_PARENT/WRAP_CONTENT meaning. */
	public static void setWidth(float width, View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null) {
			return;
		}
		lp.width = (int) width;
		view.setLayoutParams(lp);
	}

	public static void fitWidth(int width, View view) {
		setWidth(width, view);
	}

	public static void applyWidth(int width, View view) {
		setWidth(width, view);
	}

	/** Sets the layout height in pixels. */
	public static void setHeight(float height, View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null) {
			return;
		}
		lp.height = (int) height;
		view.setLayoutParams(lp);
	}

	public static void setViewHeight(float height, View view) {
		setHeight(height, view);
	}

	/** Hides the status and navigation bars in sticky immersive mode. */
	public static void hideSystemBars(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	public static void setImmersiveMode(Activity activity) {
		hideSystemBars(activity);
	}

	public static void applyImmersive(Activity activity) {
		hideSystemBars(activity);
	}

	public static void enterFullscreen(Activity activity) {
		hideSystemBars(activity);
	}

	public static void adjustForLandscape(Activity activity) {
		hideSystemBars(activity);
	}
}
