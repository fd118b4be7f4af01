/*
 * Renders one persona tab section of a lazy list by index. The first time a section with a
 * non-empty category id is shown, it launches a view_item_list log for it.
 * PersonaListAnalyticsTask appends that id to the shared viewedCategories state. The next
 * recomposition then fails the check here, so the log is not repeated.
 */
package app.ui.section

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.taldato.asoviewapp.models.Member
import com.google.firebase.analytics.FirebaseAnalytics

internal class PersonaItemsRenderer(
    private val items: List<PersonaTabSection<*>>,
    private val viewedCategories: MutableState<List<String>>,
    private val analytics: FirebaseAnalytics,
    private val member: Member?,
    private val indexedPersona: IndexWithPersona,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        item.content()()
        if (item.categoryId().isNotEmpty() &&
            !viewedCategories.value.contains(item.categoryId())
        ) {
            // Keyed on the category id, so the effect restarts only if a different category fills
            // this slot.
            LaunchedEffect(item.categoryId()) {
                PersonaListAnalyticsTask(
                    state = item,
                    analytics = analytics,
                    member = member,
                    indexedPersona = indexedPersona,
                    viewedCategories = viewedCategories,
                ).run()
            }
        }
    }
}
