/*
 * Two-player pre-alignment: when the model is multi, two PreAlignView boxes split the canvas into
 * left and right halves, and alignment completes only when each player stands in a different box.
 * drawAlignBorders runs per detection result; it shifts the right box into full-canvas
 * coordinates, tests both player-to-box pairings, and either finishes through onAlignDone or draws
 * each person's rect white inside or red outside its box and posts the combined state to the UI
 * thread. findViews binds the boxes and must run before the other overrides; startAlign shows
 * them, and onPreAlignSuccess and onDestroy hide them. Single-player models use the superclass
 * drawing.
 */
package com.fenratia.gsport.ui.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import app.dispatch2.FlagTaskRunnable;
import com.fenratia.gsport.utils.pose.MathUtils;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.utils.EventTrackHelper.EventName;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.widget.PreAlignView;
import com.fenratia.gsportuibase.R;

/**
 * 双人课程对齐基类
 */
public abstract class DualPlayerAlignBase extends DrillPreAlignActivity {


    /**
     * Bound in findViews and null before it; the multi-mode branches dereference both boxes
     * without a null check.
     */
    public PreAlignView leftAlignView;
    public PreAlignView rightAlignView;

    @Override
    public final void hideBorderWarning() {
        // Does not call super, so for a single-player model this does nothing.
        if (getModelPara().isMulti()) {
            leftAlignView.hideBorderWaring();
            rightAlignView.hideBorderWaring();
        }
    }

    @Override
    public void onAlignDone() {
        // Clearing preAligning here also keeps onDestroy from hiding the boxes a second time.
        preAligning = false;
        cause = null;
        alignDetectView.clear();
        addAlignEvent(EventName.DrillAlignSucc);
        releaseLightSensor();
        // Posted to the UI thread because this is reached from drawAlignBorders, which also posts
        // its own UI work rather than touching views directly.
        runOnUiThread(() -> onPreAlignSuccess());
    }

    @Override
    public final void drawAlignBorders(Paint paint, HumanResult result) {
        if (!getModelPara().isMulti()) {
            super.drawAlignBorders(paint, result);
        } else {
            // No result or blocked alignment means nothing is drawn for this frame.
            if (isAlignBlocked() || result == null) {
                return;
            }
            // If either box has no rect yet, the whole frame is skipped.
            RectF leftAlignRect = leftAlignView.getViewRect();
            RectF rightAlignRect = rightAlignView.getViewRect();
            if (leftAlignRect != null && rightAlignRect != null) {
                //  因为仅仅用半边的人像进行比较，所以把右侧alignRect换算到整个画布的坐标
                rightAlignRect.left = rightAlignRect.left + (float) (getCanvasWidth() / 2);
                // Example: with a canvas width of 1080 the offset is 540, so a right box spanning
                // 100 to 400 in its half becomes 640 to 940.
                rightAlignRect.right = rightAlignRect.right + (float) (getCanvasWidth() / 2);
                // Both pairings are tried so the players may take either box: person 0 left and 1
                // right, or person 1 left and 0 right.
                boolean isPKAllIn = (checkBodyInAlign(result, 0, leftAlignRect)
                        && checkBodyInAlign(result, 1, rightAlignRect))
                        || (checkBodyInAlign(result, 1, leftAlignRect)
                        && checkBodyInAlign(result, 0, rightAlignRect));
                if (isPKAllIn) {//判断两个人是否都已进入对齐框
                    onAlignDone();
                } else {
                    RectF p1HumanRect;
                    // Half-body mode measures the main body rect, otherwise the full body rect,
                    // for each of persons 0 and 1.
                    if (isHalfBody()) {
                        p1HumanRect = resultQueue.getMainBodyRect(0, getBody_align_visible(), 3, 3);
                    } else {
                        p1HumanRect = resultQueue.getBodyRect(0, false, true, getBody_align_visible(), 3, 3);
                    }
                    RectF p2HumanRect;
                    if (isHalfBody()) {
                        p2HumanRect = resultQueue.getMainBodyRect(1, getBody_align_visible(), 3, 3);
                    } else {
                        p2HumanRect = resultQueue.getBodyRect(1, false, true, getBody_align_visible(), 3, 3);
                    }

                    //根据左右，将识别到的人像放入对应的半边画布，左右放反时互相兜底
                    RectF leftHumanRect = null;
                    // A rect counts as left only if its right edge is before the centre line, and
                    // as right only if its left edge is past it, so a person straddling the centre
                    // fills neither side. Example with width 1080: p1 spans 600 to 900 and p2
                    // spans 100 to 400; p1 fails the left test, p2 becomes left, and the fallback
                    // then makes p1 right.
                    if (p1HumanRect != null && p1HumanRect.right < (getCanvasWidth() / 2)) {
                        leftHumanRect = p1HumanRect;
                    }
                    if (leftHumanRect == null && p2HumanRect != null && p2HumanRect.right < (getCanvasWidth() / 2)) {
                        leftHumanRect = p2HumanRect;
                    }
                    RectF rightHumanRect = null;
                    if (p2HumanRect != null && p2HumanRect.left > (getCanvasWidth() / 2)) {
                        rightHumanRect = p2HumanRect;
                    }
                    if (rightHumanRect == null && p1HumanRect != null && p1HumanRect.left > (getCanvasWidth() / 2)) {
                        rightHumanRect = p1HumanRect;
                    }

                    // Either rect may be null here, so each PreAlignView decides what its warning
                    // shows when its side has no person.
                    leftAlignView.checkAlignBorderWarning(getActivity(), getCanvasHeight(), leftHumanRect, isHalfBody());
                    rightAlignView.checkAlignBorderWarning(getActivity(), getCanvasHeight(), rightHumanRect, isHalfBody());
                    boolean p1PeopleInAlignRect = false;

                    if (leftHumanRect != null) {
                        // The rect is scaled by 1.02 against the canvas size before the contains
                        // test, so a person must fit the box with a small margin.
                        HumanResult.scale(leftHumanRect, 1.02F, getCanvasWidth(), getCanvasHeight());
                        float humanRectCorner = (float) MathUtils.sqrtPowerSum((double) getCanvasHeight(), 2.0D, Math.pow((double) getCanvasWidth(), 2.0D)) * 0.02F;
                        p1PeopleInAlignRect = leftAlignRect.contains(leftHumanRect);
                        if (p1PeopleInAlignRect) {
                            // White marks a person inside their box; red (#FB1312) marks one
                            // outside it.
                            alignPaint.setColor(Color.parseColor("#FFFFFF"));
                        } else {
                            alignPaint.setColor(Color.parseColor("#FB1312"));
                        }
                        alignDetectView.drawRoundRect(leftHumanRect, humanRectCorner, alignPaint);
                    }

                    boolean p2PeopleInAlignRect = false;
                    if (rightHumanRect != null) {
                        HumanResult.scale(rightHumanRect, 1.02F, getCanvasWidth(), getCanvasHeight());
                        float humanRectCorner2 = (float) MathUtils.sqrtPowerSum((double) getCanvasHeight(), 2.0D, Math.pow((double) getCanvasWidth(), 2.0D)) * 0.02F;
                        p2PeopleInAlignRect = rightAlignRect.contains(rightHumanRect);
                        if (p2PeopleInAlignRect) {
                            alignPaint.setColor(Color.parseColor("#FFFFFF"));
                        } else {
                            alignPaint.setColor(Color.parseColor("#FB1312"));
                        }
                        alignDetectView.drawRoundRect(rightHumanRect, humanRectCorner2, alignPaint);
                    }

                    // A side with no person keeps its flag false, so this is true only when both
                    // sides have a person drawn inside their box.
                    boolean scrollableSet = p1PeopleInAlignRect && p2PeopleInAlignRect;
                    runOnUiThread(new FlagTaskRunnable(2, this, scrollableSet));
                }

            }
        }
    }

