package app.miterex

import android.content.DialogInterface
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import app.animation.ActivityClickListener
import prefkeys.PrefKeys
import app.databinding.AbstractTextImageBinding
import dialog.DialogQueueManager
import com.bravevik.app.R
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gkid.utils.PrefsUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 防作弊规则说明弹窗。
 *
 *  - 背景图直铺；
 *  - 播放防作弊音频；
 *  - 按钮倒计时：主按钮灰色文案「我知道了（10s）」每秒 -1，
 *    倒数结束文案恢复「我知道了」+ 可点状态。
 */
class HwAntiCheatIntroDialog : AppCompatDialogFragment() {

    private var binding: AbstractTextImageBinding? = null
    private var player: MediaPlayer? = null
    @JvmField
    var countdownFinished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DEFAULT_STYLE, R.style.AntiCheatDialogTheme)
        // 防作弊强制确认，不允许点空白关闭/返回键关闭
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ctx = requireContext()
        PrefsUtil.putBoolean(ctx, PrefKeys.antiCheatIntroShownKey(), true)
        val b = AbstractTextImageBinding.inflate(inflater, container, false)
        binding = b
        // 背景直铺图
        GlideImageUtil.loadUrlSimple(
            b.ivBody,
            "https://cdn.example/dataupload/tool/intro-body.png"
        )
        // 按钮初始灰色 + 倒计时文案
        countdownFinished = false
        b.titleText.isClickable = false
        b.titleText.setBackgroundResource(R.drawable.bg_cheat_intro_btn_disabled)
        b.titleText.setTextColor(Color.parseColor("#C8C9CC"))
        b.titleText.text = "我知道了（10s）"
        b.titleText.setOnClickListener(ActivityClickListener(this, 12))
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 10s 倒计时：倒数中按钮保持灰色不可点，结束后恢复可点
        viewLifecycleOwner.lifecycleScope.launch {
            for (i in 10 downTo 1) {
                // Ten ticks of 1000 ms each, so the label counts from 10s down to 1s and the
                // button unlocks about 10 s after the view is created.
                if (binding != null) binding?.titleText?.text = "我知道了（${i}s）"
                delay(1000)
            }
            // The button becomes clickable only after the last delay. countdownFinished is reset
            // to false in onCreateView.
            if (binding != null) {
                countdownFinished = true
                binding?.titleText?.isClickable = true
                binding?.titleText?.setBackgroundResource(R.drawable.rect_blue_r40)
                binding?.titleText?.setTextColor(-1)
                binding?.titleText?.text = "我知道了"
            }
        }
        // 播放防作弊提示音频
        val url = "https://cdn.example/image_asset/audio/intro-audio.mp3".trim()
        if (url.isNotEmpty()) {
            val mp = MediaPlayer()
            player = mp
            // Playback starts only once async preparation finishes. Both completion and error free
            // the player, and returning true marks the error as handled.
            mp.setOnPreparedListener(MediaPlayer.OnPreparedListener { it.start() })
            mp.setOnCompletionListener(MediaPlayer.OnCompletionListener { releasePlayer() })
            mp.setOnErrorListener(MediaPlayer.OnErrorListener { _, _, _ ->
                releasePlayer(); true
            })
            // setDataSource or prepareAsync may throw. On failure the player is released instead
            // of the exception leaving onViewCreated.
            runCatching {
                mp.setDataSource(url)
                mp.prepareAsync()
            }.onFailure { releasePlayer() }
        }
    }

    /**
     * Can be called more than once, because player is null after the first call. Listeners are
     * cleared first so no callback reaches a released player, and errors from reset or release are
     * swallowed.
     */
    fun releasePlayer() {
        player?.runCatching {
            setOnPreparedListener(null)
            setOnCompletionListener(null)
            setOnErrorListener(null)
            reset()
            release()
        }
        player = null
    }

    override fun onDestroyView() {
        // Frees the player before the view goes away, so the audio stops with the dialog.
        releasePlayer()
        super.onDestroyView()
        binding = null
    }

    // 弹窗关闭 → 通知弹窗队列继续
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal and asks the queue to show its next dialog after 300 ms.
        DialogQueueManager.tryRunNext(300L, true)
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
