/*
 * Reusable do-nothing click handler, used as a default callback.
 */
package app.errorscreen

object NoOpAction: () -> Unit {
    override fun invoke() {
    }
}
