/*
 * Builds the My Page screen in Compose, from the navigation destination down to each menu row.
 * MyPageDestinationContent is what the navigation graph invokes, and it forwards its constructor
 * callbacks to MyPageRoute. MyPageRoute reads the view model's state flow, maps it to this
 * screen's MyPageUiState, refreshes when the app status changes, runs login and signup through one
 * activity-result launcher, and wraps most navigation callbacks so they also log a screen view.
 * MyPageScreen picks logged-in, loading or logged-out content by login status and lays an error
 * dialog over it. Both content variants build MenuItem lists that MenuList draws as tappable rows
 * between dividers.
 */
package app.mypage

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.compose.material.ScaffoldState
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.analytics.ScreenName
import app.analytics.logScreenView
import app.analytics.rememberAnalytics
import app.analytics.trackScreen
import app.calendar.ActionButton
import com.taldato.app.ui.components.Label3 as DecoratedSearchBoxText
import com.taldato.app.ui.components.DotLoadingWithColor
import app.calendar.showStageCard as MemberStageSection
import com.taldato.app.ui.components.Label1 as SearchBoxText
import com.taldato.app.ui.components.badgeLayout as circleLayout
import app.calendar.showAlertDialog
import app.login.showAuthButtons
import app.model.AuthStore
import app.model.LoginStatus
import app.model.Screen
import app.stage.MemberStageType
import state.LoadState
import com.taldato.app.model.core.AppStatus
import app.theme.AccentColor
import app.theme.BackgroundColor
import app.theme.IconColor
import app.theme.TextColor
import app.tracking.EventTracker
import app.tracking.ScreenEvent
import coil.compose.rememberImagePainter
import com.taldato.app.R
import com.taldato.app.ui.features.mypage.MyPageViewModel
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Keeps every input as a field so the graph can call it with only a back stack entry.
 * onSettingsClick is shared by five menu rows and onMemberClick by two, so a caller gets the same
 * call from each row of a group and cannot tell which was tapped.
 */
internal class MyPageDestinationContent(
    private val appState: AppStatus,
    private val scaffoldState: ScaffoldState,
    private val onProfileClick: () -> Unit,
    private val onPointsClick: () -> Unit,
    private val onInvitationClick: () -> Unit,
    private val onSettingsClick: () -> Unit,
    private val onNotificationClick: () -> Unit,
    private val onMemberClick: () -> Unit,
    private val onEnterInvitationCode: () -> Unit,
    private val onLogin: () -> Unit,
    private val onLogout: () -> Unit,
    private val onRetry: () -> Unit,
    private val onErrorDismiss: () -> Unit,
) {
    /**
     * As an operator invoke, an instance is called like a composable function, for example
     * content(entry).
     */
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // backStackEntry is not read; every input comes from the constructor fields.
        // Login, logout, retry and the error dialog are handled by the route through its view model.
        MyPageRoute(
            appStatus = appState,
            onClickMessage = onNotificationClick,
            onClickReview = onMemberClick,
            onClickBasicInfo = onProfileClick,
            onClickHelpCenter = onSettingsClick,
            onClickTermsOfService = onSettingsClick,
            onClickMailOrderLaw = onSettingsClick,
            onClickPrivacyPolicy = onSettingsClick,
            onClickWithdrawal = onSettingsClick,
            onClickPointHistory = onPointsClick,
            onClickStageProgram = onMemberClick,
            onClickEnterInvitationCode = onEnterInvitationCode
        )
    }
}

/**
 * Stateful layer of the screen; by default the model comes from viewModel(), which is scoped to
 * the nearest ViewModelStoreOwner, so it outlives recompositions and configuration changes.
 */
