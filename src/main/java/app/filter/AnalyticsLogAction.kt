/*
 * Click handler that first runs the wrapped callback and then logs a filter-select event to
 * Firebase Analytics, with the given filter and a ResetLabel search term.
 */
package app.filter

import app.analytics.ResetLabel
import app.analytics.logFilterSelect
import app.calendar.SearchFilterType
import com.google.firebase.analytics.FirebaseAnalytics

internal class AnalyticsLogAction(
    private val callback: () -> Unit,
    private val analytics: FirebaseAnalytics,
    private val state: SearchFilterType
) : () -> Unit {
    override operator fun invoke() {
        callback()
        analytics.logFilterSelect(
            filter = state,
            searchTerm = ResetLabel()
        )
    }
}
