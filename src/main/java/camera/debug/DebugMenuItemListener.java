/*
 * Handles taps in the debug utility screen's menu by dispatching on the tapped position (0 to 10)
 * to one action each: clearing or copying the on-screen log, building a long device report,
 * opening the face camera, or starting drill screens and a player dialog. Every action works
 * through the DebugUtilActivity given at construction, which supplies the view binding, log queue,
 * system services and drill launch helpers; the face-camera action also uses the result launcher
 * stored with it. The device report is built in one StringBuilder, section by section, from sysfs,
 * /proc, system properties, a short-lived EGL context and platform managers, then only written to
 * the log in 4000-character pieces.
 */
package camera.debug;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;

import app.databinding.GridPanelBinding;

import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.clazz.FaceRecognitionCameraActivity;
import com.bravevik.app.ui.debug.DebugUtilActivity;
import com.bravevik.app.ui.debug.DrillLaunchCallback;
import com.bravevik.app.ui.debug.UnityDrillCallback;
import com.bravevik.app.ui.debug.UnityDrillLaunchCallback;
import com.bravevik.app.utils.CpuDirFilter;
import com.bravevik.app.utils.DrillActivityHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Iterator;
import java.util.List;

import drill.DrillPlayerDialog;

import kotlin.text.StringsKt;

/**
 * Menu click handler whose behaviour depends only on the list position, so the order of entries in
 * the menu adapter must match the case numbers below.
 */
public final class DebugMenuItemListener implements AdapterView.OnItemClickListener {
    /**
     * Host screen used for every action: binding, log queue, toasts, system services, fragment
     * manager and drill launches all go through it.
     */
    public final DebugUtilActivity activity;
    /**
     * Launcher owned by the host activity, so the face camera's result comes back to whatever
     * callback the activity registered for it.
     */
    public final ActivityResultLauncher<Intent> faceLauncher;

