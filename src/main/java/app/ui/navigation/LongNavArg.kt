package app.ui.navigation

import androidx.navigation.NavArgumentBuilder as g_2
import androidx.navigation.NavType as b0_2

/**
 * Has no state, so this one instance can serve every argument that uses it.
 */
object LongNavArg : Function1<g_2, Unit> {
    override fun invoke(builder: g_2) {
        // Assigns the argument type on the wrapped argument builder.
        builder.type = b0_2.LongType
    }
}
