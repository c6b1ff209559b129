/*
 * Shows a short toast on the host saying the file is faulty.
 */
package app.skeleton

internal suspend fun fileErrorToast(host: VideoAnalyzeActivity<*, *>) {
    host.toastShort("文件异常")
}
