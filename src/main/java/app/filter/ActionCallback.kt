/*
 * Function object that forwards every invoke call to the wrapped lambda.
 */
package app.filter

internal class ActionCallback(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
