package app.geometry;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.fenratia.gkid.utils.LogUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.concurrent.Executor;

import debug.DebugConfig;
import voice.DrillModel;

/**
 * App-wide helpers: pose geometry, design-size scaling for drill canvases, Lottie loading from
 * downloaded drill resources, and the app's version/channel values.
 */
public final class AppUtils {

	private static final String TAG = "AppUtils";

	/** WeChat open-platform app id (placeholder; the real id is not in the sources). */
	private static final String WX_APP_ID = "YOUR_WX_APP_ID";

	/** Short side of the drill design canvas, in design units. */
	private static final float DESIGN_SHORT = 375f;
	/** Long side of the drill design canvas, in design units. */
	private static final float DESIGN_LONG = 667f;

	// ---- version and channel, read from the installed package ----

	public static final String versionName;
	public static final int versionCode;
	/** Version label shown as "V" + tagName and saved with tagExtra to detect upgrades. */
	public static final String tagName;
	public static final int tagExtra;
	/** Version code used in per-version preference keys. */
	public static final int appVersion;
	public static final int retryCount;
	/** Distribution channel from the manifest meta-data "CHANNEL", or null. */
	public static final String channelName;
	public static final String tagValue;
	/** Build flavor from the manifest meta-data "FLAVOR", or null. */
	public static final String cachePath;
	/** Package (main process) name. */
	public static final String logPath;

	/** In-memory copy of the "showSitUpHintDialog" preference; null until first read. */
	public static Boolean sitUpHintDialogEnabled;

	static {
		String name = null;
		int code = 0;
		String channel = null;
		String flavor = null;
		String packageName = null;
		Context context = DebugConfig.appContext;
		if (context != null) {
			packageName = context.getPackageName();
			try {
				PackageManager pm = context.getPackageManager();
				PackageInfo info = pm.getPackageInfo(packageName, 0);
				name = info.versionName;
				code = Build.VERSION.SDK_INT >= 28 ? (int) info.getLongVersionCode() : info.versionCode;
				ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
				Bundle meta = appInfo.metaData;
				if (meta != null) {
					channel = meta.getString("CHANNEL");
					flavor = meta.getString("FLAVOR");
				}
			} catch (PackageManager.NameNotFoundException e) {
				LogUtils.exception(TAG, e);
			}
		}
		versionName = name;
		versionCode = code;
		tagName = name;
		tagExtra = code;
		appVersion = code;
		retryCount = code;
		channelName = channel;
		tagValue = channel;
		cachePath = flavor;
		logPath = packageName;
	}

	private AppUtils() {
	}

	// ---- geometry ----

