/*
 * Defines a StringValue preset that holds the fixed search result label text.
 */
package app.analytics

class SearchResultLabel: AnalyticsValue.StringValue("検索結果")
