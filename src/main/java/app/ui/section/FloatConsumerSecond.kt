/*
 * Callback that converts a number to Float and discards it.
 */
package app.ui.section

private object FloatConsumerSecond : (Number) -> Unit {
    override fun invoke(p1: Number) {
        p1.toFloat()
    }
}
