/*
 * Hosts an alignment tip panel: an inflated layout whose target image (ivAlign) is cut out of the
 * view's background as a rounded hole, with move-back, no-ball and foot-out tip images, a pulsing
 * frame and top/bottom border warning icons. The hole path is rebuilt on every layout, so moving
 * or resizing ivAlign also moves the hole. On success, startPaintAnim runs a perimeter animator
 * and then a color fade; their update listeners write alignStatus, currentAnimValue and
 * paintColor, and onDraw reads them to trace the edges clockwise and then fade a full outline.
 * Border warnings run in two steps: checkAlignBorderWarning first fills the shared show/hide flags
 * on the calling thread, then a runnable on the UI thread reads them and starts alpha and slide
 * animators, which are kept per edge so later calls can test or cancel them.
 */
package com.fenratia.gsport.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gsportuibase.R;

/**
 * 对齐校准提示面板，对齐成功后沿边框绘制动画
 */
public class PreAlignView extends ConstraintLayout
{
    private static final String TAG = "PreAlignView";

    /**
     * Drawing phases of the success trace. Values 1 to 4 name the edge the stroke is growing along
     * (top, right, bottom, left), and 5 is the fading full outline. The value 0 is never declared
     * here but means nothing is drawn.
     */
    private static final int ALIGN_STATUS_SUC_X_1 = 1;
    private static final int ALIGN_STATUS_SUC_Y_1 = 2;
    private static final int ALIGN_STATUS_SUC_X_2 = 3;
    private static final int ALIGN_STATUS_SUC_Y_2 = 4;
    private static final int ALIGN_STATUS_SUC_END = 5;

    private Context mContext;
    private ConstraintLayout cl_prealign_rect;
    private ConstraintLayout cl_prealign_text;

    /**
     * Chooses the branch in drawAlignedView. It is written by both animators' update listeners and
     * set back to 0 by cancelPaintAnimIfNeed.
     */
    private int alignStatus = 0;
    private ImageView ivAlign;
    private ImageView  ivMoveBack;
    private ImageView  ivFootOut;

    private ImageView  iv_top_warning;
    private ImageView  iv_bottom_warning;

    private TextView tvAlign;
    private TextView tvTopTip;
    private ImageView ivClose;

    private ImageView iv_player_id;
    private ImageView iv_player_avatar;

    private Paint paint;
    /**
     * Distance travelled along the perimeter by the trace, from 0 up to 2*width + 2*height.
     */
    private int   currentAnimValue;
    /**
     * Built once, on the first startPaintAnim, and reused after that. The perimeter it animates is
     * fixed from the view size at that first call.
     */
    private AnimatorSet alignAnimSet;
    /**
     * Latest ARGB value from the fade animator. It is copied into paint only while alignStatus is
     * the end phase.
     */
    private int paintColor;

    /**
     * True from startPaintAnim until the set ends or cancelPaintAnimIfNeed runs. It makes repeated
     * start calls do nothing while a trace is in progress.
     */
    private boolean hasAligned = false;
    /**
     * The text's left margin as first read by setAlignViewRect. Later calls add their offset to
     * this saved value, so offsets do not pile up across calls.
     */
    private Integer tvAlignBaseLeftMargin;
    private View.OnClickListener closeListener;

    private PreAlignDrawable background;

    private AnimatorSet animatorSet;

    /**
     * Flags filled by checkAlignBorder and read later on the UI thread by shouldShowAlignWarning
     * and shouldHideAlignWarning. For each edge, at most one of show/hide is true.
     */
    boolean showTopBorderWarning;
    boolean showBottomBorderWarning;
    boolean hideTopBorderWarning;
    boolean hideBottomBorderWarning;

    /**
     * The last fade and slide animators started for each edge. They are kept so that
     * isBorderWarningShowing and the show/hide methods can tell whether one is still running and
     * cancel the opposite fade.
     */
    private ObjectAnimator animShowTop;
    private ObjectAnimator animHideTop;
    private ObjectAnimator animTranTop;

    private ObjectAnimator animShowBottom;
    private ObjectAnimator animHideBottom;
    private ObjectAnimator animTranBottom;

    /**
     * Image currently set on ivMoveBack, which is shared by the move-back and no-ball tips. It
     * starts as icn_move_back, so the first showMoveBackTip loads no drawable.
     */
    int moveBackShowRes = R.mipmap.icn_move_back;

    /**
     * All three constructors store the context and run initView, so the child lookups and paint
     * exist before any public method is called.
     */
    public PreAlignView(Context context)
    {
        super(context);
        mContext = context;
        initView(context, null, 0);
    }


