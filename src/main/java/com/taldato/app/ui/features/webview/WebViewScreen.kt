/*
 * Hosts a web page inside a Compose screen and decides what each navigation inside it does.
 * WebViewRoute passes its arguments straight to WebViewScreen, which colours the system bars
 * white, pads for them and places EmbeddedWebView. The toolbar back button, system back and the
 * pull gesture do not touch the WebView directly. They only set the backPressed and reload flags,
 * which the AndroidView update block reads on the next recomposition, acts on and clears. The
 * WebViewClient sends login, mailto, tel, intent and selected in-app links to activities, and
 * after each finished page it tags the page, may ask for a store review and records viewed plans.
 */
package com.taldato.app.ui.features.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import com.taldato.app.BuildConfig
import com.taldato.app.model.Auth
import com.taldato.app.model.LoginStatus
import com.taldato.app.model.StoreReview
import com.taldato.app.model.ViewedHistoryPlans
import com.taldato.app.ui.components.DotLoadingContent
import com.taldato.app.ui.features.theme.DefaultSystem
import com.taldato.app.ui.features.theme.SystemBackground
import com.taldato.app.ui.util.rememberAnalytics
import com.braze.Braze
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.play.core.review.ReviewManagerFactory
import java.net.URISyntaxException

/**
 * Navigation entry point that forwards all three arguments unchanged.
 */
@Composable
fun WebViewRoute(
  url: String,
  popBackStack: () -> Unit,
  onClickGoToTopButton: () -> Unit,
) {
  WebViewScreen(
    url = url,
    popBackStack = popBackStack,
    onClickGoToTopButton = onClickGoToTopButton,
  )
}

@Composable
fun WebViewScreen(
  url: String,
  popBackStack: () -> Unit,
  onClickGoToTopButton: () -> Unit,
) {
  val systemUiController = rememberSystemUiController()

  // SideEffect runs after every successful recomposition, so the white bar colour is applied again
  // each time this screen recomposes.
  SideEffect {
    systemUiController.setSystemBarsColor(Color.White)
  }

  Box(
    modifier = Modifier
      .statusBarsPadding()
      .navigationBarsPadding(),
    contentAlignment = Alignment.TopStart
  ) {
    // × leaves for the Top screen; back leaves the screen once the page history is used up.
    EmbeddedWebView(url = url, popBackStack = onClickGoToTopButton, onBackClick = popBackStack)
  }
}

/**
 * onBackClick defaults to popBackStack, so unless a caller passes both, going back past the first
 * history entry behaves like the close button. The toolbar is shown only when showTopBar and
 * showToolbar are both true. The close button inside it also needs showCloseButton.
 */
