/*
 * Connects the my-page screen to Compose Navigation. navigateToMyPage navigates to
 * MyPageDestination.route, and myPageGraph registers a composable at that same route, which shows
 * MyPageRoute. The graph function mainly renames callbacks to MyPageRoute's parameter names; for
 * example, onClickFavoriteButton becomes onClickReview and onClickLeaveButton becomes
 * onClickWithdrawal. A wrong pairing here would send a tap to the wrong handler.
 */
package com.taldato.app.ui.features.mypage

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.taldato.app.model.core.AppStatus

fun NavController.navigateToMyPage() {
    navigate(MyPageDestination.route)
}

fun NavGraphBuilder.myPageGraph(
    nestedGraphs: NavGraphBuilder,
    modifier: Modifier,
    appStatus: AppStatus,
    onClickMessageButton: () -> Unit,
    onClickFavoriteButton: () -> Unit,
    onClickSettingButton: () -> Unit,
    onClickFaqButton: () -> Unit,
    onClickTermsLink: () -> Unit,
    onClickMailOrderLawLink: () -> Unit,
    onClickPrivacyPolicyLink: () -> Unit,
    onClickLeaveButton: () -> Unit,
    onClickTaldatoPointButton: () -> Unit,
) {
    // The destination is added to nestedGraphs, not to the receiving builder, so the receiver
    // itself gets no new route from this call.
    nestedGraphs.composable(route = MyPageDestination.route) {
        MyPageRoute(
            appStatus = appStatus,
            modifier = modifier,
            onClickMessage = onClickMessageButton,
            onClickReview = onClickFavoriteButton,
            onClickBasicInfo = onClickSettingButton,
            onClickHelpCenter = onClickFaqButton,
            onClickTermsOfService = onClickTermsLink,
            onClickMailOrderLaw = onClickMailOrderLawLink,
            onClickPrivacyPolicy = onClickPrivacyPolicyLink,
            onClickWithdrawal = onClickLeaveButton,
            onClickPointHistory = onClickTaldatoPointButton,
        )
    }
}
