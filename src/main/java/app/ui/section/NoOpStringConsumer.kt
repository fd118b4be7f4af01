/*
 * A string consumer that discards every value; ComposableCache uses it as onClick.
 */
package app.ui.section

internal object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(p1: String) { /* no-op */ }
}
