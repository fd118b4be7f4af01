/*
 * Compose screens for the three search inputs: destination, date and people. Each screen keeps
 * only local UI state: the query text, expanded tree nodes, counters and the drop-down choice. It
 * reports picks to the caller only through its callback parameters. The destination screen shows a
 * suggestion list while the query text is non-empty and a sectioned browse list otherwise. The
 * date screen lists quick choices above six month grids, and the people screen holds its counts
 * locally until the search button hands them on. Each screen then records a screen view with
 * TrackScreenView.
 */
package com.taldato.app.ui.features.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar.MonthGrid
import app.model.Month2
import com.taldato.app.R
import com.taldato.app.model.ExperienceDate
import com.taldato.app.model.ListItem
import com.taldato.app.model.PopularItem
import com.taldato.app.model.SearchCondition
import com.taldato.app.model.SearchedCondition
import com.taldato.app.model.SearchedConditionHistory
import com.taldato.app.model.SuggestKeyword
import com.taldato.app.model.SuggestKeywordType
import com.taldato.app.ui.components.BlackButton
import com.taldato.app.ui.components.Counter
import com.taldato.app.ui.components.PopularItemList
import com.taldato.app.ui.features.theme.DefaultSystem
import com.taldato.app.ui.features.theme.LabelColor
import com.taldato.app.ui.util.TrackScreen
import com.taldato.app.ui.util.TrackScreenView
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The destination input: a keyword field with suggestions, then (while the field is empty)
 * current location, map, search history, popular places and leisures and the trees of the faceted
 * navigation. DestinationLocation shows only the place parts, DestinationLeisure only the leisure
 * parts, DestinationFull both.
 */
