/*
 * Calls the builder's a with a value derived from destination, then sets b.
 */
package app.calendar

class NavigateToDestination(
    private val destination: p3.j_2,
) : Function1<p3.a0_2, Unit> {
    override operator fun invoke(builder: p3.a0_2) {
        builder.a(
            p3.t_2.o.a(destination.h()).h,
            p3.z_2.b,
        )
        builder.b = true
    }
}
