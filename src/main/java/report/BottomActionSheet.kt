package report

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A bottom action sheet: a list of text items and a cancel row in a dialog. The caller inflates
 * the sheet layout, fills the view fields and shows dialog; Style holds the look shared by all
 * sheets.
 */
class BottomActionSheet(val context: Context, items: List<String>) {

    object Style {
        var hideTitle = false
        var titleTextColor = Color.GRAY
        var cancelText = "Cancel"
        var cancelTextColor = Color.BLACK
        /** Cancel text size in sp; 0 keeps the layout's size. */
        var cancelTextSize = 0f
        var itemTextColor = Color.BLACK
        var itemTextStyle = 0
        var itemTextSize = 0f
        var backgroundColor = Color.WHITE
    }

    val adapter = SoundPoolTriggerTask(items)

    lateinit var title: AppCompatTextView
    lateinit var cancel: AppCompatTextView
    lateinit var lineTitle: LinearLayoutCompat
    lateinit var lineContent: LinearLayoutCompat
    lateinit var lineCancel: LinearLayoutCompat
    lateinit var myRecyclerView: RecyclerView

    var dialog: AlertDialog? = null

    /** This sheet, for chained setup calls. */
    fun current(): BottomActionSheet = this
}