@Composable
internal fun MyPageRoute(
    appStatus: AppStatus,
    model: MyPageViewModel = viewModel(),
    modifier: Modifier = Modifier,
    onClickMessage: () -> Unit,
    onClickReview: () -> Unit,
    onClickBasicInfo: () -> Unit,
    onClickHelpCenter: () -> Unit,
    onClickTermsOfService: () -> Unit,
    onClickMailOrderLaw: () -> Unit,
    onClickPrivacyPolicy: () -> Unit,
    onClickWithdrawal: () -> Unit,
    onClickPointHistory: () -> Unit,
    onClickStageProgram: () -> Unit,
    onClickEnterInvitationCode: () -> Unit,
) {
    // collectAsState subscribes to the StateFlow and recomposes this function on each new value.
    val programState by model.uiState.collectAsState()
    // The mapping runs again on every recomposition and yields a new MyPageUiState each time;
    // fields it does not map keep their defaults.
    val uiState: MyPageUiState = programState.toScreenState()

    // Not wrapped in an effect, so the system bar color is set to white again on each
    // recomposition of the route.
    val systemUiController = rememberSystemUiController()
    systemUiController.setSystemBarsColor(Color.White)

    // Keyed on appStatus: refreshAll runs on first composition and again each time appStatus
    // changes by equality, and the running coroutine is cancelled if the key changes or the route
    // leaves composition.
    LaunchedEffect(appStatus) {
        model.refreshAll()
    }

    val context = LocalContext.current
    // Login and signup both launch this one launcher, so onLoginResult gets results from either
    // flow without knowing which started it. The launcher is registered during composition, as the
    // activity-result API requires.
    val loginLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        model.onLoginResult(it)
    }

    val analytics = rememberAnalytics()

    // Most callbacks call the outer navigation callback first and then log a screen view. Review,
    // login, signup, logout and the error dialog log nothing, and both the stage program and point
    // history log ScreenName.Point.
    MyPageScreen(
        modifier = modifier,
        loginStatus = uiState.loginStatus,
        uiState = uiState,
        unreadMessageCount = uiState.unreadMessageCount,
        version = "2024.10 (60)",
        onClickMessage = {
            onClickMessage()
            analytics.logScreenView(ScreenName.Message)
        },
        onClickReview = onClickReview,
        onClickBasicInfo = {
            onClickBasicInfo()
            analytics.logScreenView(ScreenName.BasicInfo)
        },
        onClickHelpCenter = {
            onClickHelpCenter()
            analytics.logScreenView(ScreenName.HelpCenter)
        },
        onClickTermsOfService = {
            onClickTermsOfService()
            analytics.logScreenView(ScreenName.TermsOfService)
        },
        onClickMailOrderLaw = {
            onClickMailOrderLaw()
            analytics.logScreenView(ScreenName.MailOrderLaw)
        },
        onClickPrivacyPolicy = {
            onClickPrivacyPolicy()
            analytics.logScreenView(ScreenName.PrivacyPolicy)
        },
        onClickWithdrawal = {
            onClickWithdrawal()
            analytics.logScreenView(ScreenName.Withdrawal)
        },
        onClickStageProgram = {
            onClickStageProgram()
            analytics.logScreenView(ScreenName.Point)
        },
        onClickLogin = {
            loginLauncher.launch(AuthStore.createLoginRequest(context))
        },
        onClickSignup = {
            loginLauncher.launch(AuthStore.createSignupRequest(context))
        },
        onClickLogout = {
            model.logout()
        },
        onClickPointHistory = {
            onClickPointHistory()
            analytics.logScreenView(ScreenName.Point)
        },
        onClickErrorDialog = {
            model.clearError()
        },
        onClickEnterInvitationCode = {
            onClickEnterInvitationCode()
            analytics.logScreenView(ScreenName.EnterInvitationCode)
        }
    )
}

/**
 * Stateless: every value and action comes in as a parameter, so it can be rendered from any
 * MyPageUiState.
 */
