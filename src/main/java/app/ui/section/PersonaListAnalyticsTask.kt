/*
 * Sends a view_item_list analytics event for one section, then records the section's category id
 * as viewed. Item ids are taken from the section's contents according to its subtype. Each id is
 * wrapped in a Bundle with its position and the section's category name and id. The target persona
 * and any member persona and city are added as further parameters.
 */
package app.ui.section

import android.os.Bundle
import app.analytics.AnalyticsParam
import app.analytics.AnalyticsValue
import app.analytics.logEvent
import com.taldato.asoviewapp.models.ListPersonasResponsePersona
import com.taldato.asoviewapp.models.Member
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.compose.runtime.MutableState
import app.ui.section.RecommendBaseSection as PersonaTabs

class PersonaListAnalyticsTask(
    private val state: PersonaTabSection<*>,
    private val analytics: FirebaseAnalytics,
    private val member: Member?,
    private val indexedPersona: Pair<Int, ListPersonasResponsePersona>,
    private val viewedCategories: MutableState<List<String>>,
) {
    fun run() {
        // With no else branch, this when compiles only if the four branches cover every subtype of
        // the section type. Leisure sections give no ids, so they log an empty items list and are
        // still marked viewed.
        val ids = when (state) {
            is PersonaTabs -> state.contents.map { it.baseCode }
            is LeisureListSection -> listOf()
            is PlanSectionContent -> state.contents.map { it.planCode }
            is CategorySection -> state.contents.map { it.planCode }
        }

        val items = ids.mapIndexed { index, id ->
            Bundle().apply {
                putString("item_id", id)
                // Positions are 1-based: the first id gets index 1.
                putInt("index", index + 1)
                putString("item_list_name", state.categoryName())
                putString("item_list_id", state.categoryId())
            }
        }

        analytics.logEvent(
            "view_item_list",
            buildList {
                add(AnalyticsParam.ITEMS to AnalyticsValue.ItemsValue(items))
                add(AnalyticsParam.TARGET_PERSONA to AnalyticsValue.IntValue(indexedPersona.second.name))
                // A null member adds neither persona nor city, and each is also skipped alone when
                // it is null.
                member?.let { member ->
                    member.persona?.let { persona ->
                        add(AnalyticsParam.PERSONA to AnalyticsValue.IntValue(persona.toInt()))
                    }
                    member.city?.let { city ->
                        add(AnalyticsParam.CITY_CODE to AnalyticsValue.StringValue(city))
                    }
                }
            },
        )

        viewedCategories.value = viewedCategories.value + state.categoryId()
    }
}
