package app.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.model.AuthStore
import com.google.firebase.analytics.FirebaseAnalytics

@Composable
fun trackScreen(screen: ScreenName) {
    // This runs on every composition of the caller, so each recomposition logs another
    // screen_view.
    val analytics = rememberAnalytics()
    analytics.logScreenView(screen)
}

@Composable
fun rememberAnalytics(): FirebaseAnalytics {
    val context = LocalContext.current
    // remember keeps one instance across recompositions instead of fetching it each time.
    val analytics = remember {
        FirebaseAnalytics.getInstance(context)
    }
    // Runs after every successful composition and re-reads auth state; the user id is set only
    // when an id is present.
    SideEffect {
        AuthStore(context).loadAuthState().accountId?.let {
            analytics.setUserId(it)
        }
    }
    return analytics
}
