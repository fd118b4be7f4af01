/*
 * Compose helpers for analytics. rememberAnalytics keeps one FirebaseAnalytics instance per
 * composition and sets the user id from the stored account id. trackScreen uses that instance to
 * log a screen view, keyed on the screen.
 */
package app.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.model.AuthStore
import com.google.firebase.analytics.FirebaseAnalytics

@Composable
fun trackScreen(screen: ScreenName) {
    // Logs one screen_view when the screen enters composition or the screen name changes,
    // not on every recomposition.
    val analytics = rememberAnalytics()
    LaunchedEffect(screen) {
        analytics.logScreenView(screen)
    }
}

@Composable
fun rememberAnalytics(): FirebaseAnalytics {
    val context = LocalContext.current
    // With no keys, remember keeps the instance from the first composition for as long as this
    // call stays in the composition.
    val analytics = remember {
        FirebaseAnalytics.getInstance(context)
    }
    // SideEffect runs after every successful composition, so the auth state is read again each
    // time and the user id is set only when an account id exists.
    SideEffect {
        AuthStore(context).loadAuthState().accountId?.let {
            analytics.setUserId(it)
        }
    }
    return analytics
}
