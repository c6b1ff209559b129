/*
 * A grab bag of static helpers that mostly work on their own. They cover plane geometry on PointF
 * (angles, distances, offsets), measurements of the screen and of views, argument checks and
 * clamping of numbers, ASCII case changes, reflective calls into hidden platform classes, building
 * OpenGL shaders and programs, looking up Cursor columns, reading a transport-stream clock value,
 * and passing coroutine exceptions on. A few methods call others here: loadProgram uses
 * loadShader, getSystemProperty uses findGetMethod, scaleToLayout uses getScaledDimension, and
 * dpToPx(int) uses dpToPx(float). The methods keep no state between calls, so they can be called
 * in any order.
 */
package androidx.navigation;

import ai.ll.detector.od.BBox;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.ttnet.TTNetInit;
import com.fenratia.gsport.human.HumanResult;

import androidx.media3.common.util.ParsableByteArray;

import app.drill.anim.Line;

import java.io.Closeable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineExceptionHandler;

import pose.BodyPointUtils;

public class GeneralUtils {
    public static int maxRetries = 4;
    public static String hostIp = "203.0.113.10";
    public static String networkType = "0";
    public static String apnName = "";
    public static String proxyHost = "";
    public static String proxyAddress = "";
    public static int connectTimeout = 5;
    public static int currentIndex = -1;
    public static String[] hosts;
    public static final int[] indexOrder = {1, 2, 0, 3, 4};
    public static final kotlinx.coroutines.internal.Symbol REMOVED_TASK = new kotlinx.coroutines.internal.Symbol("REMOVED_TASK");
    public static final kotlinx.coroutines.internal.Symbol CLOSED_EMPTY = new kotlinx.coroutines.internal.Symbol("CLOSED_EMPTY");

    // Maps an APN name to a carrier code ("0" when unknown).
    public static String getOperatorTypeFromApn(String apn) {
        // "cmnet" and "cmwap" give "1"; "3gwap", "uniwap", "3gnet" and "uninet" give "3"; "ctnet"
        // and "ctwap" give "2". Anything else gives "0", including null, because each literal's
        // equals simply returns false for null.
        return !"cmnet".equals(apn) && !"cmwap".equals(apn)
                ? !"3gwap".equals(apn) && !"uniwap".equals(apn) && !"3gnet".equals(apn) && !"uninet".equals(apn)
                ? !"ctnet".equals(apn) && !"ctwap".equals(apn) ? "0" : "2" : "3" : "1";
    }

