/*
 * Click callback that passes its bound position to the adapter's selection helper.
 */
package drill

class ItemClickAction(private val adapter: ChooseStudentAdapter, private val position: Int) : () -> Unit {
    override fun invoke() {
        adapter.selectionHelper.onSelect(position)
    }
}
