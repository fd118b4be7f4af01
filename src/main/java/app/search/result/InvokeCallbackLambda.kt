/*
 * Adapts a no-argument callback to Function0, calling it on each invoke.
 */
package app.search.result

class InvokeCallbackLambda internal constructor(private val callback: () -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        this.callback()
    }
}
