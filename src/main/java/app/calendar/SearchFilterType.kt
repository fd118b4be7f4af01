/*
 * Defines the search filter kinds, each bundling string and drawable resource ids for its label,
 * icon, title, popular label and all label. getIndicatorColor picks the active or inactive
 * indicator colour for a kind by checking whether the given search condition has a value set for
 * it. For sort, the chosen key is compared against the available sort keys.
 */
package app.calendar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import app.search.SearchCondition
import app.theme.ActiveColors
import app.theme.InactiveColors
import com.taldato.app.R
import com.taldato.asoviewapp.models.ListSortKeysResponseSortKey

/**
 * フィルタータイプ
 */
enum class SearchFilterType (
	@StringRes val labelRes: Int,
	@DrawableRes val iconRes: Int,
	@StringRes val titleRes: Int,
	@StringRes val popularLabelRes:Int,
	@StringRes val allLabelRes:Int
) {
	DESTINATION(
		labelRes = R.string.search_filter_destination_label,
		iconRes = R.drawable.ic_outline_location,
		titleRes = R.string.search_filter_destination_title,
		popularLabelRes = R.string.search_filter_destination_popular_label,
		allLabelRes = R.string.search_filter_destination_all_label
	),
	CATEGORY(
		labelRes = R.string.search_filter_category_label,
		iconRes= R.drawable.ic_outline_list_dash,
		titleRes = R.string.search_filter_category_title,
		popularLabelRes = R.string.search_filter_category_popular_label,
		allLabelRes = R.string.search_filter_category_all_label
	),
	DATE(
		labelRes = R.string.search_filter_date_label,
		iconRes = R.drawable.ic_outline_calendar_normal,
		titleRes = R.string.search_filter_date_title,
		popularLabelRes = R.string.search_filter_date_popular_label,
		allLabelRes = R.string.search_filter_date_popular_label
	),
	SORT(
		labelRes = R.string.sort_option_label,
		iconRes = R.drawable.arrow_up_and_down_text_horizontal,
		titleRes = R.string.sort_option_label,
		popularLabelRes = R.string.sort_option_label,
		allLabelRes = R.string.sort_option_label
	);
	
	/**
	 * Returns the active colour when the condition holds a value for this kind; a null or empty
	 * location or tag list counts as unset.
	 */
	fun getIndicatorColor(
		searchCondition: SearchCondition,
		sortOptions: List<ListSortKeysResponseSortKey>
	): Color {
		return when (this) {
			DESTINATION -> {
				if (searchCondition.locations.isNullOrEmpty()) InactiveColors.indicator else ActiveColors.indicator
			}
			CATEGORY -> {
				if (searchCondition.tags.isNullOrEmpty()) InactiveColors.indicator else ActiveColors.indicator
			}
			DATE -> {
				if (searchCondition.date == null) InactiveColors.indicator else ActiveColors.indicator
			}
			SORT -> {
				// 先頭の並び順以外が選ばれていれば選択色
				if ((searchCondition.sortKey?.let {
						// A sort key missing from the options gives an index of -1, which is not
						// 0, so it shows as active. With options a and b, key b gives 1, also
						// active, while a null key falls back to 0.
						sortOptions.map { sortOption -> sortOption.name }.indexOf(it)
					} ?: 0) == 0
				) InactiveColors.indicator else ActiveColors.indicator
			}
		}
	}
}
