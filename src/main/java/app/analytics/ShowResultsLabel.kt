/*
 * Defines a StringValue preset that holds the fixed show results label text.
 */
package app.analytics

class ShowResultsLabel: AnalyticsValue.StringValue("結果を表示")
