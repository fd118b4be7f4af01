/*
 * A string consumer whose invoke ignores its argument and does nothing.
 */
package app.ui.section

internal object EmptyStringConsumer : (String) -> Unit {
    override fun invoke(p1: String) { /* no-op */ }
}
