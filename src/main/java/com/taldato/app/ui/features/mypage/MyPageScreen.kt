/*
 * Builds the my-page screen in Compose, splitting it into a stateful route and a stateless screen.
 * The route collects the view model's state and refreshes it whenever the app status changes. It
 * also wraps each navigation callback with a screen-view analytics event and starts login or
 * signup through an IntentSender launcher, whose result goes back to the view model. The screen
 * picks logged-in content, a loading indicator or logged-out content from the login status, and
 * draws an error dialog above it when the state holds an error. Both content variants render their
 * menus through the shared menu list, and logged-in content adds the member's profile and points
 * card, which shows placeholders while member data loads.
 */
package com.taldato.app.ui.features.mypage

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.taldato.app.BuildConfig
import com.taldato.app.R
import com.taldato.app.model.Auth
import com.taldato.app.model.LoginStatus
import com.taldato.app.model.core.AppStatus
import com.taldato.app.ui.components.DotLoadingContent
import com.taldato.app.ui.components.ErrorDialog
import com.taldato.app.ui.components.Label1
import com.taldato.app.ui.components.Label3
import com.taldato.app.ui.components.OutlineButton
import com.taldato.app.ui.components.badgeLayout
import com.taldato.app.ui.features.login.Login
import com.taldato.app.ui.features.search.getDisplayFullDateFormat
import com.taldato.app.ui.features.theme.CorporateColor
import com.taldato.app.ui.features.theme.DefaultSystem
import com.taldato.app.ui.features.theme.LabelColor
import com.taldato.app.ui.features.theme.SystemBackground
import com.taldato.app.ui.util.TrackScreen
import com.taldato.app.ui.util.TrackScreenView
import com.taldato.app.ui.util.rememberAnalytics
import com.taldato.app.ui.util.trackScreenView
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import java.time.LocalDateTime

/**
 * Stateful entry point that owns the view model and all side effects, and passes plain values and
 * lambdas down to MyPageScreen. Because viewModel has a default but sits before the required
 * modifier and callbacks, callers must name those later arguments.
 */
@Composable
fun MyPageRoute(
    appStatus: AppStatus,
    viewModel: MyPageViewModel = hiltViewModel(),
    modifier: Modifier,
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
    // Delegated state, so each new uiState emission recomposes this route and the screen below it.
    val uiState by viewModel.uiState.collectAsState()

    val systemUiController = rememberSystemUiController()
    // Runs in the composable body rather than in an effect, so the bar color is set again on every
    // recomposition of the route.
    systemUiController.setSystemBarsColor(Color.White)

    // Keyed on appStatus, so refreshAll runs once on first composition and again each time
    // appStatus changes to an unequal value. A new key cancels the previous refresh coroutine
    // before starting another.
    LaunchedEffect(appStatus) {
        viewModel.refreshAll()
    }
    val context = LocalContext.current
    // The launcher must be registered during composition, before any click can call launch. Login
    // and signup share this one launcher, so the view model receives both results through
    // onLoginResult.
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartIntentSenderForResult()) {
            viewModel.onLoginResult(it)
        }
    // Each tracked callback navigates first and logs its screen view afterwards, so the event
    // fires on every tap, whether or not navigation succeeds.
    val analytics = rememberAnalytics()
    // The version label combines both build fields. If VERSION_NAME is 1.2.0 and VERSION_CODE is
    // 34, the text reads "1.2.0 (34)", and the content prefixes it with the version label.
    MyPageScreen(
        modifier = modifier,
        loginStatus = uiState.loginStatus,
        uiState = uiState,
        unreadMessageCount = uiState.unreadMessageCount,
        version = "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})",
        onClickMessage = {
            onClickMessage()
            analytics.trackScreenView(TrackScreen.Message)
        },
        onClickReview = onClickReview,
        onClickBasicInfo = {
            onClickBasicInfo()
            analytics.trackScreenView(TrackScreen.BasicInfo)
        },
        onClickHelpCenter = {
            onClickHelpCenter()
            analytics.trackScreenView(TrackScreen.HelpCenter)
        },
        onClickTermsOfService = {
            onClickTermsOfService()
            analytics.trackScreenView(TrackScreen.TermsOfService)
        },
        onClickMailOrderLaw = {
            onClickMailOrderLaw()
            analytics.trackScreenView(TrackScreen.MailOrderLaw)
        },
        onClickPrivacyPolicy = {
            onClickPrivacyPolicy()
            analytics.trackScreenView(TrackScreen.PrivacyPolicy)
        },
        onClickWithdrawal = {
            onClickWithdrawal()
            analytics.trackScreenView(TrackScreen.Withdrawal)
        },
        onClickLogin = {
            launcher.launch(Auth.createLoginRequest(context))
        },
        onClickSignup = {
            launcher.launch(Auth.createSignupRequest(context))
        },
        onClickLogout = {
            viewModel.logout()
        },
        onClickPointHistory = {
            onClickPointHistory()
            analytics.trackScreenView(TrackScreen.Point)
        },
        onClickErrorDialog = {
            viewModel.clearError()
        }
    )
}