@Composable
private fun MyPageScreen(
    modifier: Modifier,
    loginStatus: LoginStatus,
    uiState: MyPageUiState,
    unreadMessageCount: Long,
    version: String,
    onClickMessage: () -> Unit,
    onClickReview: () -> Unit,
    onClickBasicInfo: () -> Unit,
    onClickHelpCenter: () -> Unit,
    onClickTermsOfService: () -> Unit,
    onClickMailOrderLaw: () -> Unit,
    onClickPrivacyPolicy: () -> Unit,
    onClickWithdrawal: () -> Unit,
    onClickStageProgram: () -> Unit,
    onClickLogin: () -> Unit,
    onClickSignup: () -> Unit,
    onClickLogout: () -> Unit,
    onClickPointHistory: () -> Unit,
    onClickErrorDialog: () -> Unit,
    onClickEnterInvitationCode: () -> Unit,
) {
    val context = LocalContext.current
    // Keyed on Unit, so the tracking event is sent once each time the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        EventTracker
            .getInstance(context)
            .track("app_screen", ScreenEvent(Screen.ScreenDestination.MyPage.toParams()))
    }
    // A Box lets the error dialog below be drawn over whichever content the login status selects.
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // Processing shows only a loading indicator; any status not named here draws no content,
        // though the error dialog can still appear.
        when (loginStatus) {
            LoginStatus.Login -> {
                LoggedInContent(
                    uiState = uiState,
                    unreadMessageCount = unreadMessageCount,
                    onClickPointHistory = onClickPointHistory,
                    onClickMessage = onClickMessage,
                    onClickReview = onClickReview,
                    onClickBasicInfo = onClickBasicInfo,
                    onClickHelpCenter = onClickHelpCenter,
                    onClickTermsOfService = onClickTermsOfService,
                    onClickMailOrderLaw = onClickMailOrderLaw,
                    onClickPrivacyPolicy = onClickPrivacyPolicy,
                    onClickWithdrawal = onClickWithdrawal,
                    onClickStageProgram = onClickStageProgram,
                    version = version,
                    onClickLogout = onClickLogout,
                    onClickEnterInvitationCode = onClickEnterInvitationCode,
                )
            }
            LoginStatus.Processing -> {
                DotLoadingWithColor()
            }
            LoginStatus.Logout -> {
                LoggedOutContent(
                    onClickLogin = onClickLogin,
                    onClickSignup = onClickSignup,
                    onClickHelpCenter = onClickHelpCenter,
                    onClickTermsOfService = onClickTermsOfService,
                    onClickMailOrderLaw = onClickMailOrderLaw,
                    onClickPrivacyPolicy = onClickPrivacyPolicy,
                    version = version,
                )
            }
            else -> {}
        }

        // The dialog stays as long as errorMessage is non-null; its title is fixed, its text is
        // resolved from messageId as a string resource, and its only action is onClickErrorDialog.
        uiState.errorMessage?.let {
            showAlertDialog(
                title = "ご不便をおかけして申し訳ございません",
                text = stringResource(id = it.messageId),
                onClick = onClickErrorDialog,
            )
        }
    }

    // Called after the Box and outside the status branches, so it runs for every login status on
    // each composition.
    trackScreen(screen = ScreenName.MyPage)
}

/**
 * The logged-out variant has no member section, messages, basic info or withdrawal; it keeps only
 * the public support and legal rows and the version label.
 */
@Composable
private fun LoggedOutContent(
    onClickLogin: () -> Unit,
    onClickSignup: () -> Unit,
    onClickHelpCenter: () -> Unit,
    onClickTermsOfService: () -> Unit,
    onClickMailOrderLaw: () -> Unit,
    onClickPrivacyPolicy: () -> Unit,
    version: String,
) {
    // rememberScrollState lives in this composable, so the scroll position is lost when the login
    // status switches to the other branch.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
    ) {
        SearchBoxText(
            text = "マイページ",
            modifier = Modifier.padding(start = 24.dp, top = 12.dp, bottom = 12.dp),
        )

        Box(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
        ) {
            showAuthButtons(
                label = "あそびの計画を始められるように、ログインしてください。",
                onClickLogin = onClickLogin,
                onClickSignUp = onClickSignup,
            )
        }

        MenuList(
            listOf(
                MenuItem(
                    text = "ヘルプセンター",
                    icon = R.drawable.ic_outline_questionmark_normal,
                    onClick = onClickHelpCenter,
                ),
                MenuItem(
                    text = "サービス利用規約",
                    icon = R.drawable.ic_outline_doc_text_normal,
                    onClick = onClickTermsOfService,
                ),
                MenuItem(
                    text = "特定商取引法に関する表示",
                    icon = R.drawable.ic_outline_doc_text_normal,
                    onClick = onClickMailOrderLaw,
                ),
                MenuItem(
                    text = "プライバシーポリシー",
                    icon = R.drawable.ic_outline_doc_text_normal,
                    onClick = onClickPrivacyPolicy,
                )
            )
        )

        // With the version from MyPageRoute this reads "バージョン2024.10 (60)".
        Text(
            text = "バージョン$version",
            modifier = Modifier.padding(start = 24.dp, top = 8.dp),
            color = TextColor.Secondary,
            fontSize = 12.sp,
        )
    }
}

