package app.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Has no state, so this one instance can serve every argument that uses it.
 */
object FloatNavArg : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        // Assigns the argument type on the wrapped argument builder.
        builder.type = NavType.StringType
    }
}
