/*
 * Sets a navigation argument's type to string. The shared instance lets route definitions reuse
 * this stateless configurator.
 */
package app.filter

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

class NavStringArgConfig : Function1<NavArgumentBuilder, Unit> {

    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }

    companion object {
        val instance = NavStringArgConfig()
    }
}