	public static float distance(PointF a, PointF b) {
		float dx = a.x - b.x;
		float dy = a.y - b.y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	public static float getDistance(PointF a, PointF b) {
		return distance(a, b);
	}

	/**
	 * Angle in degrees (0 to 180) at vertex between the rays to a and b. Returns 0 when a point is
	 * missing or a ray has zero length.
	 */
	public static double computeTriangleAngle(PointF a, PointF b, PointF vertex) {
		if (a == null || b == null || vertex == null) {
			return 0;
		}
		double ax = a.x - vertex.x;
		double ay = a.y - vertex.y;
		double bx = b.x - vertex.x;
		double by = b.y - vertex.y;
		double la = Math.sqrt(ax * ax + ay * ay);
		double lb = Math.sqrt(bx * bx + by * by);
		if (la <= 0 || lb <= 0) {
			return 0;
		}
		double cos = Math.max(-1.0, Math.min(1.0, (ax * bx + ay * by) / (la * lb)));
		return Math.toDegrees(Math.acos(cos));
	}

	public static double getAngle(PointF a, PointF b, PointF vertex) {
		return computeTriangleAngle(a, b, vertex);
	}

	public static float calculateAngle(PointF a, PointF b, PointF vertex) {
		return (float) computeTriangleAngle(a, b, vertex);
	}

	public static float angle(PointF a, PointF b, PointF vertex) {
		return (float) computeTriangleAngle(a, b, vertex);
	}

	/**
	 * Directed angle in degrees (0 up to 360) at vertex, from the ray to a to the ray to b. In
	 * screen coordinates (y down) a clockwise turn gives the plain angle, a counter-clockwise
	 * turn 360 minus it. Returns 0 when a point is missing or a ray has zero length.
	 */
	public static double computeAngle(PointF a, PointF vertex, PointF b) {
		if (a == null || b == null || vertex == null) {
			return 0;
		}
		double ax = a.x - vertex.x;
		double ay = a.y - vertex.y;
		double bx = b.x - vertex.x;
		double by = b.y - vertex.y;
		double la = Math.sqrt(ax * ax + ay * ay);
		double lb = Math.sqrt(bx * bx + by * by);
		if (la <= 0 || lb <= 0) {
			return 0;
		}
		double cos = Math.max(-1.0, Math.min(1.0, (ax * bx + ay * by) / (la * lb)));
		double angle = Math.toDegrees(Math.acos(cos));
		double cross = ax * by - ay * bx;
		return cross < 0 ? 360.0 - angle : angle;
	}

	/** True when center lies within threshold of the segment from p1 to p2. */
	public static boolean isWithinSegmentRange(PointF p1, PointF p2, float threshold, PointF center) {
		if (p1 == null || p2 == null || center == null) {
			return false;
		}
		float dx = p2.x - p1.x;
		float dy = p2.y - p1.y;
		float lengthSq = dx * dx + dy * dy;
		float t = lengthSq <= 0f ? 0f : ((center.x - p1.x) * dx + (center.y - p1.y) * dy) / lengthSq;
		t = Math.max(0f, Math.min(1f, t));
		PointF nearest = new PointF(p1.x + t * dx, p1.y + t * dy);
		return distance(nearest, center) < threshold;
	}

	/** Scales rect in place by scale around its own centre. */
	public static void scaleRectAroundCenter(float scale, RectF rect) {
		geometry.RectScaleKt.scaleRectAroundCenter(scale, rect);
	}

	// ---- design-size scaling (375 x 667 portrait, 667 x 375 landscape) ----

	private static boolean isLandscape(String orientation) {
		return "landscape".equals(orientation);
	}

	/** Scales a horizontal design value to a canvas width; landscape selects the 667 wide design. */
	public static float scaleForLandscape(float value, float width, boolean landscape) {
		return value * width / (landscape ? DESIGN_LONG : DESIGN_SHORT);
	}

	/** Scales a vertical design value to a canvas height; landscape selects the 375 high design. */
	public static float scaleForLayout(float value, float height, boolean landscape) {
		return value * height / (landscape ? DESIGN_SHORT : DESIGN_LONG);
	}

	public static float scaleWidth(float value, float width, boolean landscape) {
		return scaleForLandscape(value, width, landscape);
	}

	public static float scaleHeight(float value, float height, boolean landscape) {
		return scaleForLayout(value, height, landscape);
	}

	public static float scaleWidth(float value, float width, String orientation) {
		return scaleForLandscape(value, width, isLandscape(orientation));
	}

	public static float scaleHeight(float value, float height, String orientation) {
		return scaleForLayout(value, height, isLandscape(orientation));
	}

	public static float scaleToScreen(float value, float height, boolean landscape) {
		return scaleForLayout(value, height, landscape);
	}

	public static float scaleForPortrait(float value, float height, boolean landscape) {
		return scaleForLayout(value, height, landscape);
	}

	/** Scales a vertical design value to the canvas height for the drill orientation. */
	public static float scalePortraitValue(float value, float canvasHeight, String orientation) {
		return scaleForLayout(value, canvasHeight, isLandscape(orientation));
	}

	public static float scaleSize(float value, float canvasHeight, String orientation) {
		return scalePortraitValue(value, canvasHeight, orientation);
	}

	/** Scales a horizontal design value to the canvas width for the drill orientation. */
	public static float scaleLandscapeValue(float value, float canvasWidth, String orientation) {
		return scaleForLandscape(value, canvasWidth, isLandscape(orientation));
	}

	/** The same scalings for callers that hold the canvas size as an int. */
	public static float scalePortraitValue(float value, int canvasHeight, String orientation) {
		return scalePortraitValue(value, (float) canvasHeight, orientation);
	}

	public static float scaleSize(float value, int canvasHeight, String orientation) {
		return scaleSize(value, (float) canvasHeight, orientation);
	}

	public static float scaleLandscapeValue(float value, int canvasWidth, String orientation) {
		return scaleLandscapeValue(value, (float) canvasWidth, orientation);
	}

	// ---- Lottie ----

	/**
	 * Loads the named animation of a drill's downloaded resources. Nothing is loaded unless both
	 * the JSON file and its image folder exist.
	 */
	public static void loadLocalAnimation(LottieAnimationView view, DrillModel model, String name) {
		if (model == null) {
			return;
		}
		File json = model.getLottieJson(name);
		File images = model.getLottieImageDir(name);
		if (json != null && images != null) {
			loadAnimationFile(view, json, images);
		}
	}

	public static void loadLottie(LottieAnimationView view, DrillModel model, String name) {
		loadLocalAnimation(view, model, name);
	}

	public static void loadLocalLottie(LottieAnimationView view, DrillModel model, String name) {
		loadLocalAnimation(view, model, name);
	}

	/**
	 * Loads an animation from a path: either a JSON file (images in an "images" folder beside it)
	 * or a folder holding data.json and images/.
	 */
	public static void loadAnimationFromPath(LottieAnimationView view, String path) {
		if (path == null) {
			return;
		}
		File file = new File(path);
		File json = file.isDirectory() ? new File(file, "data.json") : file;
		File images = new File(file.isDirectory() ? file : file.getParentFile(), "images");
		loadAnimationFile(view, json, images.isDirectory() ? images : null);
	}

	private static void loadAnimationFile(LottieAnimationView view, File json, File imageDir) {
		if (imageDir != null) {
			final File dir = imageDir;
			view.setImageAssetDelegate(asset ->
					BitmapFactory.decodeFile(new File(dir, asset.getFileName()).getAbsolutePath()));
		}
		try {
			view.setAnimation(new FileInputStream(json), json.getAbsolutePath());
		} catch (FileNotFoundException e) {
			LogUtils.exception(TAG, e);
		}
	}

	// ---- misc ----

	public static IWXAPI getWxApi(Context context) {
		return WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
	}

	public static IWXAPI wxApi(Context context) {
		return getWxApi(context);
	}

	/** Puts value under key unless it is null; returns obj for chaining. */
	public static JSONObject putNullable(JSONObject obj, String key, Object value) throws JSONException {
		if (value != null) {
			obj.put(key, value);
		}
		return obj;
	}

	public static String base64Encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/** Lower-case hex MD5 of the UTF-8 text. */
	public static String md5(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Upper-case MAC address with ':' separators, e.g. "aa-bb-..." gives "AA:BB:...". */
	public static String normalizeMacAddress(String mac) {
		return mac.trim().replace('-', ':').toUpperCase(Locale.US);
	}

	/**
	 * Version string whose text order is version order: each of the first four numeric parts is
	 * zero-padded to 5 digits, e.g. "1.12" gives "00001000120000000000".
	 */
	public static String normalisedVersion(String version) {
		String[] parts = version == null ? new String[0] : version.split("\\.");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			long n = 0;
			if (i < parts.length) {
				String digits = parts[i].replaceAll("[^0-9]", "");
				if (!digits.isEmpty() && digits.length() < 10) {
					n = Long.parseLong(digits);
				}
			}
			sb.append(String.format(Locale.US, "%05d", n));
		}
		return sb.toString();
	}

	/** Seconds as "mm:ss", or "h:mm:ss" from one hour on. */
	public static String formatSeconds(long seconds) {
		if (seconds < 0) {
			seconds = 0;
		}
		long h = seconds / 3600;
		long m = seconds % 3600 / 60;
		long s = seconds % 60;
		return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
				: String.format(Locale.US, "%02d:%02d", m, s);
	}

	/** Milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
	public static String formatDuration(long millis) {
		return formatSeconds(millis / 1000);
	}

	/** Absolute path of name inside the internal cache directory. */
	public static String getCacheFilePath(Context context, String name) {
		return new File(context.getCacheDir(), name).getAbsolutePath();
	}

	/** The file behind a file:// uri. */
	public static File uriToFile(Uri uri) {
		return new File(uri.getPath());
	}

	/** Rethrows errors that must not be swallowed (VM errors, thread death, linkage errors). */
	public static void rethrowFatal(Throwable t) {
		if (t instanceof VirtualMachineError) {
			throw (VirtualMachineError) t;
		}
		if (t instanceof ThreadDeath) {
			throw (ThreadDeath) t;
		}
		if (t instanceof LinkageError) {
			throw (LinkageError) t;
		}
	}

	/** Runs each task on the calling thread. */
	public static Executor directExecutor() {
		return Runnable::run;
	}

	public static Executor getDefaultInstanceA() {
		return directExecutor();
	}

	/** The view's tag, cast to the caller's type. */
	@SuppressWarnings("unchecked")
	public static <T> T getTaggedObject(View view) {
		return (T) view.getTag();
	}
}
