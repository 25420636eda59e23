package app.analytics

/** The one analytics tracker that the Koin modules hand out. */
object AnalyticsTracker
