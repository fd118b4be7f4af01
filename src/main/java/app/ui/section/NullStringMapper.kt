/*
 * Maps any input, including null, to a null string.
 */
package app.ui.section

internal object NullStringMapper : (Any?) -> String? {
    override fun invoke(p1: Any?): String? = null
}