@Composable
fun SearchConditionDestinationScreen(
    isLoading: Boolean,
    inputCondition: InputCondition,
    searchedHistory: SearchedConditionHistory,
    popularLocations: List<PopularItem>,
    popularLeisures: List<PopularItem>,
    leisures: List<ListItem>,
    destinations: List<ListItem>,
    suggestKeywords: List<SuggestKeyword>,
    popBackStack: () -> Unit,
    onClickSearch: (SearchCondition) -> Unit,
    onLocationSelected: (String) -> Unit,
    onLeisureSelected: (String) -> Unit,
    onPopularSelected: (String, SuggestKeywordType) -> Unit,
    useCurrentLocation: () -> Unit,
    onClickGoogleMap: () -> Unit,
    queryChanged: (String) -> Unit,
) {
    // The query lives in remember rather than rememberSaveable, so it starts empty again whenever
    // this screen re-enters composition.
    val text = remember { mutableStateOf("") }
    // The handler is built from both queryChanged and the text state, so one object serves both
    // the field and the clear button.
    val onTextChange = SearchConditionDestinationTextChange(queryChanged, text)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = popBackStack) {
                `ComposableSingletons$SearchConditionScreenKt`.lambda_1()
            }
            // weight(1f) gives the field all the width left after the back button. The clear icon
            // exists only while the text is non-empty; passing null removes the slot rather than
            // leaving an empty one.
            TextField(
                value = text.value,
                onValueChange = onTextChange,
                modifier = Modifier.weight(1f),
                placeholder = `ComposableSingletons$SearchConditionScreenKt`.lambda_3,
                trailingIcon = if (text.value.isNotEmpty()) {
                    {
                        // Clearing calls onTextChange("") instead of writing text directly, so a
                        // clear takes the same path as typing.
                        IconButton(onClick = { onTextChange("") }) {
                            `ComposableSingletons$SearchConditionScreenKt`.lambda_4()
                        }
                    }
                } else {
                    null
                },
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(backgroundColor = DefaultSystem.Light.gray.copy(alpha = 0.12f)),
            )
        }
        // One lazy list holds either the suggestions or the browse sections, never both. Any
        // non-empty text, even a single character, hides every browse section.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            if (text.value.isNotEmpty()) {
                // Suggestions for 2 to 20 characters (NavigationRepository asks nothing otherwise);
                // picking one searches for that destination or leisure.
                items(suggestKeywords) { keyword ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onPopularSelected(keyword.name, keyword.type) }
                            .padding(horizontal = 24.dp, vertical = 12.dp)
                    ) {
                        // The smaller second line is drawn only when subDisplayName is non-null,
                        // so rows without it are one line high.
                        Text(text = keyword.displayName, fontSize = 15.sp, color = LabelColor.Light.primary)
                        keyword.subDisplayName?.let {
                            Text(text = it, fontSize = 12.sp, color = LabelColor.Light.secondary)
                        }
                    }
                }
            } else {
                // When both flags hold, sections appear in this order: current location, map,
                // history, popular places, popular leisures, all places, all leisures. A condition
                // with only the leisure flag starts directly at popular leisures.
                if (inputCondition.containsDestinationLocation()) {
                    // These two rows call back with no value; the caller decides what current
                    // location or a map pick leads to.
                    item { ConditionRow(text = "現在地周辺", onClick = useCurrentLocation) }
                    item { ConditionRow(text = "地図から探す", onClick = onClickGoogleMap) }
                    if (searchedHistory.isNotEmpty()) {
                        sectionHeader(R.string.search_condition_history_label)
                        // conditions is a nested collection. Flattening turns it into one list, so
                        // each past search becomes its own lazy item, addressed by index.
                        val history = searchedHistory.conditions.flatten()
                        items(history.size) { index ->
                            SearchHistoryItemContent(history, onClickSearch)(this, index)
                        }
                    }
                    // The popular header and list are added even when popularLocations is empty;
                    // isLoading is handed to PopularItemList together with the items.
                    sectionHeader(R.string.search_filter_destination_popular_label)
                    item {
                        // A chosen popular place is reported through onPopularSelected with the
                        // Destination type, the same callback the suggestions use, not through
                        // onLocationSelected.
                        PopularItemList(popularLocations, isLoading) { id ->
                            onPopularSelected(id, SuggestKeywordType.Destination)
                        }
                    }
                }
                if (inputCondition.containsDestinationLeisure()) {
                    sectionHeader(R.string.search_filter_category_popular_label)
                    item {
                        // Popular leisures go through onPopularSelected tagged Leisure, not
                        // through onLeisureSelected.
                        PopularItemList(popularLeisures, isLoading) { id ->
                            onPopularSelected(id, SuggestKeywordType.Leisure)
                        }
                    }
                }
                if (inputCondition.containsDestinationLocation()) {
                    sectionHeader(R.string.search_filter_destination_all_label)
                    // Each top-level destination is one lazy item. An expanded node renders its
                    // whole subtree inside that item, so a deep tree is not laid out lazily.
                    destinations.forEach { item { ListItemTree(it, 0, onLocationSelected) } }
                }
                if (inputCondition.containsDestinationLeisure()) {
                    sectionHeader(R.string.search_filter_category_all_label)
                    leisures.forEach { item { ListItemTree(it, 0, onLeisureSelected) } }
                }
            }
        }
    }
    TrackScreenView(screen = TrackScreen.SearchDestination)
}

/**
 * This is an extension on LazyListScope so it can be called in the LazyColumn builder.
 * stringResource is called inside item because only the item content is composable.
 */
private fun LazyListScope.sectionHeader(labelId: Int) {
    item {
        Text(
            text = stringResource(labelId),
            modifier = Modifier.padding(start = 24.dp, top = 24.dp, bottom = 8.dp),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            color = LabelColor.Light.primary,
        )
    }
}

/**
 * The caller's modifier is applied before fillMaxWidth and clickable. A start padding passed in,
 * as ListItemTree does, therefore indents the row and lies outside the tappable area.
 */
@Composable
private fun ConditionRow(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 12.dp),
        fontSize = 15.sp,
        color = LabelColor.Light.primary,
    )
}

