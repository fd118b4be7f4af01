package app.ui.navigation

import p3.b0_2
import p3.g_2

/**
 * Has no state, so this one instance can serve every argument that uses it.
 */
object ObjectNavArg : Function1<g_2, Unit> {
    override fun invoke(builder: g_2) {
        // Assigns the argument type on the wrapped argument builder.
        builder.a.a = b0_2.j as b0_2<Any>
        builder.a()
    }
}