/**
 * Stateless screen that reads only its parameters, so it can be previewed or tested without a view
 * model. loginStatus and unreadMessageCount arrive as separate parameters even though uiState also
 * carries them, and the screen uses the parameters for those values.
 */
@Composable
fun MyPageScreen(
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
    onClickLogin: () -> Unit,
    onClickSignup: () -> Unit,
    onClickLogout: () -> Unit,
    onClickPointHistory: () -> Unit,
    onClickErrorDialog: () -> Unit,
) {
    // The Box lets the error dialog draw above whichever content branch is active.
    // statusBarsPadding keeps everything below the status bar.
    Box(modifier.statusBarsPadding()) {
        // Login, Processing and Logout each map to one layout. Any other status draws nothing in
        // this area, but the error dialog check below still runs.
        when (loginStatus) {
            LoginStatus.Login -> LoginContent(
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
                version = version,
                onClickLogout = onClickLogout
            )

            LoginStatus.Processing -> DotLoadingContent()
            LoginStatus.Logout -> LogoutContent(
                onClickLogin = onClickLogin,
                onClickSignup = onClickSignup,
                onClickHelpCenter = onClickHelpCenter,
                onClickTermsOfService = onClickTermsOfService,
                onClickMailOrderLaw = onClickMailOrderLaw,
                onClickPrivacyPolicy = onClickPrivacyPolicy,
                version = version
            )

            else -> {}
        }
        // The error's messageId is a string resource id resolved here, so the view model holds no
        // localized text. The dialog stays up until onClickErrorDialog makes the view model clear
        // the error and a new state without it is emitted.
        if (uiState.errorMessage != null) {
            ErrorDialog(
                title = "ご不便をおかけして申し訳ございません",
                text = stringResource(id = uiState.errorMessage.messageId),
                onClick = onClickErrorDialog
            )
        }
    }
    // Placed outside the Box and the when, so the MyPage screen view is tracked in every login
    // state.
    TrackScreenView(TrackScreen.MyPage)
}

/**
 * Logged-out layout: a scrolling column with the title, a login and signup prompt, the four public
 * support and legal menu items, and the version text. Items that need an account are left out.
 */
@Composable
private fun LogoutContent(
    onClickLogin: () -> Unit,
    onClickSignup: () -> Unit,
    onClickHelpCenter: () -> Unit,
    onClickTermsOfService: () -> Unit,
    onClickMailOrderLaw: () -> Unit,
    onClickPrivacyPolicy: () -> Unit,
    version: String,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        Label1(
            text = "マイページ", modifier = Modifier.padding(
                start = 24.dp,
                top = 12.dp,
                bottom = 12.dp
            )
        )
        Box(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
        ) {
            // The login and signup buttons route to the route's IntentSender launcher through
            // these callbacks.
            Login(
                label = "あそびの計画を始められるように、ログインしてください。",
                onClickLogin = onClickLogin,
                onClickSignUp = onClickSignup
            )
        }
        // Shares the same MenuItemList renderer as the logged-in layout, so dividers, row padding
        // and the chevron look the same in both states.
        MenuItemList(
            list = listOf(
                MenuItem(
                    "ヘルプセンター",
                    R.drawable.ic_outline_questionmark_normal,
                    onClick = onClickHelpCenter
                ),
                MenuItem(
                    "サービス利用規約",
                    R.drawable.ic_outline_doc_text_normal,
                    onClick = onClickTermsOfService
                ),
                MenuItem(
                    "特定商取引法に関する表示",
                    R.drawable.ic_outline_doc_text_normal,
                    onClick = onClickMailOrderLaw
                ),
                MenuItem(
                    "プライバシーポリシー",
                    R.drawable.ic_outline_doc_text_normal,
                    onClick = onClickPrivacyPolicy
                )
            )
        )

        Text(
            text = "バージョン$version",
            modifier = Modifier.padding(start = 24.dp, top = 8.dp),
            fontSize = 12.sp,
            color = LabelColor.Light.secondary
        )
    }
}

