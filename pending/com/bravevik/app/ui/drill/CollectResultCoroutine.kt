/*
 * Waits scoreIntervalMs, runs handleStabilityCheck, then clears squatJob.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

/** 收集下蹲结果协程：等待打分间隔后进行稳定度检测。 */
suspend fun SnowSportSpeedSkatingSquatActivity.collectResult() {
  delay(scoreIntervalMs)
  handleStabilityCheck()
  squatJob = null
}