/**
 * One node of the faceted navigation tree: a leaf is picked by a tap; a node with children opens
 * them, headed by a row that picks the node itself.
 */
@Composable
private fun ListItemTree(item: ListItem, depth: Int, onSelected: (String) -> Unit) {
    // Keyed on item.id, so every node starts collapsed. If a different node lands at this
    // position, its expansion resets instead of being inherited.
    val expanded = remember(item.id) { mutableStateOf(false) }
    // For hitsCount 12 the suffix is （12）; a null count adds nothing.
    val count = item.hitsCount?.let { "（$it）" } ?: ""
    ConditionRow(
        text = item.name + count + if (item.childItems.isEmpty()) "" else if (expanded.value) "　−" else "　＋",
        onClick = { if (item.childItems.isEmpty()) onSelected(item.id) else expanded.value = !expanded.value },
        modifier = Modifier.padding(start = (16 * depth).dp),
    )
    // The すべて row and the children sit one level (16dp) deeper than this node, so they line up as
    // siblings.
    if (expanded.value) {
        ConditionRow(
            text = "${item.name}すべて",
            onClick = { onSelected(item.id) },
            modifier = Modifier.padding(start = (16 * (depth + 1)).dp),
        )
        // The recursion has no depth limit. Each level adds 16dp of start padding and passes the
        // same onSelected down.
        item.childItems.forEach { child -> ListItemTree(child, depth + 1, onSelected) }
    }
}

/**
 * One past search: its destination and leisure, then its date and people.
 */
@Composable
fun SearchHistoryButton(condition: SearchedCondition, onClick: () -> Unit) {
    val searchCondition = condition.searchCondition
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 8.dp)
    ) {
        // A null destinationName falls back to the current-location label and a null leisureName
        // to the all-leisures label, so a search saved without either still gets a full title.
        Text(
            text = "${condition.destinationName ?: "現在地周辺"} / ${condition.leisureName ?: "すべてのレジャー"}",
            fontSize = 15.sp,
            color = LabelColor.Light.primary,
        )
        // Null parts drop out before joining. No date, 2 adults and no child count give 大人2, while
        // all three null show the ANYTIME title.
        Text(
            text = listOfNotNull(
                searchCondition.experienceDate,
                searchCondition.adultQuantity?.let { "大人$it" },
                searchCondition.childQuantity?.let { "子供$it" },
            ).joinToString("・").ifEmpty { ExperienceDate.ANYTIME.title },
            fontSize = 12.sp,
            color = LabelColor.Light.secondary,
        )
    }
}

/**
 * The date input: quick choices (いつでも picks no date) and a calendar of this month and the five
 * after it (app.calendar's MonthGrid). Sundays and the holidays from the API are red; past days
 * can't be picked.
 */
@Composable
fun SearchConditionDateScreen(
    holidays: List<LocalDate>,
    onSelectDate: (LocalDate?) -> Unit,
    popBackStack: () -> Unit,
) {
    // Today is taken in the Asia/Tokyo zone, not the device zone, so the first month and the today
    // passed to MonthGrid follow Japanese dates. The value is read again on every recomposition.
    val today = ZonedDateTime.now(ZoneId.of("Asia/Tokyo")).toLocalDate()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        ConditionHeader(title = stringResource(R.string.search_condition_date_label), onClickClose = popBackStack)
        Row(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // One chip is shown per ExperienceDate value, in declaration order, and each builds
            // its own click handler from its value.
            ExperienceDate.values().forEach { experienceDate ->
                Text(
                    text = experienceDate.title,
                    modifier = Modifier
                        .border(1.dp, DefaultSystem.Light.gray, RoundedCornerShape(16.dp))
                        .clickable(onClick = SearchConditionDateClick(onSelectDate, experienceDate))
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    fontSize = 13.sp,
                )
            }
        }
        LazyColumn {
            // it runs from 0 to 5, so the list holds the current month and the five after it.
            // plusMonths rolls over the year, so a November start ends in April.
            items(List(6) { YearMonth.from(today).plusMonths(it.toLong()) }) { month ->
                // One semantics group per month: scrolling to a month brings its whole grid into view.
                Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {
                    // Each month wraps its YearMonth in Month2, and a tapped day is passed on as
                    // its date.
                    MonthGrid(Month2(month), today, holidays, null) { day -> onSelectDate(day.date) }
                }
            }
        }
    }
    TrackScreenView(screen = TrackScreen.SearchDate)
}

