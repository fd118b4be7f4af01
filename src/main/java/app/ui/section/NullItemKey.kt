/*
 * Key function that returns null for any item.
 */
package app.ui.section

object NullItemKey : (Any?) -> Any? {
    override fun invoke(_item: Any?) = null
}
