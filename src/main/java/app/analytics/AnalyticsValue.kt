/*
 * Sealed set of the value kinds that logEvent can put into a Bundle: text, integer, an
 * empty-bundle marker and a list of item Bundles. The nested label classes are StringValue presets
 * with fixed Japanese text, created with no arguments wherever an event needs that label.
 */
package app.analytics

import android.os.Bundle

sealed class AnalyticsValue {
    /**
     * Open so the label classes, both nested here and in their own files, can extend it.
     */
    open class StringValue(val value: String) : AnalyticsValue()
    class IntValue(val value: Int) : AnalyticsValue()
    class BundleValue() : AnalyticsValue()
    class ItemsValue(val items: List<Bundle>) : AnalyticsValue()

    /**
     * Label texts are sent exactly as written, so editing one changes the values recorded in
     * reports.
     */
    class SearchBoxLabel: StringValue("検索BOX")
    class PersonaTabLabel: StringValue("ペルソナタブ")
    class CategoryRankingLabel: StringValue("カテゴリランキング")
    class BrowsingHistoryLabel: StringValue("閲覧履歴")
    class FavoritesLabel: StringValue("お気に入り")
    class LocationSettingLabel: StringValue("居住地・位置情報設定アナウンス")
    class SearchHistoryLabel: StringValue("検索履歴")
    class SearchByDateLabel: StringValue("日付で検索")
    class SuggestSearchLabel: StringValue("サジェスト検索")
    class FilterListLabel: StringValue("絞り込み一覧")
    class DestinationSelectLabel: StringValue("行き先選択")
    class CategorySelectLabel: StringValue("カテゴリ選択")
    class DateSelectLabel: StringValue("日付選択")
    class PopularKeywordLabel: StringValue("人気のキーワード")
    class SortLabel: StringValue("並び替え")
}
