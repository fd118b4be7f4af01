/*
 * Deep-link builder block that sets the URI pattern to the My Page route's own pattern.
 */
package app.mypage

import androidx.navigation.NavDeepLinkDslBuilder
import app.ui.navigation.Route

internal object MyPageDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = Route.MyPage.pattern
    }
}
