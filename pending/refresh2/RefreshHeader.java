package refresh2;

import android.view.View;

import app.rank.ViewMode;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refreshlistener.RefreshInternal;

/**
 * 下拉刷新头部
 */
@SuppressWarnings({"unused"})
public interface RefreshHeader extends RefreshInternal {

    /**
     * @param layout        RefreshKernel
     * @param height        HeaderHeight or FooterHeight
     * @param maxDragHeight 最大拖动的高度
     */
    void onInitialized(RefreshKernel layout, int height, int maxDragHeight);

    /**
     * 在手指拖动时调用
     *
     * @param percent 拖动的百分比
     * @param offset  拖动的偏移量 (px)
     * @param height  HeaderHeight or FooterHeight
     */
    void onPulling(float percent, int offset, int height);

    /**
     * 释放时执行动画
     */
    void onReleased(boolean useNewController, float playTargetRatio, int headerHeight, int extendHeight, int maxDragHeight);

    // Receives the same kernel type as onInitialized, together with the distance pulled so far and
    // the header's full height. The max drag height is not passed here; it arrives through
    // onInitialized, onReleased and onStartAnimator.
    void onHeaderStart(RefreshKernel refreshLayout, int pullHeight, int headerFullHeight);

    /**
     * 动画开始（如果有的话）
     */
    void onStartAnimator(RefreshKernel listener2, int headerHeight, int maxDragHeight);


    /**
     * 完成刷新
     *
     * @param layout  RefreshKernel
     * @param success 数据是否成功刷新或加载
     * @return 完成刷新动作之间的动画时长
     */
    int onFinish(RefreshKernel layout, boolean success);

    /**
     * 设置主题颜色
     *
     * @param colors 对应Xml中配置的 srlPrimaryColor srlAccentColor
     */
    void setPrimaryColors(int... colors);

    /**
     * 是否支持水平方向拖动
     *
     * @return true 支持水平拖动
     */
    boolean isSupportHorizontalDrag();

    /**
     * 获取当前 Header 对应的 SpinnerStyle 样式
     *
     * @return SpinnerStyle
     */
    ViewMode getSpinnerStyle();

    /**
     * 获取当前 Header 真实视图
     *
     * @return 视图
     */
    View getView();
}