/**
 * Logged-in layout: title, member info, a message and review list, the settings and support list,
 * the version text and a logout button, all inside one vertically scrolling column.
 */
@Composable
private fun LoginContent(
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
    version: String,
    onClickLogout: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        Label1(
            text = "マイページ", modifier = Modifier.padding(
                start = 24.dp,
                top = 12.dp,
                bottom = 12.dp
            )
        )
        // MemberInfo emits a Row and a Box directly, and both become children of this Column.
        MemberInfo(uiState, onClickPointHistory)
        // Only the message item passes a badge count, taken from unreadMessageCount. The review
        // item names onClick and skips the badge argument, so it keeps MenuItem's default.
        MenuItemList(
            list = listOf(
                MenuItem(
                    "メッセージ",
                    R.drawable.ic_outline_message_normal,
                    unreadMessageCount,
                    onClickMessage
                ),
                MenuItem("口コミ", R.drawable.ic_outline_review_normal, onClick = onClickReview)
            )
        )

        Text(
            text = "設定・サポート",
            modifier = Modifier.padding(start = 24.dp, top = 32.dp, bottom = 12.dp),
            fontSize = 28.sp
        )
        MenuItemList(
            list = listOf(
                MenuItem(
                    "基本情報設定",
                    R.drawable.ic_outline_person_text_rectangle_normal,
                    onClick = onClickBasicInfo
                ),
                MenuItem(
                    "ヘルプセンター",
                    R.drawable.ic_outline_questionmark_normal,
                    onClick = onClickHelpCenter
                ),
                MenuItem(
                    "サービス利用規約",
                    R.drawable.ic_outline_doc_text_normal,
                    onClick = onClickTermsOfService
                ),
                MenuItem(
                    "特定商取引法に関する表示",
                    R.drawable.ic_outline_doc_text_normal,
                    onClick = onClickMailOrderLaw
                ),
                MenuItem(
                    "プライバシーポリシー",
                    R.drawable.ic_outline_doc_text_normal,
                    onClick = onClickPrivacyPolicy
                ),
                MenuItem(
                    "退会する",
                    R.drawable.ic_outline_person_crop_circle_normal,
                    onClick = onClickWithdrawal
                )
            )
        )

        Text(
            text = "バージョン$version",
            modifier = Modifier.padding(start = 24.dp, top = 8.dp),
            fontSize = 12.sp,
            color = LabelColor.Light.secondary
        )

        // Logout only calls the view model. The switch to logged-out content follows once the
        // emitted state carries the new login status.
        OutlineButton(text = "ログアウト", onClick = onClickLogout)
    }
}

/**
 * Draws a divider before the first item and after every item, so n items give n + 1 dividers and
 * an empty list still draws one divider.
 */
@Composable
fun MenuItemList(list: List<MenuItem>) {
    MenuItemDivider()
    for (menuItem in list) {
        // clickable comes before padding in the chain, so the touch target and ripple cover the
        // padded area of the row as well as its content.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = menuItem.onClick)
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(id = menuItem.icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = CorporateColor.Light
            )
            Label3(text = menuItem.text, modifier = Modifier.padding(start = 6.dp))
            // Any non-zero count shows the badge, negative values included, and 0 hides it. A
            // count of 3 renders the text "3" in a filled corporate-color circle sized by
            // badgeLayout.
            if (menuItem.badgeCount != 0L) {
                Text(
                    text = menuItem.badgeCount.toString(),
                    color = Color.White,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .background(CorporateColor.Light, CircleShape)
                        .badgeLayout()
                )
            }

            // fillMaxWidth makes the chevron take the row width left after the label and badge.
            // wrapContentWidth with End alignment then pushes the icon to the row's right edge.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_outline_angle_right),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .size(12.dp)
                    .wrapContentWidth(align = Alignment.End)
            )
        }
        MenuItemDivider()
    }
}

