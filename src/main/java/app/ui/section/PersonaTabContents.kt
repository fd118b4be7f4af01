/*
 * Builds one persona tab as a vertical list of sections and sends analytics for what the user
 * sees, taps and marks as a favourite. PersonaTabContents turns its ui state into an ordered list
 * of section objects and draws each one with ContentList or LeisureList. It also watches the
 * scroll state to tell the caller which kind of section has reached the bottom, and whether the
 * announcement should show. ContentList draws a titled horizontal row of TabPlanFormat cards made
 * from plans or bases. Plan impressions, plan taps and favourite toggles go through
 * logSectionItem, carrying the section's id and name, the member's persona and city, and the tab's
 * persona.
 */
package app.ui.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsParam
import app.analytics.AnalyticsValue
import app.analytics.logEvent
import app.analytics.rememberAnalytics
import app.ui.navigation.LocalMember
import com.taldato.app.R
import com.taldato.asoviewapp.models.ListPersonasResponsePersona
import com.taldato.asoviewapp.models.ListRankingLeisuresResponseLeisure
import app.ui.section.RecommendBaseSection as PersonaTabs
import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.calendar.checkMoreButton
import app.model.RecommendBase
import app.model.RecommendPlan
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.firebase.analytics.FirebaseAnalytics
import com.taldato.app.ui.features.theme.CorporateColor
import com.taldato.app.ui.features.theme.LabelColor

/**
 * Draws the tab for indexWithPersona, where first is the tab's position and second is its persona.
 * The section order is fixed: leisure ranking, location ranking, recommend categories, viewed
 * history, favourites, repeatable plans, then base areas. An empty group adds no section. The
 * scroll effects use this order, because the type of the last section decides which callback
 * fires.
 */
