/*
 * Overlay view that paints detection output on top of a camera frame. Public setters store data,
 * and for short-lived shapes a timestamp, in fields and then call postInvalidate; onDraw reads
 * those fields and skips any shape whose age exceeds its 100 ms or 200 ms window. The round rect,
 * single line and line segments always draw, while text, pose skeletons, ball and person boxes,
 * jump and wave time-series plots and the track curve draw only in debug mode. Jump and wave plots
 * carry the previous detection forward per slot, and the next/previous methods move a selection
 * index that redraws one sample's full skeleton. Most debug helpers reuse the single paint field,
 * so each sets the colour, style and width it needs before drawing.
 */
package com.fenratia.gsport.widget;

import app.util.TrackOverrideCreator;

import debug.DebugConfig;

import ai.ll.detector.od.BBox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.collection.BoundedList;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.HumanResultQueue;
import com.fenratia.gsport.human.JumpDetect;
import com.fenratia.gsport.human.TrackDetect;
import com.fenratia.gsport.human.WaveDetect;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.widget.polyline.BezierDrawMethod;
import com.fenratia.gsport.widget.polyline.IDrawMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import kotlin.Triple;

import palette.ColorPalette;

public class DrawDetectView extends View {

    private static final String TAG = "DrawDetectView";
    /**
     * Last pose passed to draw(HumanResult, ...); shown only within 100 ms of humanMills and only
     * while no jump sample is selected.
     */
    private HumanResult humanResult;
    private List<JumpDrawInfo> jumpDrawInfos;
    private List<WaveDrawInfo> waveDrawInfos;
    private Paint paint;
    private float bodyRectScale;
    private float bodyVisible;
    private float ballVisible;
    private BBox box;
    /**
     * Built from the ball box when it is set and drawn unscaled, so the box is taken to be in
     * canvas coordinates already.
     */
    private RectF boxRect;
    private long boxMills;
    private long humanMills;
    private BBox humanBox;
    /**
     * Person box in image pixel coordinates; drawRectHuman scales a copy of it to the canvas using
     * imageWidth and imageHeight.
     */
    private RectF humanRect;
    private int imageWidth;
    private int imageHeight;
    private long humanBoxMills;
    /**
     * Transient rounded rect set by drawRoundRect(RectF, float, Paint); drawn only within 100 ms
     * of rectMills.
     */
    RectF rect;
    float radius;
    Paint rectPaint;
    long rectMills;
    /**
     * Endpoints of a transient line set by drawLine(PointF, PointF, Paint); drawn only within 200
     * ms of lineMills.
     */
    PointF p1, p2;
    Paint linePaint;
    long lineMills;
    String text;
    long textMills;
    /**
     * -1 means no sample is selected; otherwise it is the history slot whose full skeleton is
     * drawn in every jump plot and in the track.
     */
    private int jumpDetectIndex = -1;
    /**
     * Reused by drawTrack on every frame and cleared at its start, so it only ever holds the
     * current frame's track points.
     */
    List<PointF> mPointFList = new ArrayList<>();
    private IDrawMethod mIDrawMethod;
    /**
     * Each entry is start point, end point and stroke width for one segment.
     */
    List<Triple<PointF, PointF, Float>> lines;
    Paint linesPaint;
    long linesMills;
    /**
     * Same meaning as jumpDetectIndex, but for the wave plots.
     */
    private int waveDetectIndex = -1;
    private TrackDetect trackDetect;

    public DrawDetectView(Context context) {
        super(context);
        init(context);
    }