    public PreAlignView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        initView(context, attrs, 0);
    }

    public PreAlignView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this panel and
     * findViewById finds them. The close button starts hidden; its click calls the external
     * listener with ivClose and then hides the panel.
     */
    @SuppressLint("NewApi")
    private void initView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        LayoutInflater.from(context).inflate(R.layout.layout_user_align_tip, this, true);
        ivAlign = findViewById(R.id.iv_prealign);
        cl_prealign_rect = findViewById(R.id.cl_prealign_rect);
        cl_prealign_text = findViewById(R.id.cl_prealign_text);
        ivClose = findViewById(R.id.iv_close);

        ivMoveBack = findViewById(R.id.iv_align_tip_move_back);
        ivFootOut = findViewById(R.id.iv_align_tip_foot_out);
        ivClose.setVisibility(GONE);
        ivClose.setOnClickListener(v ->
        {
            if (closeListener != null)
            {
                closeListener.onClick(ivClose);
            }
            setVisibility(View.GONE);
        });

        tvAlign = findViewById(R.id.tv_prealign);
        tvTopTip = findViewById(R.id.tv_top_tip);

        iv_top_warning = findViewById(R.id.iv_top_warning);
        iv_bottom_warning = findViewById(R.id.iv_bottom_warning);

        iv_player_id = findViewById(R.id.iv_player_id);
        iv_player_avatar = findViewById(R.id.iv_player_avatar);


        // The background is a transparent drawable wrapped in PreAlignDrawable, which clears the
        // ivAlign area out of whatever the wrapped drawable paints.
        int prealignBackground = R.color.transparent;
        Drawable drawable = ContextCompat.getDrawable(context, prealignBackground);
        background = new PreAlignDrawable(drawable);
        setBackground(background);

        // The paint is created now so that onDraw never meets a null paint, even before any trace
        // has started.
        initPaintIfNeed();
    }

    /**
     * Rebuilds the hole as a rounded rectangle on ivAlign's left/top/right/bottom, using the
     * radius from DensityUtils.dpToPx(mContext, 10). If ivAlign is null, the old path is kept.
     */
    private void resetBackgroundHoleArea()
    {
        Path path = null;
        if (ivAlign != null)
        {
            path = new Path();
            float radius = DensityUtils.dpToPx(mContext, 10);
            path.addRoundRect(ivAlign.getLeft(), ivAlign.getTop(), ivAlign.getRight(), ivAlign.getBottom(), radius, radius, Path.Direction.CW);
        }

        if (path != null) background.setSrcPath(path);
    }

    /** Runs the close button's click: the external listener first, then the panel hides itself. */
    public static void forwardCloseClick(PreAlignView view, View v)
    {
        // Passes ivClose rather than v as the clicked view, the same as the click lambda set up in
        // initView.
        if (view.closeListener != null)
        {
            view.closeListener.onClick(view.ivClose);
        }
        view.setVisibility(View.GONE);
    }

    /**
     * Returns a new RectF on each call, taken from ivAlign's bounds within its parent. Returns
     * null when ivAlign was not found.
     */
    public RectF getViewRect()
    {
        if (ivAlign == null) return null;
        return new RectF(ivAlign.getLeft(), ivAlign.getTop(), ivAlign.getRight(), ivAlign.getBottom());
    }

    /**
     * Runs only once. The stroke is centered on each line, so lines drawn along the view edges put
     * half of the 100 px width outside the view bounds.
     */
    private void initPaintIfNeed()
    {
        if (paint != null)
        {
            return;
        }
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(100);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Reads the width and height now, so it needs a laid-out view. Example: w=300 and h=200 give a
     * 0..1000 perimeter animator. AnimatorSet.setDuration and setInterpolator apply to each child,
     * so the trace and the fade each take 500 ms, one after the other.
     */
    private void initPaintAnimIfNeed()
    {
        if (alignAnimSet != null)
        {
            return;
        }
        int height = getHeight();
        int width = getWidth();
        // ObjectAnimator sets the paint's color through Paint.setColor. ArgbEvaluator blends each
        // channel separately; without it the colors would be interpolated as plain ints.
        ValueAnimator paintColor = ObjectAnimator.ofInt(paint, "color", Color.WHITE, Color.parseColor("#A0EE5E"), Color.TRANSPARENT);
        paintColor.setEvaluator(new ArgbEvaluator());
        paintColor.addUpdateListener(new PaintColorUpdateListener(this));

        ValueAnimator animator = ValueAnimator.ofInt(0, width * 2 + height * 2);
        animator.addUpdateListener(anim -> updateAlignStatus(width, height, anim));

        alignAnimSet = new AnimatorSet();
        alignAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());
        alignAnimSet.setDuration(500);
        alignAnimSet.playSequentially(animator, paintColor);
    }

    /**
     * Turns the perimeter distance into an edge. Example with w=300 and h=200: 250 gives the top
     * edge, 400 the right edge (at most 500), 650 the bottom edge (at most 800), and 900 the left
     * edge.
     */
    private void updateAlignStatus(int width, int height, ValueAnimator anim)
    {
        int value = (int) anim.getAnimatedValue();
        if (value <= width)
        {
            alignStatus = ALIGN_STATUS_SUC_X_1;
        } else if (value <= width + height)
        {
            alignStatus = ALIGN_STATUS_SUC_Y_1;
        } else if (value <= width * 2 + height)
        {
            alignStatus = ALIGN_STATUS_SUC_X_2;
        } else
        {
            alignStatus = ALIGN_STATUS_SUC_Y_2;
        }

        currentAnimValue = value;
        invalidate();
    }

    /**
     * Every fade frame sets the end phase, so the first frame switches drawing from the growing
     * lines to the full outline.
     */
    private void updatePaintColor(ValueAnimator anim)
    {
        alignStatus = ALIGN_STATUS_SUC_END;
        paintColor = (int) anim.getAnimatedValue();
        invalidate();
    }

    /**
     * Builds the pulse once. scaleX and scaleY are added with play and no ordering, so they start
     * together and swing between 1.02 and 0.98 every 500 ms, reversing forever. Later calls
     * restart the same set.
     */
    private void startAlignRectAnim()
    {
        if (animatorSet == null)
        {
            animatorSet = new AnimatorSet();
            final ObjectAnimator scaleX = ObjectAnimator.ofFloat(cl_prealign_rect, "scaleX", 1.02f, 0.98f);
            scaleX.setDuration(500);
            scaleX.setRepeatMode(ValueAnimator.REVERSE);
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet.play(scaleX);

            final ObjectAnimator scaleY = ObjectAnimator.ofFloat(cl_prealign_rect, "scaleY", 1.02f, 0.98f);
            scaleY.setDuration(500);
            scaleY.setRepeatMode(ValueAnimator.REVERSE);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet.play(scaleY);
        }

        animatorSet.start();
    }

    /**
     * cancel leaves the scale at its current value; it does not reset it to 1.
     */
    private void stopAlignRectAnim()
    {
        if (animatorSet != null)
        {
            animatorSet.cancel();
        }
    }

    /**
     * View.draw paints the background (with its hole) before onDraw and the children after it, so
     * the trace appears above the background and below child views.
     */
    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        drawAlignedView(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        // Runs after the children are positioned, so ivAlign's bounds are final for this pass.
        resetBackgroundHoleArea();
    }

    /**
     * Edges are drawn cumulatively. Finished edges are drawn in full, and the active edge grows
     * from its corner by the part of currentAnimValue past the earlier edges.
     */
    private void drawAlignedView(Canvas canvas)
    {
        if (canvas == null)
        {
            Log.e(TAG, "canvas is null!!!");
            return;
        }

        if (alignStatus == ALIGN_STATUS_SUC_X_1)
        {
            canvas.drawLine(0, 0, currentAnimValue, 0, paint);
        } else if (alignStatus == ALIGN_STATUS_SUC_Y_1)
        {
            canvas.drawLine(0, 0, getWidth(), 0, paint);
            canvas.drawLine(getWidth(), 0, getWidth(), currentAnimValue - getWidth(), paint);
        } else if (alignStatus == ALIGN_STATUS_SUC_X_2)
        {
            canvas.drawLine(0, 0, getWidth(), 0, paint);
            canvas.drawLine(getWidth(), 0, getWidth(), getHeight(), paint);
            canvas.drawLine(getWidth(), getHeight(), getHeight() + getWidth() * 2 - currentAnimValue, getHeight(), paint);
        } else if (alignStatus == ALIGN_STATUS_SUC_Y_2)
        {
            canvas.drawLine(0, 0, getWidth(), 0, paint);
            canvas.drawLine(getWidth(), 0, getWidth(), getHeight(), paint);
            canvas.drawLine(getWidth(), getHeight(), 0, getHeight(), paint);
            canvas.drawLine(0, getHeight(), 0, getWidth() * 2 + getHeight() * 2 - currentAnimValue, paint);
        } else if (alignStatus == ALIGN_STATUS_SUC_END)
        {
            paint.setColor(paintColor);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }


    /**
     * 设置对齐校正View rect
     * @param rect
     */
    public void setAlignViewRect(RectF rect)
    {
        // Only inverted rectangles are rejected; a zero-width or zero-height rect passes through.
        if (rect == null || (rect.right < rect.left || rect.bottom < rect.top))
        {
            return;
        }

        final float alignTargetWidth = rect.right - rect.left;
        float alignTargetHeight = rect.bottom - rect.top;

        ConstraintLayout.LayoutParams lp = (LayoutParams) ivAlign.getLayoutParams();
        if (lp == null)
        {
            return;
        }
        // The copy keeps ivAlign's current params untouched until the posted setter swaps them in.
        ConstraintLayout.LayoutParams newClLp = new ConstraintLayout.LayoutParams(lp);

        // From here on lp points to the copy, so the margins and size below change newClLp and not
        // the live params.
        lp = newClLp;

        // A value of 0 is the parent id and -1 means unset. Pinning only top and left to the
        // parent lets the margins place ivAlign at rect's exact position.
        newClLp.topToTop = 0;
        newClLp.leftToLeft = 0;
        newClLp.bottomToBottom = -1;
        newClLp.rightToRight = -1;

        lp.topMargin = (int) rect.top;
        lp.leftMargin = (int) rect.left;

        lp.width = (int) (alignTargetWidth);
        lp.height = (int) (alignTargetHeight);

        // textLp is the live object and is changed at once. Example: rect (40,60,240,360) with a
        // base margin of 16 gives the text a left margin of 16+40+200 = 256.
        ConstraintLayout.LayoutParams textLp = (LayoutParams) tvAlign.getLayoutParams();
        if (tvAlignBaseLeftMargin == null) tvAlignBaseLeftMargin = textLp.leftMargin;
        textLp.leftMargin = (int) (tvAlignBaseLeftMargin + rect.left + alignTargetWidth);

        // The new params are applied in a posted runnable, after the current message has finished.
        post(new AlignViewRectSetter(newClLp, textLp));
    }

    //检测对齐版边界位置
    private void checkAlignBorder(int screenHeight, RectF viewRect)
    {
        showTopBorderWarning = false;
        showBottomBorderWarning = false;
        hideTopBorderWarning = false;
        hideBottomBorderWarning = false;

        float topCheckThreshold = 0.015f * screenHeight;
        float topHideThreshold = 0.025f * screenHeight;

        float bottomCheckThreshold = screenHeight - 0.015f * screenHeight;
        float bottomHideThreshold = screenHeight - 0.025f * screenHeight;

        if (viewRect != null)
        {
            float top = viewRect.top;
            if (top < topCheckThreshold)
            {
                showTopBorderWarning = true;
            } else if (top > topHideThreshold)
            {
                hideTopBorderWarning = true;
            }

            float bottom = viewRect.bottom;
            if (bottom > bottomCheckThreshold)
            {
                showBottomBorderWarning = true;
            } else if (bottom < bottomHideThreshold)
            {
                hideBottomBorderWarning = true;
            }
        } else
        {
            hideTopBorderWarning = true;
            hideBottomBorderWarning = true;
        }
    }

    /**
     * 启动显示边界警示
     *
     * @param activity
     * @param screenHeight
     * @param viewRect View最新的rect
     * @param skipBottom
     */
    public void checkAlignBorderWarning(Activity activity, int screenHeight, RectF viewRect, boolean skipBottom)
    {
        // Flags are written on the caller's thread and read when the runnable runs on the UI
        // thread. The runnable therefore sees the flags from the latest call made before it runs.
        checkAlignBorder(screenHeight, viewRect);
        activity.runOnUiThread(new AlignBorderHandler(viewRect, skipBottom));
    }

    //检测对齐版的位置并相应地显示提示
    private void checkBorderWarningBoth(RectF viewRect, boolean skipBottom)
    {
        checkAlignBorderWarning(true, viewRect);
        if (!skipBottom) checkAlignBorderWarning(false, viewRect);
    }

    //检测上/下边界位置并显示或隐藏警示图标
    private void checkAlignBorderWarning(boolean topOrBottom, RectF viewRect)
    {
        if (shouldShowAlignWarning(topOrBottom))
        {
            showBorderWarning(topOrBottom, viewRect);
        }
        if (isBorderWarningShowing(topOrBottom) && shouldHideAlignWarning(topOrBottom))
        {
            hideBorderWarning(topOrBottom);
        }
    }

    //是否应该隐藏警示图标
    private boolean shouldHideAlignWarning(boolean topOrBottom)
    {
        return topOrBottom ? hideTopBorderWarning : hideBottomBorderWarning;
    }

    //是否应该显示警示图标
    private boolean shouldShowAlignWarning(boolean topOrBottom)
    {
        return topOrBottom ? showTopBorderWarning : showBottomBorderWarning;
    }

    /**
     * show and hide pair the panel's visibility with starting or stopping the frame pulse.
     */
    public void show()
    {
        setVisibility(View.VISIBLE);
        startAlignRectAnim();
    }

    public void hide()
    {
        setVisibility(View.GONE);
        stopAlignRectAnim();
    }

    /**
     * Landscape is detected as pixel width greater than height. ivAlign's top and bottom margins
     * are reset to 5 dp in landscape or 44 dp in portrait, without the tip text's height.
     */
    public void hideTopTip()
    {
        tvTopTip.setVisibility(View.GONE);
        LayoutParams lp = (LayoutParams) ivAlign.getLayoutParams();

        if (lp == null)
        {
            return;
        }

        final DisplayMetrics dm = this.tvTopTip.getResources().getDisplayMetrics();
        int realWidth = dm.widthPixels;
        int realHeight = dm.heightPixels;
        if (realWidth > realHeight)//横屏模式
        {
            //宽
            float marginSize = 5;
            //实际长度
            float top = marginSize * dm.density;
            lp.topMargin = lp.bottomMargin = (int) (top);
        } else
        {
            float marginSize = 44;
            //高
            float top = marginSize * dm.density;
            lp.topMargin = lp.bottomMargin = (int) (top);
        }
        ivAlign.requestLayout();
    }

    /**
     * Text size scales 32 against a 375 basis, using the screen's height in landscape and its
     * width in portrait. The margins add that size to 5 or 44 dp, and +.5 rounds. Example:
     * portrait 1080 px at density 3 gives 92.16 px text and margins of (int)(92.16+132+.5) = 224.
     */
    public void showTopTip()
    {
        tvTopTip.setVisibility(View.VISIBLE);
        LayoutParams lp = (LayoutParams) ivAlign.getLayoutParams();

        if (lp == null)
        {
            return;
        }

        final DisplayMetrics dm = this.tvTopTip.getResources().getDisplayMetrics();
        int realWidth = dm.widthPixels;
        int realHeight = dm.heightPixels;
        if (realWidth > realHeight)//横屏模式
        {
            //宽
            int textSize = 32; //设计尺寸
            int textWidth = realHeight;
            //宽的实际长度
            float textSizeX = textWidth / 375f * textSize;

            float marginSize = 5;
            //实际长度
            float top = marginSize * dm.density;
            lp.topMargin = lp.bottomMargin = (int) (textSizeX + top + .5f);

            tvTopTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeX);
        } else
        {
            int textSize = 32; //设计尺寸
            int textWidth = realWidth;
            //宽的实际长度
            float textSizeX = textWidth / 375f * textSize;

            float marginSize = 44;
            //高
            float top = marginSize * dm.density;
            lp.topMargin = lp.bottomMargin = (int) (textSizeX + top + .5f);

            tvTopTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeX);
        }
        ivAlign.requestLayout();
    }

    /**
     * 返回顶部/底部警示标记是否已经显示
     *
     * @param top true-顶部 false-底部
     * @return true/false
     */
    public boolean isBorderWarningShowing(boolean top)
    {
        ObjectAnimator animHide = top ? animHideTop : animHideBottom;
        ObjectAnimator animShow = top ? animShowTop : animShowBottom;
        View target = top ? iv_top_warning : iv_bottom_warning;

        if (animShow != null && animShow.isRunning()) return true;
        if (animHide != null && animHide.isRunning()) return false;

        return target.getAlpha() > 0;
    }

    /**
     * 启动顶部/底部警示标记显示动画
     *
     * @param top     true-顶部 false-底部
     * @param viewRect
     */
    public void showBorderWarning(boolean top, RectF viewRect)
    {
        ObjectAnimator animHide = top ? animHideTop : animHideBottom;
        ObjectAnimator animShow = top ? animShowTop : animShowBottom;
        View target = top ? iv_top_warning : iv_bottom_warning;

        // Cancelling leaves alpha where the fade-out stopped, so the fade-in below starts from
        // that value.
        if (animHide != null && animHide.isRunning())
        {
            animHide.cancel();
        }
        // No new fade is started when the icon is already opaque or a fade-in is still running.
        if (target.getAlpha() < 1 && (animShow == null || !animShow.isRunning()))
        {
            ObjectAnimator anim = ObjectAnimator.ofFloat(target, "alpha", new float[]{target.getAlpha(), 1});
            anim.setDuration(500);
            anim.start();
            if (top)
            {
                animShowTop = anim;
            } else
            {
                animShowBottom = anim;
            }
        }

        ObjectAnimator animTran = top ? animTranTop : animTranBottom;
        if (animTran == null || !animTran.isRunning())
        {
            if (viewRect != null)
            {
                // targetX is the x at which the icon's center would match the rect's center, with
                // getWidth()/2 rounded down by integer division.
                float targetX = viewRect.centerX() - (target.getWidth() / 2);
                float currentX = target.getX();
                // Differences of 10 dp or less are ignored, so small rect changes do not start a
                // new slide. While a slide is running, the check is skipped.
                if (Math.abs(targetX - currentX) > DensityUtils.dpToPx(getContext(), 10))
                {
                    ObjectAnimator animTranslationX = ObjectAnimator.ofFloat(target, "translationX", new float[]{currentX, targetX});
                    animTranslationX.setDuration(300);
                    animTranslationX.start();
                    if (top)
                    {
                        animTranTop = animTranslationX;
                    } else
                    {
                        animTranBottom = animTranslationX;
                    }
                }
            }
        }
    }

    /**
     * Hides whichever edges currently count as showing, using no rect or threshold flags.
     */
    public void hideBorderWaring()
    {
        if (isBorderWarningShowing(true))
        {
            hideBorderWarning(true);
        }
        if (isBorderWarningShowing(false))
        {
            hideBorderWarning(false);
        }
    }

    // 启动顶部/底部警示标记隐藏动画
    public void hideBorderWarning(boolean top)
    {
        ObjectAnimator animHide = top ? animHideTop : animHideBottom;
        ObjectAnimator animShow = top ? animShowTop : animShowBottom;
        View target = top ? iv_top_warning : iv_bottom_warning;

        if (animShow != null && animShow.isRunning())
        {
            animShow.cancel();
        }

        if (target.getAlpha() > 0 && (animHide == null || !animHide.isRunning()))
        {
            ObjectAnimator anim = ObjectAnimator.ofFloat(target, "alpha", new float[]{target.getAlpha(), 0});
            anim.setDuration(300);
            anim.start();
            if (top)
            {
                animHideTop = anim;
            } else
            {
                animHideBottom = anim;
            }
        }
    }

    /**
     * Fixed portrait placement: ivAlign fills the parent between 176 dp top, 90 dp bottom and 80
     * dp side margins. The text is 230 dp wide, with its height equal to its 74 dp top margin.
     */
    public void alignViewForPortrait()
    {
        ConstraintLayout.LayoutParams lp = (LayoutParams) ivAlign.getLayoutParams();

        if (lp == null)
        {
            return;
        }
        lp.topMargin = DensityUtils.dpToPx(getContext(), 176);
        lp.bottomMargin = DensityUtils.dpToPx(getContext(), 90);
        lp.rightMargin = lp.leftMargin = DensityUtils.dpToPx(getContext(), 80);
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.MATCH_PARENT;
        lp.topToTop = LayoutParams.PARENT_ID;
        lp.bottomToBottom = LayoutParams.PARENT_ID;


        ivAlign.setLayoutParams(lp);


        ConstraintLayout.LayoutParams tvAlignLp = (LayoutParams) tvAlign.getLayoutParams();
        tvAlignLp.topMargin = DensityUtils.dpToPx(getContext(), 74);
        tvAlignLp.width = DensityUtils.dpToPx(getContext(), 230);
        tvAlignLp.height = tvAlignLp.topMargin;
        tvAlignLp.topToTop = LayoutParams.PARENT_ID;
        tvAlignLp.bottomToBottom = LayoutParams.PARENT_ID;
        tvAlign.setLayoutParams(tvAlignLp);

        String text = getResources().getString(R.string.drill_prealign_portrait_tips);
        tvAlign.setText(text);
        requestLayout();
    }

    /**
     * Acts only while a trace is in progress. Listeners are removed before cancel because
     * cancelling ends the set, which would otherwise fire onAnimFinished. The child update
     * listeners stay attached, since they belong to the child animators.
     */
    public void cancelPaintAnimIfNeed()
    {
        if (alignAnimSet == null || !hasAligned)
        {
            return;
        }
        if (alignAnimSet.isRunning())
        {
            alignAnimSet.removeAllListeners();
            alignAnimSet.cancel();
        }
        hasAligned = false;
        alignStatus = 0;
        // alignStatus is already 0, so the delayed redraw clears the partial trace from the
        // screen.
        postDelayed(new AlignResetRunnable(), 50);
    }

    /**
     * 开始绘制anim
     */
    public void startPaintAnim(final ViewAnimListener listener)
    {
        // Calls made while a trace runs are ignored, along with their listener.
        if (hasAligned)
        {
            return;
        }

        hideTipIfNeed();

        initPaintAnimIfNeed();
        // The previous run left the paint transparent, so each run starts the trace white again.
        paint.setColor(Color.WHITE);
        hasAligned = true;
        // Only the listener from the latest call is attached; the end callback reports completion
        // and allows the next start.
        alignAnimSet.removeAllListeners();
        alignAnimSet.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                if (listener != null) listener.onAnimFinished();
                hasAligned = false;
            }
        });

        alignAnimSet.start();
    }

    public void hideTipIfNeed()
    {
        if (ivMoveBack.getVisibility() == VISIBLE)
        {
            ivMoveBack.setVisibility(GONE);
        }
        if (ivFootOut.getVisibility() == VISIBLE)
        {
            ivFootOut.setVisibility(GONE);
        }
    }

    /**
     * Shows ivMoveBack instead of the foot-out image, and swaps its image to the move-back picture
     * only when another image is set.
     */
    public void showMoveBackTip()
    {
        if (ivFootOut.getVisibility() == VISIBLE)
        {
            ivFootOut.setVisibility(GONE);
        }
        if (ivMoveBack.getVisibility() != VISIBLE)
        {
            ivMoveBack.setVisibility(VISIBLE);
        }

        if (moveBackShowRes != R.mipmap.icn_move_back)
        {
            moveBackShowRes = R.mipmap.icn_move_back;
            ivMoveBack.setImageDrawable(getContext().getResources().getDrawable(moveBackShowRes));
        }
    }

    /**
     * Uses the same ivMoveBack view as showMoveBackTip, switching its image to img_noball when
     * needed.
     */
    public void showNoBallTip()
    {
        if (ivFootOut.getVisibility() == VISIBLE)
        {
            ivFootOut.setVisibility(GONE);
        }
        if (ivMoveBack.getVisibility() != VISIBLE)
        {
            ivMoveBack.setVisibility(VISIBLE);
        }

        if (moveBackShowRes != R.mipmap.img_noball)
        {
            moveBackShowRes = R.mipmap.img_noball;
            ivMoveBack.setImageDrawable(getContext().getResources().getDrawable(moveBackShowRes));
        }
    }

    /**
     * The foot-out and move-back images are never shown together.
     */
    public void showFootOutTip()
    {
        if (ivMoveBack.getVisibility() == VISIBLE)
        {
            ivMoveBack.setVisibility(GONE);
        }

        if (ivFootOut.getVisibility() != VISIBLE)
        {
            ivFootOut.setVisibility(VISIBLE);
        }
    }

    /**
     * A null argument is ignored, so a listener once set cannot be cleared through this method.
     */
    public void setCloseListener(OnClickListener closeListener)
    {
        if (closeListener != null)
        {
            this.closeListener = closeListener;
        }
    }


    public void setAlignBody(int drawableResId)
    {
        ivAlign.setImageResource(drawableResId);
        requestLayout();
    }

    /**
     * The hole follows the new params on the next layout, through onLayout.
     */
    public void setAlignBody(ConstraintLayout.LayoutParams lp)
    {
        ivAlign.setLayoutParams(lp);
        requestLayout();
    }

    /**
     * Changes the live params and sets them again so the new ratio triggers a layout.
     */
    public void setAlignDimensionRatio(String dimensionRatio)
    {
        ConstraintLayout.LayoutParams lp = (LayoutParams) ivAlign.getLayoutParams();
        lp.dimensionRatio = dimensionRatio;
        ivAlign.setLayoutParams(lp);
    }

    public ImageView getIvAlign()
    {
        return ivAlign;
    }


    public void setAlignText(String text)
    {
        tvAlign.setText(text);
        requestLayout();
    }

    public TextView getTopTip()
    {
        return tvTopTip;
    }

    /**
     * Despite its name, this overload sets the params of the text's container, cl_prealign_text.
     */
    public void setAlignText(ConstraintLayout.LayoutParams lp)
    {
        cl_prealign_text.setLayoutParams(lp);
        requestLayout();
    }

    public ConstraintLayout getClAlignText()
    {
        return cl_prealign_text;
    }

    public ConstraintLayout getClPreAlignRect()
    {
        return cl_prealign_rect;
    }


    public void setIvMoveBack(ConstraintLayout.LayoutParams lp)
    {
        ivMoveBack.setLayoutParams(lp);
        requestLayout();
    }

    public ImageView getIvMoveBack()
    {
        return ivMoveBack;
    }

    /**
     * Carries one check's rect and skipBottom to the UI thread. It reads the shared flags only
     * when it runs.
     */
    private class AlignBorderHandler implements Runnable
    {
        private RectF viewRect;
        private boolean skipBottom;

        public AlignBorderHandler(RectF viewRect, boolean skipBottom)
        {
            this.viewRect = viewRect;
            this.skipBottom = skipBottom;
        }

        @Override
        public void run()
        {
            checkBorderWarningBoth(viewRect, skipBottom);
        }
    }

    /**
     * Forwards each fade frame to updatePaintColor through an explicit reference to the panel.
     */
    private static class PaintColorUpdateListener implements ValueAnimator.AnimatorUpdateListener
    {
        private final PreAlignView view;

        public PaintColorUpdateListener(PreAlignView view)
        {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation)
        {
            view.updatePaintColor(animation);
        }
    }

    /**
     * Applies the params prepared by setAlignViewRect once the posted message runs.
     */
    private class AlignViewRectSetter implements Runnable
    {
        private ConstraintLayout.LayoutParams clLp;
        private ConstraintLayout.LayoutParams tvLp;

        public AlignViewRectSetter(ConstraintLayout.LayoutParams clLp, ConstraintLayout.LayoutParams tvLp)
        {
            this.clLp = clLp;
            this.tvLp = tvLp;
        }

        @Override
        public void run()
        {
            ivAlign.setLayoutParams(clLp);
            tvAlign.setLayoutParams(tvLp);
            requestLayout();
        }
    }

    /**
     * Posted by cancelPaintAnimIfNeed to redraw the panel without the trace.
     */
    class AlignResetRunnable implements Runnable
    {

        @Override
        public void run()
        {
            invalidate();
        }
    }

    /**
     * Draws the wrapped drawable into an offscreen layer and then clears srcPath in that layer
     * with CLEAR. The layer keeps the clear from reaching pixels already drawn beneath this view.
     * Until setSrcPath is called, the hole is the square from (100,100) to (200,200).
     */
    public class PreAlignDrawable extends Drawable
    {

        private Drawable innerDrawable;
        private Path     srcPath = new Path();
        private Paint    srcPaint;

        public PreAlignDrawable(Drawable drawable)
        {
            innerDrawable = drawable;
            srcPath.addRect(100, 100, 200, 200, Path.Direction.CW);
            srcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            srcPaint.setColor(Color.WHITE);
        }

        @Override
        public void draw(Canvas canvas)
        {

            innerDrawable.setBounds(getBounds());

            if (srcPath != null && !srcPath.isEmpty())
            {
                // srcPaint is opaque white, so the layer is composited back at full alpha.
                int save = canvas.saveLayer(0, 0, getBounds().width(), getBounds().height(), srcPaint, Canvas.ALL_SAVE_FLAG);

                innerDrawable.draw(canvas);
                srcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR)); //设置Xfermode
                canvas.drawPath(srcPath, srcPaint);
                // srcPaint also serves as the saveLayer paint on the next draw, so the CLEAR mode
                // must not remain on it.
                srcPaint.setXfermode(null);

                canvas.restoreToCount(save);
            } else
            {
                innerDrawable.draw(canvas);
            }
        }

        /**
         * Alpha, color filter and opacity are delegated to the wrapped drawable; the hole is not
         * taken into account.
         */
        @Override
        public void setAlpha(int alpha)
        {
            innerDrawable.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter)
        {
            innerDrawable.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity()
        {
            return innerDrawable.getOpacity();
        }

        /**
         * Only replaces the reference and does not invalidate; the new hole appears on the next
         * draw.
         */
        public void setSrcPath(Path srcPath)
        {
            this.srcPath = srcPath;
        }
    }

    public ImageView getIv_player_id()
    {
        return iv_player_id;
    }

    public ImageView getIv_player_avatar()
    {
        return iv_player_avatar;
    }

    /**
     * Called when the trace and the fade both finish. It is not called after
     * cancelPaintAnimIfNeed.
     */
    public interface ViewAnimListener
    {
        void onAnimFinished();
    }
}
