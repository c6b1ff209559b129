/*
 * Draws avatar bitmaps travelling around a rounded-rectangle track. onLayout builds the track path
 * from the view size and the border fractions; addPerson registers a user's avatar at distance 0
 * and setCurrentDistance moves it. Each onDraw maps every person's distance onto the path, offset
 * by startPositionPercent of a lap and wrapped at oneCicleDistance, then invalidates itself so
 * drawing repeats every frame. The map finds a person by user id while the list fixes draw order;
 * both are concurrent collections, so updates may arrive while the list is being iterated.
 */
package com.fenratia.gsport.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlaygroundView extends View {


    private static final String TAG = "PlaygroundView";
    private static final float SPEED_RATIO = 0.002f;

    /**
     * Person by user id, looked up by setCurrentDistance and used by addPerson to find an entry to
     * replace.
     */
    private Map<String, Person> persons = new ConcurrentHashMap<>();
    /**
     * Draw order: index 0 is drawn first, so the newest avatar is painted under older ones.
     */
    private List<Person> personList = new CopyOnWriteArrayList<>();
    private Paint carPaint;
    private Paint contourPaint;
    private Path path;
    /**
     * Distance that counts as one full lap; distances wrap modulo this value.
     */
    private float oneCicleDistance = 400f;
    /**
     * Fraction of a lap at which distance 0 sits along the path.
     */
    private float startPositionPercent = 0.15f;
    private float borderPerWidth = 0.125f;
    private float borderPerHeight = 0.09f;

    public PlaygroundView(Context context) {
        super(context);
        init();
    }

    public PlaygroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlaygroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void drawBitmap(Canvas canvas, Bitmap bitmap, float d) {
        // The field itself is rewritten, so a zero set through setOneCicleDistance stays 1 from
        // then on.
        if (oneCicleDistance == 0) {
            oneCicleDistance = 1;//防止后面除以0
        }

        // With lap 400 and start 0.15, distance 350 becomes (60 + 350) % 400 = 10, which is 2.5%
        // of the path length.
        d = (startPositionPercent * oneCicleDistance + d) % oneCicleDistance;

        PathMeasure pathMeasure = new PathMeasure(path, false);
        Matrix matrix = new Matrix();
        // Only the position flag is asked for, so avatars move without turning with the track.
        pathMeasure.getMatrix(pathMeasure.getLength() * d / oneCicleDistance, matrix, PathMeasure.POSITION_MATRIX_FLAG);
        matrix.preTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);//移动到左上角
        canvas.drawBitmap(bitmap, matrix, carPaint);
    }

    private void init() {
        contourPaint = new Paint();
        contourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        contourPaint.setStyle(Paint.Style.STROKE);
        contourPaint.setStrokeWidth(5);
        carPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Re-adding a user replaces them: the old Person leaves the list and a fresh one at distance 0
     * goes to the front. A null id is ignored.
     */
    public void addPerson(String userId, Bitmap avatar) {
        if (userId == null) {
            return;
        }
        Person person = new Person();
        person.avatar = avatar;
        person.distance = 0;
        Person oldPerson = persons.get(userId);
        persons.put(userId, person);
        if (oldPerson != null) {
            personList.remove(oldPerson);
        }
        personList.add(0, person);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Person person : personList) {
            drawBitmap(canvas, person.avatar, person.distance);
        }
        // Invalidating from onDraw keeps redrawing each frame, so distance changes appear without
        // the caller invalidating.
        invalidate();
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float w = getWidth();
        float h = getHeight();
        float roundRectLeft = w * borderPerWidth;
        float roundRectTop = h * borderPerHeight;
        // Works out to h minus top, so top and bottom insets are equal: with h 1000 and 0.09, top
        // 90 and bottom 910.
        float roundRectBottom = h - roundRectTop * 2 + roundRectTop;

        float roundRectW = w - roundRectLeft * 2;
        path = new Path();
        // Corner radius is half the width, so the short ends are semicircles: w 800 at 0.125 gives
        // left 100, width 600, radius 300. Counter-clockwise sets the direction in which distance
        // advances.
        path.addRoundRect(new RectF(roundRectLeft, roundRectTop, roundRectLeft + roundRectW, roundRectBottom), roundRectW / 2, roundRectW / 2, Path.Direction.CCW);
    }

    /**
     * Applies only at the next onLayout, where the path is rebuilt.
     */
    public void setBorderPerHeight(float borderPerHeight) {
        this.borderPerHeight = borderPerHeight;
    }

    public void setBorderPerWidth(float borderPerWidth) {
        this.borderPerWidth = borderPerWidth;
    }

    /**
     * Null or unknown ids are ignored; the change shows on the next self-triggered redraw.
     */
    public void setCurrentDistance(String userId, float distance) {
        if (userId == null) {
            return;
        }
        Person person = persons.get(userId);
        if (person != null) {
            person.distance = distance;
        }
    }

    public void setOneCicleDistance(float oneCicleDistance) {
        this.oneCicleDistance = oneCicleDistance;
    }

    public void setStartPositionPercent(float startPositionPercent) {
        this.startPositionPercent = startPositionPercent;
    }

    /**
     * Mutable holder: distance is written by setCurrentDistance and read during onDraw.
     */
    public static class Person {
        public Bitmap avatar;
        public float distance;
    }
}
