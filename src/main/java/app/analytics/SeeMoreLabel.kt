/*
 * Defines a StringValue preset that logSelectContentType sends as CONTENT_ID.
 */
package app.analytics

class SeeMoreLabel: AnalyticsValue.StringValue("もっと見る")
