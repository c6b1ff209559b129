/*
 * Shows a full-screen image chosen by the orientation passed in the intent. Touches on the scroll
 * view go to TouchConsumer, and clicks on the left image go to ActivityClickListener. The
 * orientation is read in onCreate before super.onCreate, and findViews then uses it to pick the
 * image.
 */
package com.bravevik.app.ui.drill

import android.content.pm.ActivityInfo
import android.os.Bundle
import com.fenratia.gkid.ui.base.BindingActivity
import com.bravevik.app.R
import app.databinding.ImageScrollBinding
import app.animation.ActivityClickListener

class ProjectionActivity : BindingActivity<ImageScrollBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_projection

    override fun onCreate(savedInstanceState: Bundle?) {
        // 从 Intent 中读取 orientation 参数
        requestedOrientation = intent.getIntExtra(
            "orientation",
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        )
        super.onCreate(savedInstanceState)
    }

    override fun findViews() {
        binding.scrollView.setOnTouchListener(TouchConsumer())
        // Only exact SCREEN_ORIENTATION_LANDSCAPE counts as landscape. Any other value, such as
        // sensor or reverse landscape, selects the portrait image.
        val isLandscape =
            requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val imageView = binding.rightImage

        if (isLandscape) {
            imageView.setImageResource(R.drawable.app_drawable_presented_00106)
        } else {
            imageView.setImageResource(R.drawable.app_drawable_presented_00107)
        }

        // 点击逻辑
        binding.leftImage.setOnClickListener(ActivityClickListener(this, 7))
    }
}
