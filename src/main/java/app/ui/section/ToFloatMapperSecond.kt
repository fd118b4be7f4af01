/*
 * Function object converting any Number to Float via toFloat().
 */
package app.ui.section

private object ToFloatMapperSecond : Function1<Number, Float> {
    override fun invoke(p1: Number) = p1.toFloat()
}