/**
 * A close button followed by a bold title, shared by the date and people screens.
 */
@Composable
private fun ConditionHeader(title: String, onClickClose: () -> Unit) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onClickClose) {
            `ComposableSingletons$SearchConditionScreenKt`.lambda_5()
        }
        Text(text = title, fontSize = 17.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * The people input: adults (1 to 99) and children (0 to 99) by counters whose − and + are disabled
 * at the limits, the age of the youngest child (0 to 17) from a drop-down, and the search button.
 * The three values go to onInputted as adults, children and minimum age.
 */
@Composable
fun SearchConditionPeopleScreen(
    adultCount: Int,
    childCount: Int,
    babyCount: Int,
    onInputted: (Int?, Int?, Int?) -> Unit,
    popBackStack: () -> Unit,
) {
    // Index equals age: index 0 is "0" and index 17 is "17".
    val ages = remember { (0..17).map { it.toString() } }
    // The counts are copied into local state once. Later changes to adultCount or childCount from
    // the caller are ignored while this screen stays composed.
    val adultQuantity = remember { mutableStateOf(adultCount) }
    val childQuantity = remember { mutableStateOf(childCount) }
    // A babyCount outside 0 to 17 is not found, so indexOf gives -1 and coerceAtLeast turns it
    // into 0. For example, babyCount 20 preselects age 0.
    val selectedIndex = remember { mutableStateOf(ages.indexOf(babyCount.toString()).coerceAtLeast(0)) }
    // Whether the age drop-down is open; the row's click opens it and onDismissRequest closes it.
    val expanded = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        ConditionHeader(title = "人数", onClickClose = SearchConditionPeopleCloseClick(popBackStack))
        PeopleRow("大人") {
            Counter(count = adultQuantity.value, min = 1, max = 99, onValueChange = AdultQuantityChange(adultQuantity))
        }
        PeopleRow("子供") {
            Counter(count = childQuantity.value, min = 0, max = 99, onValueChange = ChildQuantityChange(childQuantity))
        }
        // The age row is hidden while there are no children, but selectedIndex keeps its value.
        // Going from 1 child to 0 and back therefore shows the earlier age again.
        if (childQuantity.value > 0) {
            PeopleRow("お子様の年齢（最年少）") {
                // The Box holds both the row and the DropdownMenu, so the menu is anchored to the
                // age row.
                Box {
                    Row(
                        modifier = Modifier.clickable(onClick = ExpandPeopleDropdown(expanded)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        PeopleAgeLabel(ages, selectedIndex)(this)
                    }
                    DropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = CollapsePeopleDropdown(expanded),
                    ) {
                        AgeDropdownMenuContent(ages, selectedIndex, expanded)
                    }
                }
            }
        }
        // The weighted spacer takes the leftover height, pushing the search button to the bottom
        // of the screen.
        Spacer(modifier = Modifier.weight(1f))
        Box(modifier = Modifier.padding(24.dp)) {
            // Counts and age are handed on only from this button; changing a counter alone reports
            // nothing to the caller.
            BlackButton(
                text = stringResource(R.string.search_label_text),
                onClick = SearchButtonClick(onInputted, ages, adultQuantity, childQuantity, selectedIndex),
            )
        }
    }
    TrackScreenView(screen = TrackScreen.SearchPeople)
}

/**
 * Label on the left, the given control on the right, spread apart by SpaceBetween.
 */
@Composable
private fun PeopleRow(label: String, content: @Composable () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label, fontSize = 15.sp, color = LabelColor.Light.primary)
        content()
    }
}