@Composable
private fun MenuItemDivider() {
    Divider(
        modifier = Modifier.padding(horizontal = 16.dp)
    )
}

/**
 * Emits the profile row and then the points card as two siblings into the caller's Column. Every
 * visual block reads isMemberLoading, so they all show placeholders together.
 */
@Composable
private fun MemberInfo(uiState: MyPageUiState, onClickPointHistory: () -> Unit) {
    Row(
        modifier = Modifier.padding(horizontal = 56.dp, vertical = 32.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val context = LocalContext.current
        // Coil loads profileImageUrl asynchronously with the app's shared ImageLoader taken from
        // the composition local. The circle appears empty until the image arrives.
        val painter = rememberImagePainter(
            request = ImageRequest.Builder(context).data(uiState.profileImageUrl).build(),
            imageLoader = LocalImageLoader.current
        )
        // Crop scale plus CircleShape clipping fills the 80dp circle with the image, whatever the
        // source aspect ratio.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape)
                .placeholder(uiState.isMemberLoading, highlight = PlaceholderHighlight.fade()),
            contentScale = ContentScale.Crop
        )

        // The nickname gets the honorific suffix. Its placeholder spans the full remaining width
        // while loading.
        Text(
            "${uiState.nickname}さま",
            modifier = Modifier
                .padding(start = 24.dp)
                .fillMaxWidth()
                .placeholder(uiState.isMemberLoading, highlight = PlaceholderHighlight.fade()),
            fontSize = 15.sp,
        )
    }

    // The placeholder sits on the whole card, so the point figures underneath are hidden while
    // member data loads.
    Box(
        modifier = Modifier
            .padding(start = 24.dp, end = 24.dp, bottom = 32.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(SystemBackground.Light.secondary)
            .placeholder(uiState.isMemberLoading, highlight = PlaceholderHighlight.fade()),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(modifier = Modifier.padding(top = 24.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_solid_point_normal),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(28.dp),
                    tint = DefaultSystem.Light.orange
                )
                // "%,d" inserts grouping separators from the default locale. For example, 12345
                // becomes "12,345" in an English locale.
                Text(text = String.format("%,d", uiState.totalPoint), fontSize = 34.sp)
            }

            // Zero shows as plain 0. Other values get a leading plus and grouping, so 1500 becomes
            // "+1,500".
            val futurePointText =
                if (uiState.futurePoint == 0L) 0 else String.format("+%,d", uiState.futurePoint)
            Text(
                text = "獲得予定: $futurePointText",
                modifier = Modifier.padding(top = 8.dp),
                fontSize = 15.sp,
                color = LabelColor.Light.secondary
            )
            // The expiry row appears only for a non-zero expirationPoint. In that case
            // expirationDate must be ISO local date-time text with both date and time parts,
            // because LocalDateTime.parse requires that format.
            if (uiState.expirationPoint != 0L) {
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .clip(CircleShape)
                        .background(Color.White),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "${
                            LocalDateTime.parse(uiState.expirationDate).getDisplayFullDateFormat()
                        }に",
                        modifier = Modifier.padding(start = 8.dp, top = 2.dp, bottom = 2.dp),
                        fontSize = 12.sp,
                        color = LabelColor.Light.secondary
                    )
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_solid_point_normal),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 2.dp)
                            .size(12.dp),
                        tint = LabelColor.Light.secondary
                    )
                    // The expiring amount is inserted with plain toString, so 1500 shows as "1500"
                    // without a grouping separator, unlike the total above.
                    Text(
                        text = "${uiState.expirationPoint}失効します",
                        modifier = Modifier.padding(end = 8.dp),
                        fontSize = 12.sp,
                        color = LabelColor.Light.secondary
                    )
                }
            }
            // The underlined link calls onClickPointHistory, which the route pairs with the Point
            // screen-view event.
            Text(
                text = "獲得・利用履歴をみる",
                modifier = Modifier
                    .padding(top = 24.dp, bottom = 24.dp)
                    .clickable { onClickPointHistory() },
                color = DefaultSystem.Light.blue,
                fontSize = 13.sp,
                style = TextStyle(textDecoration = TextDecoration.Underline)
            )
        }
    }
}
