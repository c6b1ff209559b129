/*
 * Shows a bottom-anchored dialog that asks the user to download training resources, and offers a
 * static entry point that starts the download only after a free-space check. The layout is
 * inflated in the constructor, but its views are looked up and filled in onCreate. onCreate reads
 * downloader.totalSize to choose between a manual prompt with a confirm button and an automatic
 * path for small downloads. Button clicks and download progress are handed to separate listener
 * and task objects that receive this dialog.
 */
package com.bravevik.app.ui.download;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.AppFileUtils;
import com.bravevik.app.R;

import downloadtask.CloseClickListener;
import downloadtask.ConfirmClickListener;
import downloadtask.ShowDialogTask;
import downloadtask.StartDownloadTask;

import download2.ResourceDownloadManager;

import java.util.Locale;

/**
 * 下载训练资源的对话框
 */
public class DownloadResourceDialog extends Dialog {

    /**
     * Both onCreate and startDownload read totalSize from this manager, so it must be filled in
     * before the dialog is first shown.
     */
    public final ResourceDownloadManager downloader = new ResourceDownloadManager(); // 下载管理器实例
    public BaseActivity activity; // 父活动的引用
    public ImageView closeButton; // 关闭按钮
    public TextView titleText; // 标题文本视图
    public TextView messageText; // 消息文本视图，显示下载大小等信息
    public TextView confirmButton; // 确认按钮
    public RoundCornerProgressBar progressBar; // 进度条
    public View hintView; // 提示视图
    public ResourceDownloadManager.DownloadListener listener; // 下载监听器

    public View rootView; // 根视图

    public static final int UNSET_STATE = 0;

    public DownloadResourceDialog(BaseActivity activity) {
        super(activity, R.style.AppTheme); // 指定对话框的主题
        this.activity = activity;
        // With both flags off, neither the back key nor a tap outside can dismiss the dialog.
        setCanceledOnTouchOutside(false); // 外部点击不关闭对话框
        setCancelable(false); // 窗口不可以返回
        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM); // 对话框位于屏幕底部
        w.setWindowAnimations(R.style.AppTheme_CustomPlayDialogTheme); // 设置动画
        rootView = View.inflate(activity, R.layout.dialog_download_resource2, null); // 加载对话框布局
        w.setContentView(rootView); // 设置对话框内容视图
        // Full width and content height, together with bottom gravity, pin the dialog across the
        // bottom edge of the screen.
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); // 设置布局参数
    }

    /**
     * 开始下载资源。首先检查磁盘空间是否足够，然后开始下载
     *
     * @param dialog 要开始下载的对话框
     */
    public static void startDownload(DownloadResourceDialog dialog) {
        String path = AppFileUtils.getCachePath(dialog.getContext(), "");
        // 可用空间需比资源大小多出100MB，否则视为磁盘空间不足
        if (!(AppFileUtils.getAvailableSize(path) > dialog.downloader.totalSize + 100000000L)) {
            Toast.makeText(dialog.activity, "磁盘空间不足，请清理后再尝试！", Toast.LENGTH_SHORT).show();
        } else {
            // 磁盘空间足够，开始下载
            ResourceDownloadManager downloader = dialog.downloader;
            StartDownloadTask startDownloadTask = new StartDownloadTask(dialog);
            downloader.start(startDownloadTask);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View v = rootView;
        closeButton = v.findViewById(R.id.close_btn);
        titleText = v.findViewById(R.id.title_text);
        titleText.setText("需要下载资源");
        messageText = v.findViewById(R.id.message_text);
        confirmButton = v.findViewById(R.id.confirm_btn);
        progressBar = v.findViewById(R.id.progressBar);
        hintView = v.findViewById(R.id.hint_view);

        // 设置关闭按钮的点击监听器
        closeButton.setOnClickListener(new CloseClickListener(this));

        // 设置确认按钮的点击监听器
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        long dataSize = downloader.totalSize;
        // Below 3,000,000 bytes the prompt is skipped: the title changes, the hint is hidden and
        // ShowDialogTask is posted through the title view.
        boolean b = dataSize < 3000000;
        if (!b) {
            // The size is shown in decimal megabytes with one decimal place, so 45,600,000 bytes
            // reads as 45.6M; the fixed locale keeps the dot as the separator.
            messageText.setText(String.format(Locale.CHINA, "资源大小约%.1fM，建议在wifi环境下下载", dataSize / 1000f / 1000f));
            confirmButton.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        } else {
            titleText.setText("正在更新训练资源");
            messageText.setText("即将就绪...");
            hintView.setVisibility(View.GONE);
            titleText.post(new ShowDialogTask(this));
        }
    }

}
