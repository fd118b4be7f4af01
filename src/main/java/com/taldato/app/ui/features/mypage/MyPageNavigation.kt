package com.taldato.app.ui.features.mypage

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.taldato.app.model.core.AppStatus

/**
 * Only works once myPageGraph has registered this route; Navigation throws for an unknown
 * destination.
 */
fun NavController.navigateToMyPage() {
    navigate(MyPageDestination.route)
}

/**
 * Every callback is passed unchanged to MyPageRoute. appStatus and modifier are the values given
 * when the graph is built, not read again per navigation.
 */
fun NavGraphBuilder.myPageGraph(
    modifier: Modifier,
    appStatus: AppStatus,
    onClickMessage: () -> Unit,
    onClickReview: () -> Unit,
    onClickBasicInfo: () -> Unit,
    onClickHelpCenter: () -> Unit,
    onClickTermsOfService: () -> Unit,
    onClickMailOrderLaw: () -> Unit,
    onClickPrivacyPolicy: () -> Unit,
    onClickWithdrawal: () -> Unit,
    onClickPointHistory: () -> Unit,
) {
    composable(route = MyPageDestination.route) {
        MyPageRoute(
            appStatus = appStatus,
            modifier = modifier,
            onClickMessage = onClickMessage,
            onClickReview = onClickReview,
            onClickBasicInfo = onClickBasicInfo,
            onClickHelpCenter = onClickHelpCenter,
            onClickTermsOfService = onClickTermsOfService,
            onClickMailOrderLaw = onClickMailOrderLaw,
            onClickPrivacyPolicy = onClickPrivacyPolicy,
            onClickWithdrawal = onClickWithdrawal,
            onClickPointHistory = onClickPointHistory,
        )
    }
}
