package debug;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Process-wide app state and debug switches. The Application calls init(this) once in onCreate;
 * debug drawing and the hidden debug menus are on only in debuggable builds. The current
 * activity is App.currentActivity.
 */
public final class DebugConfig {

	public static Application application;
	public static Context appContext;
	public static Context context;

	private static boolean debuggable;
	/** Debug switch: always run drills in landscape. */
	public static boolean forceLandscape;
	/** Debug switch: the camera image is upside down (rotate 180 and mirror). */
	public static boolean flipped;
	/** Debug switch: the canvas follows the drill's own orientation. */
	public static boolean followDrillOrientation;

	private DebugConfig() {
	}

	public static void init(Application app) {
		application = app;
		appContext = app.getApplicationContext();
		context = appContext;
		debuggable = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/** True in debuggable builds: debug drawing, test menus and logs. */
	public static boolean isDebug() {
		return debuggable;
	}

	/** Engineering (test server) build. */
	public static boolean isEng() {
		return debuggable;
	}

	public static boolean isDrawFaceEnabled() {
		return debuggable;
	}

	public static boolean isForceLandscape() {
		return forceLandscape;
	}

	public static boolean isFlipped() {
		return flipped;
	}

	public static boolean followsDrillOrientation() {
		return followDrillOrientation;
	}
}
