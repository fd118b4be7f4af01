package app.search.reborn

import androidx.navigation.NavArgumentBuilder

/**
 * Allows the given NavArgument to be null.
 */
object NullableNavArgumentInit : Function1<NavArgumentBuilder, Unit> {

    /**
     * As a Function1 on NavArgumentBuilder, it can be passed as a navArgument builder block.
     */
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.nullable = true
    }
}
