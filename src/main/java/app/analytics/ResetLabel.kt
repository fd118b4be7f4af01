package app.analytics

/**
 * The fixed text is the logged value, so editing it changes reports.
 */
class ResetLabel: AnalyticsValue.StringValue("リセット")