    public DrawDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setColor(Color.rgb(240, 100, 100));
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.STROKE);
        mIDrawMethod = new BezierDrawMethod();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // These three layers are not gated by debug mode; everything after the debug check is a
        // diagnostic layer.
        if (rect != null && System.currentTimeMillis() - rectMills < 100) {
            drawRoundRect(canvas, rect, radius, rectPaint);
        }
        if (p1 != null && p2 != null && System.currentTimeMillis() - lineMills < 200) {
            drawLine(canvas, p1, p2, linePaint);
        }
        if (lines != null && System.currentTimeMillis() - linesMills < 200) {
            drawLines(canvas, lines, linesPaint);
        }

        if (!DebugConfig.isDebug()) {
            return;
        }

        if (text != null && System.currentTimeMillis() - textMills < 200) {
            drawText(canvas, text, 300, 100, paint);
        }
        // While a jump sample is selected, the live pose is hidden so only the selected sample's
        // skeleton appears.
        if (jumpDetectIndex == -1) {
            if (humanResult != null && System.currentTimeMillis() - humanMills < 100) {
                drawHumanResults(canvas, humanResult);
            }
        }
        if (box != null && System.currentTimeMillis() - boxMills < 100) {
            drawRectBall(canvas, paint, box);
        }
        if (humanBox != null && System.currentTimeMillis() - humanBoxMills < 100) {
            drawRectHuman(canvas, paint, humanBox);
        }
        // Jump, wave and track layers have no timeout; they stay until clear() runs or new data
        // replaces them.
        if (jumpDrawInfos != null) {
            drawJumpDetect(canvas, paint, jumpDrawInfos);
        }
        if (waveDrawInfos != null) {
            drawWaveDetect(canvas, paint, waveDrawInfos);
        }

        if (trackDetect != null) {
            drawTrack(canvas, paint, trackDetect);
        }
    }

    public void clear() {
        // The guard avoids a needless redraw when nothing is set. text is not reset here; it
        // disappears only once its 200 ms window has passed.
        if (humanResult != null || box != null || humanBox != null || jumpDrawInfos != null || waveDrawInfos != null
                || trackDetect != null || rect != null || p1 != null || p2 != null || lines != null) {
            humanResult = null;
            box = null;
            humanBox = null;
            jumpDrawInfos = null;
            waveDrawInfos = null;
            trackDetect = null;
            rect = null;
            p1 = null;
            p2 = null;
            lines = null;
            jumpDetectIndex = -1;
            postInvalidate();
        }
    }

    public void draw(HumanResult humanResult, float bodyRectScale, float bodyVisible, float ballVisible) {
        // A null pose is ignored, so the previous pose keeps showing until its own 100 ms window
        // runs out.
        if (humanResult == null) return;
        this.humanResult = humanResult;
        this.bodyRectScale = bodyRectScale;
        this.bodyVisible = bodyVisible;
        this.ballVisible = ballVisible;
        humanMills = System.currentTimeMillis();
        postInvalidate();
    }
    public void draw(BBox box) {
        if (box == null) return;
        this.box = box;
        // The rect is built once here, so onDraw does not allocate while drawing the ball.
        boxRect = new RectF(box.x1, box.y1, box.x2, box.y2);
        boxMills = System.currentTimeMillis();
        postInvalidate();
    }
    public void drawHuman(BBox bBox, int imageWidth, int imageHeight) {
        if (bBox == null) return;
        this.humanBox = bBox;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        humanBoxMills = System.currentTimeMillis();
        // imageWidth and imageHeight are stored together with the box because drawRectHuman needs
        // both to map image pixels to the canvas.
        humanRect = new RectF(bBox.x1, bBox.y1, bBox.x2, bBox.y2);
        postInvalidate();
    }
    public void drawRoundRect(RectF rect, float radius, Paint paint) {
        // The paint is kept by reference, so changes the caller makes to it later affect how the
        // rect is drawn.
        rectMills = System.currentTimeMillis();
        this.rect = rect;
        this.radius = radius;
        this.rectPaint = paint;
        postInvalidate();
    }
    public void drawText(String text) {
        textMills = System.currentTimeMillis();
        this.text = text;
        postInvalidate();
    }

    private void drawRectBall(Canvas canvas, Paint paint, BBox box) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(20);
        // The score picks one of ten palette colours: s = 0.47 gives floor(4.7) = 4. Values
        // outside 0..1 are clamped, so 1.0 gives 10, which becomes 9.
        int index = (int) Math.floor(box.s * 10);
        if (index < 0) index = 0;
        if (index > 9) index = 9;
        paint.setColor(ColorPalette.colors[index]);
        canvas.drawRoundRect(boxRect, 50, 50, paint);
        paint.setTextSize(60);
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStrokeWidth(2);
        // The score is printed with two decimals, starting just below the box's lower-left corner.
        canvas.drawText(String.format(Locale.CHINA, "%.2f", box.s), box.x1 + 10, box.y2 + 10, paint);
    }

    private void drawRectHuman(Canvas canvas, Paint paint, BBox bBox) {
        // Returns early while the image size is unknown or zero, which keeps the scale below from
        // dividing by zero.
        if (imageWidth == 0 || imageHeight == 0) return;
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        // For example, a 640x480 image on a 1080x1920 canvas gives scaleX 1.6875 and scaleY 4.0,
        // applied to the copy's edges below.
        float scaleX = 1.0f * canvas.getWidth() / imageWidth;
        float scaleY = 1.0f * canvas.getHeight() / imageHeight;
        // scale a copy so repeated redraws do not scale the stored box again
        RectF humanRect = new RectF(this.humanRect);
        humanRect.left *= scaleX;
        humanRect.right *= scaleX;
        humanRect.top *= scaleY;
        humanRect.bottom *= scaleY;
        canvas.drawRect(humanRect, paint);
    }

    public void drawLine(PointF p1, PointF p2, Paint paint) {
        lineMills = System.currentTimeMillis();
        this.p1 = p1;
        this.p2 = p2;
        this.linePaint = paint;
        postInvalidate();
    }

    /**
     * Draws the given result and then each result nested in its getHumanResults list, using the
     * same skeleton and centre-dot routine.
     */
    private void drawHumanResults(Canvas canvas, HumanResult humanResult) {
        drawHumanResult(canvas, humanResult);
        if (humanResult != null && humanResult.getHumanResults() != null) {
            List<HumanResult> copy = humanResult.getHumanResults();
            for (HumanResult hr : copy) {
                drawHumanResult(canvas, hr);
            }
        }
    }

    private void drawHumanResult(Canvas canvas, HumanResult humanResult) {
        drawPointsAndLines(canvas, paint, humanResult, bodyVisible);
        drawBodyCenterPoint(canvas, paint, humanResult);
    }

    /**
     * 画人的关键点
     */
    private void drawPointsAndLines(Canvas canvas, Paint paint, HumanResult humanResult, float visible) {
        if (canvas == null || humanResult == null) {
            return;
        }
        PointF[] points = humanResult.getBodyKeyPoints();
        float[] visibles = humanResult.getBodyVisibles();
        if (points == null || points.length == 0) {
            return;
        }

        // Above 1080 px wide the size scales with width using integer division: 1440 px gives 8640
        // / 1080 = 8, while 1200 px gives 7200 / 1080 = 6.
        float pointSize = 6;
        if (canvas.getWidth() >= 1080) {
            pointSize = canvas.getWidth() * 6 / 1080;
        }

        paint.setStrokeWidth(pointSize);
        paint.setColor(Color.parseColor("#0a8dff"));
        // The first 14 points are joined in fixed pairs, but only when the visibility array
        // matches the point array in length.
        if (points.length >= 14 && points.length == visibles.length) {
            drawLine(canvas, points[0], points[1], visibles[0], visibles[1]);
            drawLine(canvas, points[2], points[4], visibles[2], visibles[4]);
            drawLine(canvas, points[4], points[6], visibles[4], visibles[6]);
            drawLine(canvas, points[3], points[5], visibles[3], visibles[5]);
            drawLine(canvas, points[5], points[7], visibles[5], visibles[7]);

            drawLine(canvas, points[8], points[9], visibles[8], visibles[9]);
            drawLine(canvas, points[8], points[10], visibles[8], visibles[10]);
            drawLine(canvas, points[10], points[12], visibles[10], visibles[12]);
            drawLine(canvas, points[9], points[11], visibles[9], visibles[11]);
            drawLine(canvas, points[11], points[13], visibles[11], visibles[13]);

            drawLine(canvas, points[2], points[3], visibles[2], visibles[3]);
            drawLine(canvas, points[2], points[8], visibles[2], visibles[8]);
            drawLine(canvas, points[3], points[9], visibles[3], visibles[9]);
        }
        // Exactly 27 points adds 12 more segments linking points 6, 7, 12 and 13 to points 19 to
        // 26, plus links among points 14 to 18.
        if (points.length == 27 && points.length == visibles.length) {
            drawLine(canvas, points[14], points[15], visibles[14], visibles[15]);
            drawLine(canvas, points[14], points[16], visibles[14], visibles[16]);
            drawLine(canvas, points[15], points[17], visibles[15], visibles[17]);
            drawLine(canvas, points[16], points[18], visibles[16], visibles[18]);
            drawLine(canvas, points[12], points[19], visibles[12], visibles[19]);
            drawLine(canvas, points[12], points[20], visibles[12], visibles[20]);
            drawLine(canvas, points[13], points[21], visibles[13], visibles[21]);
            drawLine(canvas, points[13], points[22], visibles[13], visibles[22]);
            drawLine(canvas, points[6], points[23], visibles[6], visibles[23]);
            drawLine(canvas, points[6], points[24], visibles[6], visibles[24]);
            drawLine(canvas, points[7], points[25], visibles[7], visibles[25]);
            drawLine(canvas, points[7], points[26], visibles[7], visibles[26]);
        }
        // Every point gets a filled circle coloured by its visibility, bucketed into ten palette
        // entries and clamped to 0..9 as for the ball score.
        for (int i = 0; i < points.length; i++) {
            PointF point = points[i];
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            int index = (int) Math.floor(visibles[i] * 10);
            if (index < 0) index = 0;
            if (index > 9) index = 9;
            paint.setColor(ColorPalette.colors[index]);
            canvas.drawCircle(point.x, point.y, pointSize, paint);
        }
        // Leaves the shared paint with a fixed colour for whatever draws next.
        paint.setColor(Color.rgb(0, 218, 0));
    }

    /**
     * 画人身体中心点
     */
    private void drawBodyCenterPoint(Canvas canvas, Paint paint, HumanResult humanResult) {
        if (canvas == null || humanResult == null) {
            return;
        }

        // Falls back to the centre of the configured body indices when no body centre is present;
        // if both are null, nothing is drawn.
        PointF point = humanResult.getBodyCenter();

        if (point == null) {
            point = humanResult.getBodyIndicesCenter();
        }

        if (point == null) {
            return;
        }

        paint.setColor(ColorPalette.colors[0]);
        int radius = 10;
        // The radius scales like the point size: a 2160 px wide canvas gives 2160 * 10 / 1080 =
        // 20.
        if (canvas.getWidth() >= 1080) {
            radius = canvas.getWidth() * radius / 1080;
        }
        canvas.drawCircle(point.x, point.y, radius, paint);
    }

    /**
     * 画人框
     */
    private void drawHumanRect(Canvas canvas, Paint paint, HumanResult result, float bodyRectScale) {
        if (canvas == null) return;
        if (result == null) return;
        RectF rectF = result.getBodyRect(true, false, bodyVisible);
        if (rectF == null) {
            return;
        }
        rectF = HumanResult.scale(rectF, bodyRectScale, canvas.getWidth(), canvas.getHeight());
        paint.setStyle(Paint.Style.STROKE);
        float v = (float) TrackOverrideCreator.sqrtOfPowerPlus(canvas.getHeight(), 2.0, Math.pow(canvas.getWidth(), 2.0));
        float radius = 0.02f * v;
        paint.setStrokeWidth((int) (v * 0.005f));
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setColor(Color.rgb(0, 218, 0));
    }

    /**
     * 画线
     */
    private void drawLine(Canvas canvas, PointF pointStart, PointF pointEnd, float visibleStart, float visibleEnd) {
        // The visibility arguments are not read; every segment uses the paint field with the
        // colour and width set by the caller.
        canvas.drawLine(pointStart.x, pointStart.y, pointEnd.x, pointEnd.y, paint);
    }

    /**
     * Each info becomes its own plot, separated vertically by its offsetY.
     */
    private void drawJumpDetect(Canvas canvas, Paint paint, List<JumpDrawInfo> drawInfos) {
        if (drawInfos == null) return;
        for (JumpDrawInfo info : drawInfos) {
            drawJumpDetect(canvas, paint, info.jumpDetect, info.jumpInfo, info.lastJumpInfo, info.offsetY);
        }
    }


    private void drawJumpDetect(Canvas canvas, Paint paint, JumpDetect jumpDetect, JumpDetect.JumpInfo nowJumpInfo, JumpDetect.JumpInfo lastJumpInfo, float offsetY) {
        BoundedList<HumanResult> copy = jumpDetect.getHumanResults();
        // Horizontal spacing comes from the history's capacity, not its current size, so each
        // sample sits in a fixed slot. For example, width 1080 and capacity 31 give padding 108
        // and barSize (1080 - 216) / 30 = 28.8, so slot i is at x = 108 + 28.8 * i.
        int count = copy.capacity;
        float width = canvas.getWidth();
        float padding = width / 10;
        float barSize = (width - 2 * padding) / (count - 1);
        ListIterator<HumanResult> iterator = copy.listIterator();
        int i = 0;
        while (iterator.hasNext()) {
            HumanResult result = iterator.next();

            // When the detector yields no point, the body centre or the centre of the configured
            // indices stands in, drawn in a muted colour.
            PointF pointF = jumpDetect.getPoint(result);
            if (pointF == null) {
                if (jumpDetect.getConfig().isMainBodyCenter()) {
                    pointF = result.getBodyCenter(0.0f);
                    paint.setColor(0x666589F6);
                } else if (jumpDetect.getConfig().getBodyIndexs() != null) {
                    // This writes the indices centre into the snapshot's result so that
                    // getBodyIndicesCenter returns it on the next line.
                    result.setBodyIndicesCenter(jumpDetect.getConfig().getBodyIndexs());
                    pointF = result.getBodyIndicesCenter();
                    paint.setColor(0x666589F6);
                }
            } else {
                // Colours are applied in rising priority, and later checks override earlier ones:
                // base colour, then palette 3 for samples newer than the last detection, then
                // palette 6 inside the previous jump's up or down span, then palette 9 inside the
                // current jump's span.
                paint.setColor(0x6662EE8A);
                if (result.getMills() > jumpDetect.getLastDetectMills()) {
                    paint.setColor(ColorPalette.colors[3]);
                }

                if (lastJumpInfo != null) {
                    if (lastJumpInfo.upInfo != null && result.getMills() >= lastJumpInfo.upInfo.startMills && result.getMills() <= lastJumpInfo.upInfo.endMills) {
                        paint.setColor(ColorPalette.colors[6]);
                    } else if (lastJumpInfo.downInfo != null && result.getMills() >= lastJumpInfo.downInfo.startMills && result.getMills() <= lastJumpInfo.downInfo.endMills) {
                        paint.setColor(ColorPalette.colors[6]);
                    }
                }
                if (nowJumpInfo != null) {
                    if (nowJumpInfo.upInfo != null && result.getMills() >= nowJumpInfo.upInfo.startMills && result.getMills() <= nowJumpInfo.upInfo.endMills) {
                        paint.setColor(ColorPalette.colors[9]);
                    } else if (nowJumpInfo.downInfo != null && result.getMills() >= nowJumpInfo.downInfo.startMills && result.getMills() <= nowJumpInfo.downInfo.endMills) {
                        paint.setColor(ColorPalette.colors[9]);
                    }

                }

            }

            if (pointF != null) {

                int pointRadius = 5;
                // The selected slot also gets its full skeleton, and its dot grows from 5 to 8
                // before width scaling.
                if (jumpDetectIndex == i) {
                    drawHumanResults(canvas, result);
                    pointRadius = 8;
                    LogUtils.debug(TAG, "drawJumpDetect() : jumpDetectIndex = [" + jumpDetectIndex + "], mills = [" + result.getMills() + "]");
                }

                if (canvas.getWidth() >= 1080) {
                    pointRadius = canvas.getWidth() * pointRadius / 1080;
                }

                // x is the sample's slot and y is the point's own y shifted by the plot's offset,
                // so vertical motion shows as a curve over time.
                canvas.drawCircle(padding + i * barSize, pointF.y + offsetY, pointRadius, paint);
            }
            i++;
        }
    }

    /**
     * Public helper that also overwrites the colour, size, alignment and stroke width of whatever
     * paint it is given.
     */
    public void drawText(Canvas canvas, String text, float x, float y, Paint paint) {
        if (text == null) return;
        paint.setTextSize(60);
        paint.setColor(Color.parseColor("#cd2626"));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStrokeWidth(2);
        canvas.drawText(text, x, y, paint);
    }

    /**
     * Wraps a single detector as one plot with zero vertical offset.
     */
    public void draw(JumpDetect jumpDetect, JumpDetect.JumpInfo jumpInfo) {
        List<JumpDrawInfo> drawInfos = new ArrayList<>();
        drawInfos.add(new JumpDrawInfo(jumpDetect, jumpInfo, 0.0f));
        draw(drawInfos);
    }

    public void draw(List<JumpDrawInfo> drawInfos) {

        // 缓存前一次的有效跳高信息，若本次跳高信息无效，继续展示

        if (this.jumpDrawInfos != null) {
            // Slots are paired by index. If the new slot has info, the old slot's info becomes
            // lastJumpInfo; if not, both values are inherited. For example, old (A, B) plus new C
            // gives (C, A), while old (A, B) plus new null gives (A, B). Slots beyond the shorter
            // list are not merged.
            for (int i = 0; i < drawInfos.size() && i < this.jumpDrawInfos.size(); i++) {
                JumpDrawInfo lastDrawInfo = this.jumpDrawInfos.get(i);
                JumpDrawInfo nowDrawInfo = drawInfos.get(i);
                if (nowDrawInfo.jumpInfo != null) {
                    nowDrawInfo.lastJumpInfo = lastDrawInfo.jumpInfo;
                } else {
                    nowDrawInfo.jumpInfo = lastDrawInfo.jumpInfo;
                    nowDrawInfo.lastJumpInfo = lastDrawInfo.lastJumpInfo;
                }
            }
        }

        this.jumpDrawInfos = drawInfos;
        // The selection is reset because the history it pointed into has been replaced.
        this.jumpDetectIndex = -1;
        postInvalidate();
    }

    public void draw(TrackDetect trackDetect) {
        if (trackDetect == null) return;
        // Kept by reference, so the track reflects the detector's state at each redraw.
        this.trackDetect = trackDetect;
        postInvalidate();
    }

    private void drawTrack(Canvas canvas, Paint paint, TrackDetect trackDetect) {

        trackDetect.getHumanResults();

        paint.setColor(ColorPalette.colors[9]);

        // Every non-null track point is drawn as a dot in palette 9; points the detector cannot
        // resolve are skipped, but they still use up an index.
        List<HumanResult> humanResults = trackDetect.getTrack();
        if (humanResults == null) {
            return;
        }

        mPointFList.clear();
        int i = 0;
        for (HumanResult hr : humanResults) {
            PointF pointF = trackDetect.getPoint(hr);

            if (pointF != null) {
                mPointFList.add(pointF);

                int pointRadius = 5;
                // Uses the jump selection index, so stepping through jump samples also highlights
                // the track sample at the same position.
                if (jumpDetectIndex == i) {
                    drawHumanResults(canvas, hr);
                    pointRadius = 8;
                    LogUtils.debug(TAG, "drawJumpDetect() : jumpDetectIndex = [" + jumpDetectIndex + "], mills = [" + hr.getMills() + "]");
                }

                if (canvas.getWidth() >= 1080) {
                    pointRadius = canvas.getWidth() * pointRadius / 1080;
                }

                canvas.drawCircle(pointF.x, pointF.y, pointRadius, paint);

            }
            i++;
        }

        // The smooth curve needs at least four points, and preparePoints must run before
        // drawPoints.
        if (mPointFList.size() >= 4) {
            mIDrawMethod.preparePoints(mPointFList);
            mIDrawMethod.drawPoints(canvas, mPointFList);
        }
    }

    public static class JumpDrawInfo {
        public JumpDetect jumpDetect;
        public float offsetY;
        public JumpDetect.JumpInfo jumpInfo;
        public JumpDetect.JumpInfo lastJumpInfo;

        /**
         * Snapshots the detector by copying its config, current history and last-detect time into
         * a fresh instance, so the plot shows the state at this call while the live detector keeps
         * changing. lastJumpInfo starts null and is filled by draw(List).
         */
        public JumpDrawInfo(JumpDetect jumpDetect, JumpDetect.JumpInfo jumpInfo, float offsetY) {

            JumpDetect jumpDetect1 = new JumpDetect(jumpDetect.getConfig());
            jumpDetect1.getHumanResults().addAll(jumpDetect.getHumanResults());
            jumpDetect1.setLastDetectMills(jumpDetect.getLastDetectMills());
            this.jumpDetect = jumpDetect1;
            this.offsetY = offsetY;
            this.jumpInfo = jumpInfo;
        }
    }

    public static class WaveDrawInfo {
        public WaveDetect waveDetect;
        public PointF basePoint;
        public boolean isHorizontal;
        public WaveDetect.WaveInfo waveInfo;
        public WaveDetect.WaveInfo lastWaveInfo;

        public WaveDrawInfo(WaveDetect waveDetect, WaveDetect.WaveInfo waveInfo, PointF basePoint, boolean isHorizontal) {
            // Same snapshot approach as JumpDrawInfo; basePoint anchors the value axis and
            // isHorizontal chooses the time axis.
            WaveDetect waveDetect1 = new WaveDetect(waveDetect.getConfig());
            waveDetect1.getHumanResults().addAll(waveDetect.getHumanResults());
            waveDetect1.setLastDetectMills(waveDetect.getLastDetectMills());
            this.waveDetect = waveDetect1;
            this.basePoint = basePoint;
            this.waveInfo = waveInfo;
            this.isHorizontal = isHorizontal;
        }
    }

    public void drawNext() {
        if (jumpDrawInfos == null || jumpDrawInfos.size() == 0) return;
        // The step bound comes from the first plot's history size, but the chosen index applies to
        // every plot.
        HumanResultQueue jumpDetect = jumpDrawInfos.get(0).jumpDetect;
        if (jumpDetect == null || jumpDetect.getHumanResults() == null || jumpDetect.getHumanResults().size() == 0)
            return;
        // Wraps forward: from -1 the index goes to 0, and from size - 1 it goes back to 0.
        jumpDetectIndex = (jumpDetectIndex + 1) % jumpDetect.getHumanResults().size();
        postInvalidate();

    }

    public void drawPrevious() {
        if (jumpDrawInfos == null || jumpDrawInfos.size() == 0) return;
        HumanResultQueue jumpDetect = jumpDrawInfos.get(0).jumpDetect;
        if (jumpDetect == null || jumpDetect.getHumanResults() == null || jumpDetect.getHumanResults().size() == 0)
            return;
        // From -1 (nothing selected) or 0, the index wraps to the last sample.
        if (jumpDetectIndex <= 0) {
            jumpDetectIndex = jumpDetect.getHumanResults().size() - 1;
        } else {
            jumpDetectIndex--;
        }
        postInvalidate();
    }

    public void drawRoundRect(Canvas canvas, RectF rectF, float radius, Paint rectPaint) {
        if (rectF == null) {
            return;
        }
        canvas.drawRoundRect(rectF, radius, radius, rectPaint);
    }

    public void drawLine(Canvas canvas, PointF point1, PointF point2, Paint paint) {
        if (point1 == null || point2 == null) {
            return;
        }

        canvas.drawLine(point1.x, point1.y, point2.x, point2.y, paint);
    }

    public void drawLines(Canvas canvas, List<Triple<PointF, PointF, Float>> lines, Paint paint) {
        if (lines == null || lines.size() == 0) {
            return;
        }
        // A failing segment, such as one with a null point or width, is logged instead of breaking
        // onDraw; segments drawn before it stay on the canvas.
        try {
            for (Triple<PointF, PointF, Float> segment : lines) {
                // The third value sets the stroke width on the caller's paint, so that paint keeps
                // the last segment's width afterwards.
                paint.setStrokeWidth(segment.getThird());
                canvas.drawLine(segment.getFirst().x, segment.getFirst().y, segment.getSecond().x, segment.getSecond().y, paint);
            }
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
        }
    }

    public void drawLines(List<Triple<PointF, PointF, Float>> lines, Paint paint) {
        linesMills = System.currentTimeMillis();
        this.lines = lines;
        this.linesPaint = paint;
        postInvalidate();
    }

    public void drawWave(WaveDetect waveDetect, WaveDetect.WaveInfo waveInfo, PointF basePoint, boolean isHorizontal) {
        List<WaveDrawInfo> drawInfos = new ArrayList<>();
        drawInfos.add(new WaveDrawInfo(waveDetect, waveInfo, basePoint, isHorizontal));
        drawWave(drawInfos);
    }

    public void drawWave(List<WaveDrawInfo> drawInfos) {
        if (this.waveDrawInfos != null) {
            // Same carry-forward rule as the jump plots: a slot without new wave info keeps the
            // previous current and last info.
            for (int i = 0; i < drawInfos.size() && i < this.waveDrawInfos.size(); i++) {
                WaveDrawInfo lastDrawInfo = this.waveDrawInfos.get(i);
                WaveDrawInfo nowDrawInfo = drawInfos.get(i);
                if (nowDrawInfo.waveInfo != null) {
                    nowDrawInfo.lastWaveInfo = lastDrawInfo.waveInfo;
                } else {
                    nowDrawInfo.waveInfo = lastDrawInfo.waveInfo;
                    nowDrawInfo.lastWaveInfo = lastDrawInfo.lastWaveInfo;
                }
            }
        }

        this.waveDrawInfos = drawInfos;
        this.waveDetectIndex = -1;
        postInvalidate();
    }

    private void drawWaveDetect(Canvas canvas, Paint paint, List<WaveDrawInfo> drawInfos) {
        if (drawInfos == null) return;
        for (WaveDrawInfo info : drawInfos) {
            drawWaveDetect(canvas, paint, info);
        }
    }

    private void drawWaveDetect(Canvas canvas, Paint paint, WaveDrawInfo drawInfo) {
        WaveDetect waveDetect = drawInfo.waveDetect;
        WaveDetect.WaveInfo nowWaveInfo = drawInfo.waveInfo;
        WaveDetect.WaveInfo lastWaveInfo = drawInfo.lastWaveInfo;
        Drill.WaveConfig config = waveDetect.getConfig();

        BoundedList<HumanResult> copy = waveDetect.getHumanResults();
        int count = copy.capacity;
        // Horizontal plots spread time across the canvas width and offset values from basePoint.y;
        // vertical plots spread time down the height and offset values from basePoint.x.
        float width = drawInfo.isHorizontal ? canvas.getWidth() : canvas.getHeight();
        float padding = width / 10;
        float barSize = (width - 2 * padding) / (count - 1);
        ListIterator<HumanResult> iterator = copy.listIterator();
        int i = 0;
        while (iterator.hasNext()) {
            HumanResult result = iterator.next();

            // A null wave value skips drawing for that sample, but i still advances, so later
            // samples keep their fixed slots.
            Float pointF = config.getWaveValue(result);
            if (pointF != null) {
                // Colour priority matches the jump plot, with the first and second spans playing
                // the role of up and down.
                paint.setColor(0x6662EE8A);
                if (result.getMills() > waveDetect.getLastDetectMills()) {
                    paint.setColor(ColorPalette.colors[3]);
                }

                if (lastWaveInfo != null) {
                    if (lastWaveInfo.firstInfo != null && result.getMills() >= lastWaveInfo.firstInfo.getStartMills() && result.getMills() <= lastWaveInfo.firstInfo.getEndMills()) {
                        paint.setColor(ColorPalette.colors[6]);
                    } else if (lastWaveInfo.secondInfo != null && result.getMills() >= lastWaveInfo.secondInfo.getStartMills() && result.getMills() <= lastWaveInfo.secondInfo.getEndMills()) {
                        paint.setColor(ColorPalette.colors[6]);
                    }
                }

                if (nowWaveInfo != null) {
                    if (nowWaveInfo.firstInfo != null && result.getMills() >= nowWaveInfo.firstInfo.getStartMills() && result.getMills() <= nowWaveInfo.firstInfo.getEndMills()) {
                        paint.setColor(ColorPalette.colors[9]);
                    } else if (nowWaveInfo.secondInfo != null && result.getMills() >= nowWaveInfo.secondInfo.getStartMills() && result.getMills() <= nowWaveInfo.secondInfo.getEndMills()) {
                        paint.setColor(ColorPalette.colors[9]);
                    }
                }

                int pointRadius = 5;
                if (waveDetectIndex == i) {
                    drawHumanResults(canvas, result);
                    pointRadius = 8;
                    LogUtils.debug(TAG, "drawJumpDetect() : waveDetectIndex = [" + waveDetectIndex + "], mills = [" + result.getMills() + "]");
                }

                // Dot size scales with canvas width even in vertical plots.
                if (canvas.getWidth() >= 1080) {
                    pointRadius = canvas.getWidth() * pointRadius / 1080;
                }

                if (drawInfo.isHorizontal) {
                    canvas.drawCircle(padding + i * barSize, pointF + drawInfo.basePoint.y, pointRadius, paint);
                } else {
                    canvas.drawCircle(pointF + drawInfo.basePoint.x, padding + i * barSize, pointRadius, paint);
                }

            }
            i++;
        }
    }

    public void drawNextWave() {
        if (waveDrawInfos == null || waveDrawInfos.size() == 0) return;
        HumanResultQueue waveDetect = waveDrawInfos.get(0).waveDetect;
        if (waveDetect == null || waveDetect.getHumanResults() == null || waveDetect.getHumanResults().size() == 0)
            return;
        // Wraps forward over the first wave plot's history size, as drawNext does for jumps.
        waveDetectIndex = (waveDetectIndex + 1) % waveDetect.getHumanResults().size();
        postInvalidate();

    }

    public void drawPreviousWave() {
        if (waveDrawInfos == null || waveDrawInfos.size() == 0) return;
        HumanResultQueue waveDetect = waveDrawInfos.get(0).waveDetect;
        if (waveDetect == null || waveDetect.getHumanResults() == null || waveDetect.getHumanResults().size() == 0)
            return;
        // From -1 or 0, the wave selection wraps to the last sample.
        if (waveDetectIndex <= 0) {
            waveDetectIndex = waveDetect.getHumanResults().size() - 1;
        } else {
            waveDetectIndex--;
        }
        postInvalidate();
    }
}
