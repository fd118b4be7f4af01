/*
 * Hosts a navigation graph with a single destination, the staging configuration screen. Its finish
 * callback closes the hosting Activity, so leaving that screen ends the activity rather than
 * popping back.
 */
package app.ui.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.staging.StagingConfigScreen

@Composable
fun StagingNavHost() {
    // as? gives null when the composition context is not an Activity itself, for example a
    // ContextWrapper, and FinishActivityAction then does nothing.
    val activity = LocalContext.current as? Activity
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = "staging_config"
    ) {
        composable("staging_config") {
            StagingConfigScreen(
                onFinish = FinishActivityAction(activity),
                modifier = Modifier
            )
        }
    }
}
