/*
 * Zero-argument callback that does nothing and returns Unit when invoked.
 */
package app.ui.section

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