@Composable
fun PersonaTabContents(
    indexWithPersona: Pair<Int, ListPersonasResponsePersona>,
    uiState: PersonaTabContentsUiState,
    favorites: Map<String, Boolean>,
    onClickPlan: (String) -> Unit,
    onClickBase: (String) -> Unit,
    onClickCategory: (ListRankingLeisuresResponseLeisure) -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
    onClickReadMoreViewedHistory: () -> Unit,
    onClickReadMoreFavorite: () -> Unit,
    onReachedAreaBaseLastIndex: (Int, ListPersonasResponsePersona) -> Unit,
    onChangeAnnouncementShowing: (Boolean) -> Unit,
    onFirstViewShown: (Int, ListPersonasResponsePersona) -> Unit,
    onPersonalInfoShown: (Int, ListPersonasResponsePersona) -> Unit,
    modifier: Modifier,
) {
    // Rebuilt from the current uiState on every recomposition and copied into items at the end, so
    // sections never carry over between compositions.
    val sections = ArrayList<PersonaTabSection<*>>()
    // Kept in remembered state so the snapshotFlow blocks in the LaunchedEffects, which are keyed
    // only on listState, read the latest section list rather than the one from their first launch.
    val items =remember { mutableStateOf<List<PersonaTabSection<*>>>(emptyList()) }
    val member = LocalMember.current
    val analytics = rememberAnalytics()
    // Ids of plan and category sections that have been laid out at least once. A card in such a
    // section is built with shownBefore set, so its image skips the crossfade when the card is
    // composed again.
    val viewedCategories = remember { mutableStateOf<List<String>>(emptyList()) }

    // Clicking a leisure first logs a select_content event and only then hands the leisure to
    // onClickCategory.
    if (uiState.leisuresRanking.leisureCategories.isNotEmpty()) {
        sections += LeisureListSection(
            contents = uiState.leisuresRanking.leisureCategories,
            onLeisureClick = { leisure ->
                // 分析イベント送信
                val contentId = leisure.name
                analytics.logEvent(
                    event = "select_content",
                    params = buildList {
                        add(AnalyticsParam.CONTENT_ID to AnalyticsValue.StringValue(contentId))
                        add(AnalyticsParam.CONTENT_TYPE to AnalyticsValue.CategoryRankingLabel())
                        // Persona and city are added only when a member is present and has them,
                        // so a guest's event holds just the content id, the content type and the
                        // target persona.
                        member?.persona?.let {
                            add(AnalyticsParam.PERSONA to AnalyticsValue.IntValue(it))
                        }
                        member?.city?.let {
                            add(AnalyticsParam.CITY_CODE to AnalyticsValue.StringValue(it))
                        }
                        add(AnalyticsParam.TARGET_PERSONA to AnalyticsValue.IntValue(indexWithPersona.second.name))
                    }
                )
                onClickCategory(leisure)
            },
            modifier = modifier,
        )
    }

    // Location ranking gets a fixed analytics id and name, while the recommend categories below
    // take theirs from each category's kind.
    if (uiState.locationRankingPlans.isNotEmpty()) {
        sections += CategorySection(
            contents = uiState.locationRankingPlans,
            title = stringResource(R.string.location_ranking_label),
            favorites = favorites,
            onClickPlan = onClickPlan,
            onChangeFavorite = onChangeFavorite,
            modifier = modifier,
            categoryIdAnalytics = "around_popular",
            categoryNameAnalytics = "現在地周辺で人気",
            itemCount = indexWithPersona.second.name,
        )
    }

    // A separate CategorySection is added for each recommend category that has plans, in the order
    // of uiState.recommendList.
    uiState.recommendList.forEach { category ->
        if (category.list.isNotEmpty()) {
            sections += CategorySection(
                contents = category.list,
                title = category.category.displayName,
                favorites = favorites,
                onClickPlan = onClickPlan,
                onChangeFavorite = onChangeFavorite,
                modifier = modifier,
                categoryIdAnalytics = category.category.name,
                categoryNameAnalytics = category.category.displayName,
                itemCount = indexWithPersona.second.name,
            )
        }
    }

    // Shows at most the first ten viewed plans. For example, 14 viewed plans give 10 cards with
    // collapsible set, which makes ContentList put a read-more button after the tenth card;
    // exactly 10 plans give no button.
    if (uiState.viewedHistory.isNotEmpty()) {
        sections += PlanSectionContent(
            contents = uiState.viewedHistory.take(10),
            title = stringResource(R.string.viewed_history_label),
            favorites = favorites,
            collapsible = uiState.viewedHistory.size > 10,
            onClickPlan = onClickPlan,
            onChangeFavorite = onChangeFavorite,
            onClickReadMore = onClickReadMoreViewedHistory,
            modifier = modifier,
            categoryIdAnalytics = "viewed_history",
            categoryNameAnalytics = "閲覧履歴",
            displayCount = indexWithPersona.second.name,
        )
    }

    // Uses the same ten-card cut and read-more rule as viewed history, with favourites as the data
    // and onClickReadMoreFavorite as the read-more action.
    if (uiState.favorite.isNotEmpty()) {
        sections += PlanSectionContent(
            contents = uiState.favorite.take(10),
            title = stringResource(R.string.favorite_label),
            favorites = favorites,
            collapsible = uiState.favorite.size > 10,
            onClickPlan = onClickPlan,
            onChangeFavorite = onChangeFavorite,
            onClickReadMore = onClickReadMoreFavorite,
            modifier = modifier,
            categoryIdAnalytics = "favorite",
            categoryNameAnalytics = "お気に入り",
            displayCount = indexWithPersona.second.name,
        )
    }

    // Repeatable plans are shown in full and are never collapsible, so their read-more action is
    // never shown.
    if (uiState.repeatable.isNotEmpty()) {
        sections += PlanSectionContent(
            contents = uiState.repeatable,
            title = stringResource(R.string.repeatable_label),
            favorites = favorites,
            collapsible = false,
            onClickPlan = onClickPlan,
            onChangeFavorite = onChangeFavorite,
            onClickReadMore = onClickReadMoreViewedHistory,
            modifier = modifier,
            categoryIdAnalytics = "repeat",
            categoryNameAnalytics = "もう一度行く",
            displayCount = indexWithPersona.second.name,
        )
    }

    // Empty base areas are filtered out before indexing, so showRecommendTitle goes to the first
    // base area that has bases, even when earlier ones are empty.
    uiState.baseArea
        .filter { it.baseList.isNotEmpty() }
        .forEachIndexed { i, baseArea ->
            sections += PersonaTabs(
                contents = baseArea.baseList,
                showRecommendTitle = i == 0,
                title = baseArea.kind.displayName,
                onClickBase = onClickBase,
                modifier = modifier,
                categoryIdAnalytics = baseArea.kind.name,
                categoryNameAnalytics = baseArea.kind.displayName,
                index = indexWithPersona.second.name
            )
        }

    // Publishing the list into state is what lets the scroll flows and the LazyColumn below see
    // this composition's sections.
    items.value = sections.toList()

    val listState = rememberLazyListState()
    // Wrapped so the long-lived flows read the current shown-flags instead of the uiState captured
    // when they started.
    val latestUiState = rememberUpdatedState(uiState)

    // snapshotFlow emits only when the condition changes, so onFirstViewShown fires on each switch
    // to true while the last section is a CategorySection and the first view is not yet marked
    // shown.
    LaunchedEffect(listState) {
        snapshotFlow {
            // The last laid-out index is looked up in items. With no items, totalItemsCount is 0,
            // the lookup at index -1 gives null, and the condition is false.
            listState.isLastItemVisible &&
                !latestUiState.value.isFirstViewShownMap &&
                items.value.getOrNull(listState.layoutInfo.totalItemsCount - 1) is CategorySection
        }.collect { if (it) onFirstViewShown(indexWithPersona.first, indexWithPersona.second) }
    }

    // Same pattern as above, but it fires onPersonalInfoShown when the last section is a
    // PlanSectionContent and the personal info is not yet marked shown.
    LaunchedEffect(listState) {
        snapshotFlow {
            listState.isLastItemVisible &&
                !latestUiState.value.isPersonalInfoShownMap &&
                items.value.getOrNull(listState.layoutInfo.totalItemsCount - 1) is PlanSectionContent
        }.collect { if (it) onPersonalInfoShown(indexWithPersona.first, indexWithPersona.second) }
    }

    // This check has no shown-flag, so onReachedAreaBaseLastIndex fires every time the list ends
    // on a visible base-area section after not doing so.
    LaunchedEffect(listState) {
        snapshotFlow {
            listState.isLastItemVisible &&
                items.value.getOrNull(listState.layoutInfo.totalItemsCount - 1) is PersonaTabs
        }.collect { if (it) onReachedAreaBaseLastIndex(indexWithPersona.first, indexWithPersona.second) }
    }

    // The announcement shows only on the tab at position 0, and only while the first visible item
    // is the first section; scrolling past it on that tab, or being on any other tab, hides it.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }
            .collect { onChangeAnnouncementShowing(indexWithPersona.first == 0 && it == 0) }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
    ) {
        // The items have no keys, so they are matched by position; contentType groups them by
        // section class so that composition can be reused between sections of the same kind.
        items(
            items = items.value.toList(),
            contentType = { item -> item::class }
        ) { item ->
            when (item) {
                is PersonaTabs -> ContentList(
                    title = item.title,
                    modifier = Modifier,
                    contents = item.contents.map {
                        // Base sections only read viewedCategories. Unlike the plan and category
                        // sections below, they never add their own id, so their cards keep the
                        // crossfade unless the same id was added elsewhere.
                        it.toTabPlanFormat(
                            viewedCategories.value.contains(item.categoryIdAnalytics)
                        )
                    },
                    favorites = null,
                    baseList = true,
                    onClickArea = item.onClickBase,
                    showRecommend = item.showRecommendTitle,
                    onItemImpression = { id, pos ->
                        // 基地スクロール表示
                        logScrollImpression(
                            analytics,
                            categoryId = item.categoryIdAnalytics,
                            categoryName = item.categoryNameAnalytics,
                            id = id,
                            position = pos,
                            persona = member?.persona,
                            cityCode = member?.city,
                            targetPersona = indexWithPersona.second.name
                        )
                    }
                )
                is PlanSectionContent -> {
                    // Sections are only built from non-empty lists, so this check only matters if
                    // a PlanSectionContent with no contents is ever created.
                    if (item.contents.isNotEmpty()) {
                        ContentList(
                            title = item.title,
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .onGloballyPositioned {
                                    // The id is added only once. Skipping it when it is already
                                    // present avoids writing new state on every layout pass, which
                                    // would trigger another recomposition each time.
                                    if (viewedCategories.value.contains(item.categoryIdAnalytics)) {
                                    } else {
                                        viewedCategories.value =
                                            viewedCategories.value + item.categoryIdAnalytics
                                    }
                                },
                            contents = item.contents.map {
                                it.toTabPlanFormat(
                                    viewedCategories.value.contains(item.categoryIdAnalytics)
                                )
                            },
                            favorites = item.favorites,
                            onClickFavorite = item.onChangeFavorite,
                            onClickFavoriteAnalytics = { id ->
                                logFavoriteEvent(
                                    analytics,
                                    categoryId = item.categoryIdAnalytics,
                                    categoryName = item.categoryNameAnalytics,
                                    contentId = id,
                                    persona = member?.persona,
                                    cityCode = member?.city,
                                    targetPersona = indexWithPersona.second.name
                                )
                            },
                            onItemImpression = { id, pos ->
                                // プランスクロール表示
                                logScrollImpression(
                                    analytics,
                                    categoryId = item.categoryIdAnalytics,
                                    categoryName = item.categoryNameAnalytics,
                                    id = id,
                                    position = pos,
                                    persona = member?.persona,
                                    cityCode = member?.city,
                                    targetPersona = indexWithPersona.second.name
                                )
                            },
                            collapsible = item.collapsible,
                            onClickPlan = { id ->
                                // タップ計測
                                logTapEvent(
                                    analytics,
                                    categoryId = item.categoryIdAnalytics,
                                    categoryName = item.categoryNameAnalytics,
                                    id = id,
                                    persona = member?.persona,
                                    cityCode = member?.city,
                                    targetPersona = indexWithPersona.second.name
                                )
                                item.onClickPlan(id)
                            },
                            onClickReadMore = item.onClickReadMore,
                        )
                    }
                }

                is CategorySection -> {
                    // Same card row as the plan sections, with the same viewed-id marking and
                    // analytics, but with no read-more option, so ContentList's collapsible stays
                    // false.
                    ContentList(
                        title = item.title,
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .onGloballyPositioned {
                                if (viewedCategories.value.contains(item.categoryIdAnalytics)) {
                                } else {
                                    viewedCategories.value =
                                        viewedCategories.value + item.categoryIdAnalytics
                                }
                            },
                        contents = item.contents.map {
                            it.toTabPlanFormat(
                                viewedCategories.value.contains(item.categoryIdAnalytics)
                            )
                        },
                        favorites = item.favorites,
                        onClickFavorite = item.onChangeFavorite,
                        onClickFavoriteAnalytics = { id ->
                            logFavoriteEvent(
                                analytics,
                                categoryId = item.categoryIdAnalytics,
                                categoryName = item.categoryNameAnalytics,
                                contentId = id,
                                persona = member?.persona,
                                cityCode = member?.city,
                                targetPersona = indexWithPersona.second.name
                            )
                        },
                        onItemImpression = { id, pos ->
                            // プランスクロール表示
                            logScrollImpression(
                                analytics,
                                categoryId = item.categoryIdAnalytics,
                                categoryName = item.categoryNameAnalytics,
                                id = id,
                                position = pos,
                                persona = member?.persona,
                                cityCode = member?.city,
                                targetPersona = indexWithPersona.second.name
                            )
                        },
                        onClickPlan = { id ->
                            // タップ計測
                            logTapEvent(
                                analytics,
                                categoryId = item.categoryIdAnalytics,
                                categoryName = item.categoryNameAnalytics,
                                id = id,
                                persona = member?.persona,
                                cityCode = member?.city,
                                targetPersona = indexWithPersona.second.name
                            )
                            item.onClickPlan(id)
                        },
                    )
                }
                is LeisureListSection -> {
                    // The leisure ranking uses its own LeisureList, and its clicks are logged in
                    // the lambda set when the section is built rather than here.
                    Column(Modifier.padding(vertical = 6.dp)) {
                        LeisureList(
                            leisureList = item.contents,
                            onClick = item.onLeisureClick,
                            modifier = Modifier
                        )
                    }
                }
            }
        }
    }
}

