/*
 * Invoking this object logs a select_content analytics event, hides the soft keyboard, and then
 * sets the shared visibility flag to true.
 */
package app.ui.section

import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.analytics.AnalyticsParam
import app.analytics.AnalyticsValue
import app.analytics.logEvent
import com.google.firebase.analytics.FirebaseAnalytics

@OptIn(ExperimentalComposeUiApi::class)
class SelectContentAction(
    private val analytics: FirebaseAnalytics,
    private val keyboardController: SoftwareKeyboardController?,
    private val visibleState: MutableState<Boolean>
) {
    operator fun invoke() {
        // The event is logged with the search-history label as its content type and a fixed string
        // literal as its content id.
        analytics.logEvent(
            "select_content", listOf(
                AnalyticsParam.CONTENT_TYPE to AnalyticsValue.SearchHistoryLabel(),
                AnalyticsParam.CONTENT_ID to AnalyticsValue.StringValue("もっと見る")
            )
        )
        // When no keyboard controller is available, hiding is skipped but the flag is still set.
        // Writing the MutableState recomposes everything that reads it.
        keyboardController?.hide()
        visibleState.value = true
    }
}
