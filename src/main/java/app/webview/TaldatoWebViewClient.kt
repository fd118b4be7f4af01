/*
 * Handles WebView navigation side effects for the Taldato site. onPageStarted and onPageFinished
 * toggle the shared loading flag. onPageFinished also passes an analytics task result into the
 * page and reacts to note and reserve/purchase completion URLs with event logging and an in-app
 * review request. For logged-out users on item pages, it records the item code in a capped viewing
 * history in shared preferences. shouldOverrideUrlLoading tests a fixed sequence of URL patterns
 * and schemes, sends login, mail, phone, app-intent, PayPay redirect and second-domain links to
 * other handlers, and otherwise falls back to the default behavior.
 */
package app.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.AuthStore
import app.model.LoginStatus
import app.model.PayPayPayment
import com.taldato.app.model.StoreReviewPreferences
import app.model.ViewedHistories
import app.model.ViewedHistory
import app.model.ViewedHistoryDateComparator
import com.taldato.app.model.WebTrackingEvent
import com.taldato.app.ui.features.webview.WebViewViewModel
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.URISyntaxException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.regex.Pattern

class TaldatoWebViewClient(
    private val loadingState: MutableState<Boolean>,
    private val analytics: FirebaseAnalytics,
    private val viewModel: WebViewViewModel,
    private val permissionChecker: j7.e_2,
    private val context: Context,
    private val activity: Activity,
    private val uiState: State<WebViewUiState>,
    private val loginLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        // Counterpart of onPageStarted; it is cleared first, so the indicator stops even if a
        // later step throws.
        loadingState.value = false

        // On success, the task's result is given to page scripts as window.appInstanceId; a failed
        // task leaves it unset.
        analytics.a().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                view?.evaluateJavascript("window.appInstanceId = '${task.result}';", null)
            }
        }

        url?.let { pageUrl ->
            val isLoaded = view?.progress == 100

            val trackingEvent = if (
                Pattern.compile("https://(.*)www.taldato.com/note/.*").matcher(pageUrl).matches()
            ) {
                WebTrackingEvent.Custom(WebTrackingEvent.Params.Note(pageUrl))
            } else if (
                Pattern.compile("https://(.*)www.taldato.com/(reserve|purchase)(/.+)?/completed.*")
                    .matcher(pageUrl)
                    .matches()
            ) {
                WebTrackingEvent.Completed
            } else {
                null
            }

            // isLoaded needs progress 100, so a finish callback that fires before a full load
            // skips the message; the message is also limited to Android 13 and above.
            if (trackingEvent is WebTrackingEvent.Completed) {
                // send the notification permission event once the completed page has loaded
                if (isLoaded && !permissionChecker.a() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    b6.h_2.m_3.b(context).j("notification_permission_message", null)
                }
            } else if (trackingEvent is WebTrackingEvent.Custom) {
                // Custom events are logged under their own name, with their params converted
                // through toMap.
                b6.h_2.m_3.b(context).j(trackingEvent.name, k6.a_2(trackingEvent.params.toMap()))
            }

            // This is the same completion pattern as above, checked again for the review prompt,
            // which also needs the page fully loaded.
            if (Pattern.compile("https://(.*)www.taldato.com/(reserve|purchase)(/.+)?/completed.*")
                    .matcher(pageUrl)
                    .matches() && isLoaded
            ) {
                val storeReviewPreferences = StoreReviewPreferences(context)
                // A missing value reads as 0, which is below 30, so a device that never stored one
                // requests the review flow.
                if (storeReviewPreferences.preferences.getInt("store_review_last_request_version", 0) < 30) {
                    val reviewManager = ReviewManagerFactory.create(context)
                    val request = reviewManager.requestReviewFlow()
                    // The flow request is asynchronous; the listener gets the manager, the
                    // activity and the preferences so it can continue once the request completes.
                    request.addOnCompleteListener(
                        StoreReviewRequestListener(reviewManager, activity, storeReviewPreferences)
                    )
                }
            }
        }

        url?.let { pageUrl ->
            val isLoaded = view?.progress == 100
            // viewing history is only saved while not logged in
            val isNotLoggedIn = uiState.value.loginStatus != LoginStatus.Login
            val isItemPage = Pattern.compile("https://(.*)www.taldato.com/item/.*").matcher(pageUrl).matches()

            // All three conditions must hold, so logged-in users and partial loads never touch the
            // stored history.
            if (isLoaded && isNotLoggedIn && isItemPage) {
                // Takes the first code in the URL, so .../item/ticket123/ gives ticket123; item
                // URLs with neither prefix save nothing.
                val matchResult = Regex("ticket[0-9]+|pln[0-9]+").find(pageUrl)
                if (matchResult != null) {
                    val code = matchResult.value
                    val preferences = context.getSharedPreferences(
                        context.packageName + "_preferences",
                        Context.MODE_PRIVATE
                    )
                    // Moshi with the Kotlin reflection adapter maps a JSON object holding a
                    // viewedHistories array to ViewedHistories.
                    val adapter = Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                        .adapter(ViewedHistories::class.java)
                    // Each entry stores local time to the second as text, with no time zone.
                    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
                    val date = LocalDateTime.now().format(formatter)
                    val newHistories = listOf(ViewedHistory(code, date))
                    // When nothing is saved yet, the default JSON decodes to an empty list.
                    val savedHistories = adapter.fromJson(
                        preferences.getString("viewing_history_preferences", "{\"viewedHistories\":[]}")
                    )
                    // Dropping the old entry for this code keeps codes unique, so revisiting an
                    // item moves it to the front instead of duplicating it.
                    val otherHistories = (savedHistories?.viewedHistories ?: emptyList())
                        .filter { history -> history.code != code }
                    // The fresh visit always comes first; the other entries are ordered by
                    // ViewedHistoryDateComparator.
                    val histories = newHistories + otherHistories.sortedWith(ViewedHistoryDateComparator())
                    val editor = preferences.edit()
                    // At most 40 entries are kept: with 40 stored and a new code, the last entry
                    // after sorting is dropped. apply writes in the background.
                    editor.putString("viewing_history_preferences", adapter.toJson(ViewedHistories(histories.take(40))))
                    editor.apply()
                }
            }
        }
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        // Basic認証
        "".takeIf(String::isNotEmpty)?.let { basicAuthPassword ->
            handler?.proceed("", basicAuthPassword)
        }
    }

    /**
     * Returning true stops the WebView from loading the URL. The branches below are tried in
     * order, and the first match decides.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request gives the text null, which matches no rule and reaches the default
        // handling.
        val url = request?.url.toString()
        val scheme = request?.url?.scheme

        Log.d(TAG, "request url: $url")

        // Links with the app scheme to the login path start the native login flow instead of
        // loading.
        if (Pattern.compile("taldato://(.*)www.taldato.com/login/.*").matcher(url).matches()) {
            loginLauncher.launch(
                AuthStore.requestBuilder.createLoginRequest(context)
            )
            return true
        }

        // Mail links go to a mail app; if none exists the error is only logged, and the URL is
        // still consumed.
        if (scheme == "mailto") {
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_SENDTO,
                        Uri.parse(url)
                    )
                )
            } catch (ex: ActivityNotFoundException) {
                Log.e(TAG, "Start mail intent failed. url: $url", ex)
            }
            return true
        }

        // Phone links get the same handling; they open the dialer without placing a call.
        if (scheme == "tel") {
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse(url)
                    )
                )
            } catch (ex: ActivityNotFoundException) {
                Log.e(TAG, "Start dial intent failed. url: $url", ex)
            }
            return true
        }

        // Store links are consumed without opening anything.
        if (scheme == "market") return true

        // Each parsed intent has its component cleared and BROWSABLE added, so it resolves only to
        // activities that accept browser launches.
        if (scheme == "intent" || scheme == "android-app") {
            val intent = try {
                Intent.parseUri(
                url,
                Intent.URI_INTENT_SCHEME
            ).apply {
                // keep only the whitelisted launch flags
                flags = flags and 0x3c083810

                // Demote Intent to BROWSABLE
                addCategory(Intent.CATEGORY_BROWSABLE)
                component = null

                // BROWSABLE should also be set on the selector intent, if any
                selector?.let {
                    it.addCategory(Intent.CATEGORY_BROWSABLE)
                    it.component = null
                }
            }
            } catch (ex: URISyntaxException) {
                Log.e(TAG, "Parse intent failed. url: $url", ex)
                // An intent URI that cannot be parsed is consumed instead of loading as a page.
                return true
            }

            Log.d(TAG, "Start intent: $intent")

            try {
                // Any launch failure, not only a missing app, is caught and reported to the user
                // with a long toast.
                context.startActivity(intent)
            } catch (ex: Exception) {
                Log.e(TAG, "Start intent failed. intent: $intent", ex)

                Toast.makeText(context, "アプリが起動できませんでした", Toast.LENGTH_LONG).show()
            }

            return true
        }

        // Member OAuth pages are replaced by the native login flow; if building the request
        // throws, returning false lets the WebView load the page itself.
        if (Pattern.compile("https://(.*)member.taldato.com/oauth2/v1/.*")
                .matcher(url)
                .matches()
        ) {
            try {
                loginLauncher.launch(
                    AuthStore.requestBuilder.createLoginRequest(context)
                )
            } catch (ex: Exception) {
                Log.e(TAG, "failed to create login request.", ex)

                return false
            }
            return true
        }

        if (Pattern.compile("https://(.*)www.taldato.com/asoviewapp/paypayRedirect/.*")
                .matcher(url)
                .matches()
        ) {
            // Builds a key-to-value map from query pairs made of word characters and hyphens. For
            // example, ?merchantPaymentId=m-1&type=ticket&ticketTypeCode=t9 gives three entries, a
            // value like a.b is cut to a, and a repeated key keeps its last value.
            val result = Regex("(?<=[?&])[\\w-]+=[\\w-]+").findAll(url)
                .map { match -> match.value.split("=") }
                .associate { (key, value) -> key to value }

            // If merchantPaymentId, type or the code is missing, or the type is unknown, the URL
            // is consumed without navigating.
            val merchantPaymentId = result["merchantPaymentId"] ?: return true
            val productType = when (result["type"] ?: return true) {
                "activity" -> PayPayPayment.ProductType.ActivityProduct
                "scheduled-ticket" -> PayPayPayment.ProductType.ScheduledTicketProduct
                "ticket" -> PayPayPayment.ProductType.TicketProduct
                else -> return true
            }

            val paypayPayment = PayPayPayment(
                channelCode = result["channelCode"],
                merchantPaymentId = merchantPaymentId,
                basicCode = result[
                    when (productType) {
                        PayPayPayment.ProductType.ActivityProduct -> "planCode"
                        PayPayPayment.ProductType.ScheduledTicketProduct,
                        PayPayPayment.ProductType.TicketProduct -> "ticketTypeCode"
                    }
                ] ?: return true,
                productType = productType,
                version = result["version"],
            )

            // The URL built from these fields loads in the same WebView.
            view?.loadUrl(paypayPayment.buildUrl())

            return true
        }

        // Matches the domain root, with or without a slash or query, and search pages other than
        // search/map: .../search/map? fails, while .../search/mapx passes.
        if (Pattern.compile("https://(.*)www.asoview.com(|\\?.*|/|/\\?.*|/search/(?!map(/|\\?|$))[^/].*)")
                .matcher(url)
                .matches()
        ) {
            // 条件に合致した場合は、taldato:// スキームに置き換えて Intent で開く
            val uri = Uri.parse(url.replace("https://", "taldato://"))
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK lets the activity start from a context that is not an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            return true
        }

        // Any other URL gets the base class behavior.
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Set when each page starts and cleared in onPageFinished.
        loadingState.value = true
    }

    private companion object {
        const val TAG = "WebViews"
    }
}