/**
 * Order from top: title, member status with points, member menu, settings and support menu,
 * version, then the logout button.
 */
@Composable
private fun LoggedInContent(
    uiState: MyPageUiState,
    unreadMessageCount: Long,
    onClickPointHistory: () -> Unit,
    onClickMessage: () -> Unit,
    onClickReview: () -> Unit,
    onClickBasicInfo: () -> Unit,
    onClickHelpCenter: () -> Unit,
    onClickTermsOfService: () -> Unit,
    onClickMailOrderLaw: () -> Unit,
    onClickPrivacyPolicy: () -> Unit,
    onClickWithdrawal: () -> Unit,
    onClickStageProgram: () -> Unit,
    version: String,
    onClickLogout: () -> Unit,
    onClickEnterInvitationCode: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        SearchBoxText(
            text = "マイページ",
            modifier = Modifier.padding(start = 24.dp, top = 12.dp, bottom = 12.dp),
        )

        MemberStatusSection(
            uiState = uiState,
            onClickPointHistory = onClickPointHistory,
            onClickStageProgram = onClickStageProgram,
        )

        // Rebuilt on every recomposition; the message row's badge shows unreadMessageCount, and
        // the invitation-code row is appended last only when isShowEnterInvitationCode is true.
        var memberMenuList = mutableListOf(
            MenuItem(
                text = "メッセージ",
                icon = R.drawable.ic_outline_message_normal,
                badgeCount = unreadMessageCount,
                onClick = onClickMessage,
            ),
            MenuItem(
                text = "口コミ",
                icon = R.drawable.ic_outline_review_normal,
                onClick = onClickReview,
            ),
        )

        if (uiState.isShowEnterInvitationCode) {
            memberMenuList.add(
                MenuItem(
                    text = "招待コード入力",
                    icon = R.drawable.ic_outline_handshake_normal,
                    onClick = onClickEnterInvitationCode,
                ),
            )
        }

        MenuList(memberMenuList)

        Text(
            text = "設定・サポート",
            fontSize = 28.sp,
            modifier = Modifier.padding(start = 24.dp, top = 32.dp, bottom = 12.dp),
        )
        // Six rows; the first five lead to the settings callback when this screen is reached
        // through MyPageDestinationContent, which shares one callback among them.
        MenuList(
            listOf(
                MenuItem(
                    text = "基本情報設定",
                    icon = R.drawable.ic_outline_person_text_rectangle_normal,
                    onClick = onClickBasicInfo,
                ),
                MenuItem(
                    text = "ヘルプセンター",
                    icon = R.drawable.ic_outline_questionmark_normal,
                    onClick = onClickHelpCenter,
                ),
                MenuItem(
                    text = "サービス利用規約",
                    icon = R.drawable.ic_outline_doc_text_normal,
                    onClick = onClickTermsOfService,
                ),
                MenuItem(
                    text = "特定商取引法に関する表示",
                    icon = R.drawable.ic_outline_doc_text_normal,
                    onClick = onClickMailOrderLaw,
                ),
                MenuItem(
                    text = "プライバシーポリシー",
                    icon = R.drawable.ic_outline_doc_text_normal,
                    onClick = onClickPrivacyPolicy,
                ),
                MenuItem(
                    text = "退会する",
                    icon = R.drawable.ic_outline_person_crop_circle_normal,
                    onClick = onClickWithdrawal,
                ),
            )
        )

        Text(
            text = "バージョン$version",
            modifier = Modifier.padding(start = 24.dp, top = 8.dp),
            color = TextColor.Secondary,
            fontSize = 12.sp,
        )

        // In MyPageRoute this calls model.logout(); no confirmation is shown first.
        ActionButton(
            text = "ログアウト",
            onClick = onClickLogout,
        )
    }
}

