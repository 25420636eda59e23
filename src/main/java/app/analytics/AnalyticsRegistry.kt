package app.analytics

import app.json.JsonInterceptor

/** The interceptors registered for analytics payloads, in the order they were added. */
object AnalyticsRegistry {
    val interceptors: MutableList<JsonInterceptor> = ArrayList()
}
