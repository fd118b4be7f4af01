/*
 * Sets a navigation argument's type to boolean. The shared instance lets route definitions reuse
 * this stateless configurator.
 */
package app.filter

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

class NavBoolArgConfig : Function1<NavArgumentBuilder, Unit> {

    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.BoolType
    }

    companion object {
        val instance = NavBoolArgConfig()
    }
}
