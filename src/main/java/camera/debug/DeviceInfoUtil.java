package camera.debug;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.SizeF;
import android.view.Display;
import android.view.WindowManager;

import com.bravevik.app.ui.debug.DebugUtilActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


/**
 * DeviceInfoUtil (设备信息工具)
 * <p>
 * <b>功能描述 (Features):</b>
 * <ol>
 *   <li>Provide static helper methods for reading system properties, CPU info, file contents and camera info. (提供读取系统属性、CPU 信息、文件内容和摄像头信息的静态工具方法。)</li>
 *   <li>Format bytes and frequencies into human-readable strings. (将字节数和频率格式化为人类可读字符串。)</li>
 *   <li>Gather detailed camera information (lens facing, resolutions, flash, AF, sensor info). (采集详细摄像头信息，包括镜头方向、分辨率、闪光灯、自动对焦和传感器信息。)</li>
 * </ol>
 * <p>
 * <b>使用方式 (Usage):</b>
 * <pre>
 * {@code
 * String cameraInfo = DeviceInfoUtil.describeCameras(this);
 * }
 * </pre>
 * </p>
 */
public final class DeviceInfoUtil {

    /**
     * 计算目标尺寸与参考尺寸的宽高差最小值（含旋转判定）。<br>
     * Calculates the minimum difference between target size and reference size (including rotation check).<br>
     *
     * @param width     参考宽（Reference width）
     * @param height    参考高（Reference height）
     * @param reference 目标尺寸（Target size）
     * @return          最小差值（Min difference）
     */
    public static int sizeMismatch(int width, int height, Size reference) {
        // The sum of absolute differences is taken both as-is and with width and height swapped.
        // For example, width 1080 and height 1920 against 1920x1080 gives direct 1680 and rotated
        // 0, so the result is 0.
        int direct = Math.abs(reference.getWidth() - width)
            + Math.abs(reference.getHeight() - height);
        int rotated = Math.abs(reference.getWidth() - height)
            + Math.abs(reference.getHeight() - width);

        return Math.min(direct, rotated);
    }

    /**
     * 将字节数格式化为 KB/MB/GB/TB 等单位。<br>
     * Formats bytes to KB/MB/GB/TB units.<br>
     *
     * @param bytes 字节数（Bytes）
     * @return 格式化字符串（Formatted string）
     */
    public static String formatBytes(long bytes) {
        // Values below 1024, including negative ones, are printed as plain bytes.
        if (bytes < 1024) return bytes + " B";
        // exp is the floor of log base 1024, so 1536 gives exp 1 and "1.50 KB". Long.MAX_VALUE
        // gives at most exp 6, which still indexes 'E'.
        int exp = (int) (Math.log(bytes) / Math.log(1024));
        char unit = "KMGTPE".charAt(exp - 1);
        return String.format("%.2f %sB", bytes / Math.pow(1024, exp), unit);
    }

    /**
     * 将频率字符串（kHz）格式化为 MHz/GHz。<br>
     * Formats frequency string (kHz) to MHz/GHz.<br>
     *
     * @param freqStr 频率字符串（Frequency string）
     * @return 格式化后的频率（Formatted frequency）
     */
    public static String formatFrequency(String freqStr) {
        try {
            // Input is in kHz. "2400000" gives "2.40 GHz", while exactly "1000000" stays "1000.00
            // MHz". Null or non-numeric input returns "unknown".
            long freq = Long.parseLong(freqStr.trim());
            if (freq > 1_000_000) {
                return String.format("%.2f GHz", freq / 1_000_000.0);
            } else {
                return String.format("%.2f MHz", freq / 1000.0);
            }
        } catch (Exception e) {
            return "unknown";
        }
    }

