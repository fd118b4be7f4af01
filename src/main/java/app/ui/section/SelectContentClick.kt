/*
 * Click handler that logs a select_content analytics event with a fixed content type and id. It
 * then hides the software keyboard and sets the shared state to true.
 */
package app.ui.section

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.analytics.AnalyticsParam
import app.analytics.AnalyticsValue
import app.analytics.logEvent
import com.google.firebase.analytics.FirebaseAnalytics

internal class SelectContentClick(
    private val analytics: FirebaseAnalytics,
    private val onSelected: SoftwareKeyboardController?,
    private val selectedState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        analytics.logEvent(
            "select_content",
            listOf(
                AnalyticsParam.CONTENT_TYPE to AnalyticsValue.PopularKeywordLabel(),
                AnalyticsParam.CONTENT_ID to AnalyticsValue.StringValue("もっと見る"),
            ),
        )

        // A null controller skips hiding, but the state is still set, so composables reading it
        // recompose.
        onSelected?.hide()
        selectedState.value = true
    }
}
