/*
 * Overlays two independent particle streams, the main one and the "ano" one, each with its own
 * placer, recycler pool, key point and list of live drawers. Every onDraw places new drawers at
 * the current key points, draws the live ones, returns expired ones to their pool, then
 * invalidates so the loop repeats each frame. Set a placer before its pool, since the pool is only
 * passed on to a placer already present.
 */
package com.bravevik.app.widegt.particle;

import pool.RecyclerPool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fenratia.gkid.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SceneGroup extends FrameLayout {

    private RecyclerPool<Drawer> recyclerPool;
    private RecyclerPool<Drawer> anoRecyclerPool;
    private PointF keyPointF;
    private PointF anoKeyPointF;

    private float particleWidth;
    private float particleHeight;


    /**
     * Live drawers per stream, in placement order; a drawer leaves its list only when it has ended
     * and is recycled.
     */
    private List<Drawer> showingList;
    private List<Drawer> anoShowingList;

    /**
     * Scratch list shared by both streams, cleared before each placement.
     */
    private List<Drawer> newAddList;
    private Placer mPlacer;
    private Placer mAnoPlacer;
    private RectF leftShowRectF;
    private RectF rightShowRectF;
    private int sceneWidth;
    private int sceneHeight;


    /**
     * Semi-transparent white (alpha 255 / 5 = 51), used only for the rectangles in drawTestRectF.
     */
    private Paint paint = new Paint();

    public SceneGroup(Context context) {
        this(context, null);
    }

    public SceneGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setAlpha(255 / 5);

        keyPointF = new PointF();
        anoKeyPointF = new PointF();

        newAddList = new ArrayList<>();
        showingList = new ArrayList<>();
        anoShowingList = new ArrayList<>();
        init();
    }

    private void init() {
        // A ViewGroup skips onDraw by default; without this the particle loop would never run.
        setWillNotDraw(false);
        Context context = getContext();
        particleWidth = DensityUtils.dpToPx(context, 100.0f);
        particleHeight = DensityUtils.dpToPx(context, 100.0f);
    }

    public void setPlacer(Placer placer) {
        this.mPlacer = placer;
    }
    public void setAnoPlacer(Placer placer) {
        this.mAnoPlacer = placer;
    }


    public void setRecyclerPool(RecyclerPool<Drawer> recyclerPool) {
        this.recyclerPool = recyclerPool;
        if (mPlacer != null) {
            mPlacer.setRecyclerPool(recyclerPool);
        }
    }

    public void setAnoRecyclerPool(RecyclerPool<Drawer> anoRecyclerPool) {
        this.anoRecyclerPool = anoRecyclerPool;
        if (mAnoPlacer != null) {
            mAnoPlacer.setRecyclerPool(anoRecyclerPool);
        }
    }


    public void setKeyPointF(PointF keyPoint) {
        // Copies the coordinates, so callers may keep changing their own PointF.
        this.keyPointF.set(keyPoint);
    }
    public void setAnoKeyPointF(PointF keyPoint) {
        this.anoKeyPointF.set(keyPoint);
    }

    public void setParticleWidth(float particleWidth) {
        this.particleWidth = particleWidth;
    }

    public void setParticleHeight(float particleHeight) {
        this.particleHeight = particleHeight;
    }

    public void setLeftShowRectF(RectF leftShowRectF) {
        this.leftShowRectF = leftShowRectF;
    }

    public void setRightShowRectF(RectF rightShowRectF) {
        this.rightShowRectF = rightShowRectF;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.sceneWidth = w;
        this.sceneHeight = h;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        addParticle();
        addAnoParticle();
        drawParticle(canvas);
        drawAnoParticle(canvas);
        // Requesting another draw from inside onDraw keeps particles animating and expiring
        // without outside triggers.
        invalidate();
    }

    private void drawTestRectF(Canvas canvas) {
        if (leftShowRectF != null) {
            canvas.drawRect(leftShowRectF, paint);
        }
        if (rightShowRectF != null) {
            canvas.drawRect(rightShowRectF, paint);
        }
    }

    private void addParticle() {
        if (mPlacer == null) {
            return;
        }
        newAddList.clear();
        // place may add nothing (no pool, or too little time since the last placement), in which
        // case only existing drawers are drawn.
        mPlacer.place(keyPointF, newAddList);
        showingList.addAll(newAddList);
    }
    private void addAnoParticle() {
        if (mAnoPlacer == null) {
            return;
        }
        newAddList.clear();
        mAnoPlacer.place(anoKeyPointF, newAddList);
        anoShowingList.addAll(newAddList);
    }

    private void drawParticle(Canvas canvas) {
        if (recyclerPool == null) {
            return;
        }
        Iterator<Drawer> it = showingList.iterator();
        while (it.hasNext()) {
            Drawer drawer = it.next();
            // Expired drawers are removed through the iterator, which allows removal during the
            // loop, and handed back to the pool for the placer to reuse.
            if (drawer.isEnd()) {
                it.remove();
                recyclerPool.recycle(drawer);
            } else {
                drawer.draw(canvas);
            }
        }
    }

    private void drawAnoParticle(Canvas canvas) {
        if (anoRecyclerPool == null) {
            return;
        }
        Iterator<Drawer> it = anoShowingList.iterator();
        while (it.hasNext()) {
            Drawer drawer = it.next();
            if (drawer.isEnd()) {
                it.remove();
                anoRecyclerPool.recycle(drawer);
            } else {
                drawer.draw(canvas);
            }
        }
    }

    /**
     * Pushes the current particle size to whichever placers are set, so call it after setPlacer
     * and again after changing the size.
     */
    public void start() {
        if (mPlacer != null) {
            mPlacer.setParticleWidth(particleWidth);
            mPlacer.setParticleHeight(particleHeight);
        }
        if(mAnoPlacer!=null){
            mAnoPlacer.setParticleWidth(particleWidth);
            mAnoPlacer.setParticleHeight(particleHeight);
        }
    }
}
