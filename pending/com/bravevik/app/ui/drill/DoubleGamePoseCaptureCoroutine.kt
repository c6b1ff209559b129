package com.bravevik.app.ui.drill

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.drill.anim.BitmapTint
import app.drill.anim.PropPos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Takes a screen capture, shows it scaled in mCaptureIV, lays out the blue and red match counts as
 * digit images, then starts the drill animation.
 */
class DoubleGamePoseCaptureCoroutine(val pose: DoubleGamePose) {
    fun run() {
        pose.screenCap { bitmap ->
            pose.activity.lifecycleScope.launch {
                LaunchCaptureBmpCoroutine(bitmap, pose).run()
            }
        }
    }
    class LaunchCaptureBmpCoroutine(
        private val bitmap: Bitmap,
        private val pose: DoubleGamePose
    ) {
        suspend fun run() {
            // Scaling runs off the main thread; only the scaled copy is handed to the view.
            withContext(Dispatchers.Default) {
                val copy = BitmapTint.scaleBitmap(bitmap, pose.canvasWidth, pose.canvasHeight)
                // This launch is a child of lifecycleScope, not of withContext, so run() returns
                // without waiting for the view updates. They run on Main because views may only be
                // touched there.
                pose.activity.lifecycleScope.launch(Dispatchers.Main) {
                    pose.mCaptureIV.setImageBitmap(copy)
                    // The flow name is set before drillAnimation starts, so the animation begins
                    // with captureMoveAnim.
                    pose.mCameraPaper.flowPlayer.setFlowName("captureMoveAnim")

                    // Counts above 100 skip this block, so the digit views keep whatever the
                    // previous capture left in them.
                    if (pose.blueMatchNum <= 100) {
                        pose.mBlueMatchNum1.visibility = View.VISIBLE
                        if (pose.blueMatchNum < 10) {
                            //显示一位数字
                            run {
                                // The width must be written before the position block, because
                                // pos.left is computed from the width read back from mPropSize.
                                val size = pose.mBlueMatchNumFL.mPropSize
                                size.width = pose.canvasSize.toPx(45)
                                pose.mBlueMatchNumFL.mPropSize = size
                            }
                            run {
                                val pos = pose.mBlueMatchNumFL.mPos
                                // The blue count is centred on the left half of the capture. For
                                // example, paper width 1000 and capture width 800 give x = 500 -
                                // 200 = 300. A one-digit container (scaled 45) then gets left =
                                // 300 - 22 = 278.
                                val x = pose.mCameraPaper.mPropSize.width / 2 - pose.mCaptureIV.mPropSize.width / 4
                                pos.left = x - (pose.mBlueMatchNumFL.mPropSize.width / 2)
                                pose.mBlueMatchNumFL.mPos = pos
                            }
                            run {
                                pose.mBlueMatchNum1.mPos = PropPos()
                                pose.mBlueMatchNum1.mDrawable =
                                    pose.bitmapLoader.load("double_pose_blue_match_num_${pose.blueMatchNum}.png")
                            }
                            run {
                                // Hide the unused digit slots so digits from an earlier, longer
                                // count are not left showing.
                                pose.mBlueMatchNum2.visibility = View.GONE
                                pose.mBlueMatchNum3.visibility = View.GONE
                            }
                        } else if (pose.blueMatchNum < 100) {
                            //显示两位数字
                            run {
                                val size = pose.mBlueMatchNumFL.mPropSize
                                size.width = pose.canvasSize.toPx(90)
                                pose.mBlueMatchNumFL.mPropSize = size
                            }
                            run {
                                val pos = pose.mBlueMatchNumFL.mPos
                                val x = pose.mCameraPaper.mPropSize.width / 2 - pose.mCaptureIV.mPropSize.width / 4
                                pos.left = x - (pose.mBlueMatchNumFL.mPropSize.width / 2)
                                pose.mBlueMatchNumFL.mPos = pos
                            }
                            // Split into tens and units; 47 gives shi = 4 and ge = 7.
                            val ge = pose.blueMatchNum % 10
                            val shi = pose.blueMatchNum / 10
                            run {
                                pose.mBlueMatchNum1.mPos = PropPos()
                                pose.mBlueMatchNum1.mDrawable =
                                    pose.bitmapLoader.load("double_pose_blue_match_num_${shi}.png")
                            }
                            run {
                                // Digits are laid out at 45 scaled units apart: slot 1 at
                                // PropPos(), slot 2 at 45, slot 3 at 90. Container widths
                                // 45/90/135 match one, two and three digits.
                                pose.mBlueMatchNum2.mPos = PropPos(pose.canvasSize.toPx(45))
                                pose.mBlueMatchNum2.mDrawable =
                                    pose.bitmapLoader.load("double_pose_blue_match_num_${ge}.png")
                                pose.mBlueMatchNum2.visibility = View.VISIBLE
                            }
                            run {
                                pose.mBlueMatchNum3.visibility = View.GONE
                            }

                        } else {
                            //显示100
                            run {
                                val size = pose.mBlueMatchNumFL.mPropSize
                                size.width = pose.canvasSize.toPx(135)
                                pose.mBlueMatchNumFL.mPropSize = size
                            }
                            run {
                                val pos = pose.mBlueMatchNumFL.mPos
                                val x = pose.mCameraPaper.mPropSize.width / 2 - pose.mCaptureIV.mPropSize.width / 4
                                pos.left = x - (pose.mBlueMatchNumFL.mPropSize.width / 2)
                                pose.mBlueMatchNumFL.mPos = pos
                            }
                            run {
                                // Exactly 100 is drawn from the fixed images 1, 0, 0 rather than
                                // computed digits.
                                pose.mBlueMatchNum1.mPos = PropPos()
                                pose.mBlueMatchNum1.mDrawable =
                                    pose.bitmapLoader.load("double_pose_blue_match_num_1.png")
                            }
                            run {
                                pose.mBlueMatchNum2.mPos = PropPos(pose.canvasSize.toPx(45))
                                pose.mBlueMatchNum2.mDrawable =
                                    pose.bitmapLoader.load("double_pose_blue_match_num_0.png")
                                pose.mBlueMatchNum2.visibility = View.VISIBLE
                            }
                            run {
                                pose.mBlueMatchNum3.mPos = PropPos(pose.canvasSize.toPx(90))
                                pose.mBlueMatchNum3.mDrawable =
                                    pose.bitmapLoader.load("double_pose_blue_match_num_0.png")
                                pose.mBlueMatchNum3.visibility = View.VISIBLE
                            }
                        }
                    }
                    if (pose.redMatchNum <= 100) {
                        pose.mRedMatchNum1.visibility = View.VISIBLE
                        // Same three-way split as blue: under 10, under 100, otherwise exactly
                        // 100.
                        if (pose.redMatchNum < 10) {
                            //显示一位数字
                            run {
                                val size = pose.mRedMatchNumFL.mPropSize
                                size.width = pose.canvasSize.toPx(45)
                                pose.mRedMatchNumFL.mPropSize = size
                            }

                            run {
                                val pos = pose.mRedMatchNumFL.mPos
                                // Mirror of the blue case: the red count is centred on the right
                                // half of the capture (500 + 200 = 700 with the same widths).
                                val x = pose.mCameraPaper.mPropSize.width / 2 + pose.mCaptureIV.mPropSize.width / 4
                                pos.left = x - (pose.mRedMatchNumFL.mPropSize.width / 2)
                                pose.mRedMatchNumFL.mPos = pos
                            }
                            run {
                                pose.mRedMatchNum1.mPos = PropPos()
                                pose.mRedMatchNum1.mDrawable =
                                    pose.bitmapLoader.load("double_pose_red_match_num_${pose.redMatchNum}.png")
                            }
                            run {
                                pose.mRedMatchNum2.visibility = View.GONE
                                pose.mRedMatchNum3.visibility = View.GONE
                            }
                        } else if (pose.redMatchNum < 100) {
                            //显示两位数字
                            run {
                                val size = pose.mRedMatchNumFL.mPropSize
                                size.width = pose.canvasSize.toPx(90)
                                pose.mRedMatchNumFL.mPropSize = size
                            }
                            run {
                                val pos = pose.mRedMatchNumFL.mPos
                                val x = pose.mCameraPaper.mPropSize.width / 2 + pose.mCaptureIV.mPropSize.width / 4
                                pos.left = x - (pose.mRedMatchNumFL.mPropSize.width / 2)
                                pose.mRedMatchNumFL.mPos = pos
                            }
                            val ge = pose.redMatchNum % 10
                            val shi = pose.redMatchNum / 10
                            run {
                                pose.mRedMatchNum1.mPos = PropPos()
                                pose.mRedMatchNum1.mDrawable =
                                    pose.bitmapLoader.load("double_pose_red_match_num_${shi}.png")
                            }
                            run {
                                pose.mRedMatchNum2.mPos = PropPos(pose.canvasSize.toPx(45))
                                pose.mRedMatchNum2.mDrawable =
                                    pose.bitmapLoader.load("double_pose_red_match_num_${ge}.png")
                                pose.mRedMatchNum2.visibility = View.VISIBLE
                            }
                            run {
                                pose.mRedMatchNum3.visibility = View.GONE
                            }

                        } else {
                            //显示100
                            run {
                                val size = pose.mRedMatchNumFL.mPropSize
                                size.width = pose.canvasSize.toPx(135)
                                pose.mRedMatchNumFL.mPropSize = size
                            }
                            run {
                                val pos = pose.mRedMatchNumFL.mPos
                                val x = pose.mCameraPaper.mPropSize.width / 2 + pose.mCaptureIV.mPropSize.width / 4
                                pos.left = x - (pose.mRedMatchNumFL.mPropSize.width / 2)
                                pose.mRedMatchNumFL.mPos = pos
                            }
                            run {
                                pose.mRedMatchNum1.mPos = PropPos()
                                pose.mRedMatchNum1.mDrawable =
                                    pose.bitmapLoader.load("double_pose_red_match_num_1.png")
                            }
                            run {
                                pose.mRedMatchNum2.mPos = PropPos(pose.canvasSize.toPx(45))
                                pose.mRedMatchNum2.mDrawable =
                                    pose.bitmapLoader.load("double_pose_red_match_num_0.png")
                                pose.mRedMatchNum2.visibility = View.VISIBLE
                            }
                            run {
                                pose.mRedMatchNum3.mPos = PropPos(pose.canvasSize.toPx(90))
                                pose.mRedMatchNum3.mDrawable =
                                    pose.bitmapLoader.load("double_pose_red_match_num_0.png")
                                pose.mRedMatchNum3.visibility = View.VISIBLE
                            }
                        }

                    }


                    // Started last, after every count view has its size, position, image and
                    // visibility set.
                    pose.drillAnimation.value.start()
                }
            }
        }
    }
}
