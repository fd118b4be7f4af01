/*
 * Deep-link builder block matching the My Page route's pattern with a trailing slash appended.
 */
package app.mypage

import androidx.navigation.NavDeepLinkDslBuilder
import app.ui.navigation.Route

internal object MyPageSlashDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = Route.MyPage.pattern + "/"
    }
}