@OptIn(ExperimentalPermissionsApi::class)
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun EmbeddedWebView(
  viewModel: WebViewViewModel = hiltViewModel(),
  url: String,
  showTopBar: Boolean = true,
  showToolbar: Boolean = true,
  showCloseButton: Boolean = true,
  showProgress: Boolean = true,
  pullToRefresh: Boolean = true,
  popBackStack: () -> Unit = {},
  onBackClick: () -> Unit = popBackStack,
) {
  val uiState by viewModel.uiState.collectAsState()

  val context = LocalContext.current
  val analytics = rememberAnalytics()
  // The cast throws if the composition's context is not an Activity. The activity is needed to
  // launch the in-app review flow.
  val activity = context as Activity

  // Launched with the IntentSender from Auth.createLoginRequest when a login URL is intercepted.
  // The result goes to viewModel.onLoginResult, and the LaunchedEffect at the end reacts to the
  // login status that follows.
  val loginLauncher = rememberLauncherForActivityResult(
    contract = ActivityResultContracts.StartIntentSenderForResult(),
    onResult = viewModel::onLoginResult,
  )

  // Holds the page's file callback from onShowFileChooser until getContent returns. A cancelled
  // pick still answers it with an empty array, so the page's file input is not left waiting for a
  // reply.
  var uris by remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
  val getContent = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
    Log.d(WebViews.TAG, "uri: $uri")
    uris?.let {
      if (uri != null) {
        it.onReceiveValue(arrayOf(uri))
      } else {
        it.onReceiveValue(arrayOf())
      }
    }
  }

  // Read only after a completed reservation or purchase page, to decide whether to log the
  // notification-permission event.
  val permissionState = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)

  // True from onPageStarted until onPageFinished, and shows the progress bar while it is true.
  var visibility by remember { mutableStateOf(false) }

  // Fraction from 0 to 1 set by onProgressChanged. For example, 45 becomes 0.45.
  var progress by remember { mutableStateOf(0f) }

  // One-shot request flags. Callbacks set them, and the update block performs the action and
  // resets them.
  var backPressed by remember { mutableStateOf(false) }
  var reload by remember { mutableStateOf(false) }

  Box(contentAlignment = Alignment.TopStart) {
    Scaffold(
      topBar = {
        if (showTopBar && showToolbar) TopAppBar(
          title = ComposableSingletons.lambda1,
          navigationIcon = {
            IconButton(onClick = {
              backPressed = true
            }, content = ComposableSingletons.lambda2)
          },
          actions = {
            if (showCloseButton) {
              IconButton(onClick = { popBackStack() }, content = ComposableSingletons.lambda3)
            }
          },
          backgroundColor = SystemBackground.Light.Tertiary
        )
      }
    ) {
      AndroidView(
        modifier = Modifier
          .padding(it),
        factory = { context ->
          WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT,
            )
            // Pull to refresh: a downward drag of 80dp or more that starts at the top of the page
            // reloads it. The touch is not consumed, so the page still scrolls as usual.
            var pullStartY: Float? = null
            setOnTouchListener { view, event ->
              if (pullToRefresh) {
                when (event.actionMasked) {
                  MotionEvent.ACTION_DOWN ->
                    pullStartY = if (view.canScrollVertically(-1)) null else event.y
                  MotionEvent.ACTION_UP -> {
                    val startY = pullStartY
                    // The threshold scales with screen density. At a density of 2.75 it is 220 px,
                    // so a touch going down at y=100 and up at y=330 (230 px) requests a reload,
                    // while one ending at y=300 does not.
                    if (startY != null && event.y - startY >= 80 * view.resources.displayMetrics.density) {
                      reload = true
                    }
                    pullStartY = null
                  }
                }
              }
              false
            }
            webViewClient = object : WebViewClient() {
              override fun onReceivedHttpAuthRequest(
                view: WebView?,
                handler: HttpAuthHandler?,
                host: String?,
                realm: String?
              ) {
                val username = ""
                val password = ""

                if (username.isNotEmpty() && handler != null) {
                  handler.proceed(username, password)
                }
              }

              override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
              ) {
                // Shows the progress bar for the new page.
                visibility = true
              }

              override fun onPageFinished(view: WebView?, url: String?) {
                visibility = false

                // appInstanceId is an asynchronous task. Once it succeeds, the id is pushed into
                // the page's dataLayer as pseudo_id together with the wv_load event. If it fails,
                // nothing is pushed.
                analytics.appInstanceId.addOnCompleteListener {
                  if (it.isSuccessful) {
                    view?.evaluateJavascript("dataLayer.push({'pseudo_id': '${it.result}', 'event': 'wv_load'});") { }
                  }
                }

                // ストアレビュー
                url?.let {
                  // Acts only when the WebView reports the page fully loaded.
                  val finished = view?.progress == 100
                  val completedRegex = """https://(.*)${BuildConfig.TALDATO_COM_HOST}/(reserve|purchase)(/.+)?/completed.*""".toRegex()
                  if (url.matches(completedRegex) && finished) {
                    if (!permissionState.status.isGranted) {
                      // The event is logged only on Android 13 and later, where POST_NOTIFICATIONS
                      // is a runtime permission, and only while it is not granted.
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Braze.getInstance(context).logCustomEvent("notification_permission_message")
                      }
                    }
                    // Gated by StoreReview.isRequestable. After a successful review request,
                    // saveLastRequestVersion runs when the launched flow completes, whatever its
                    // outcome.
                    StoreReview(context).run {
                      if (isRequestable()) {
                        val manager = ReviewManagerFactory.create(context)
                        val request = manager.requestReviewFlow()
                        request.addOnCompleteListener { request ->
                          if (request.isSuccessful) {
                            val flow = manager.launchReviewFlow(activity, request.result)
                            flow.addOnCompleteListener {
                              saveLastRequestVersion()
                            }
                          }
                        }
                      }
                    }
                  }
                }

                // プラン閲覧履歴追加
                url?.let {
                  val finished = view?.progress == 100
                  // True for a logged-in user. Viewed plans are saved only when this is false.
                  val status = uiState.loginStatus == LoginStatus.Login
                  val expectedUrl = """https://(.*)${BuildConfig.TALDATO_COM_HOST}/item/.*""".toRegex()

                  if (finished && !status && url.matches(expectedUrl)) {
                    // Only the first match of WebViews.PLAN_CODE_REGEX in the URL is saved. A URL
                    // with no match saves nothing.
                    val contentsRegex = WebViews.PLAN_CODE_REGEX.toRegex()
                    val contentsId = contentsRegex.find(url)?.value

                    contentsId?.let { ViewedHistoryPlans(context).saveViewedHistoriesToSharedPreferences(it) }
                  }
                }
              }

              override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
              ): Boolean {
                // For a null request this is the text "null" and the scheme is null. Such a
                // request matches no pattern and ends in the default handling at the bottom.
                val requestUrl = request?.url.toString()
                val scheme = request?.url?.scheme

                Log.d(WebViews.TAG, "request url: $requestUrl")

                // ログイン
                if (requestUrl.matches("""${BuildConfig.APP_URL_SCHEME}://(.*)${BuildConfig.TALDATO_COM_HOST}/login/.*""".toRegex())) {
                  // A link in the app's own URL scheme to the login path starts native login.
                  // Returning true stops the WebView from loading it.
                  loginLauncher.launch(Auth.createLoginRequest(context))
                  return true
                }

                when (scheme) {
                  // mailto
                  "mailto" -> {
                    // mailto and tel links are handed to an activity, and a missing handler is
                    // only logged. Both return true, so the WebView never tries to load these
                    // schemes.
                    val i = Intent(Intent.ACTION_SENDTO, requestUrl.toUri())
                    try {
                      context.startActivity(i)
                    } catch (e: ActivityNotFoundException) {
                      Log.e(WebViews.TAG, "Start intent failed. intent: $i", e)
                    }
                    return true
                  }
                  // tel
                  "tel" -> {
                    val i = Intent(Intent.ACTION_DIAL, requestUrl.toUri())
                    try {
                      context.startActivity(i)
                    } catch (e: ActivityNotFoundException) {
                      Log.e(WebViews.TAG, "Start intent failed. intent: $i", e)
                    }
                    return true
                  }
                  "intent", "android-app" -> {
                    val i = try {
                      Intent.parseUri(requestUrl, Intent.URI_INTENT_SCHEME)
                    } catch (e: URISyntaxException) {
                      Log.e(WebViews.TAG, "Parse intent failed. url: $requestUrl", e)
                      // An unparsable intent URL is dropped without opening anything.
                      return true
                    }
                    // Only the flags in WebViews.ALLOWED_INTENT_FLAGS are kept. Adding BROWSABLE
                    // and clearing the component, on both the intent and its selector, means only
                    // activities that accept browsable intents can resolve it, and the page cannot
                    // name a specific component.
                    i.flags = i.flags and WebViews.ALLOWED_INTENT_FLAGS
                    i.addCategory(Intent.CATEGORY_BROWSABLE)
                    i.component = null
                    i.selector?.let {
                      it.addCategory(Intent.CATEGORY_BROWSABLE)
                      it.component = null
                    }
                    Log.d(WebViews.TAG, "Start intent: $i")
                    try {
                      // Any failure to start the activity is logged and reported to the user with
                      // a toast. The link is consumed either way.
                      context.startActivity(i)
                    } catch (e: Exception) {
                      // アプリが見つからない場合はエラーを表示
                      Log.e(WebViews.TAG, "Start intent failed. intent: $i", e)
                      Toast.makeText(context, "アプリが起動できませんでした", Toast.LENGTH_LONG).show()
                    }
                    return true
                  }
                  else -> {
                    // APPへの登録・ログイン
                    val locationUrl = """https://(.*)${BuildConfig.MEMBER_ACCOUNT_HOST}/oauth2/v1/.*""".toRegex()
                    if (requestUrl.matches(locationUrl)) {
                      // A request to the OAuth path on the member account host also opens native
                      // login instead of the web form.
                      loginLauncher.launch(Auth.createLoginRequest(context))
                      return true
                    }
                    val appUrl = """https://(.*)${BuildConfig.TALDATO_COM_HOST}(|\?.*|/|/\?.*|/search/(?!map(/|\?|$))[^/].*)""".toRegex()
                    if (requestUrl.matches(appUrl)) {
                      // A matching URL is not loaded here. It is re-sent as ACTION_VIEW with https
                      // replaced by the app's URL scheme, in a new task.
                      val appUrl = requestUrl.replace("https://", "${BuildConfig.APP_URL_SCHEME}://")
                      val i =
                        Intent(Intent.ACTION_VIEW, appUrl.toUri())
                          .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                      context.startActivity(i)
                      return true
                    }
                    // All other URLs get the default handling and load in this WebView.
                    return super.shouldOverrideUrlLoading(view, request)
                  }
                }
              }
            }

            webChromeClient = object : WebChromeClient() {
              override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progress = newProgress / 100f
              }

              override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback?
              ) {
                val allowedOrigin = """https://([^/]*)${BuildConfig.TALDATO_COM_HOST.replace(".", "\\.")}/?""".toRegex()
                val allow = origin != null && origin.matches(allowedOrigin)
                callback?.invoke(origin, allow, false)
              }

              override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?,
              ): Boolean {
                uris = filePathCallback
                val c = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "*/*"
                i.putExtra(Intent.EXTRA_MIME_TYPES, fileChooserParams!!.acceptTypes)
                i.putExtra(
                  Intent.EXTRA_ALLOW_MULTIPLE,
                  fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE,
                )
                val chooserIntent = Intent.createChooser(i, "pick image")
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(c))

                fileChooserParams.createIntent()?.type?.let { type ->
                  getContent.launch(type)
                } ?: run {
                  getContent.launch("*/*")
                }
                return true
              }
            }

            // JavaScript must stay on, because the dataLayer push in onPageFinished runs as
            // script. textZoom 100 keeps page text at its designed size regardless of the system
            // font scale.
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            settings.textZoom = 100

            // Appends a marker to the user agent of every request this WebView makes.
            settings.userAgentString += " AppRequest/android"

            // The factory runs only once per WebView, so a later change to url does not load the
            // new address.
            loadUrl(url)
          }
        },
        update = { webView ->

          if (backPressed) {
            backPressed = false
            if (webView.canGoBack()) {
              webView.goBack()
            } else {
              // With no page history left, back leaves through onBackClick.
              onBackClick()
            }
          }

          if (reload) {
            reload = false
            webView.reload()
          }
        }
      )

      if (visibility && showProgress) {
        LinearProgressIndicator(
          progress = progress, modifier = Modifier.fillMaxWidth(), color = DefaultSystem.Light.Red
        )
      }

      // Always enabled, so while this is shown every system back press first steps back through
      // the page history.
      BackHandler(enabled = true) {
        backPressed = true
      }
    }

    // Covers the screen with a loading animation while login is in progress.
    if(uiState.loginStatus == LoginStatus.Processing){
      DotLoadingContent()
    }

  }

  // Keyed on loginStatus, this runs on first composition and after every change. Any status other
  // than Processing reloads the page, including on first composition, right after the factory's
  // loadUrl.
  LaunchedEffect(key1 = uiState.loginStatus) {
    if(uiState.loginStatus != LoginStatus.Processing) {
      reload = true
    }
  }
}