/**
 * Loading view for a tab: a loading row above a plan list preview, with fixed 24 dp gaps above and
 * between them, and no state or callbacks.
 */
@Composable
fun PersonaTabPlaceholder() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        LoadingRow()
        Spacer(modifier = Modifier.height(24.dp))
        PlanListPreview()
    }
}

// The ranking kind and plans of a recommend list, under the names the tab contents use.
private val HorizontalScrollPlanUiState.category get() = kind
private val HorizontalScrollPlanUiState.list get() = planList

/**
 * One card of a ContentList, from a plan or a base. shownBefore is set once the card's section has
 * been laid out; its image then appears at once instead of fading in again.
 */
private class TabPlanFormat(
    val code: String,
    val name: String,
    val subtitle: String,
    val imageUrl: String,
    val isFavorite: Boolean,
    val shownBefore: Boolean,
)

/**
 * A plan card uses the plan's base name as its subtitle and keeps the plan's own favourite flag.
 */
private fun RecommendPlan.toTabPlanFormat(shownBefore: Boolean) =
    TabPlanFormat(planCode, planName, baseName, imageUrl, isFavorite, shownBefore)

/**
 * A base card uses the base's location as its subtitle, and its favourite flag is always false;
 * ContentList shows no toggle for base rows anyway.
 */
