package report

/** Told which item of a BottomActionSheet was tapped: its index as code and its text as msg. */
interface OptionClickCallback {
    fun onDeleteResult(code: Int, msg: String)
}
