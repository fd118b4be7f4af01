/*
 * Defines a StringValue preset that holds the fixed category label text.
 */
package app.analytics

class CategoryLabel: AnalyticsValue.StringValue("カテゴリ")
