/*
 * Supplies the route string shared by navigateToMyPage and myPageGraph.
 */
package com.taldato.app.ui.features.mypage

import com.taldato.app.ui.NavigationDestination

object MyPageDestination : NavigationDestination {
    override val route = "mypage_route"
}