    // Finds a "get" method whose parameters accept the given arguments, searching superclasses too.
    public static Method findGetMethod(Class clazz, Object[] args) {
        // The first match in getDeclaredMethods order wins, and that order is not specified by the
        // JVM. A subclass's own methods are always checked before its superclass's.
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.getName().equals("get")) {
                Class[] parameterTypes = method.getParameterTypes();
                int matches;
                matched: {
                    mismatch: {
                        // A method with no parameters matches only an empty argument array.
                        // Otherwise the counts must be equal, and each non-null argument's runtime
                        // class must be assignable to its parameter type.
                        if (parameterTypes != null && parameterTypes.length != 0) {
                            if (parameterTypes.length == args.length) {
                                for (int index = 0; index < parameterTypes.length; index++) {
                                    Object arg = args[index];
                                    // A null argument matches any parameter type, since there is
                                    // no class to test.
                                    if (arg != null && !parameterTypes[index].isAssignableFrom(arg.getClass())) {
                                        break mismatch;
                                    }
                                }
                                matches = 1;
                                break matched;
                            }
                        } else if (args.length == 0) {
                            matches = 1;
                            break matched;
                        }
                    }
                    matches = 0;
                }
                if (matches != 0) {
                    return method;
                }
            }
        }
        // Recurses up the superclass chain and returns null once Object has been searched without
        // a match.
        Class superclass = clazz.getSuperclass();
        if (superclass != null) {
            return findGetMethod(superclass, args);
        }
        return null;
    }

    /**
     * Rounds to the nearest whole unit and right-aligns the result in six characters. Negative
     * values round away from zero by subtracting half a unit. For example, 1,500,000 ns falls in
     * the ms branch: (1500000 + 500000) / 1000000 = 2, giving "  2 ms". The 999,500 ns boundary is
     * where rounding would first produce 1000 µs, so that value becomes "1 ms".
     */
    public static final String formatDuration(long nanos) {
        return String.format("%6s", java.util.Arrays.copyOf(new Object[]{nanos <= -999500000L ? (nanos - 500000000) / 1000000000 + " s "
                : nanos <= -999500L ? (nanos - 500000) / 1000000 + " ms"
                : nanos <= 0L ? (nanos - 500) / 1000 + " \u00b5s"
                : nanos < 999500L ? (nanos + 500) / 1000 + " \u00b5s"
                : nanos < 999500000L ? (nanos + 500000) / 1000000 + " ms" : (nanos + 500000000) / 1000000000 + " s "}, 1));
    }

    public static final int getColumnIndexOrThrow(Cursor cursor, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cursor, "c");
        // Lookup runs in up to three stages: the exact name, then the name wrapped in backticks,
        // then a scan for a table-prefixed name on SDK 25 and lower. If all three fail, an
        // exception is thrown that lists the available columns.
        int columnIndex = cursor.getColumnIndex(str);
        found: {
            if (columnIndex < 0) {
                columnIndex = cursor.getColumnIndex("`" + str + "`");
                if (columnIndex < 0) {
                    // Older SQLite versions may report column names prefixed with the table name.
                    if (Build.VERSION.SDK_INT <= 25 && str.length() != 0) {
                        String[] columnNames = cursor.getColumnNames();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(columnNames, "columnNames");
                        String dotSuffix = ".".concat(str);
                        String quotedSuffix = "." + str + '`';
                        // columnIndex doubles as the loop position, so "break found" leaves it at
                        // the matching column. The length check requires at least one character
                        // before the dot, or a backtick pair. For example, with str "id", "t.id"
                        // (length 4 >= 4) matches, but ".id" does not.
                        columnIndex = 0;
                        for (String columnName : columnNames) {
                            int next = columnIndex + 1;
                            if (columnName.length() >= str.length() + 2
                                    && (kotlin.text.StringsKt.endsWith(columnName, dotSuffix, false) || columnName.charAt(0) == '`' && kotlin.text.StringsKt.endsWith(columnName, quotedSuffix, false))) {
                                break found;
                            }
                            columnIndex = next;
                        }
                    }
                    // Reached only when the scan found nothing or was skipped. It restores the
                    // not-found marker, because the loop leaves the column count in columnIndex.
                    columnIndex = -1;
                }
            }
        }
        if (columnIndex >= 0) {
            return columnIndex;
        }
        String availableColumns;
        // If the column names can't be gathered, the message says "unknown" instead, so the caller
        // still gets the IllegalArgumentException rather than the listing error.
        try {
            String[] columnNames = cursor.getColumnNames();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(columnNames, "c.columnNames");
            availableColumns = kotlin.collections.ArraysKt.joinToString(columnNames, ", ", "", "", -1, "...", null);
        } catch (Exception e) {
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e);
            availableColumns = "unknown";
        }
        throw new IllegalArgumentException("column '" + str + "' does not exist. Available columns: " + availableColumns);
    }

    public static final float dpToPx(float f) {
        // Uses the system Resources' display metrics rather than any Context, so the result does
        // not depend on which screen or activity calls it.
        return TypedValue.applyDimension(1, f, Resources.getSystem().getDisplayMetrics());
    }

    public static final float dpToPx(int i) {
        return dpToPx((float) i);
    }

    public static final int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static final int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static final PointF getCenter(BBox box) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(box, "<this>");
        float divisor = 2;
        // Midpoint of the box's two corners.
        return new PointF((box.x1 + box.x2) / divisor, (box.y1 + box.y2) / divisor);
    }

    // Returns a point at the given distance from the midpoint of the segment, along its perpendicular.
    public static PointF getOffsetPoint(PointF start, PointF end, float offset) {
        // A vertical segment has no finite slope. Its result is shifted in x by the signed offset
        // at the midpoint's y.
        float startX = start.x;
        float endX = end.x;
        if (startX == endX) {
            return new PointF(startX + offset, (start.y + end.y) / 2.0F);
        }
        float startY = start.y;
        float endY = end.y;
        // For a horizontal segment the signed offset is added to y at the midpoint's x. Here,
        // unlike the general case, the sign of offset chooses the side.
        if (startY == endY) {
            return new PointF((start.x + end.x) / 2.0F, startY + offset);
        }
        float midX = (startX + endX) / 2.0F;
        float midY = (startY + endY) / 2.0F;
        if (startX == endX) {
            throw new RuntimeException("x1 cannot equals x2");
        }
        // Builds the segment's line as y = slope·x + intercept, where intercept comes from the two
        // endpoints.
        float deltaX = startX - endX;
        float intercept = (endY * startX - startY * endX) / deltaX;
        Line line = new Line((startY - endY) / deltaX, intercept);
        float slope = line.slope;
        // The perpendicular slope is the negative reciprocal. The perpendicular line is anchored
        // at the segment's midpoint, making it the perpendicular bisector.
        float perpendicularSlope = -1.0F / slope;
        float perpendicularIntercept = midY - midX * perpendicularSlope;
        // Substituting the bisector into the point-to-line distance |slope·x − y + intercept| /
        // √(slope²+1) = |offset| gives two candidate y values, (slope²·perpIntercept + intercept ∓
        // √(slope²+1)·offset) / (slope²+1).
        double scaledOffset = Math.sqrt(slope * slope + 1.0F) * offset;
        float slopeRatio = line.slope / perpendicularSlope;
        double scaledIntercept = slopeRatio * perpendicularIntercept;
        double lineIntercept = intercept;
        // Math.max keeps the candidate with the larger y, whatever the sign of offset. Example:
        // (0,0)→(2,2) with offset √2 gives slope 1, intercept 0, midpoint (1,1) and bisector
        // intercept 2. The candidates are y = 0 and y = 2, so the result is (0,2), which is √2
        // from y = x.
        double y = Math.max((scaledOffset + scaledIntercept - lineIntercept) / (slopeRatio - 1.0F),
                (scaledOffset - scaledIntercept + lineIntercept) / (1.0F - slopeRatio));
        return new PointF((float) ((y - perpendicularIntercept) / perpendicularSlope), (float) y);
    }

    public static final RectF getViewRect(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<this>");
        // Bounds in the parent's coordinates. getX and getY include any translation, so the
        // rectangle follows animated moves.
        return new RectF(view.getX(), view.getY(), view.getX() + view.getWidth(), view.getY() + view.getHeight());
    }

    public static final void handleCoroutineException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        // Every platform handler is tried in turn. A handler that throws does not stop the loop;
        // its failure goes straight to the current thread's uncaught-exception handler.
        for (CoroutineExceptionHandler handler : kotlinx.coroutines.internal.CoroutineExceptionHandlerImplKt.getPlatformExceptionHandlers()) {
            try {
                handler.handleException(context, exception);
            } catch (Throwable t) {
                Throwable error;
                // If the handler rethrew the original, it is reported as is. Otherwise the
                // handler's failure is wrapped, with the original attached as suppressed, so both
                // stack traces are kept.
                if (exception == t) {
                    error = exception;
                } else {
                    error = new RuntimeException("Exception while trying to handle coroutine exception", t);
                    kotlin.ExceptionsKt.addSuppressed(error, exception);
                }
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
            }
        }
        try {
            // Attaches the coroutine context as a suppressed diagnostic. Any failure while doing
            // so is ignored, so the final report below still happens.
            kotlin.ExceptionsKt.addSuppressed(exception, new kotlinx.coroutines.internal.DiagnosticCoroutineContextException(context));
        } catch (Throwable ignored) {}
        // Runs even when there are no platform handlers, so the exception always reaches the
        // current thread's uncaught-exception handler at least once.
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }

    public static final boolean intersects(BBox box, RectF rect) {
        // RectF.intersect changes rect to the overlap when the two intersect, so callers that need
        // the original rectangle must pass a copy.
        return rect.intersect(box.x1, box.y1, box.x2, box.y2);
    }

    // Invokes android.os.SystemProperties.get reflectively.
    public static Object getSystemProperty(Object[] args) {
        try {
            // If no matching "get" exists, findGetMethod returns null and setAccessible throws.
            // The catch turns that, like any reflection failure, into a log line and a null
            // result.
            Method method = findGetMethod(Class.forName("android.os.SystemProperties"), args);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (Exception e) {
            Log.w("TEReflectUtil", "couldn't invoke get, " + e);
            return null;
        }
    }

    // Checks that body keypoints are ordered top to bottom: head, shoulders, hips, knees, feet.
    public static boolean isBodyUpright(HumanResult humanResult) {
        // All ten points are fetched before any comparison. A null from any getter makes its check
        // throw, so no partial answer is returned.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(humanResult, "humanResult");
        PointF head = BodyPointUtils.getHead(humanResult);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(head, "getHead(...)");
        PointF shoulder = BodyPointUtils.getShoulder(humanResult, true);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(shoulder, "getShoulder(...)");
        PointF otherShoulder = BodyPointUtils.getShoulder(humanResult, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(otherShoulder, "getShoulder(...)");
        PointF hip = BodyPointUtils.getHip(humanResult, true);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hip, "getHip(...)");
        PointF otherHip = BodyPointUtils.getHip(humanResult, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(otherHip, "getHip(...)");
        PointF knee = BodyPointUtils.getKnee(humanResult, true);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(knee, "getKnee(...)");
        PointF otherKnee = BodyPointUtils.getKnee(humanResult, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(otherKnee, "getKnee(...)");
        PointF foot = BodyPointUtils.getFoot(humanResult, true);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(foot, "getFoot(...)");
        PointF otherFoot = BodyPointUtils.getFoot(humanResult, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(otherFoot, "getFoot(...)");
        float headY = head.y;
        float shoulderY = shoulder.y;
        // Each tier's y must not exceed the next tier's y, for every left/right pairing. The head
        // is compared with both shoulders only. Because the tests use !(a > b), equal y values and
        // NaN coordinates both pass.
        if (!(headY > shoulderY)) {
            float otherShoulderY = otherShoulder.y;
            if (!(headY > otherShoulderY)) {
                float hipY = hip.y;
                if (!(shoulderY > hipY)) {
                    float otherHipY = otherHip.y;
                    if (!(shoulderY > otherHipY) && !(otherShoulderY > hipY) && !(otherShoulderY > otherHipY)) {
                        float kneeY = knee.y;
                        if (!(hipY > kneeY)) {
                            float otherKneeY = otherKnee.y;
                            if (!(hipY > otherKneeY) && !(otherHipY > kneeY) && !(otherHipY > otherKneeY)) {
                                float footY = foot.y;
                                if (!(kneeY > footY)) {
                                    float otherFootY = otherFoot.y;
                                    if (!(kneeY > otherFootY) && !(otherKneeY > footY) && !(otherKneeY > otherFootY)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public static final boolean isUpperAt(int i, String str) {
        // Tests only the ASCII range A–Z, so accented capitals give false. An index outside the
        // string throws from charAt.
        char charAt = str.charAt(i);
        return 'A' <= charAt && 'Z' >= charAt;
    }

    public static int loadProgram(String vertexSource, String fragmentSource) {
        // Returns a program handle, or 0 when either shader fails to compile or linking fails. The
        // vertex shader is compiled first, so a fragment failure is checked only after the vertex
        // shader succeeds.
        int[] status = new int[1];
        int vertexShader = loadShader(35633, vertexSource);
        if (vertexShader == 0) {
            Log.d("Load Program", "Vertex Shader Failed");
            return 0;
        }
        int fragmentShader = loadShader(35632, fragmentSource);
        if (fragmentShader == 0) {
            Log.d("Load Program", "Fragment Shader Failed");
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        // Reads the link status into status[0]. A value of 0 or less counts as failure, and the
        // program and both shaders are deleted before returning 0.
        GLES20.glGetProgramiv(program, 35714, status, 0);
        if (status[0] <= 0) {
            Log.d("Load Program", "Linking Failed");
            GLES20.glDeleteProgram(program);
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            return 0;
        }
        // After a successful link the shaders are deleted. Attached shaders are only flagged for
        // deletion by GL, so the returned program stays usable.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    public static int loadShader(int type, String source) {
        int[] status = new int[1];
        // Returns the compiled shader handle, or 0 after logging the compiler's info log when the
        // compile status is 0.
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, 35713, status, 0);
        if (status[0] == 0) {
            Log.e("Load Shader Failed", "Compilation\n" + GLES20.glGetShaderInfoLog(shader));
            return 0;
        }
        return shader;
    }

    // Adds an element to a value that is either empty, a single element or a list of elements.
    public static final Object appendToList(Object current, Object element) {
        // The value has three forms: null for none, the element itself for one, or an ArrayList
        // for two or more. Callers must store the returned value, because the first two forms
        // create a new object. A single value that is itself an ArrayList is treated as the list
        // and appended to.
        if (current == null) {
            current = element;
        } else if (current instanceof ArrayList) {
            ((ArrayList) current).add(element);
        } else {
            // On the second element the single value is promoted to a list that holds both, in
            // insertion order.
            ArrayList list = new ArrayList<>(4);
            list.add(current);
            list.add(element);
            current = list;
        }
        return current;
    }

    // Distance from point to the line through lineStart and lineEnd.
    public static double pointToLineDistance(PointF lineStart, PointF lineEnd, PointF point) {
        float endX = lineEnd.x;
        float startX = lineStart.x;
        // A vertical line, or one whose two points coincide, uses the horizontal gap to
        // lineStart's x.
        if (endX - startX == 0.0F) {
            return Math.abs(point.x - startX);
        }
        float endY = lineEnd.y;
        float startY = lineStart.y;
        // Uses |slope·x − y + intercept| / √(slope²+1). Example: the line through (0,0) and (2,2)
        // with point (0,2) has slope 1 and intercept 0, giving |0 − 2| / √2 ≈ 1.414.
        float slope = (endY - startY) / (endX - startX);
        float slopeTerm = point.x * slope;
        return Math.abs(point.y * -1.0F + slopeTerm + (startY * endX - endY * startX) / (endX - startX)) / Math.sqrt(slope * slope + 1.0F);
    }

    public static void throwNullArgument(int i) {
        // Always throws. Index 4 builds a two-argument return-value message and throws
        // IllegalStateException. Every other index names a parameter and throws
        // IllegalArgumentException. For example, 1 gives "Argument for @NotNull parameter
        // 'originalSubstitution' of …DescriptorSubstitutor.substituteTypeParameters must not be
        // null".
        String format = i != 4 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        Object[] objArr = new Object[(i == 4 ? 2 : 3)];
        switch (i) {
            case 1:
            case 6:
                objArr[0] = "originalSubstitution";
                break;
            case 2:
            case 7:
                objArr[0] = "newContainingDeclaration";
                break;
            case 3:
            case 8:
                objArr[0] = "result";
                break;
            case 4:
                objArr[0] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor";
                break;
            default:
                objArr[0] = "typeParameters";
                break;
        }
        if (i == 4) {
            objArr[1] = "substituteTypeParameters";
        } else {
            objArr[1] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor";
        }
        if (i != 4) {
            objArr[2] = "substituteTypeParameters";
        }
        String message = String.format(format, objArr);
        if (i == 4) {
            throw new IllegalStateException(message);
        }
        throw new IllegalArgumentException(message);
    }

    // Reads the program clock reference from a transport stream packet, or returns the unset time.
    public static long readPcrFromPacket(int position, int pid, ParsableByteArray packet) {
        // Moves the read position to the packet start. Every rejection returns the same value,
        // Long.MIN_VALUE + 1, which callers treat as "no time".
        packet.setPosition(position);
        if (packet.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int header = packet.readInt();
        // The four header bytes are read as one int. This bit is the transport-error flag, and a
        // flagged packet is ignored.
        if ((0x800000 & header) != 0) {
            return -9223372036854775807L;
        }
        // The 13-bit packet identifier must equal pid, so packets from other streams give no time.
        if ((0x1fff00 & header) >> 8 != pid) {
            return -9223372036854775807L;
        }
        // Without an adaptation field there can be no clock value.
        if ((header & 0x20) == 0) {
            return -9223372036854775807L;
        }
        // The reads happen in order, and the && chain stops at the first failure. They are the
        // adaptation-field length (at least 7), enough remaining bytes, then the flags byte, whose
        // 0x10 bit marks a clock value as present.
        if (packet.readUnsignedByte() >= 7 && packet.bytesLeft() >= 7 && (packet.readUnsignedByte() & 0x10) == 16) {
            byte[] pcrBytes = new byte[6];
            packet.readBytes(pcrBytes, 0, 6);
            // Joins the first 33 bits of the six bytes into the clock base; the low bits of the
            // fifth and sixth bytes are dropped.
            return (pcrBytes[0] & 0xffL) << 25 | (pcrBytes[1] & 0xffL) << 17 | (pcrBytes[2] & 0xffL) << 9 | (pcrBytes[3] & 0xffL) << 1
                    | (pcrBytes[4] & 0xffL) >> 7;
        }
        return -9223372036854775807L;
    }

    public static void setVisibilityIfValid(int i, ViewGroup viewGroup) {
        // Does nothing for a null group or when the visibility already matches, so no redundant
        // setVisibility call is made.
        if (viewGroup == null || viewGroup.getVisibility() == i) {
            return;
        }
        // Only the three values 0, 8 and 4 are applied; any other value is ignored.
        if (i == 0 || i == 8 || i == 4) {
            viewGroup.setVisibility(i);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Any Throwable from close, including Errors, is swallowed, so callers never learn
                // that closing failed.
                closeable.close();
            } catch (Throwable unused) {
            }
        }
    }

    public static final void setRectFromView(ImageView imageView, RectF rectF) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rectF, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "view");
        // Overwrites rectF in place with the view's bounds in parent coordinates, avoiding a new
        // allocation on each call.
        rectF.left = imageView.getX();
        rectF.right = imageView.getX() + imageView.getWidth();
        rectF.top = imageView.getY();
        rectF.bottom = imageView.getY() + imageView.getHeight();
    }

    public static void setFilePermissions(String str) {
        Object[] objArr = new Object[4];
        objArr[0] = str;
        objArr[1] = 493;
        objArr[2] = -1;
        objArr[3] = -1;
        try {
            // Calls the hidden setPermissions reflectively with the path, mode value 493 and -1
            // for both remaining arguments. A failure is only logged, so callers can't tell
            // whether it worked.
            Class.forName("android.os.FileUtils")
                    .getMethod("setPermissions", String.class, int.class, int.class, int.class)
                    .invoke(null, objArr);
        } catch (Exception e) {
            Log.w("TEReflectUtil", "couldn't invoke setPermissions, " + e);
        }
    }

    public static final kotlin.ranges.IntProgression step(kotlin.ranges.IntRange range, int step) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(range, "<this>");
        boolean isPositive = step > 0;
        Integer boxedStep = step;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(boxedStep, "step");
        if (!isPositive) {
            throw new IllegalArgumentException("Step must be positive, was: " + boxedStep + ".");
        }
        // The new step must be positive, and its sign follows the receiver. A receiver whose step
        // is not positive gets the step negated, so the progression keeps its direction. Example:
        // until(0, 10) stepped by 3 yields 0, 3, 6, 9.
        int newStep = range.getStep() <= 0 ? -step : step;
        return new kotlin.ranges.IntProgression(range.getFirst(), range.getLast(), newStep);
    }

    public static final void logFine(okhttp3.internal.concurrent.Task task, okhttp3.internal.concurrent.TaskQueue queue, String message) {
        Logger logger = okhttp3.internal.concurrent.TaskRunner.Companion.getLogger();
        String queueName = queue.getName$okhttp();
        // Left-aligns the message in 22 characters, so the task names line up in the log, e.g.
        // "queue message…: task".
        String formatted = String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
        logger.fine(queueName + " " + formatted + ": " + task.getName());
    }

    public static String getHostSuffix() {
        String hostSuffix = TTNetInit.getMelveRenDepend().getHostSuffix();
        // Throws rather than returning an empty suffix, so host names are never built from a blank
        // value.
        if (hostSuffix == null || TextUtils.isEmpty(hostSuffix)) {
            throw new IllegalArgumentException("hostSuffix is not init !!!");
        }
        return hostSuffix;
    }

    public static float getAngle(PointF point1, PointF vertex, PointF point2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(point1, "point1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vertex, "vertex");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(point2, "point2");
        // Both arms become vectors from the vertex. The unsigned angle between them comes from
        // acos of their normalized dot product.
        PointF first = new PointF(point1.x - vertex.x, point1.y - vertex.y);
        PointF second = new PointF(point2.x - vertex.x, point2.y - vertex.y);
        float firstX = first.x;
        float firstY = first.y;
        float firstLength = (float) Math.sqrt(firstY * firstY + firstX * firstX);
        float secondX = second.x;
        float secondY = second.y;
        float secondLength = (float) Math.sqrt(secondY * secondY + secondX * secondX);
        // If either arm has zero length the angle is undefined, and 0 is returned.
        if (!(firstLength <= 0.0F) && !(secondLength <= 0.0F)) {
            float productX = first.x * second.x;
            // The cosine is clamped to [-1, 1] because float rounding can push it just outside and
            // acos would return NaN. Example: (1,0), vertex (0,0), (0,1) gives 90 degrees; results
            // range from 0 to 180.
            return (float) Math.acos((float) Math.max(-1.0, Math.min(1.0, (first.y * second.y + productX) / (firstLength * secondLength)))) * 180.0F
                    / 3.1415927F;
        }
        return 0.0F;
    }

    public static String colorToRgbaString(int i) {
        // Alpha is scaled to 0–1 with three decimals. For example, color 0x80FF0000 gives
        // "rgba(255,0,0,0.502)", since 128/255 ≈ 0.50196.
        return androidx.media3.common.util.Util.formatInvariant("rgba(%d,%d,%d,%.3f)", Integer.valueOf(Color.red(i)), Integer.valueOf(Color.green(i)), Integer.valueOf(Color.blue(i)), Double.valueOf(Color.alpha(i) / 255.0d));
    }

    // Angle at the vertex in degrees over the full circle; the sign of the cross product picks the side.
    public static float getDirectedAngle(PointF point1, PointF vertex, PointF point2, boolean reversed) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(point1, "point1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vertex, "vertex");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(point2, "point2");
        PointF first = new PointF(point1.x - vertex.x, point1.y - vertex.y);
        PointF second = new PointF(point2.x - vertex.x, point2.y - vertex.y);
        float firstX = first.x;
        float firstY = first.y;
        float firstLength = (float) Math.sqrt(firstY * firstY + firstX * firstX);
        float secondX = second.x;
        float secondY = second.y;
        float secondLength = (float) Math.sqrt(secondY * secondY + secondX * secondX);
        if (!(firstLength <= 0.0F) && !(secondLength <= 0.0F)) {
            float ax = first.x;
            float bx = second.x;
            float ay = first.y;
            float by = second.y;
            // The sign of the 2D cross product tells which way the second arm turns from the
            // first. When the chosen sign is met, the angle is replaced by 360 minus it, so
            // results span 0 to 360.
            float cross = ax * by - ay * bx;
            float angle = (float) Math.acos((float) Math.max(-1.0, Math.min(1.0, (ay * by + ax * bx) / (firstLength * secondLength))));
            // Example: first arm (1,0) and second arm (0,1) have cross 1 and angle 90. With
            // reversed false the result is 270; with reversed true it is 90.
            return ((reversed ? cross < 0.0F : cross > 0.0F) ? (float) (6.283185307179586 - angle) : angle) * 180.0F / 3.1415927F;
        }
        return 0.0F;
    }

    public static final String toLowerCaseAsciiOnly(String str) {
        // Only A–Z are lowered; every other character is copied unchanged. For example, "ÄB"
        // becomes "Äb", and the output never depends on the default locale.
        StringBuilder builder = new StringBuilder(str.length());
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if ('A' <= charAt && 'Z' >= charAt) {
                charAt = Character.toLowerCase(charAt);
            }
            builder.append(charAt);
        }
        String result = builder.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "builder.toString()");
        return result;
    }

    public static final String capitalizeAsciiOnly(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$this$capitalizeAsciiOnly");
        // An empty string is returned as is. Otherwise only a leading a–z is uppercased, so
        // "émile" is unchanged.
        if (str.length() == 0) {
            return str;
        }
        char charAt = str.charAt(0);
        if ('a' <= charAt && 'z' >= charAt) {
            char upperCase = Character.toUpperCase(charAt);
            String rest = str.substring(1);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rest, "(this as java.lang.String).substring(startIndex)");
            str = String.valueOf(upperCase) + rest;
        }
        return str;
    }

    public static void checkArgument(boolean z) {
        if (!z) {
            // Throws an IllegalArgumentException with no message.
            throw new IllegalArgumentException();
        }
    }

    public static final kotlin.ranges.IntRange until(int from, int to) {
        // to - 1 would wrap around to Integer.MAX_VALUE, so this bound returns the constant
        // IntRange.EMPTY instead.
        if (to <= Integer.MIN_VALUE) {
            return kotlin.ranges.IntRange.Companion.getEMPTY();
        }
        // The upper bound is exclusive. For example, until(0, 3) is 0..2, and until(5, 5) is 5..4,
        // which is empty.
        return new kotlin.ranges.IntRange(from, to - 1);
    }

    public static void checkArgumentWithMessage(boolean z, String str) {
        if (!z) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new IllegalArgumentException(String.valueOf(str));
        }
    }

    public static void checkInRange(int value, int min, int max, String str) {
        // Both bounds are inclusive. The message names the value, the range and which bound it
        // crossed.
        if (value < min) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", str, Integer.valueOf(min), Integer.valueOf(max)));
        }
        if (value > max) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", str, Integer.valueOf(min), Integer.valueOf(max)));
        }
    }

    public static void checkNonNegative(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            // As above, a null message becomes "null"; the exception type here is
            // NullPointerException.
            throw new NullPointerException(String.valueOf(str));
        }
    }

    public static void checkState(String str, boolean z) {
        if (!z) {
            // The message comes first and the condition second, the reverse of
            // checkArgumentWithMessage.
            throw new IllegalStateException(str);
        }
    }

    public static final double coerceInDouble(double value, double minimum, double maximum) {
        // minimum may equal maximum. Example: (15, 0, 10) gives 10. A NaN value fails both
        // comparisons and is returned unchanged, while a NaN bound makes the range test fail and
        // throws.
        if (minimum <= maximum) {
            return value < minimum ? minimum : value > maximum ? maximum : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
    }

    public static final float coerceInFloat(float value, float minimum, float maximum) {
        // Same clamping as the double version, including the NaN behavior.
        if (minimum <= maximum) {
            return value < minimum ? minimum : value > maximum ? maximum : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
    }

    public static final int coerceInInt(int value, int minimum, int maximum) {
        // Same clamping with ints. Example: (-3, 0, 10) gives 0.
        if (minimum <= maximum) {
            return value < minimum ? minimum : value > maximum ? maximum : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
    }

    public static final int coerceInIntRange(int value, kotlin.ranges.IntRange range) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(range, "range");
        if ((Object) range instanceof kotlin.ranges.ClosedFloatingPointRange) {
            Comparable comparable = value;
            kotlin.ranges.ClosedFloatingPointRange closedRange = (kotlin.ranges.ClosedFloatingPointRange) (Object) range;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(comparable, "<this>");
            if (closedRange.isEmpty()) {
                throw new IllegalArgumentException("Cannot coerce value to an empty range: " + closedRange + ".");
            }
            if (closedRange.lessThanOrEquals(comparable, closedRange.getStart()) && !closedRange.lessThanOrEquals(closedRange.getStart(), comparable)) {
                comparable = closedRange.getStart();
            } else if (closedRange.lessThanOrEquals(closedRange.getEndInclusive(), comparable) && !closedRange.lessThanOrEquals(comparable, closedRange.getEndInclusive())) {
                comparable = closedRange.getEndInclusive();
            }
            return ((Number) comparable).intValue();
        }
        // An empty range, one whose first is greater than its last, can't hold any value, so it
        // throws. Otherwise the value is clamped to the range's start and end.
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + ".");
        }
        if (value < range.getStart().intValue()) {
            value = range.getStart().intValue();
        } else if (value > range.getEndInclusive().intValue()) {
            value = range.getEndInclusive().intValue();
        }
        return value;
    }

    public static final long coerceInLong(long value, long minimum, long maximum) {
        // Same rule for longs. The message is built with a StringBuilder but reads the same as the
        // other versions.
        if (minimum <= maximum) {
            return value < minimum ? minimum : value > maximum ? maximum : value;
        }
        StringBuilder message = new StringBuilder("Cannot coerce value to an empty range: maximum ").append(maximum).append(" is less than minimum ");
        message.append(minimum);
        message.append('.');
        throw new IllegalArgumentException(message.toString());
    }

    public static org.eclipse.paho.client.mqttv3.MqttException createForType(int type) {
        // Types 4 and 5 get MqttSecurityException; every other type gets MqttException.
        if (type != 4 && type != 5) {
            return new org.eclipse.paho.client.mqttv3.MqttException(type);
        }
        return new org.eclipse.paho.client.mqttv3.MqttSecurityException(type);
    }

    public static final float getScaledDimension(int i, float f, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "canvas");
        // Scales f by the view's shorter side divided by i. Example: a 750×1334 view with i = 375
        // and f = 10 gives 750·10/375 = 20. Before layout the size is 0, so the result is 0.
        return (Math.min(view.getWidth(), view.getHeight()) * f) / i;
    }

    public static float scaleToLayout(int i, ConstraintLayout constraintLayout) {
        // Treats i as a size on a 375-unit-wide layout and scales it to this layout's shorter
        // side.
        return getScaledDimension(375, i, constraintLayout);
    }

    public static final float distanceTo(PointF from, PointF point) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(from, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(point, "point");
        // Math.hypot gives the Euclidean distance without overflow in the intermediate squares.
        return (float) Math.hypot(from.x - point.x, from.y - point.y);
    }
}
