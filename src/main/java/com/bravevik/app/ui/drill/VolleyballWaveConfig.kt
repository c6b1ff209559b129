package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.Drill

/**
 * 排球垫球对墙的波形配置。
 *
 * 继承 SDK [Drill.WaveConfig]，通过 [getWaveValue] 提取目标检测框中心点的负 X 坐标作为波形值。
 *
 * @property activity 所属的 [VolleyballDigWallActivity] 实例，用于阈值判定
 */
class VolleyballWaveConfig(private val activity: VolleyballDigWallActivity) : Drill.WaveConfig() {
    init {
        // Set at construction, before the config is used for detection.
        wave_body_ratio = 0.1f
        wave_second_to_first = 0.1f
    }

    /**
     * 获取目标在 X 轴的负坐标（中心点）。
     *
     * 仅当第一个检测框的 s 值不小于 ball_visible 阈值时返回值。
     *
     * @param result 人体检测结果，包含目标检测框列表
     * @return 目标框 X 坐标均值的负数，若不满足条件返回 null
     */
    override fun getWaveValue(result: HumanResult?): Float? {
        val i = result?.getbBoxes()

        if (i.isNullOrEmpty()) return null
        // Only the first box is used. Later boxes are ignored.
        val x = i[0]
        // s 低于阈值时视为球不可见
        if (x.s < activity.ball_visible) return null
        // Negated midpoint: x1 100 and x2 140 give -120, so the value rises as the ball moves
        // left.
        return -(x.x1 + x.x2) / 2f
    }
}
