/*
 * Builds Firebase Analytics events for filter picks, search result taps, list item taps and "see
 * more" taps, as extension functions on FirebaseAnalytics. Each function puts together an ordered
 * list of AnalyticsParam to AnalyticsValue pairs and passes it to logEvent, which writes the pairs
 * into a Bundle in list order. Member persona and city are added only when the member and that
 * field are non-null.
 */
package app.analytics

import android.os.Bundle
import app.analytics.AnalyticsParam.*
import app.analytics.AnalyticsValue.*
import app.calendar.SearchFilterType
import com.taldato.asoviewapp.apis.ApiTextUtils
import com.taldato.asoviewapp.models.Member
import com.google.firebase.analytics.FirebaseAnalytics

internal fun FirebaseAnalytics.logFilterSelect(
    filter: SearchFilterType,
    searchTerm: AnalyticsValue.StringValue
) {
    // This when is used as a value and has no else branch, so it must cover every
    // SearchFilterType; a new filter type will not compile until it is given a label here.
    val contentType = when (filter) {
        SearchFilterType.DESTINATION -> DestinationSelectLabel()
        SearchFilterType.CATEGORY -> CategorySelectLabel()
        SearchFilterType.DATE -> DateSelectLabel()
        SearchFilterType.SORT -> StringValue("")
    }
    logEvent("select_content", listOf(
        CONTENT_TYPE to StringValue(contentType.value),
        CONTENT_ID to StringValue(searchTerm.value),
    ))
}

/**
 * The same code is logged twice, first as CONTENT_ID and last as TARGET_PERSONA, with persona and
 * city in between only when present.
 */
internal fun FirebaseAnalytics.logSearchResultSelect(member: Member?, code: Int) {
    val params = mutableListOf(
        CONTENT_ID to IntValue(code),
        CONTENT_TYPE to PersonaTabLabel(),
    )
    member?.persona?.let {
        params.add(PERSONA to IntValue(it.toInt()))
    }
    member?.city?.let {
        params.add(CITY_CODE to StringValue(it))
    }
    params.add(TARGET_PERSONA to IntValue(code))

    logEvent("select_content", params)
}

internal fun FirebaseAnalytics.logSelectItem(
    code: String,
    index: Int,
    categoryTitle: String,
    categoryId: String? = null,
    member: Member? = null,
    targetPersona: Int,
    searchTerm: String? = null,
)
{
    // ITEMS holds a list with one item Bundle; the keys inside that Bundle are written directly
    // and do not pass through logEvent.
    val params = mutableListOf<Pair<AnalyticsParam, AnalyticsValue>>(
        ITEMS to ItemsValue(
            Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, code)
                // The index is shifted to count from one, so a zero-based position of 0 is logged
                // as 1 and 4 as 5.
                putInt("index", index + 1)
                putString(ITEM_LIST_NAME.label, categoryTitle)
                categoryId?.let { putString(ITEM_LIST_ID.label, it) }
            }.let { listOf(it) }
        )
    )

    member?.persona?.let {
        params.add(PERSONA to IntValue(it.toInt()))
    }

    member?.city?.let {
        params.add(CITY_CODE to StringValue(it))
    }

    params.add(TARGET_PERSONA to IntValue(targetPersona))

    searchTerm?.let {
        params.add(SEARCH_TERM to StringValue(it))
    }

    logEvent("select_item", params)
}

/**
 * CONTENT_ID is the text that ApiTextUtils.locationErrorMessage returns for the given status.
 */
internal fun FirebaseAnalytics.logSeeMoreSelect(status: Int) {
    logEvent("select_content", listOf(
        CONTENT_TYPE to LocationSettingLabel(),
        CONTENT_ID to StringValue(ApiTextUtils.locationErrorMessage(status)),
    ))
}

/**
 * The caller chooses the content type, and the content id is always the SeeMoreLabel text.
 */
internal fun FirebaseAnalytics.logSelectContentType(value: AnalyticsValue) {
    logEvent("select_content", listOf(
        CONTENT_TYPE to value,
        CONTENT_ID to SeeMoreLabel(),
    ))
}

internal fun FirebaseAnalytics.logSelectItemInCategory(
    code: String,
    index: Int,
    categoryTitle: String,
    categoryId: String,
    member: Member?,
    targetPersona: Int
) {
    // No searchTerm is passed, so category selections never get a SEARCH_TERM parameter.
    logSelectItem(
        code = code,
        index = index,
        categoryTitle = categoryTitle,
        categoryId = categoryId,
        member = member,
        targetPersona = targetPersona,
    )
}