    /**
     * Holds both references for the listener's lifetime; neither is checked for null here, so a
     * null value only fails when an action that uses it runs.
     */
    public DebugMenuItemListener(DebugUtilActivity activity, ActivityResultLauncher<Intent> faceLauncher) {
        this.activity = activity;
        this.faceLauncher = faceLauncher;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DebugUtilActivity activity = this.activity;
        ActivityResultLauncher<Intent> faceLauncher = this.faceLauncher;
        // Positions outside 0 to 10 fall through to the default branch and do nothing.
        switch (position) {
            case 0:
                // Empties the activity's log queue and blanks the panel text together, so the next
                // log output starts from a clean view.
                activity.getLogQueue().clear();
                ((GridPanelBinding) activity.getBinding()).emptyText.setText(null);
                return;
            case 1:
                // Copies what the panel currently shows, not the log queue, so text cleared by
                // position 0 can no longer be copied.
                CharSequence text = ((GridPanelBinding) activity.getBinding()).emptyText.getText();
                String clipboardText = text != null ? StringsKt.trim(text).toString() : null;
                // Whitespace-only or missing text is trimmed to empty and nothing is copied or
                // toasted.
                if (clipboardText == null || clipboardText.length() == 0) return;
                Object systemService = activity.getSystemService("clipboard");
                // If the service is absent or of another type, the copy is skipped silently; the
                // success toast is shown only after setPrimaryClip has been called.
                ClipboardManager clipboard = systemService instanceof ClipboardManager ? (ClipboardManager)systemService : null;
                if (clipboard != null) {
                    // The clip label is null; only the trimmed plain text is placed on the
                    // clipboard.
                    ClipData clip = ClipData.newPlainText(null, clipboardText);
                    clipboard.setPrimaryClip(clip);
                    activity.toastShort("复制成功");
                }

                return;
            case 2:
                // Each section below appends a header line and then "label: value" lines, ending
                // with a blank line, into this single builder.
                StringBuilder sb = new StringBuilder();
                sb.append("========== 设备基础信息 ==========\n");
                sb.append("制造商: ").append(Build.MANUFACTURER).append("\n");
                sb.append("品牌: ").append(Build.BRAND).append("\n");
                sb.append("型号: ").append(Build.MODEL).append("\n");
                sb.append("设备代号: ").append(Build.DEVICE).append("\n");
                sb.append("产品名: ").append(Build.PRODUCT).append("\n");
                sb.append("硬件平台: ").append(Build.HARDWARE).append("\n");
                sb.append("主板: ").append(Build.BOARD).append("\n");
                sb.append("Bootloader: ").append(Build.BOOTLOADER).append("\n");
                sb.append("指纹: ").append(Build.FINGERPRINT).append("\n");
                sb.append("序列号: ").append(Build.SERIAL).append("\n");
                sb.append("\n");
                sb.append("========== 系统版本 ==========\n");
                sb.append("Android版本: ").append(Build.VERSION.RELEASE).append("\n");
                sb.append("SDK: ").append(Build.VERSION.SDK_INT).append("\n");
                // SECURITY_PATCH exists only from API 23, so older devices get no patch line at
                // all.
                if (Build.VERSION.SDK_INT >= 23) {
                    sb.append("安全补丁: ");
                    sb.append(Build.VERSION.SECURITY_PATCH);
                    sb.append("\n");
                }
                sb.append("基带版本: ").append(Build.getRadioVersion()).append("\n");
                sb.append("\n");
                sb.append("========== CPU 信息 ==========\n");
                sb.append("CPU 型号: ").append(DeviceInfoUtil.readCpuInfo("Hardware")).append("\n");
                // The first supported ABI is reported as the primary architecture; an empty ABI
                // list prints "unknown".
                sb.append("CPU 架构: ").append(Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "unknown").append("\n");
                sb.append("支持架构: ");
                for (String abi : Build.SUPPORTED_ABIS) {
                    sb.append(abi).append(" ");
                }
                sb.append("\n");
                // Core count prefers the number of entries under the sysfs cpu directory that
                // CpuDirFilter accepts; when listFiles returns null or throws, the runtime's
                // available processor count is used instead.
                int cpuCount = 0;

                try {
                    File dir = new File("/sys/devices/system/cpu/");
                    File[] files = dir.listFiles(new CpuDirFilter());
                    cpuCount = files != null ? files.length : Runtime.getRuntime().availableProcessors();
                } catch (Exception e) {
                    cpuCount = Runtime.getRuntime().availableProcessors();
                }

                sb.append("CPU 核心数: ").append(cpuCount).append("\n");
                sb.append("各核心最高频率:\n");
                int i = 0;

                // Reads max, min and current frequency files for cores 0 to cpuCount-1; the loop
                // bound is taken once, so a count of 0 prints no per-core lines.
                for(int coreCount = cpuCount; i < coreCount; ++i) {
                    String maxFreq = DeviceInfoUtil.readFirstLine("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
                    String minFreq = DeviceInfoUtil.readFirstLine("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_min_freq");
                    String curFreq = DeviceInfoUtil.readFirstLine("/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_cur_freq");
                    sb.append("  CPU").append(i).append(": ");
                    sb.append("最高 ").append(DeviceInfoUtil.formatFrequency(maxFreq)).append(", ");
                    sb.append("最低 ").append(DeviceInfoUtil.formatFrequency(minFreq)).append(", ");
                    sb.append("当前 ").append(DeviceInfoUtil.formatFrequency(curFreq)).append("\n");
                }

                sb.append("CPU 特性: ").append(DeviceInfoUtil.readCpuInfo("Features")).append("\n");
                sb.append("CPU 实现者: ").append(DeviceInfoUtil.readCpuInfo("CPU implementer")).append("\n");
                sb.append("CPU 架构版本: ").append(DeviceInfoUtil.readCpuInfo("CPU architecture")).append("\n");
                sb.append("BogoMIPS: ").append(DeviceInfoUtil.readCpuInfo("BogoMIPS")).append("\n");
                sb.append("当前 CPU 使用率: ");

                // Sample /proc/stat twice, 100 ms apart
                float cpuUsage;
                try {
                    String statLine;
                    String[] statParts;
                    long user;
                    long nice;
                    long system;
                    long idle;
                    // Only the first line of /proc/stat is read, the aggregate "cpu" line, whose
                    // fields 1 to 4 are user, nice, system and idle.
                    BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"));
                    statLine = reader.readLine();
                    statParts = statLine.split("\\s+");
                    user = Long.parseLong(statParts[1]);
                    nice = Long.parseLong(statParts[2]);
                    system = Long.parseLong(statParts[3]);
                    idle = Long.parseLong(statParts[4]);
                    reader.close();
                    // The 100 ms gap blocks the calling thread; without a gap both samples would
                    // match and totalDiff would be 0.
                    Thread.sleep(100L);

                    BufferedReader reader2 = new BufferedReader(new FileReader("/proc/stat"));
                    String statLine2 = reader2.readLine();
                    String[] statParts2 = statLine2.split("\\s+");
                    long user2 = Long.parseLong(statParts2[1]);
                    long nice2 = Long.parseLong(statParts2[2]);
                    long system2 = Long.parseLong(statParts2[3]);
                    long idle2 = Long.parseLong(statParts2[4]);
                    reader2.close();

                    long total1 = user + nice + system + idle;
                    long total2 = user2 + nice2 + system2 + idle2;
                    long totalDiff = total2 - total1;
                    long idleDiff = idle2 - idle;

                    // A zero or negative total difference gives 0 rather than dividing by zero.
                    cpuUsage = totalDiff > 0 ? 100.0f * (float)(totalDiff - idleDiff) / (float)totalDiff : 0.0f;
                } catch (Exception e) {
                    // Any read, parse or interrupt failure is reported as -1.0, which the report
                    // prints as "-1.0%".
                    cpuUsage = -1.0f;
                }

                sb.append(cpuUsage).append("%\n");

                sb.append("\n");
                sb.append("========== GPU 信息 ==========\n");
                // These two lines print raw system property values, not strings queried from the
                // GPU driver; driver strings come from the EGL section below.
                sb.append("GPU 渲染器: ").append(DeviceInfoUtil.getSystemProperty("ro.hardware")).append("\n");
                sb.append("GPU 厂商: ").append(DeviceInfoUtil.getSystemProperty("ro.hardware.egl")).append("\n");
                String glesVersion = DeviceInfoUtil.getSystemProperty("ro.opengles.version");
                try {
                    // The property is split as version / 65536 for major and version % 65536
                    // for minor, so 131072 prints as "2.0 (code: 131072)". If the value does
                    // not parse, the raw property string is printed unchanged.
                    int version = Integer.parseInt(glesVersion);
                    int major = version / 65536;
                    int minor = version % 65536;
                    glesVersion = major + "." + minor + " (code: " + version + ")";
                } catch (Exception e) {
                }
                sb.append("OpenGL ES 版本: ").append(glesVersion).append("\n");

                // Query GL limits through a temporary 1x1 pbuffer context
                String maxTextureSize;
                // The labeled block lets each failed EGL step store its message and jump straight
                // to the append below; the finally clause still runs on every such break.
                eglQuery:
                {
                    // Handles start as the EGL "no" sentinels so the cleanup can tell which
                    // objects were actually created.
                    EGLDisplay display = EGL14.EGL_NO_DISPLAY;
                    EGLSurface surface = EGL14.EGL_NO_SURFACE;
                    EGLContext ctx = EGL14.EGL_NO_CONTEXT;

                    try {
                        display = EGL14.eglGetDisplay(0);
                        if (display == EGL14.EGL_NO_DISPLAY) {
                            maxTextureSize = "无法获取 EGL Display";
                            break eglQuery;
                        }

                        int[] major1 = new int[1];
                        int[] minor1 = new int[1];
                        // Initialization must succeed before a config can be chosen or any surface
                        // or context created on this display.
                        if (!EGL14.eglInitialize(display, major1, 0, minor1, 0)) {
                            maxTextureSize = "EGL 初始化失败";
                            break eglQuery;
                        }

                        // Asks for an RGBA8888 config that supports pbuffer surfaces and OpenGL ES
                        // 2, since only a hidden offscreen surface is needed.
                        int[] configAttribs = new int[]{
                                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                                EGL14.EGL_RED_SIZE, 8,
                                EGL14.EGL_GREEN_SIZE, 8,
                                EGL14.EGL_BLUE_SIZE, 8,
                                EGL14.EGL_ALPHA_SIZE, 8,
                                EGL14.EGL_NONE
                        };
                        EGLConfig[] configs = new EGLConfig[1];
                        int[] numConfigs = new int[1];
                        // Only the call's return value is checked, so a successful call that
                        // matches zero configs goes on with configs[0] still null.
                        if (!EGL14.eglChooseConfig(display, configAttribs, 0, configs, 0, 1, numConfigs, 0)) {
                            maxTextureSize = "EGL 配置选择失败";
                            break eglQuery;
                        }

                        // A 1x1 pbuffer is the smallest surface that can be bound, which is all
                        // glGetIntegerv and glGetString need.
                        int[] surfaceAttribs = new int[]{
                                EGL14.EGL_WIDTH, 1,
                                EGL14.EGL_HEIGHT, 1,
                                EGL14.EGL_NONE
                        };
                        surface = EGL14.eglCreatePbufferSurface(display, configs[0], surfaceAttribs, 0);
                        if (surface == EGL14.EGL_NO_SURFACE) {
                            maxTextureSize = "EGL Surface 创建失败";
                            break eglQuery;
                        }

                        int[] contextAttribs = new int[]{
                                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                                EGL14.EGL_NONE
                        };
                        ctx = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
                        if (ctx == EGL14.EGL_NO_CONTEXT) {
                            maxTextureSize = "EGL Context 创建失败";
                            break eglQuery;
                        }

                        // GL queries only work while a context is current on this thread, so
                        // binding must come before any GLES20 call.
                        if (!EGL14.eglMakeCurrent(display, surface, surface, ctx)) {
                            maxTextureSize = "EGL 上下文绑定失败";
                            break eglQuery;
                        }

                        int[] maxTextureSizeArr = new int[1];
                        // GL_MAX_TEXTURE_SIZE is the largest width or height of one texture, so it
                        // is printed as a square, for example "4096 x 4096".
                        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSizeArr, 0);
                        int maxTextureSize1 = maxTextureSizeArr[0];

                        String renderer = GLES20.glGetString(GLES20.GL_RENDERER);
                        String vendor = GLES20.glGetString(GLES20.GL_VENDOR);
                        String version2 = GLES20.glGetString(GLES20.GL_VERSION);

                        StringBuilder result = new StringBuilder();
                        result.append(maxTextureSize1).append(" x ").append(maxTextureSize1);
                        // Driver details are appended only when a renderer string exists; a
                        // missing vendor or version then prints "N/A".
                        if (renderer != null && !renderer.isEmpty()) {
                            result.append(" (渲染器: ").append(renderer);
                            result.append(", 厂商: ").append(vendor != null ? vendor : "N/A");
                            result.append(", GL版本: ").append(version2 != null ? version2 : "N/A").append(")");
                        }
                        maxTextureSize = result.toString();
                    } catch (Exception e) {
                        // Unexpected exceptions become a one-line message in the report instead of
                        // stopping it.
                        maxTextureSize = "GL 查询异常: " + e.getMessage();
                    } finally {
                        // Cleanup runs only if a display was obtained; it destroys the context and
                        // surface, unbinds the thread, then terminates the display.
                        if (display != EGL14.EGL_NO_DISPLAY) {
                            if (ctx != EGL14.EGL_NO_CONTEXT) {
                                EGL14.eglDestroyContext(display, ctx);
                            }
                            if (surface != EGL14.EGL_NO_SURFACE) {
                                EGL14.eglDestroySurface(display, surface);
                            }
                            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                            EGL14.eglTerminate(display);
                        }
                    }
                }
                sb.append("最大纹理尺寸: ").append(maxTextureSize).append("\n");

                // These nodes exist only on some GPU drivers; the code treats "unknown" from
                // readFirstLine as absent and then skips the line.
                String gpuFreq = DeviceInfoUtil.readFirstLine("/sys/class/kgsl/kgsl-3d0/gpuclk");
                if (!gpuFreq.equals("unknown")) {
                    sb.append("GPU 当前频率: ").append(DeviceInfoUtil.formatFrequency(gpuFreq)).append("\n");
                }
                String gpuMaxFreq = DeviceInfoUtil.readFirstLine("/sys/class/kgsl/kgsl-3d0/max_gpuclk");
                if (!gpuMaxFreq.equals("unknown")) {
                    sb.append("GPU 最高频率: ").append(DeviceInfoUtil.formatFrequency(gpuMaxFreq)).append("\n");
                }
                String maliFreq = DeviceInfoUtil.readFirstLine("/sys/devices/platform/mali/clock");
                if (!maliFreq.equals("unknown")) {
                    sb.append("Mali GPU 频率: ").append(DeviceInfoUtil.formatFrequency(maliFreq)).append("\n");
                }
                sb.append("\n");
                sb.append("========== 屏幕信息 ==========\n");
                Display display2 = ((WindowManager)activity.getSystemService("window")).getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                // getRealMetrics gives the full physical resolution, including areas covered by
                // system bars.
                display2.getRealMetrics(metrics);
                sb.append("分辨率: ").append(metrics.widthPixels).append(" x ").append(metrics.heightPixels).append("\n");
                sb.append("密度 DPI: ").append(metrics.densityDpi).append("\n");
                sb.append("X 方向 DPI (xdpi): ").append(String.format("%.2f", metrics.xdpi)).append("\n");
                sb.append("Y 方向 DPI (ydpi): ").append(String.format("%.2f", metrics.ydpi)).append("\n");
                sb.append("密度比例 (density): ").append(metrics.density).append("\n");
                sb.append("字体缩放 (scaledDensity): ").append(metrics.scaledDensity).append("\n");
                // Screen size is derived from pixels divided by physical DPI per axis. Example:
                // 1080 px at 400 xdpi is 2.7 in, 2400 px at 400 ydpi is 6.0 in, and sqrt(2.7² +
                // 6.0²) prints "6.58".
                float width = (float)metrics.widthPixels / metrics.xdpi;
                float height = (float)metrics.heightPixels / metrics.ydpi;
                double diagonal = Math.sqrt(width * width + height * height);
                sb.append("屏幕尺寸: ").append(String.format("%.2f", diagonal)).append(" 英寸\n");
                if (Build.VERSION.SDK_INT >= 23) {
                    sb.append("刷新率: ").append(display2.getRefreshRate()).append(" Hz\n");
                    if (Build.VERSION.SDK_INT >= 23) {
                        // Lists every display mode with its physical size and refresh rate, so one
                        // resolution can appear several times at different rates.
                        Display.Mode[] modes = display2.getSupportedModes();
                        sb.append("支持的刷新率模式:\n");

                        for(Display.Mode mode : modes) {
                            sb.append("  ").append(mode.getPhysicalWidth()).append("x").append(mode.getPhysicalHeight())
                                    .append(" @ ").append(mode.getRefreshRate()).append("Hz\n");
                        }
                    }
                }
                // getRotation returns 0 to 3 for the four quarter turns, which index these labels
                // directly.
                String[] rotations = {"0°", "90°", "180°", "270°"};
                int rotation = display2.getRotation();
                sb.append("当前方向: ").append(rotations[rotation]).append("\n");
                // Cutout data needs API 28 and insets from an attached decor view; a view that is
                // not yet attached yields null insets and its own message.
                if (Build.VERSION.SDK_INT >= 28) {
                    WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
                    if (insets != null) {
                        DisplayCutout cutout = insets.getDisplayCutout();
                        if (cutout != null) {
                            sb.append("刘海屏/挖孔屏: 是\n");
                            sb.append("  安全区域 - 左: ").append(cutout.getSafeInsetLeft()).append("px\n");
                            sb.append("  安全区域 - 上: ").append(cutout.getSafeInsetTop()).append("px\n");
                            sb.append("  安全区域 - 右: ").append(cutout.getSafeInsetRight()).append("px\n");
                            sb.append("  安全区域 - 下: ").append(cutout.getSafeInsetBottom()).append("px\n");
                        } else {
                            sb.append("刘海屏/挖孔屏: 否\n");
                        }
                    } else {
                        sb.append("刘海屏/挖孔屏: 无法获取 WindowInsets\n");
                    }
                }

                sb.append("\n");
                sb.append("========== 内存信息 ==========\n");
                // System-wide memory figures come from ActivityManager, while the lines after them
                // describe only this app's Java heap and native heap.
                ActivityManager am = (ActivityManager)activity.getSystemService("activity");
                ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(memInfo);
                String totalMem = DeviceInfoUtil.formatBytes(memInfo.totalMem);
                String availMem = DeviceInfoUtil.formatBytes(memInfo.availMem);
                String threshold = DeviceInfoUtil.formatBytes(memInfo.threshold);
                boolean isLowMemory = memInfo.lowMemory;
                sb.append("设备总内存: ").append(totalMem).append("\n");
                sb.append("可用内存: ").append(availMem).append("\n");
                sb.append("低内存阈值: ").append(threshold).append("\n");
                sb.append("是否低内存: ").append(isLowMemory).append("\n");
                Runtime rt = Runtime.getRuntime();
                sb.append("应用最大堆内存: ").append(DeviceInfoUtil.formatBytes(rt.maxMemory())).append("\n");
                sb.append("应用已分配内存: ").append(DeviceInfoUtil.formatBytes(rt.totalMemory())).append("\n");
                sb.append("应用空闲内存: ").append(DeviceInfoUtil.formatBytes(rt.freeMemory())).append("\n");
                // Used heap is allocated minus free; for example 64 MB allocated with 20 MB free
                // prints 44 MB.
                sb.append("应用已用内存: ").append(DeviceInfoUtil.formatBytes(rt.totalMemory() - rt.freeMemory())).append("\n");
                sb.append("Native 已分配内存: ").append(DeviceInfoUtil.formatBytes(Debug.getNativeHeapAllocatedSize())).append("\n");
                sb.append("Native 堆大小: ").append(DeviceInfoUtil.formatBytes(Debug.getNativeHeapSize())).append("\n");
                sb.append("\n");
                sb.append("========== 存储信息 ==========\n");
                // Internal storage figures come from the filesystem that holds the data directory.
                File dataDir = Environment.getDataDirectory();
                StatFs statFs = new StatFs(dataDir.getPath());
                long totalStorage = statFs.getTotalBytes();
                long availableStorage = statFs.getAvailableBytes();

                sb.append("内部存储总容量: ").append(DeviceInfoUtil.formatBytes(totalStorage)).append("\n");
                sb.append("内部存储可用: ").append(DeviceInfoUtil.formatBytes(availableStorage)).append("\n");
                // External storage is reported only when its state string equals "mounted";
                // otherwise those two lines are omitted.
                boolean externalMounted = Environment.getExternalStorageState().equals("mounted");
                if (externalMounted) {
                    File externalDir = Environment.getExternalStorageDirectory();
                    StatFs externalStatFs = new StatFs(externalDir.getPath());
                    long externalTotal = externalStatFs.getTotalBytes();
                    long externalAvailable = externalStatFs.getAvailableBytes();

                    sb.append("外部存储总容量: ").append(DeviceInfoUtil.formatBytes(externalTotal)).append("\n");
                    sb.append("外部存储可用: ").append(DeviceInfoUtil.formatBytes(externalAvailable)).append("\n");
                }

                sb.append("\n");
                sb.append("========== 摄像头信息 ==========\n");
                sb.append(DeviceInfoUtil.describeCameras(activity));
                sb.append("\n");
                sb.append("========== 传感器信息 ==========\n");
                SensorManager sensorManager = (SensorManager)activity.getSystemService("sensor");
                // Type -1 is Sensor.TYPE_ALL, so every sensor the device exposes is listed.
                List<Sensor> sensors = sensorManager.getSensorList(-1);
                sb.append("传感器总数: ").append(sensors.size()).append("\n");
                Iterator<Sensor> sensorIterator = sensors.iterator();

                while(sensorIterator.hasNext()) {
                    Sensor sensor = sensorIterator.next();
                    // Known type numbers get a readable label, such as 1 for the accelerometer or
                    // 4 for the gyroscope; any other type prints as "TYPE_" plus its number.
                    sb.append("[").append((
                                    sensor.getType() == 1 ? "加速度计" :
                                            (sensor.getType() == 2 ? "磁力计" :
                                                    (sensor.getType() == 4 ? "陀螺仪" :
                                                            (sensor.getType() == 5 ? "光线传感器" :
                                                                    (sensor.getType() == 6 ? "气压计" :
                                                                            (sensor.getType() == 8 ? "距离传感器" :
                                                                                    (sensor.getType() == 19 ? "计步器" :
                                                                                            (sensor.getType() == 21 ? "心率传感器" :
                                                                                                    (sensor.getType() == 36 ? "铰链角度" :
                                                                                                            "TYPE_" + sensor.getType()))))))))))
                            .append("]\n");
                    sb.append("  名称: ").append(sensor.getName()).append("\n");
                    sb.append("  厂商: ").append(sensor.getVendor()).append("\n");
                    sb.append("  版本: ").append(sensor.getVersion()).append("\n");
                    sb.append("  分辨率: ").append(sensor.getResolution()).append("\n");
                    sb.append("  最大量程: ").append(sensor.getMaximumRange()).append("\n");
                    sb.append("  功耗: ").append(sensor.getPower()).append(" mA\n");
                    // getStringType exists only from API 24, so older devices omit that line.
                    if (Build.VERSION.SDK_INT >= 24) {
                        sb.append("  类型: ").append(sensor.getStringType()).append("\n");
                    }

                    sb.append("\n");
                }

                String fullInfo = sb.toString();
                int len = fullInfo.length();

                // Log the report in chunks of at most 4000 characters
                int chunkSize;
                for(int start = 0; start < len; start += chunkSize) {
                    int end = Math.min(start + 4000, len);
                    // The step is the real piece length, so the last, shorter piece ends the loop
                    // exactly at len.
                    chunkSize = end - start;
                    String chunk = fullInfo.subSequence(start, end).toString();
                    LogUtils.info(activity.getTAG(), chunk);
                }
                return;
            case 3:
                // The "from" extra carries the debug activity's class name so the camera screen
                // can tell where it was opened from; its result returns through faceLauncher.
                String from = DebugUtilActivity.class.getName();
                Intent intent = new Intent(activity, FaceRecognitionCameraActivity.class);
                intent.putExtra("from", from);
                faceLauncher.launch(intent);
                return;
            case 4:
                // Starts the host's drill flow with a fresh BaseDrill whose fields are left at
                // their defaults.
                activity.launchDrill(new BaseDrill());
                return;
            case 5:
                BaseDrill baseDrill = new BaseDrill();
                // Sets record_type to 1 on the drill before its intro is fetched for the given
                // drill name; DrillLaunchCallback then gets the result.
                baseDrill.record_type = 1;
                DrillActivityHelper.fetchDrillIntro(activity, "sit_up_2011", baseDrill, 0, (kotlin.jvm.functions.Function1) new DrillLaunchCallback(activity));
                return;
            case 6:
                // Entries 6 and 7 fetch the intro for different drill names and hand the result to
                // different callbacks, each built around the host activity.
                DrillActivityHelper.fetchDrillIntro(activity, "game_hit_monster_2510", new BaseDrill(), 0, (kotlin.jvm.functions.Function1) new UnityDrillCallback(activity));
                return;
            case 7:
                DrillActivityHelper.fetchDrillIntro(activity, "game_fruit_master_2312", new BaseDrill(), 0, (kotlin.jvm.functions.Function1) new UnityDrillLaunchCallback(activity));
                return;
            case 8:
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                DrillPlayerDialog.Companion.show(fragmentManager, "file://", "测试项目名称", "id");
                return;
            case 9:
                // Opens these drills directly by name with the boolean flag set to false, without
                // fetching an intro first.
                DrillActivityHelper.openDrill(activity, "pacman_reaction_2502", false);
                return;
            case 10:
                DrillActivityHelper.openDrill(activity, "jump_rope_rhythm_30s_2401", false);
                return;
            default:
                break;
        }
    }
}