/**
 * Draws three stacked parts, profile row, stage card and points box, each showing a shimmer
 * placeholder while its own data is loading.
 */
@Composable
private fun MemberStatusSection(
    uiState: MyPageUiState,
    onClickPointHistory: () -> Unit,
    onClickStageProgram: () -> Unit,
) {
    Row(
        modifier = Modifier.padding(start = 56.dp, top = 32.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // While isMemberLoading is true, a shimmer covers the round 60dp avatar; Crop fills the
        // circle without distortion.
        Image(
            painter = rememberImagePainter(uiState.profileImageUrl),
            contentDescription = null,
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape)
                .placeholder(visible = uiState.isMemberLoading, highlight = PlaceholderHighlight.shimmer()),
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier.padding(start = 16.dp),
        ) {
            // The whole stage row is dropped when the stage summary failed to load; while it is
            // loading or still null, the row is shown under a shimmer.
            if (uiState.loadStateMemberStageSummary !is LoadState.Error) {
                Row(
                    modifier = Modifier.padding(bottom = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // An unknown or missing stage code falls back to the last stage type
                    val stageCode = uiState.memberStageSummary?.currentMemberStage?.code
                    // firstOrNull takes the first stage type whose code matches, so if two types
                    // shared a code the earlier one would win.
                    val stageType = stageCode?.let { code ->
                        MemberStageType.values().firstOrNull { it.code == code }
                    } ?: MemberStageType.values().last()
                    Image(
                        painter = painterResource(stageType.iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 2.dp)
                            .size(16.dp)
                            .placeholder(
                                visible = uiState.loadStateMemberStageSummary is LoadState.Loading || uiState.memberStageSummary == null,
                                highlight = PlaceholderHighlight.shimmer(),
                            ),
                    )
                    // While the summary is null the template gives "nullステージ", which the
                    // placeholder, visible under the same null check, hides from view.
                    Text(
                        text = "${uiState.memberStageSummary?.currentMemberStage?.displayName}ステージ",
                        modifier = Modifier
                            .fillMaxWidth()
                            .placeholder(
                                visible = uiState.loadStateMemberStageSummary is LoadState.Loading || uiState.memberStageSummary == null,
                                highlight = PlaceholderHighlight.shimmer(),
                            ),
                        fontSize = 13.sp,
                    )
                }
            }
            // The nickname gets the honorific suffix; an empty nickname shows the suffix alone.
            Text(
                text = "${uiState.nickname}さま",
                modifier = Modifier
                    .fillMaxWidth()
                    .placeholder(visible = uiState.isMemberLoading, highlight = PlaceholderHighlight.shimmer()),
                fontSize = 15.sp,
            )
        }
    }

    // Unlike the row at the top, this card is not dropped on an Error load; if the summary is also
    // null, the shimmer stays visible, because the condition checks for null as well.
    Column(
        modifier = Modifier
            .padding(24.dp)
            .placeholder(
                visible = uiState.loadStateMemberStageSummary is LoadState.Loading || uiState.memberStageSummary == null,
                highlight = PlaceholderHighlight.shimmer(),
            ),
    ) {
        MemberStageSection(
            onClickStageProgram = onClickStageProgram,
            memberStageSummary = uiState.memberStageSummary,
        )
    }

    // Rounded points panel, covered by a shimmer while isMemberLoading is true.
    Box(
        modifier = Modifier
            .padding(start = 24.dp, end = 24.dp, bottom = 32.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(BackgroundColor.Secondary)
            .placeholder(visible = uiState.isMemberLoading, highlight = PlaceholderHighlight.shimmer()),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.padding(top = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_solid_point_normal),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(28.dp),
                    tint = AccentColor.Point,
                )
                // "%,d" groups digits with the default locale's separator, so 12345 shows as
                // "12,345" in a locale that uses commas.
                Text(
                    text = "%,d".format(uiState.totalPoint),
                    fontSize = 34.sp,
                )
            }
            // A zero shows as "獲得予定: 0" without a sign; 1500 shows as "獲得予定: +1,500" with a plus
            // sign and grouping.
            Text(
                text = "獲得予定: ${if (uiState.futurePoint == 0L) 0 else "+%,d".format(uiState.futurePoint)}",
                modifier = Modifier.padding(top = 8.dp),
                color = TextColor.Secondary,
                fontSize = 15.sp,
            )

            // The expiry pill appears only when some points are due to expire; a zero amount hides
            // it.
            if (uiState.expirationPoint != 0L) {
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .clip(CircleShape)
                        .background(Color.White),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Requires expirationDate to be a non-null ISO-8601 local date-time with no
                    // offset; any other text throws during composition.
                    val exp = LocalDateTime.parse(uiState.expirationDate)
                    Text(
                        text = "${formatExpirationDate(exp)}に",
                        modifier = Modifier.padding(start = 8.dp, top = 2.dp, bottom = 2.dp),
                        color = TextColor.Secondary,
                        fontSize = 12.sp,
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_solid_point_normal),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 2.dp)
                            .size(12.dp),
                        tint = TextColor.Secondary,
                    )
                    // Unlike the total, this amount is printed with toString and no grouping, so
                    // 1200 shows as "1200失効します".
                    Text(
                        text = "${uiState.expirationPoint}失効します",
                        modifier = Modifier.padding(end = 8.dp),
                        color = TextColor.Secondary,
                        fontSize = 12.sp,
                    )
                }
            }

            // The whole underlined label is the tap target for opening point history.
            Text(
                text = "獲得・利用履歴をみる",
                modifier = Modifier
                    .padding(top = 24.dp, bottom = 24.dp)
                    .clickable { onClickPointHistory() },
                color = AccentColor.Link,
                fontSize = 13.sp,
                style = TextStyle(textDecoration = TextDecoration.Underline),
            )
        }
    }
}