    @Override
    public void findViews() {
        // The base views are bound first; this method then binds the two boxes.
        super.findViews();
        leftAlignView = findViewById(R.id.pre_align_view_left);
        rightAlignView = findViewById(R.id.pre_align_view_right);

        // Half-body mode swaps both silhouettes for the half-body image and sets both boxes to an
        // 8:9 ratio.
        if (isHalfBody()) {
            leftAlignView.getIvAlign().setImageResource(R.mipmap.img_half_man_standing);
            rightAlignView.getIvAlign().setImageResource(R.mipmap.img_half_man_standing);
            leftAlignView.setAlignDimensionRatio("8:9");
            rightAlignView.setAlignDimensionRatio("8:9");
        }

        // Only in PK or cooperation mode: the left box gets the user's avatar and the A badge, the
        // right box only the B badge.
        if (is2PlayerPK() || is2PlayerCooperation()) {
            if (leftAlignView != null) {
                leftAlignView.getIv_player_avatar().setVisibility(View.VISIBLE);
                // 圆形裁剪加载用户头像，失败时显示默认头像
                ImageView ivPlayerAvatar = leftAlignView.getIv_player_avatar();
                String userAvatar = NetworkApi.getInstance().getUserAvatar();
                // The same circle crop is applied to the avatar and to the error fallback, so the
                // default avatar has the same round shape.
                com.bumptech.glide.request.RequestOptions circleOptions = com.bumptech.glide.request.RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation());
                com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(ivPlayerAvatar.getContext())
                        .load(GlideImageUtil.resolveResizedUrl(ivPlayerAvatar, userAvatar));
                Context context = ivPlayerAvatar.getContext();
                request.error(com.bumptech.glide.Glide.with(context).load(R.mipmap.icn_avatar_default).apply(circleOptions));
                request.apply(circleOptions).into(ivPlayerAvatar);
            }
            if (leftAlignView != null) {
                leftAlignView.getIv_player_id().setVisibility(View.VISIBLE);
                leftAlignView.getIv_player_id().setImageResource(R.mipmap.img_player_a);
            }
            if (rightAlignView != null) {
                rightAlignView.getIv_player_id().setVisibility(View.VISIBLE);
                rightAlignView.getIv_player_id().setImageResource(R.mipmap.img_player_b);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the boxes only when destroyed mid-alignment; after success, preAligning is false
        // and onPreAlignSuccess has already hidden them in multi mode.
        if (preAligning && leftAlignView != null) {
            leftAlignView.hide();
        }
        if (preAligning && rightAlignView != null) {
            rightAlignView.hide();
        }
    }

    @Override
    public void onPreAlignSuccess() {
        // The boxes are hidden only for multi models, while super runs for every model.
        if (getModelPara().isMulti()) {
            leftAlignView.hide();
            rightAlignView.hide();
        }
        super.onPreAlignSuccess();
    }

    @Override
    public void setListeners() {
        super.setListeners();
    }

    @Override
    public void startAlign() {
        // Super runs first; in multi mode both boxes are then shown with their text areas gone.
        super.startAlign();
        if (getModelPara().isMulti()) {
            leftAlignView.show();
            leftAlignView.getClAlignText().setVisibility(View.GONE);
            rightAlignView.show();
            rightAlignView.getClAlignText().setVisibility(View.GONE);
        }
    }
}
