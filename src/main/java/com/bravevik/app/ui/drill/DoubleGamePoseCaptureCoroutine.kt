/*
 * Takes a screen capture and scales it to the canvas size off the main thread. Then, on the main
 * thread, it shows the scaled image and lays out two score badges: a blue one for countA and a red
 * one for countB, each built from up to three digit images. The outer class only bridges the
 * callback from pose.screenCap into a coroutine, and the nested class does the work. All the state
 * it reads and writes lives on the given DoubleGamePose, and the opacity animation starts after
 * both badge blocks have run. Each badge is changed only when its count is at most 100.
 */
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
 * Keeps no state of its own beyond the pose, and each call to run asks the pose for a new capture.
 */
class DoubleGamePoseCaptureCoroutine(val pose: DoubleGamePose) {
    fun run() {
        // The bitmap arrives in a callback, so a coroutine is launched in the activity's
        // lifecycleScope to run the suspending work. That scope is cancelled when the activity is
        // destroyed, which drops any work still pending.
        pose.screenCap { bitmap ->
            pose.activity.lifecycleScope.launch {
                LaunchCaptureBmpCoroutine(bitmap, pose).run()
            }
        }
    }
    /**
     * Handles the scaling and badge layout for one captured bitmap; a new instance is made for
     * each capture.
     */
    class LaunchCaptureBmpCoroutine(
        private val bitmap: Bitmap,
        private val pose: DoubleGamePose
    ) {
        suspend fun run() {
            // Scaling runs on the Default dispatcher to keep it off the main thread. The UI part
            // is launched as a separate coroutine instead of a second withContext, so this
            // function returns once that launch is queued and does not wait for the views to
            // change.
            withContext(Dispatchers.Default) {
                val copy = BitmapTint.scaleBitmap(bitmap, pose.canvasWidth, pose.canvasHeight)
                // View and drawable changes must happen on Main, and the lambda captures copy to
                // hand the scaled bitmap to that coroutine.
                pose.activity.lifecycleScope.launch(Dispatchers.Main) {
                    // The image view gets the scaled copy, not the bitmap delivered by screenCap.
                    pose.mCaptureIV.setImageBitmap(copy)
                    pose.mCameraPaper.setFlowName("captureMoveAnim")

                    // Counts above 100 skip this whole block, so the blue badge keeps the digits,
                    // width and position left by the previous update.
                    if (pose.countA <= 100) {
                        // The first digit is used for one, two and three digit counts alike, so it
                        // is made visible before branching.
                        pose.blueMatchNum1.visibility = View.VISIBLE
                        if (pose.countA < 10) {
                            //显示一位数字
                            run {
                                // Each digit image takes 45 units, so the frame is 45, 90 or 135
                                // wide for one, two or three digits. The width must be set before
                                // the position block, which reads it back to center the frame.
                                val size = pose.mBlueMatchNumFL.mPropSize
                                size.width = pose.canvasSize.toPx(45)
                                pose.mBlueMatchNumFL.mPropSize = size
                            }
                            run {
                                val pos = pose.mBlueMatchNumFL.mPos
                                // The anchor is a quarter of the capture image's width left of the
                                // paper's center, and the frame is shifted left by half its width
                                // to center on it. For example, paper width 1000 and capture width
                                // 800 give x = 300, and a frame 90 wide gets left = 255.
                                val x = pose.mCameraPaper.mPropSize.width / 2 - pose.mCaptureIV.mPropSize.width / 4
                                pos.left = x - (pose.mBlueMatchNumFL.mPropSize.width / 2)
                                pose.mBlueMatchNumFL.mPos = pos
                            }
                            run {
                                // The first digit sits at a fresh default position, and the count
                                // itself names the image, so 7 loads
                                // double_pose_blue_match_num_7.png.
                                pose.blueMatchNum1.mPos = PropPos()
                                pose.blueMatchNum1.mDrawable =
                                    pose.assetLoader.drawable("double_pose_blue_match_num_${pose.countA}.png")
                            }
                            run {
                                // Hiding the second and third digits clears any digits left over
                                // from an earlier, larger count.
                                pose.blueMatchNum2.visibility = View.GONE
                                pose.blueMatchNum3.visibility = View.GONE
                            }
                        } else if (pose.countA < 100) {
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
                            // Splits the count into tens and units. For 47 this gives shi = 4 and
                            // ge = 7, which load the images for 4 and then 7.
                            val ge = pose.countA % 10
                            val shi = pose.countA / 10
                            run {
                                pose.blueMatchNum1.mPos = PropPos()
                                pose.blueMatchNum1.mDrawable =
                                    pose.assetLoader.drawable("double_pose_blue_match_num_${shi}.png")
                            }
                            run {
                                // The second digit is offset by one digit width, 45, from the
                                // first.
                                pose.blueMatchNum2.mPos = PropPos(pose.canvasSize.toPx(45))
                                pose.blueMatchNum2.mDrawable =
                                    pose.assetLoader.drawable("double_pose_blue_match_num_${ge}.png")
                                pose.blueMatchNum2.visibility = View.VISIBLE
                            }
                            run {
                                // The third digit is hidden so a previous 100 does not leave a
                                // trailing zero.
                                pose.blueMatchNum3.visibility = View.GONE
                            }

                        } else {
                            //显示100
                            run {
                                // For exactly 100 the three digits are fixed images 1, 0 and 0 at
                                // offsets 0, 45 and 90, not values computed from the count.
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
                                pose.blueMatchNum1.mPos = PropPos()
                                pose.blueMatchNum1.mDrawable =
                                    pose.assetLoader.drawable("double_pose_blue_match_num_1.png")
                            }
                            run {
                                pose.blueMatchNum2.mPos = PropPos(pose.canvasSize.toPx(45))
                                pose.blueMatchNum2.mDrawable =
                                    pose.assetLoader.drawable("double_pose_blue_match_num_0.png")
                                pose.blueMatchNum2.visibility = View.VISIBLE
                            }
                            run {
                                pose.blueMatchNum3.mPos = PropPos(pose.canvasSize.toPx(90))
                                pose.blueMatchNum3.mDrawable =
                                    pose.assetLoader.drawable("double_pose_blue_match_num_0.png")
                                pose.blueMatchNum3.visibility = View.VISIBLE
                            }
                        }
                    }
                    // Builds the red badge for countB with the same widths, offsets and skip above
                    // 100 as the blue one.
                    if (pose.countB <= 100) {
                        pose.redMatchNum1.visibility = View.VISIBLE
                        if (pose.countB < 10) {
                            //显示一位数字
                            run {
                                val size = pose.mRedMatchNumFL.mPropSize
                                size.width = pose.canvasSize.toPx(45)
                                pose.mRedMatchNumFL.mPropSize = size
                            }

                            run {
                                val pos = pose.mRedMatchNumFL.mPos
                                // Uses plus instead of minus, so the red badge is anchored a
                                // quarter of the capture width right of the paper's center,
                                // mirroring the blue one. With the same example widths, x = 700.
                                val x = pose.mCameraPaper.mPropSize.width / 2 + pose.mCaptureIV.mPropSize.width / 4
                                pos.left = x - (pose.mRedMatchNumFL.mPropSize.width / 2)
                                pose.mRedMatchNumFL.mPos = pos
                            }
                            run {
                                pose.redMatchNum1.mPos = PropPos()
                                pose.redMatchNum1.mDrawable =
                                    pose.assetLoader.drawable("double_pose_red_match_num_${pose.countB}.png")
                            }
                            run {
                                pose.redMatchNum2.visibility = View.GONE
                                pose.redMatchNum3.visibility = View.GONE
                            }
                        } else if (pose.countB < 100) {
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
                            // For 47 the red badge loads double_pose_red_match_num_4.png, then the
                            // image for 7 at offset 45.
                            val ge = pose.countB % 10
                            val shi = pose.countB / 10
                            run {
                                pose.redMatchNum1.mPos = PropPos()
                                pose.redMatchNum1.mDrawable =
                                    pose.assetLoader.drawable("double_pose_red_match_num_${shi}.png")
                            }
                            run {
                                pose.redMatchNum2.mPos = PropPos(pose.canvasSize.toPx(45))
                                pose.redMatchNum2.mDrawable =
                                    pose.assetLoader.drawable("double_pose_red_match_num_${ge}.png")
                                pose.redMatchNum2.visibility = View.VISIBLE
                            }
                            run {
                                pose.redMatchNum3.visibility = View.GONE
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
                                pose.redMatchNum1.mPos = PropPos()
                                pose.redMatchNum1.mDrawable =
                                    pose.assetLoader.drawable("double_pose_red_match_num_1.png")
                            }
                            run {
                                pose.redMatchNum2.mPos = PropPos(pose.canvasSize.toPx(45))
                                pose.redMatchNum2.mDrawable =
                                    pose.assetLoader.drawable("double_pose_red_match_num_0.png")
                                pose.redMatchNum2.visibility = View.VISIBLE
                            }
                            run {
                                pose.redMatchNum3.mPos = PropPos(pose.canvasSize.toPx(90))
                                pose.redMatchNum3.mDrawable =
                                    pose.assetLoader.drawable("double_pose_red_match_num_0.png")
                                pose.redMatchNum3.visibility = View.VISIBLE
                            }
                        }

                    }


                    // Started last, after the capture image and both badge blocks, so the
                    // animation runs over views that are already updated.
                    pose.opacityBlock.start()
                }
            }
        }
    }
}