private fun RecommendBase.toTabPlanFormat(shownBefore: Boolean) =
    TabPlanFormat(baseCode, baseName, location, imageUrl, false, shownBefore)

/**
 * A titled horizontal row of cards. A base list opens a card with onClickArea and has no favourite
 * toggles (favorites is null); a plan list opens it with onClickPlan, toggles favourites and, when
 * collapsible, ends its first ten cards with a read-more button. Each card reports its impression
 * when it enters the row.
 */
@Composable
private fun ContentList(
    title: String,
    modifier: Modifier,
    contents: List<TabPlanFormat>,
    favorites: Map<String, Boolean>?,
    onItemImpression: (String, Int) -> Unit,
    baseList: Boolean = false,
    onClickArea: (String) -> Unit = {},
    showRecommend: Boolean = false,
    onClickFavorite: (String, Boolean) -> Unit = { _, _ -> },
    onClickFavoriteAnalytics: (String) -> Unit = {},
    collapsible: Boolean = false,
    onClickPlan: (String) -> Unit = {},
    onClickReadMore: () -> Unit = {},
) {
    Column(modifier) {
        // Only the first base-area section passes showRecommend, so the area-ranking heading
        // appears once, above the first base row.
        if (showRecommend) {
            Text(stringResource(R.string.recommend_area_ranking), Modifier.padding(24.dp), fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        Text(title, Modifier.padding(horizontal = 24.dp, vertical = 12.dp), fontSize = 17.sp, fontWeight = FontWeight.Bold)
        LazyRow(
            contentPadding = PaddingValues(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The LaunchedEffect keyed on card.code logs the impression with the card's 0-based
            // index when the card enters composition. It logs again each time the row composes the
            // card afresh, for example after the card scrolls out and back in.
            itemsIndexed(contents) { index, card ->
                LaunchedEffect(card.code) { onItemImpression(card.code, index) }
                Column(
                    Modifier
                        .width(if (baseList) 264.dp else 154.dp)
                        .clickable { if (baseList) onClickArea(card.code) else onClickPlan(card.code) },
                ) {
                    Box {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current).data(card.imageUrl).crossfade(!card.shownBefore).build(),
                            contentDescription = card.name,
                            modifier = Modifier.fillMaxWidth().height(if (baseList) 176.dp else 104.dp).clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Crop,
                        )
                        // Base rows pass null and get no favourite toggle; plan and category rows
                        // always pass a map, even an empty one.
                        if (favorites != null) {
                            // An entry in the shared favorites map wins over the card's own flag,
                            // so a toggle shows at once before the plan data reloads. With no
                            // entry, for example on first load, the card's flag is used.
                            val isFavorite = favorites[card.code] ?: card.isFavorite
                            // On a toggle, the analytics event is sent first and then the change
                            // is handed to onClickFavorite. The same add_to_wishlist event is
                            // logged whether the favourite is being set or cleared.
                            IconToggleButton(
                                checked = isFavorite,
                                onCheckedChange = {
                                    onClickFavoriteAnalytics(card.code)
                                    onClickFavorite(card.code, it)
                                },
                                modifier = Modifier.align(Alignment.TopEnd),
                            ) {
                                Icon(
                                    painterResource(R.drawable.ic_outline_favorite_normal),
                                    contentDescription = null,
                                    tint = if (isFavorite) CorporateColor.light else Color.White,
                                )
                            }
                        }
                    }
                    Text(card.name, Modifier.padding(top = 8.dp), fontSize = 15.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                    Text(card.subtitle, fontSize = 12.sp, color = LabelColor.Light.secondary, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                // Index 9 is the tenth card. With the ten-card cut in PersonaTabContents, this
                // places the read-more button right after the last card when more plans exist.
                if (collapsible && index == 9) {
                    Spacer(Modifier.width(16.dp))
                    checkMoreButton(onClickReadMore)
                }
            }
        }
        // Fixed bottom gap, so every section ends 24 dp above the next one.
        Spacer(Modifier.height(24.dp))
    }
}

// Section analytics: the item with its list's name and id, the member's persona and city when
// known, and the tab's persona. A scroll impression also sends the item's 1-based position.
private fun logSectionItem(
    analytics: FirebaseAnalytics,
    event: String,
    categoryId: String,
    categoryName: String,
    id: String,
    position: Int?,
    persona: Int?,
    cityCode: String?,
    targetPersona: Int,
) {
    // The item goes into its own Bundle and is sent as a one-element ITEMS list, which is the
    // item-list form that FirebaseAnalytics events such as view_item_list and select_item use.
    val item = Bundle().apply {
        putString(FirebaseAnalytics.Param.ITEM_ID, id)
        // The position is sent as 1-based: the first card, at index 0, is logged as 1. Taps and
        // favourites pass null, so they send no index.
        position?.let { putInt("index", it + 1) }
        putString(AnalyticsParam.ITEM_LIST_NAME.label, categoryName)
        putString(AnalyticsParam.ITEM_LIST_ID.label, categoryId)
    }
    analytics.logEvent(event, buildList<Pair<AnalyticsParam, AnalyticsValue>> {
        add(AnalyticsParam.ITEMS to AnalyticsValue.ItemsValue(listOf(item)))
        // As with the leisure click, persona and city are sent only when known, while the target
        // persona from the tab is always sent.
        persona?.let { add(AnalyticsParam.PERSONA to AnalyticsValue.IntValue(it)) }
        cityCode?.let { add(AnalyticsParam.CITY_CODE to AnalyticsValue.StringValue(it)) }
        add(AnalyticsParam.TARGET_PERSONA to AnalyticsValue.IntValue(targetPersona))
    })
}

/**
 * Scroll impression: sends view_item_list with the card's 0-based position, which logSectionItem
 * turns into a 1-based index.
 */
private fun logScrollImpression(analytics: FirebaseAnalytics, categoryId: String, categoryName: String, id: String, position: Int, persona: Int?, cityCode: String?, targetPersona: Int) =
    logSectionItem(analytics, "view_item_list", categoryId, categoryName, id, position, persona, cityCode, targetPersona)

/**
 * Plan tap: sends select_item with no position, before the caller's onClickPlan runs.
 */
private fun logTapEvent(analytics: FirebaseAnalytics, categoryId: String, categoryName: String, id: String, persona: Int?, cityCode: String?, targetPersona: Int) =
    logSectionItem(analytics, "select_item", categoryId, categoryName, id, null, persona, cityCode, targetPersona)

/**
 * Favourite toggle: sends add_to_wishlist with no position, for both setting and clearing a
 * favourite.
 */
private fun logFavoriteEvent(analytics: FirebaseAnalytics, categoryId: String, categoryName: String, contentId: String, persona: Int?, cityCode: String?, targetPersona: Int) =
    logSectionItem(analytics, "add_to_wishlist", categoryId, categoryName, contentId, null, persona, cityCode, targetPersona)
