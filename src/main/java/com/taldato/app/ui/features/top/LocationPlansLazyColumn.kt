/*
 * Fills a lazy column for the selected location tag. Each distinct location gets a sticky header,
 * its plan rows and an explore row, and one trailing item after all of them can ask for the next
 * page. When the tag has no locations yet or a refresh is running, the dummy locations are drawn
 * instead and the loading flag is set, so headers and plan rows show their loading form. The
 * instance serves as the list's content lambda, so invoke runs each time the list content is
 * built.
 */
package com.taldato.app.ui.features.top

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope

import com.taldato.app.model.Location
import com.taldato.app.model.LocationTag
import com.taldato.app.model.LoginStatus
import com.taldato.app.model.Page

class LocationPlansLazyColumn(
    private val locationTags: List<LocationTag>,
    private val page: Page,
    private val refreshing: Boolean,
    private val dummyLocations: List<Location>,
    private val onClickPlan: (String) -> Unit,
    private val favorites: Map<String, Boolean>,
    private val loginStatus: LoginStatus,
    private val onChangeFavorite: (String, Boolean) -> Unit,
    private val onClickLocation: (String) -> Unit,
    private val loadNextLocationPlans: (Int, String) -> Unit
) : (LazyListScope) -> Unit {

    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyColumn: LazyListScope) {
        // page.pageIndex must be a valid index into locationTags or this throws, and
        // NextPageLoader and NextPageRequest read the same index.
        val locationTag = locationTags[page.pageIndex]
        val isLoading = locationTag.locations.isEmpty() || refreshing

        val locations = if (isLoading)
            dummyLocations
        else
            locationTag.locations

        // Merge repeated items
        val itemMap = mutableMapOf<String, Location>()
        // Keyed by name, a later location replaces an earlier one with the same name but keeps the
        // position where that name first appeared, e.g. A, B, A' yields A', B.
        locations.forEach {
            itemMap[it.locationName] = it
        }

        // Every plan row gets a null content type, so plan rows carry no distinct type.
        val contentType = NullContentType
        itemMap.values.forEach { location ->
            lazyColumn.stickyHeader {
                LocationPlansStickyHeader(location, isLoading)
            }

            val plans = location.plans
            // With key = null, plan rows are keyed by position, and each row composes a new
            // PlanItemContent over the same plans list.
            lazyColumn.items(
                count = plans.size,
                key = null,
                contentType = ContentTypeLookup(contentType, plans),
                itemContent = { index ->
                    with(
                        PlanItemContent(
                            plans,
                            onClickPlan,
                            isLoading,
                            favorites,
                            loginStatus,
                            onChangeFavorite
                        )
                    ) {
                        Content(index)
                    }
                }
            )

            lazyColumn.item {
                with(LocationExploreItem(location, onClickLocation)) {
                    Content()
                }
            }
        }

        // This is added once after all locations, so as the last item it is only composed when the
        // list is scrolled near its end.
        lazyColumn.item {
            with(NextPageLoader(locationTags, page, loadNextLocationPlans)) {
                Content()
            }
        }
    }
}