    /**
     * 收集并格式化摄像头信息（镜头方向、支持分辨率、闪光灯、自动对焦、传感器信息）。<br>
     * Collects and formats camera info (lens facing, supported resolutions, flash, AF, sensor info).<br>
     *
     * @param activity 调用上下文（Context）
     * @return 摄像头信息（Camera info）
     */
    public static String describeCameras(DebugUtilActivity activity) {
        StringBuilder info = new StringBuilder();
        CameraManager camMgr = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        // A CameraAccessException ends the loop. The text gathered so far is kept and the error is
        // appended.
        try {
            String[] ids = camMgr.getCameraIdList();
            info.append("摄像头总数: ").append(ids.length).append("\n");

            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            // Real metrics cover the full display, including system bars.
            display.getRealMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;

            for (String id : ids) {
                CameraCharacteristics chars = camMgr.getCameraCharacteristics(id);

                // 镜头方向
                Integer facing = chars.get(CameraCharacteristics.LENS_FACING);
                String facingStr = "未知";
                if (facing != null) {
                    switch (facing) {
                        case CameraCharacteristics.LENS_FACING_FRONT:
                            facingStr = "前置";
                            break;
                        case CameraCharacteristics.LENS_FACING_BACK:
                            facingStr = "后置";
                            break;
                        case CameraCharacteristics.LENS_FACING_EXTERNAL:
                            facingStr = "外部";
                            break;
                    }
                }

                info.append("\n摄像头 " + id + " (" + facingStr + "):\n");

                // 支持的输出分辨率
                StreamConfigurationMap map = chars.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map != null) {
                    Size[] sizes = map.getOutputSizes(ImageFormat.JPEG);
                    if (sizes != null && sizes.length > 0) {
                        info.append("  支持分辨率 (JPEG):\n");
                        // Largest area first, so sizes[0] is the maximum and the last entry the minimum.
                        Arrays.sort(sizes, (a, b) -> Long.compare((long) b.getWidth() * b.getHeight(), (long) a.getWidth() * a.getHeight()));

                        info.append("    最大: ").append(sizes[0].getWidth()).append(" x ").append(sizes[0].getHeight()).append("\n");
                        info.append("    最小: ").append(sizes[sizes.length - 1].getWidth()).append(" x ").append(sizes[sizes.length - 1].getHeight()).append("\n");

                        // The closest size is appended on this same line, after the label.
                        info.append("    最接近屏幕:");
                        List<Size> sizeList = new ArrayList<>();
                        Collections.addAll(sizeList, sizes);
                        Collections.sort(sizeList, new PreviewSizeComparator(screenWidth, screenHeight));
                        // Only the single best match is printed. sizes is non-empty here, so count
                        // is 1.
                        int count = Math.min(1, sizeList.size());
                        for (int i = 0; i < count; i++) {
                            Size s = sizeList.get(i);
                            info.append(s.getWidth()).append(" x ").append(s.getHeight()).append("\n");
                        }
                        info.append("    共 ").append(sizes.length).append(" 种分辨率\n");
                    }
                }

                // 闪光灯
                Boolean flashAvailable = chars.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                // A missing flash value is reported as not supported.
                info.append("  闪光灯: ").append(flashAvailable != null && flashAvailable ? "支持" : "不支持").append("\n");

                // 是否支持自动对焦
                int[] afModes = chars.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
                boolean afSupported = false;
                if (afModes != null) {
                    for (int mode : afModes) {
                        // Any mode other than OFF counts as autofocus support.
                        if (mode != CameraCharacteristics.CONTROL_AF_MODE_OFF) {
                            afSupported = true;
                            break;
                        }
                    }
                }
                info.append("  自动对焦: ").append(afSupported ? "支持" : "不支持").append("\n");

                // 传感器物理尺寸（如果可用）
                SizeF physicalSize = chars.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                if (physicalSize != null) {
                    info.append("  传感器物理尺寸: ").append(String.format("%.2f", physicalSize.getWidth()))
                        .append(" x ").append(String.format("%.2f", physicalSize.getHeight()))
                        .append(" mm\n");
                }

                // 传感器方向
                Integer orientation = chars.get(CameraCharacteristics.SENSOR_ORIENTATION);
                if (orientation != null) {
                    info.append("  传感器方向: ").append(orientation).append("°\n");
                }
            }
        } catch (CameraAccessException e) {
            info.append("\n获取摄像头信息失败: ").append(e.getMessage()).append("\n");
        }
        return info.toString();
    }

    /**
     * 计算目标尺寸与参考尺寸的宽高比差值（含旋转判定）。<br>
     * Calculates the aspect ratio difference between target size and reference size (including rotation check).<br>
     *
     * @param width  参考宽（Reference width）
     * @param height 参考高（Reference height）
     * @param size   目标尺寸（Target size）
     * @return       宽高比差值（Aspect ratio difference）
     */
    public static float aspectRatioDelta(int width, int height, Size size) {
        // Non-positive dimensions give Float.MAX_VALUE, which ranks them as the worst match.
        if (width <= 0 || height <= 0 || size.getWidth() <= 0 || size.getHeight() <= 0) {
            return Float.MAX_VALUE;
        }

        float r = size.getWidth() / (float) size.getHeight();
        float s = width / (float) height;
        float d = Math.abs(r - s);
        // The reference ratio is also compared inverted, so orientation does not matter. For
        // example, 1920x1080 against width 1080 and height 1920 gives 1.778 - 0.5625 = 1.215
        // directly, but 0 when inverted.
        return Math.min(d, Math.abs(r - height / (float) width));
    }

    /**
     * 读取 /proc/cpuinfo 中的字段。<br>
     * Reads a field from /proc/cpuinfo.<br>
     *
     * @param key 字段名（Field key）
     * @return    字段值（Field value）
     */
    public static String readCpuInfo(String key) {
        try (BufferedReader br = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = br.readLine()) != null) {
                // Only lines where the key is followed by optional padding and a colon match, and the
                // first match is returned. Limit 2 keeps any further colons in the value.
                if (line.startsWith(key) && line.substring(key.length()).trim().startsWith(":")) {
                    return line.split(":", 2)[1].trim();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "unknown";
    }

    /**
     * 读取文件第一行内容。<br>
     * Reads the first line of a file.<br>
     *
     * @param filename 文件名（Filename）
     * @return         第一行内容（First line content）
     */
    public static String readFirstLine(String filename) {
        try (BufferedReader br = new BufferedReader(new FileReader(filename))) {
            String line = br.readLine();
            // Both an empty file and a read failure return "unknown".
            return line != null ? line : "unknown";
        } catch (IOException e) {
            return "unknown";
        }
    }

    /**
     * 获取系统属性值（通过反射）。<br>
     * Gets system property value (via reflection).<br>
     *
     * @param key 属性名（Property key）
     * @return    属性值（Property value）
     */
    public static String getSystemProperty(String key) {
        try {
            // android.os.SystemProperties is not public API, so it is reached through reflection.
            // Any failure, or an unset property, yields "unknown".
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "unknown");
        } catch (Exception e) {
            return "unknown";
        }
    }
}