/**
 * Draws a divider before the first row and after each row, so n items give n + 1 dividers; an
 * empty list draws a single divider.
 */
@Composable
private fun MenuList(list: List<MenuItem>) {
    DividerSection()

    list.forEach { item ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = item.onClick)
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(item.icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = IconColor.Primary,
            )
            DecoratedSearchBoxText(
                text = item.text,
                modifier = Modifier.padding(start = 6.dp),
            )
            // The badge is hidden only when the count is exactly zero; any other value is printed
            // as is.
            if (item.badgeCount != 0L) {
                Text(
                    text = item.badgeCount.toString(),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .background(color = IconColor.Primary, shape = CircleShape)
                        .circleLayout(),
                    color = Color.White,
                    fontSize = 12.sp,
                )
            }
            // fillMaxWidth gives the arrow the rest of the row, and
            // wrapContentWidth(Alignment.End) pushes it to the right edge.
            Icon(
                painter = painterResource(R.drawable.ic_outline_angle_right),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .size(12.dp)
                    .wrapContentWidth(Alignment.End),
            )
        }
        DividerSection()
    }
}

@Composable
private fun DividerSection() {
    // Inset 16dp on each side, so the dividers stop short of the row edges.
    Divider(modifier = Modifier.padding(horizontal = 16.dp))
}

/**
 * The pattern puts the year first, writes month and day without a leading zero, and uses a 24-hour
 * hour and minute with two digits each.
 */
private fun formatExpirationDate(time: LocalDateTime): String {
    val dtf = DateTimeFormatter.ofPattern("yyyy年M月d日 HH:mm")
    return time.format(dtf)
}

/**
 * icon must be a drawable resource id, which MenuList loads with painterResource; a badgeCount of
 * zero hides the badge.
 */
data class MenuItem(
    val text: String,
    @DrawableRes val icon: Int,
    val badgeCount: Long = 0,
    val onClick: () -> Unit,
)
