package click

import android.view.View

/**
 * Click helper for views set up in code: the action receives the clicked view. Clicks closer
 * together than [MIN_INTERVAL_MS] on the same view are dropped, so a double tap fires once.
 */
object ClickUtils {
    private const val MIN_INTERVAL_MS = 500L

    @JvmStatic
    fun setOnClick(view: View?, action: (View) -> Any?) {
        view ?: return
        var lastClick = 0L
        view.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClick >= MIN_INTERVAL_MS) {
                lastClick = now
                action(it)
            }
        }
    }
}
