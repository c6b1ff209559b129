/*
 * Builds a two-page pager of run-summary share cards from the duration, distance and calories
 * passed to the constructor. instantiateItem first reuses a kept, detached view tagged with the
 * same position; otherwise it inflates the page, stamps it with the current time and fills in the
 * stats and the user's nickname and avatar. Each new view is tagged, recorded in views and added
 * to the container, and destroyItem takes it out of both again. Page 0 has a debounced action row
 * that either resets the photo area or calls onAddClick.
 */
package app.run

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.databinding.CardInfoBinding
import app.databinding.ProfileBinding
import app.ui.ViewUtils
import com.bravevik.app.R
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.utils.GlideImageUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImagePagerAdapter(
  private val onAddClick: () -> Unit,
  private val durationSeconds: Int,
  private val distance: Float,
  private val calories: Int
) : PagerAdapter() {
  /**
   * Holds every page view currently instantiated, keyed by its position tag; it is internal, so
   * code elsewhere in the module can reach the live pages.
   */
  internal val views = ArrayList<View>()

  override fun getCount(): Int = 2
  /**
   * Identity comparison works because instantiateItem returns the root view itself as the page
   * key.
   */
  override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    // 先尝试找到已存在的view
    val existingView = views.find { it.tag == position && it.parent == null }
    // Only a view with no parent is reused, so one already attached to a container is never added
    // a second time.
    if (existingView != null) {
      container.addView(existingView)
      return existingView
    }
    // The time is read only when a page is inflated, so a reused view keeps the time from when it
    // was first built.
    val currentTime = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA).format(Date())
    // For example, 125 seconds gives 2 and 5, shown as "02:05"; minutes are not wrapped into
    // hours, so 3725 seconds shows "62:05".
    val minutes = durationSeconds / 60
    val remainingSeconds = durationSeconds % 60
    val view = when (position) {
      0 -> {
        val binding = ProfileBinding.inflate(
          LayoutInflater.from(container.context), container, false
        )
        // written from callers: views matched by id (shared ids with CardInfoBinding, ids in name order)
        // The same button either resets the photo or asks to add one, depending on whether the
        // plus icon shows.
        ViewUtils.setDebouncedClickListenerWithDelay(binding.actionRow, 1000) {
          // 加号未显示时恢复为添加照片状态，否则触发添加
          if (binding.coverImage.visibility != View.VISIBLE) {
            binding.badge.setImageResource(R.drawable.bg_run_share_pic_mask)
            binding.coverImage.visibility = View.VISIBLE
            binding.locationText.text = "添加照片"
          } else {
            onAddClick()
          }
        }
        binding.emailText.text = currentTime
        binding.editButton.text = NetworkApi.getInstance().nickName
        binding.websiteText.text = String.format("%02d:%02d", minutes, remainingSeconds)
        binding.followersText.text = calories.toString()
        // Divides by 1000 and keeps two decimals, so 5234f shows "5.23".
        binding.postsText.text = String.format("%.2f", distance / 1000)
        GlideImageUtil.loadWithPlaceholder(
          R.drawable.ic_avatar_default, binding.avatar,
          NetworkApi.getInstance().userAvatar
        )
        binding.root
      }

      else -> {
        val binding = CardInfoBinding.inflate(
          LayoutInflater.from(container.context), container, false
        )
        binding.actionText.text = currentTime
        GlideImageUtil.loadWithPlaceholder(
          R.drawable.ic_avatar_default, binding.avatar,
          NetworkApi.getInstance().userAvatar
        )
        binding.timeText.text = calories.toString()
        binding.contentText.text = String.format("%.2f", distance / 1000)
        with(binding.badge) {
          // The bounds are inclusive: 100 picks the first drawable, 300 the second, and 301 or
          // more the third.
          when {
            calories <= 100 -> setImageResource(R.drawable.run_share_cokkie)
            calories <= 300 -> setImageResource(R.drawable.run_share_buger)
            else -> setImageResource(R.drawable.run_share_nuddle)
          }
        }
        binding.root
      }
    }

    // This tag is the value the reuse lookup in instantiateItem matches against.
    view.tag = position // 为view添加位置标记
    views.add(view)
    container.addView(view)
    return view
  }

  override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    val view = `object` as View
    // Once dropped from views, a destroyed page is inflated afresh rather than reused.
    views.remove(view)
    container.removeView(view)
  }
}
