package app.statistics

/** An event of the statistics screen. */
interface StatisticsAction

/** The name the statistics screen composables give the statistics event type. */
typealias StatisticsEvent = StatisticsAction
