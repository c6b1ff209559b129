/*
 * Supplies a bottom sheet dialog fragment skeleton: onCreate applies a transparent sheet theme,
 * the dialog opens fully expanded, and the view is inflated from getLayoutId. After the view
 * exists, onViewCreated runs findViews, initDataLater and setListeners in that order, so later
 * hooks can rely on views found by earlier ones. Subclasses add Rx subscriptions to disposables,
 * which is disposed when the fragment is destroyed.
 */
package com.fenratia.gkid.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fenratia.gkiduibase.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.CompositeDisposable

/**
 * bottom sheet fragment通用基类
 * ｜－findViews： 查找控件
 * ｜－setListeners：设置监听器
 * ｜－initDataLater： 稍后初始化数据
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; a subclass that overrides onCreateView must assign it itself, or
     * findViews receives null.
     */
    var rootView: View? = null
    val disposables = CompositeDisposable()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DEFAULT_STYLE, R.style.TransparentSheetDialogTheme2)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // 监听 dialog 显示后强制设置展开
        if (dialog is BottomSheetDialog) {
            // Runs each time the dialog is shown; if the Material sheet container is not found,
            // the sheet keeps its default state.
            dialog.setOnShowListener {
                val bottomSheet = dialog.findViewById<FrameLayout>(
                    com.google.android.material.R.id.design_bottom_sheet
                )

                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // Auto peek height lets the collapsed height follow the content, and the state
                    // is then forced to expanded so the whole sheet shows at once.
                    behavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                }
            }
        }

        return dialog
    }


    /**
     * 当前界面的layout id
     */
    abstract fun getLayoutId(): Int

    open fun findViews(rootView: View?) {}

    open fun initDataLater() {}

    open fun setListeners() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        findViews(rootView)
        initDataLater()
        setListeners()
    }

    final override fun onDestroy() {
        if (!disposables.isDisposed) {
            // Once disposed, the composite disposes anything added to it later right away, so
            // subscriptions started during or after destruction do not outlive the fragment.
            disposables.dispose()
        }
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_STYLE = STYLE_NORMAL
    }
}
