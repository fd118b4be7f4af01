/*
 * Function object forwarding each call to its lambda; FilterItemContent uses it as the back
 * action.
 */
package app.filter

internal class ActionCallbackVariant(
    private val callback: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        callback()
    }
}
